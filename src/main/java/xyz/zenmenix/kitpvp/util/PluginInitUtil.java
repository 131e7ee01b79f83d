/*
 * Builds the plugin's objects at startup and wires them together. The update check runs first,
 * then the configuration files are prepared and the shared services are created. Listeners and
 * commands receive those services, and kits are loaded last. Each service is created once here and
 * passed by reference, so listeners, commands and the reload helper all work on the same
 * instances.
 */
package xyz.zenmenix.kitpvp.util;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.commands.CMDEquipped;
import xyz.zenmenix.kitpvp.commands.CMDKit;
import xyz.zenmenix.kitpvp.commands.CMDKitPvP;
import xyz.zenmenix.kitpvp.commands.CMDKits;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.kits.Kits;
import xyz.zenmenix.kitpvp.kits.cooldown.Cooldown;
import xyz.zenmenix.kitpvp.kits.inventory.KitInv;
import xyz.zenmenix.kitpvp.listeners.ClickEventListener;
import xyz.zenmenix.kitpvp.listeners.PlayerCommandListener;
import xyz.zenmenix.kitpvp.listeners.PlayerDeathListener;
import xyz.zenmenix.kitpvp.listeners.PlayerJoinLeaveListener;
import xyz.zenmenix.kitpvp.placeholders.InternalPlaceholders;
import xyz.zenmenix.kitpvp.scoreboard.Scoreboard;
import xyz.zenmenix.kitpvp.tablist.Tablist;

public class PluginInitUtil {
	PluginManager pman;
	ConfigManager cm;
	Scoreboard sb;
	Kits kits;
	KitInv kinv;
	Tablist tl;
	InternalPlaceholders ip;
	Cooldown cd;
	Stats stats;
	ReloadPluginUtil rpu;
	PluginUpdateUtil pupdate;
	KitPvP plugin;

	public PluginInitUtil(KitPvP plugin) {
		this.plugin = plugin;
		pupdate = new PluginUpdateUtil(plugin);
		pman = plugin.getServer().getPluginManager();
		initClasses();
		registerListeners();
		loadCommands();
		loadKits();
	}

	/**
	 * checkConfig runs before initAllFiles, and each constructor below receives only objects
	 * already built above it.
	 */
	private void initClasses() {
		cm = new ConfigManager(plugin);

		checkConfig();

		cm.initAllFiles();
		cd = new Cooldown(plugin, cm);
		ip = new InternalPlaceholders(plugin);
		kits = new Kits(cm, cd, ip, plugin);
		sb = new Scoreboard(plugin, cm, ip);
		kinv = new KitInv(cm, plugin);
		tl = new Tablist(plugin, cm);
		stats = new Stats(cm);
		// Its constructor stores these references in static fields, which is what lets the static
		// ReloadPluginUtil.reload() work.
		rpu = new ReloadPluginUtil(plugin, tl, sb, cm);
	}

	private void registerListeners() {
		pman.registerEvents(new ClickEventListener(plugin, cm, kits), plugin);
		pman.registerEvents(new PlayerJoinLeaveListener(tl, sb, cm, plugin), plugin);
		pman.registerEvents(new PlayerDeathListener(kits, plugin, cm, stats, ip), plugin);
		pman.registerEvents(new PlayerCommandListener(sb), plugin);
	}

	/**
	 * Each command name must be declared in plugin.yml; otherwise getCommand returns null and
	 * setExecutor throws.
	 */
	private void loadCommands() {
		plugin.getCommand("kp").setExecutor(new CMDKitPvP(plugin, cm, sb, tl, kinv, kits, pupdate));
		plugin.getCommand("kits").setExecutor(new CMDKits(kinv));
		plugin.getCommand("kit").setExecutor(new CMDKit(cm, kinv, kits));
		plugin.getCommand("equipped").setExecutor(new CMDEquipped(kits));
	}

	private void checkConfig() {
		cm.checkDir();
		cm.setup();
		cm.saveResource("config.yml", false);
		cm.saveResource("lang.yml", false);
		cm.saveResource("scoreboard.yml", false);
		cm.saveResource("tablist.yml", false);
		cm.saveResource("kits.yml", false);

	}

	/**
	 * Runs last, so kits are loaded only after the listeners and commands are in place.
	 */
	private void loadKits() {
		kits.loadKits();

		Bukkit.getConsoleSender().sendMessage(ChatUtil.format("&a[KitPvP] Kits loaded!"));
	}
}
