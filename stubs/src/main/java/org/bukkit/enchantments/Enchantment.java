/* Stand-in for Bukkit's enchantments: a few real ones, by key, with their real maximum levels. */
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
	private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<NamespacedKey, Enchantment>();

	static {
		// Only these six exist here; getByKey gives null for other vanilla enchantments, which
		// Bukkit returns.
		register("protection", 4);
		register("sharpness", 5);
		register("knockback", 2);
		register("power", 5);
		register("unbreaking", 3);
		register("infinity", 1);
	}

	private final NamespacedKey key;
	private final int maxLevel;

	private Enchantment(NamespacedKey key, int maxLevel) {
		this.key = key;
		this.maxLevel = maxLevel;
	}

	private static void register(String key, int maxLevel) {
		NamespacedKey namespacedKey = NamespacedKey.minecraft(key);
		BY_KEY.put(namespacedKey, new Enchantment(namespacedKey, maxLevel));
	}

	public static Enchantment getByKey(NamespacedKey key) {
		return BY_KEY.get(key);
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	@Override
	public String toString() {
		return key.getKey();
	}
}
