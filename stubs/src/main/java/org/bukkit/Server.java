/* Stand-in for Bukkit's server interface; standin.Host is the server program that implements it. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	CommandSender getConsoleSender();

	/**
	 * Here any Object is accepted as owner, while Bukkit's takes an InventoryHolder.
	 */
	Inventory createInventory(Object owner, int size, String title);

	Player getPlayer(String name);

	Collection<? extends Player> getOnlinePlayers();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	int broadcastMessage(String message);

	ScoreboardManager getScoreboardManager();
}
