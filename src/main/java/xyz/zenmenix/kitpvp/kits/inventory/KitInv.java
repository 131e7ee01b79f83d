package xyz.zenmenix.kitpvp.kits.inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.util.ChatUtil;

/**
 * Builds the kit selection menu, one item per kit section in the kits config.
 */
public class KitInv {

    // Plugin Classes
    KitPvP plugin;
    ConfigManager cm;

    /**
     * Sets the main plugin instance for this class
     *
     * @param cm ConfigManager class
     * @param plugin the plugin instance
     */
    public KitInv(ConfigManager cm, KitPvP plugin) {
        this.cm = cm;
        this.plugin = plugin;
    }

    /**
     * Creates a new Menu Gui from the kits config
     *
     * @param p Player that opens the menu gui
     */
    @SuppressWarnings("deprecation")
    public void newInventory(Player p) {
        // This is a 27-slot chest, three rows. The title is taken raw from "lang.inventory_name".
        // ClickEventListener recognises the menu by comparing against that same raw string, so
        // both must read the same key. If there are more kits than slots, addItem leaves the extra
        // items out.
        Inventory i = plugin.getServer().createInventory(null, 27, cm.getLang().getConfigurationSection("lang").getString("inventory_name"));
        for (String sections : (cm.getKits().getConfigurationSection("kits")).getKeys(false)) {
            if (sections != null) {
                ConfigurationSection section = cm.getKits().getConfigurationSection("kits." + sections);
                String item = section.getString("item");
                Material mat = Material.matchMaterial(item);
                Collection<String> ilore = new ArrayList<String>();
                List<String> finalLore = new ArrayList<String>();
                if (mat == null) {
                    p.sendMessage(ChatUtil.format("&c" + cm.pluginPrefix() + "&cAn invalid item was entered in to the configuration. Please contact an administrator to resolve the issue!"));
                    // One bad kit entry stops the whole menu from opening, not only that item.
                    return;
                }

                // getInt would quietly return 0 for a non-numeric amount, so the text is checked
                // first. A missing "amount" also fails, since parsing null throws
                // NumberFormatException.
                if (!isInt(section.getString("amount"))) {
                    p.sendMessage(ChatUtil.format("&c" + cm.pluginPrefix() + "&cAn invalid item amount was entered in to the configuration. Please contact an administrator to resolve the issue!"));
                    return;
                }

                int amount = section.getInt("amount");

                if (section.getStringList("lore") != null) {
                    ilore.addAll(section.getStringList("lore"));
                    Iterator<String> iterator = ilore.iterator();
                    while (iterator.hasNext()) {
                        finalLore.add(ChatUtil.format(iterator.next()));
                    }
                } else {
                    ilore = null;
                }

                ItemStack istack = new ItemStack(mat, amount);

                ItemMeta meta = istack.getItemMeta();

                String displayName = section.getString("name");

                meta.setDisplayName(ChatUtil.format(displayName));
                // The last lore line holds the kit name, read back on click
                finalLore.add(section.getName());
                // section.getName() is the last part of the path, e.g. "archer" for "kits.archer".
                // It is left unformatted so that it equals the config key giveKit looks up.
                meta.setLore(finalLore);

                istack.setItemMeta(meta);

                i.addItem(istack);
            }
        }

        p.openInventory(i);
    }

    /**
     * Checks if the string is a integer
     *
     * @param s Object to be tested to be a integer
     * @return boolean value
     */
    private boolean isInt(String s) {
        // Returns false on any NumberFormatException, including for null. It also prints the stack
        // trace.
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
    }

}
