package xyz.zenmenix.kitpvp.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.placeholders.InternalPlaceholders;
import xyz.zenmenix.kitpvp.scoreboard.Scoreboard;
import xyz.zenmenix.kitpvp.tablist.Tablist;
import xyz.zenmenix.kitpvp.util.ReloadPluginUtil;

public class PlayerJoinLeaveListener implements Listener {

    // Plugin Classes
    Tablist tl;
    Scoreboard sb;
    ConfigManager cm;
    KitPvP plugin;
    InternalPlaceholders ip;
    // Id of the task that reloads the boards
    int reloadTask = -1;

    /**
     * @param tl Tablist class
     * @param sb Scoreboard class
     * @param cm ConfigManager class
     * @param plugin KitPvP class
     */
    public PlayerJoinLeaveListener(Tablist tl, Scoreboard sb, ConfigManager cm, KitPvP plugin) {
        this.tl = tl;
        this.sb = sb;
        this.cm = cm;
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Sets up the player's config data
        cm.setupPlayer(p);

        // Runs the Tablist
        tl.getTablistMode();

        // Runs the Scoreboard
        if (cm.getScoreboard().getBoolean("scoreboard.enabled") == true) {
            // The board is created only once, for the first player to join, and is then shared by
            // everyone.
            if (sb.board == null) {
                sb.scoreboard(p);
            }

            // Each join replaces the task that reloads every online player's board every 10 ticks,
            // half a second, so only one runs. It is not cancelled on quit.
            plugin.getServer().getScheduler().cancelTask(reloadTask);
            reloadTask = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

                @Override
                public void run() {
                    sb.reloadScoreboard();
                }

            }, 0, 10);

            // Every player gets the same board object, so a reload shows on all of them.
            p.setScoreboard(sb.board);
        }

        // Reloads the Plugin
        ReloadPluginUtil.reload();
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {

    }

}
