package xyz.zenmenix.kitpvp.kits.cooldown;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;

/**
 * Tracks which players are waiting after taking a kit, and counts the wait down once per second.
 */
public class Cooldown {

    KitPvP plugin;
    ConfigManager cm;

    public Cooldown(KitPvP plugin, ConfigManager cm) {
        this.plugin = plugin;
        this.cm = cm;
    }

    // The list of players how are on cooldown
    public HashMap<Player, String> cooledKit = new HashMap<Player, String>();

    // The seconds left for each player on cooldown
    public HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();

    /**
     * The repeating task of the cooldown players. This will give the amount of
     * seconds for a player to wait after using a kit, depending on the kit's
     * cooldown setting.
     *
     * @param p Player Object
     * @param kit Kit Objects
     */
    public void cooldown(Player p, String kit) {
        // Runs with no delay and then every 20 ticks, which is once per second at 20 ticks per
        // second, until it has released the player.
        new BukkitRunnable() {

            @Override
            public void run() {
                // Each task reads and decrements only its own player's entry. Once it drops
                // below -1, the task does nothing more.
                if (cooldown.get(p) >= -1) {
                    if (p.hasPermission("kitpvp.cooldown.bypass")) {
                        cooldown.put(p, 0);
                    }

                    // Example: starting at 3, the player is removed on the fourth run, about three
                    // seconds later. The bypass permission removes them on the first run.
                    if (cooldown.get(p) <= 0) {
                        if (cooledKit.containsKey(p)) {
                            cooledKit.remove(p);
                        }
                        cancel();
                    }

                    cooldown.put(p, cooldown.get(p) - 1);
                }
            }

        }.runTaskTimer(plugin, 0, 20);
    }

    /**
     * True for any kit while the player is in cooledKit, whichever kit they took.
     */
    public boolean checkCooldown(Player p) {
        if (cooledKit.containsKey(p)) {
            return true;
        } else {
            return false;
        }
    }
}
