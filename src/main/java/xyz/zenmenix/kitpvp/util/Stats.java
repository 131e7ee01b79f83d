/*
 * Reads and updates each player's kill, death and streak counts, kept in a YAML file named by the
 * player's UUID under plugins/KitPvP/PlayerData, relative to the working directory. Each call
 * loads the file again and each update saves it, so nothing is cached between calls. A missing
 * file or key reads as 0.
 */
package xyz.zenmenix.kitpvp.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import xyz.zenmenix.kitpvp.config.ConfigManager;

public class Stats {

	ConfigManager cm;

	public Stats(ConfigManager cm) {
		this.cm = cm;
	}

	/**
	 * The scale is an exact power of ten only for a precision of 0 to 9. For example, round(2.666,
	 * 1) gives 27 / 10 = 2.7.
	 */
	public static double round(double value, int precision) {
		int scale = (int) Math.pow(10, precision);
		return (double) Math.round(value * scale) / scale;
	}

	public int getKills(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);

		return yml.getInt("Kills");
	}

	public int getDeaths(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);

		return yml.getInt("Deaths");
	}

	public int getStreak(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);

		return yml.getInt("Streak");
	}

	/**
	 * With zero deaths the kills are divided by 1, so the K/D is the kill count, as the kd
	 * placeholder shows it.
	 */
	private double convertKD(Player p) {
		// This rounds, while the kd placeholder truncates: 5 kills and 3 deaths give 1.7 here and
		// 1.6 there.
		double divided = (double) getKills(p) / Math.max(getDeaths(p), 1);
		return round(divided, 1);
	}

	public double kd(Player p) {
		return convertKD(p);
	}

	public void addKillStreak(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);
		// getStreak loads the file a second time; only the yml loaded here is saved.
		int currentStreak = getStreak(p);
		currentStreak++;
		yml.set("Streak", currentStreak);

		try {
			yml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void removeKillStrak(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);
		// Only Streak is reset; the other keys loaded from the file are saved back unchanged.
		yml.set("Streak", 0);

		try {
			yml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addKill(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);
		// Each call reads, increments and saves the count, so a player without a file goes from 0
		// to 1.
		int kills = yml.getInt("Kills");
		kills++;
		yml.set("Kills", kills);

		try {
			yml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDeath(Player p) {
		File f = new File("plugins/KitPvP/PlayerData/" + p.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(f);
		int deaths = yml.getInt("Deaths");
		deaths++;
		yml.set("Deaths", deaths);

		try {
			yml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
