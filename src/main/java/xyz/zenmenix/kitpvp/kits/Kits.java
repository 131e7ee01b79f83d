package xyz.zenmenix.kitpvp.kits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.kits.cooldown.Cooldown;
import xyz.zenmenix.kitpvp.placeholders.InternalPlaceholders;
import xyz.zenmenix.kitpvp.util.ChatUtil;

/**
 * Kit handling: equipping a kit from the kits config, and the comma-joined list of kit names.
 */
public class Kits {

    // Plugin Classes
    ConfigManager cm;
    Cooldown cd;
    InternalPlaceholders ip;

    // Other
    String equippedKit;
    KitPvP plugin;

    /**
     *
     * @param cm ConfigManager class
     * @param cd Cooldown class
     * @param ip InternalPlaceholders class
     * @param plugin Instance of main class
     */
    public Kits(ConfigManager cm, Cooldown cd, InternalPlaceholders ip, KitPvP plugin) {
        this.cm = cm;
        this.cd = cd;
        this.ip = ip;
        this.plugin = plugin;
    }

    // Has Kit Map to check if a player has equiped a kit
    public HashMap<Player, Boolean> hasKit = new HashMap<Player, Boolean>();

    // Final loaded kits
    private String kits;

    /**
     * Loads the kit names from the "kits" section of the kits config
     */
    public void loadKits() {
        // Keys are read one level deep, so each name is a kit section directly under "kits". A
        // missing "kits" section gives a null section and throws here.
        Set<String> kitSections = (cm.getKits().getConfigurationSection("kits")).getKeys(false);
        // Stored as the Set's text form, e.g. "[archer, tank]". finalKits() strips the brackets.
        kits = kitSections.toString();
    }

    /**
     * Reloads the kits
     */
    public void reloadKits() {
        loadKits();
    }

    /**
     * Removes the kit from the player in the HasKit map.
     *
     * @param p Player Object
     */
    public void removeKit(Player p) {
        if (hasKit.containsKey(p)) {
            hasKit.remove(p);
        }
    }

    /**
     * Gives the kit to the specified player if they don't have a kit
     * equipped already.
     *
     * @param p Player Object
     * @param rKit Kit name
     */
    public void giveKit(Player p, String rKit) {
        // A player must be absent from hasKit before any other check runs, so a player already in
        // the map gets only the "already equipped" message.
        if (!hasKit.containsKey(p)) {
            if (checkKit(rKit)) {
                if (!cd.checkCooldown(p)) {
                    ConfigurationSection section = cm.getKits().getConfigurationSection("kits." + rKit);
                    // A kit without the permission node is refused before anything is added to the
                    // inventory.
                    if (!(p.hasPermission(section.getString("permission")))) {
                        p.sendMessage(ChatUtil.format(cm.pluginPrefix() + cm.getLang().getString("lang.kit_permission_deny_message")));
                    } else {
                        PlayerInventory pi = p.getInventory();
                        // Items go into the inventory only once every item of the kit is valid.
                        List<ItemStack> given = new ArrayList<ItemStack>();
                        if (section.contains("items")) {
                            for (String items : section.getConfigurationSection("items").getKeys(false)) {
                                if (items != null) {
                                    ConfigurationSection itemSection = section.getConfigurationSection("items." + items);
                                    // A kit item with no "material" key fails here, because
                                    // toString() is called on a null value.
                                    Material mat = Material.matchMaterial(itemSection.get("material").toString());
                                    if (mat == null) {
                                        p.sendMessage(ChatUtil.format(cm.pluginPrefix() + "&cThis kit contains an invalid item! Contact an administrator to resolve this."));
                                        return;
                                    }
                                    int amount = itemSection.getInt("amount");
                                    ItemStack item = new ItemStack(mat, amount);

                                    // Adds enchantments, each entry written as "name:level"
                                    for (String s : itemSection.getStringList("enchantments")) {
                                        // An entry without a ':' is skipped. For "sharpness:5",
                                        // key is "sharpness" and level is 5.
                                        String[] enchantLevelSplit = s.split(":");
                                        if(enchantLevelSplit.length > 1) {
                                            String key = enchantLevelSplit[0].toLowerCase();
                                            // A non-numeric level throws NumberFormatException,
                                            // and nothing here catches it.
                                            int level = Integer.parseInt(enchantLevelSplit[1]);
                                            System.out.println(key);
                                            Enchantment enc = Enchantment.getByKey(NamespacedKey.minecraft(key));
                                            if(enc == null) {
                                                p.sendMessage(ChatUtil.format(cm.pluginPrefix() + "&cThis kit contains an invalid enchantment! Contact an administrator to resolve this."));
                                                return;
                                            } else {
                                                // addEnchantment throws IllegalArgumentException for
                                                // a level above the enchantment's maximum, so higher
                                                // levels go through addUnsafeEnchantment.
                                                if(enc.getMaxLevel() < level) {
                                                    item.addUnsafeEnchantment(enc, level);
                                                } else {
                                                    item.addEnchantment(enc, level);
                                                }
                                            }
                                        }
                                    }

                                    given.add(item);
                                } else {
                                    p.sendMessage(ChatUtil.format(cm.pluginPrefix() + "&cKit: &f" + rKit + "&c does not contain items! Contact an administrator to resolve this."));
                                    return;
                                }
                            }
                        }
                        pi.addItem(given.toArray(new ItemStack[0]));
                        p.sendMessage(ChatUtil.format(cm.pluginPrefix() + cm.getLang().getString("lang.kit_equipped_message") + rKit));
                        // The cooldown starts only after the whole kit is handed out. A refusal,
                        // or an early return on a bad item or enchantment, starts no cooldown.
                        kitCooldown(p, rKit);
                        hasKit.put(p, true);
                    }
                } else {
                    // This shows the player's own countdown value in Cooldown.
                    p.sendMessage(ChatUtil.format(cm.pluginPrefix() + "&cYou must wait: &f" + cd.cooldown.get(p) + " &cseconds before you can use that kit again!"));
                }
            } else {
                p.sendMessage(ChatUtil.format(cm.pluginPrefix() + cm.getLang().getString("lang.invalid_kit")));
            }
        } else {
            p.sendMessage(ChatUtil.format(cm.pluginPrefix() + cm.getLang().getString("lang.kit_already_equipped")));
        }
    }

    /**
     * The final kits that will be used in other methods.
     *
     * @return Kits
     */
    public String finalKits() {
        // loadKits() must run first, or kits is null. Example: "[archer, tank]" becomes "archer,
        // tank". Brackets inside a kit name are removed too.
        return kits.toString().replace("[", "").replace("]", "");
    }

    /**
     * Checks if the kit exists or not.
     *
     * @param kit Name of the kit
     * @return boolean value
     */
    private boolean checkKit(String kit) {
        // A kit exists only if "kits.<name>" is a configuration section. A plain value at that
        // path does not count.
        if (cm.getKits().getConfigurationSection("kits." + kit) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds the user to the coolddown list depanding on the kit.
     * @param p Player
     * @param kit Kit name
     */
    private void kitCooldown(Player p, String kit) {
        ConfigurationSection section = cm.getKits().getConfigurationSection("kits." + kit);
        // A missing "cooldown" key reads as 0, so the player is released on the task's first run.
        int cooldown = section.getInt("cooldown");
        // This is set before scheduling, because the task reads and decrements the player's entry
        // on every run.
        cd.cooldown.put(p, cooldown);
        cd.cooledKit.put(p, kit);
        cd.cooldown(p, kit);
    }

}
