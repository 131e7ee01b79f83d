/*
 * Maps each placeholder token to a lambda that computes its text for a player, and test() runs
 * that lambda. Kill and death counts are read from the player's YAML file, named by UUID, under a
 * PlayerData folder, and a missing file or key reads as 0.
 */
package xyz.zenmenix.kitpvp.placeholders;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public enum Placeholders {

	/*
	 * %KITPVP_PLAYER%
	 */
	KITPVP_PLAYER((plugin, player) -> {
		return player.getDisplayName();
	}),
	
	KITPVP_KILLER((plugin, player) -> {
		if(player.getKiller() != null && player.getKiller().getName() != null) {
			return player.getKiller().getName().toUpperCase();
		}
		
		// With no killer, or a killer without a name, the result is an empty string.
		return "";
	}),
	
	KITPVP_KD((plugin, player) -> {
		// This path is relative to the server's working directory, unlike the data-folder paths
		// used for kills and deaths.
		File file = new File("plugins/KitPvP/PlayerData/" + player.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(file);
		double kills = yml.getInt("Kills");
		double deaths = yml.getInt("Deaths");
		String ret;
		
		if(kills > 0 && deaths > 0) {
			double divided = kills / deaths;
			ret = Double.toString(divided);
			
			// Truncates to one decimal rather than rounding: 5 kills and 3 deaths give 1.666...,
			// shown as 1.6.
			return ret.substring(0, ret.indexOf(".") + 2);
		}
		else if (kills > 0){
			// With no deaths the kills are shown as a double, so 4 kills give 4.0.
			return Double.toString(kills);
		}
		else return "0";
	}),
	
	KITPVP_KILLS((plugin, player) -> {
		File file = new File(plugin.getDataFolder() + File.separator + "PlayerData", player.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(file);
		int kills = yml.getInt("Kills", 0);
		
		return Integer.toString(kills);
	}),
	
	KITPVP_DEATHS((plugin, player) -> {
		File file = new File(plugin.getDataFolder() + File.separator + "PlayerData", player.getUniqueId() + ".yml");
		FileConfiguration yml = YamlConfiguration.loadConfiguration(file);
		int deaths = yml.getInt("Deaths", 0);
		
		return Integer.toString(deaths);
	});

	private ISupplier function;

	Placeholders(ISupplier function) {
	  this.function = function;
	}

	public String test(Plugin plugin, Player player) {
	  return function.get(plugin, player);
	}
}
