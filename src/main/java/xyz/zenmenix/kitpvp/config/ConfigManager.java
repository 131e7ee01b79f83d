/*
 * Manages the plugin's data folder and YAML files. checkDir creates the folder, saveResource
 * copies bundled files into it, and initAllFiles or reload loads lang, scoreboard, tablist and
 * kits YAML into fields that the getters return. Those getters return null until initAllFiles or
 * reload has run, and pluginPrefix reads lang.yml through getLang, so loading must come first.
 * setup and setupPlayer keep one YAML file per player UUID under PlayerData with default stats.
 */
package xyz.zenmenix.kitpvp.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.util.ChatUtil;

public class ConfigManager {

	KitPvP plugin;

	private File langcfg;
	private FileConfiguration langyml;

	private File scoreboardcfg;
	private FileConfiguration scoreboardyml;

	private File tablistcfg;
	private FileConfiguration tablistyml;

	private File kitscfg;
	private FileConfiguration kitsyml;
	
	private String prefix;

	public ConfigManager(KitPvP plugin) {
		this.plugin = plugin;
	}

	public void checkDir() {

		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
			Bukkit.getConsoleSender().sendMessage(ChatUtil.format("&a[KitPvP] Plugin directory created!"));
		}
	}

	/**
	 * Copies a resource bundled in the plugin jar into the data folder under the same relative
	 * path, keeping an existing file unless replace is true. Null or empty paths and missing
	 * resources throw IllegalArgumentException, while IO errors are only printed.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		if(resourcePath != null && !resourcePath.equals("")) {
			// Backslashes become slashes so Windows-style paths match jar entry names and the
			// parent-directory split below.
			resourcePath = resourcePath.replace('\\', '/');
			InputStream in = plugin.getResource(resourcePath);
			if(in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + plugin.getName());
			} else {
				File outFile = new File(plugin.getDataFolder(), resourcePath);
				// For "lang.yml", lastIndex is -1, the substring is empty, and outDir is the data
				// folder itself.
				int lastIndex = resourcePath.lastIndexOf('/');
				File outDir = new File(plugin.getDataFolder(), resourcePath.substring(0, lastIndex >= 0?lastIndex:0));
				if(!outDir.exists()) {
					outDir.mkdirs();
				}
				try {
					// The input stream is closed even when the existing file is kept, and the
					// "loaded" line is logged in both cases.
					if(!outFile.exists() || replace) {
						FileOutputStream out = new FileOutputStream(outFile);
						byte[] buf = new byte[1024];
						
						int len;
						while((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}

						out.close();
					}
					in.close();
					
					Bukkit.getConsoleSender().sendMessage(ChatUtil.format("&a[KitPvP] " + resourcePath + " loaded!"));
				} catch (IOException ex) {
					ex.printStackTrace();
				}

			}
		} else {
			throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		}
	}

	public String pluginPrefix() {
		
		// The prefix is re-read from lang.prefix on every call, so a reload takes effect at once;
		// an empty prefix returns the empty string.
		this.prefix = getLang().getConfigurationSection("lang").getString("prefix");
		
		if(prefix.length() == 0) {
			return "";
		}
	
		return prefix;
	}
	
	public void initAllFiles() {

		this.langcfg = new File(plugin.getDataFolder(), "lang.yml");
		this.langyml = YamlConfiguration.loadConfiguration(langcfg);

		this.scoreboardcfg = new File(plugin.getDataFolder(), "scoreboard.yml");
		this.scoreboardyml = YamlConfiguration.loadConfiguration(scoreboardcfg);

		this.tablistcfg = new File(plugin.getDataFolder(), "tablist.yml");
		this.tablistyml = YamlConfiguration.loadConfiguration(tablistcfg);

		this.kitscfg = new File(plugin.getDataFolder(), "kits.yml");
		this.kitsyml = YamlConfiguration.loadConfiguration(kitscfg);
	}

	public FileConfiguration getLang() {
		return this.langyml;
	}

	public FileConfiguration getScoreboard() {
		return this.scoreboardyml;
	}

	public FileConfiguration getTablist() {
		return this.tablistyml;
	}

	public FileConfiguration getKits() {
		return this.kitsyml;
	}

	/**
	 * Repeats the loading of initAllFiles, replacing every cached FileConfiguration so later
	 * getter calls see the files' current contents; objects handed out earlier are not updated.
	 */
	public void reload() {
		this.langcfg = new File(plugin.getDataFolder(), "lang.yml");
		this.langyml = YamlConfiguration.loadConfiguration(langcfg);

		this.scoreboardcfg = new File(plugin.getDataFolder(), "scoreboard.yml");
		this.scoreboardyml = YamlConfiguration.loadConfiguration(scoreboardcfg);

		this.tablistcfg = new File(plugin.getDataFolder(), "tablist.yml");
		this.tablistyml = YamlConfiguration.loadConfiguration(tablistcfg);

		this.kitscfg = new File(plugin.getDataFolder(), "kits.yml");
		this.kitsyml = YamlConfiguration.loadConfiguration(kitscfg);
		
	}

	public void setup() {
		File f = new File(plugin.getDataFolder(), "/PlayerData");
		if (!f.exists()) {
			f.mkdir();
		}
	}

	public void setupPlayer(Player p) {
		// For a player whose UUID is u, this is <dataFolder>/PlayerData/u.yml.
		File f = new File(plugin.getDataFolder() + File.separator + "PlayerData" + File.separator + p.getUniqueId() + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);

		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// addDefault with copyDefaults(true) writes Name, Kills, Deaths and Streak only where they
		// are missing, so existing stats survive and Name keeps the first recorded name.
		yml.addDefault("Name", p.getName());
		yml.addDefault("Kills", 0);
		yml.addDefault("Deaths", 0);
		yml.addDefault("Streak", 0);

		yml.options().copyDefaults(true);
		try {
			yml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
