/* Stand-in for Bukkit's inventory click: a player clicks a slot of the open window, or outside it. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final Player whoClicked;
	private final ClickType click;
	private final Inventory clickedInventory;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, Player whoClicked, ClickType click, Inventory clickedInventory, ItemStack currentItem) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.click = click;
		this.clickedInventory = clickedInventory;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public ClickType getClick() {
		return click;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	/** Null for a click outside the window. */
	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public InventoryView getView() {
		return view;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
