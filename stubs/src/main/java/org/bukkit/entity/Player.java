/* Stand-in for Bukkit's player; CraftPlayer implements it. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	UUID getUniqueId();

	Player getKiller();

	PlayerInventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();

	void updateInventory();

	void setScoreboard(Scoreboard scoreboard);
}
