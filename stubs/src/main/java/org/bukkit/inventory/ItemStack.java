/* Stand-in for Bukkit's item stack: material, amount, meta and enchantments. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	/** Refuses a level outside 1 to the enchantment's maximum. */
	public void addEnchantment(Enchantment enchantment, int level) {
		// Only the level is checked; Bukkit also refuses an enchantment that cannot go on this
		// type of item.
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException("Level " + level + " is not within 1 to " + enchantment.getMaxLevel());
		}
		addUnsafeEnchantment(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** For instance: IRON_SWORD x1 "Warrior" [A sword, warrior] {sharpness:2} */
	@Override
	public String toString() {
		String text = type + " x" + amount;
		if (meta != null) {
			text += " \"" + meta.getDisplayName() + "\" " + meta.getLore();
		}
		for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
			text += " {" + e.getKey() + ":" + e.getValue() + "}";
		}
		return ChatColor.stripColor(text);
	}
}
