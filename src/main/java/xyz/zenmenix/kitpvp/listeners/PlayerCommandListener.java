package xyz.zenmenix.kitpvp.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import xyz.zenmenix.kitpvp.scoreboard.Scoreboard;

public class PlayerCommandListener implements Listener {

    // Plugin Classes
    Scoreboard sb;

    /**
     * @param sb Scoreboard class
     */
    public PlayerCommandListener(Scoreboard sb) {
        this.sb = sb;
    }

    /**
     * Refreshes the sidebars when a player runs a command, while scoreboard.enabled is true.
     *
     * @param e PlayerCommandPreprocessEvent
     */
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        sb.reloadScoreboard();
    }

}
