/*
 * Handles player deaths by sending death messages, updating stats and clearing the victim's kit
 * flag. With a player killer, the personal and broadcast messages each depend on their own config
 * switch, the killer gets a kill, and if killstreaks are enabled the killer's streak rises while
 * the victim's resets. With no killer, a no-killer message is always broadcast. In both cases the
 * death is counted and Kits.removeKit runs.
 */
package xyz.zenmenix.kitpvp.listeners;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.kits.Kits;
import xyz.zenmenix.kitpvp.placeholders.InternalPlaceholders;
import xyz.zenmenix.kitpvp.util.ChatUtil;
import xyz.zenmenix.kitpvp.util.Stats;

public class PlayerDeathListener implements Listener {

    // Plugin Classes
    Kits kits;
    KitPvP plugin;
    ConfigManager cm;
    Stats stats;
    InternalPlaceholders ip;

    /**
     * @param kits Kits class
     * @param plugin KitPvP class
     */
    public PlayerDeathListener(Kits kits, KitPvP plugin, ConfigManager cm, Stats stats, InternalPlaceholders ip) {
        this.kits = kits;
        this.plugin = plugin;
        this.cm = cm;
        this.stats = stats;
        this.ip = ip;
    }

    /**
     * Death Event that sends the death messages and updates the
     * kill, killstreak and death stats
     *
     * @param e PlayerDeathEvent
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // getKiller is null when the death was not caused by a player, such as a fall, and that
        // case goes to the no-killer branch.
        if (p != null && p.getKiller() != null) {
            Player k = p.getKiller();

            if (plugin.getConfig().getBoolean("general.player.death_message")) {
                p.sendMessage(ChatUtil.format(ip.convert(p, cm.getLang().getString("lang.death_message"))));
            }

            if (plugin.getConfig().getBoolean("general.player.broadcast_death_message")) {
                Bukkit.broadcastMessage(ChatUtil.format(ip.convert(p, cm.getLang().getString("lang.broadcast_death_message"))));
            }

            stats.addKill(k);

            if (plugin.getConfig().getBoolean("general.kills.killstreak")) {
                stats.addKillStreak(k);
                // The victim's streak is reset only when killstreaks are enabled.
                stats.removeKillStrak(p);
            }

        } else {
            Bukkit.broadcastMessage(ChatUtil.format(ip.convert(p, cm.getLang().getString("lang.no_killer_death_message"))));
        }
        stats.addDeath(p);
        // This clears only the hasKit entry, so giveKit accepts a new kit. Any running cooldown
        // stays in Cooldown and can still block the next kit.
        kits.removeKit(p);

        if (plugin.getConfig().getBoolean("general.kills.disable_default_death_message")) {
            // An empty death message hides the server's default message.
            e.setDeathMessage("");
        }
    }

}
