/* Stand-in for Bukkit's inventory view: the window a player has open. */
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory topInventory;

	public InventoryView(Inventory topInventory) {
		this.topInventory = topInventory;
	}

	public Inventory getTopInventory() {
		return topInventory;
	}

	public String getTitle() {
		return topInventory.getTitle();
	}
}
