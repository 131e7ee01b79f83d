/*
 * Bukkit plugin entry point: enabling builds a PluginInitUtil with this plugin instance and logs a
 * green console line, while disabling only logs.
 */
package xyz.zenmenix.kitpvp;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.zenmenix.kitpvp.util.ChatUtil;
import xyz.zenmenix.kitpvp.util.PluginInitUtil;

public class KitPvP extends JavaPlugin {

	PluginInitUtil piu;

	public void onEnable() {
		this.piu = new PluginInitUtil(this);
		Bukkit.getConsoleSender().sendMessage(ChatUtil.format("&a[KitPvP] Plugin Successfully enabled! Good luck out there!"));
	}
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatUtil.format("&c[KitPvP] Plugin successfully disabled!"));
	}
	
}
