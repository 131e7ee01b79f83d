/* Stand-in for CraftBukkit's player: the stand-in server's Player; what it is sent is printed behind its name. */
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player {
	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final EntityPlayer handle = new EntityPlayer();
	private InventoryView openView;
	/**
	 * Each player starts with a scoreboard of their own; in Bukkit a new player sees the server's
	 * main scoreboard.
	 */
	private Scoreboard scoreboard = new Scoreboard();
	private Player killer;

	public CraftPlayer(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	/** Follows from the name, as on a server in offline mode. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	@Override
	public void sendMessage(String message) {
		out.println(name + ": " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String node) {
		// Only nodes given through addPermission count, unlike Bukkit, where operators and
		// permissions that default to true also pass.
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void openInventory(Inventory inventory) {
		openView = new InventoryView(inventory);
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	@Override
	public void closeInventory() {
		openView = null;
	}

	/** Would send the client its inventory again; the stand-in has no client. */
	@Override
	public void updateInventory() {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
