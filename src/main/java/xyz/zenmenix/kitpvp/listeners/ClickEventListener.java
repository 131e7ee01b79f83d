/*
 * Turns clicks in the kit menu into kit requests. When the open view's title matches the
 * configured menu name, a left click on an item with lore passes the lore's last line to
 * Kits.giveKit, which runs its own existence, cooldown and permission checks. KitInv builds the
 * menu items so that this last line is the kit's config key. Every click in such a view is then
 * cancelled, so nothing can be taken from or put into the menu.
 */
package xyz.zenmenix.kitpvp.listeners;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.kits.Kits;

public class ClickEventListener implements Listener {
    
    KitPvP plugin;
    ConfigManager cm;
    Kits kits;
    
    public ClickEventListener(KitPvP plugin, ConfigManager cm, Kits kits) {
        this.plugin = plugin;
        this.cm = cm;
        this.kits = kits;
    }
    
    @EventHandler
    public void InvenClick(InventoryClickEvent e) {
        
        // The cast assumes the clicker is a Player; any other HumanEntity would throw
        // ClassCastException here.
        Player p = (Player) e.getWhoClicked();
        ClickType ct = e.getClick();
        ItemStack item = e.getCurrentItem();
        
        // A click outside the window has no clicked inventory, so it returns before any menu
        // handling.
        if (e.getClickedInventory() == null) {
            return;
        }

        // The menu is recognised only by its title, so the check must read the same lang key that
        // KitInv uses when it creates the inventory. The check is on the whole view, so clicks in
        // the player's own inventory below the menu are handled too.
        if (e.getView().getTitle().equals(cm.getLang().getConfigurationSection("lang").getString("inventory_name"))) {
            
            // isLeftClick also covers shift-left clicks, so both can request a kit.
            if (ct.isLeftClick() && item != null) {
                ItemMeta meta = item.getItemMeta();
                if(item.hasItemMeta()) {
                    List<String> lore = meta.getLore();
                    // The kit name is stored as the last lore line
                    if (lore != null && !lore.isEmpty()) {
                        // For a lore of ["&7Fast bow", "archer"], the result is "archer", which
                        // giveKit looks up as "kits.archer".
                        String result = lore.get(lore.size() - 1);
                        kits.giveKit(p, result);
                    }
                }
            }
            
            // An empty slot or an item without meta only cancels the click, and updateInventory
            // resyncs the client view. An item with meta also closes the menu after the kit
            // attempt.
            if (item == null || !item.hasItemMeta()) {
                e.setCancelled(true);
                p.updateInventory();
            } else {
                e.setCancelled(true);
                p.closeInventory();
            }
        }
        
    }

    /**
     * Intended to strip the color codes from the string
     *
     * @param string The string to be manipulated
     * @return the given string
     */
    public String replaceColorCodes(String string) {
        string.replace("&4", "");
        string.replace("§4", "");
        string.replace("&c", "");
        string.replace("§c", "");
        string.replace("&6", "");
        string.replace("§6", "");
        string.replace("&e", "");
        string.replace("§e", "");
        string.replace("&2", "");
        string.replace("§2", "");
        string.replace("&a", "");
        string.replace("§a", "");
        string.replace("&b", "");
        string.replace("§b", "");
        string.replace("&3", "");
        string.replace("§3", "");
        string.replace("&1", "");
        string.replace("§1", "");
        string.replace("&9", "");
        string.replace("§9", "");
        string.replace("&d", "");
        string.replace("§d", "");
        string.replace("&5", "");
        string.replace("§5", "");
        string.replace("&f", "");
        string.replace("§c", "");
        string.replace("&7", "");
        string.replace("§7", "");
        string.replace("&8", "");
        string.replace("§8", "");
        string.replace("&0", "");
        string.replace("§0", "");
        string.replace("&r", "");
        string.replace("§r", "");
        string.replace("&l", "");
        string.replace("§l", "");
        string.replace("&o", "");
        string.replace("§o", "");
        string.replace("&n", "");
        string.replace("§n", "");
        string.replace("&k", "");
        string.replace("§k", "");
        string.replace("&m", "");
        string.replace("§m", "");

        return string;

    }
}
