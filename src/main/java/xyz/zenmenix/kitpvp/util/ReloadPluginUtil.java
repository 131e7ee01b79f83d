/*
 * Rereads the configuration files and restarts the tablist and scoreboard from them, using static
 * state set by the constructor.
 */
package xyz.zenmenix.kitpvp.util;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.scoreboard.Scoreboard;
import xyz.zenmenix.kitpvp.tablist.Tablist;

public class ReloadPluginUtil {

	static KitPvP plugin;
	static Tablist tl;
	static Scoreboard sb;
	static ConfigManager cm;

	public ReloadPluginUtil(KitPvP plugin, Tablist tl, Scoreboard sb, ConfigManager cm) {
		ReloadPluginUtil.plugin = plugin;
		ReloadPluginUtil.tl = tl;
		ReloadPluginUtil.sb = sb;
		ReloadPluginUtil.cm = cm;
	}

	/**
	 * Throws NullPointerException if called before any instance exists. The files are reloaded
	 * first so that both enabled checks see the new values.
	 */
	public static void reload() {
		cm.reload();
		plugin.reloadConfig();
		tl.reloadTablist();
		if (cm.getScoreboard().getBoolean("scoreboard.enabled")) {
			sb.reloadScoreboard();
		} else {
			sb.removeScoreboard();
		}
	}

}
