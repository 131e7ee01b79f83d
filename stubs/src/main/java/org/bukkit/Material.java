/* Stand-in for Bukkit's materials: the ones the shipped kits use. */
package org.bukkit;

import java.util.Locale;

public enum Material {
	ARROW, BOW, IRON_SWORD, IRON_CHESTPLATE;

	/** Matches "iron_sword", "IRON SWORD" or "minecraft:iron_sword"; null for an unknown name. */
	public static Material matchMaterial(String name) {
		String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("[ -]+", "_");
		for (Material material : values()) {
			if (material.name().equals(key)) {
				return material;
			}
		}
		return null;
	}
}
