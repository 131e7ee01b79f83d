/*
 * Function type that computes a placeholder's text from the plugin and a player.
 */
package xyz.zenmenix.kitpvp.placeholders;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@FunctionalInterface
public interface ISupplier {
	String get(Plugin plugin, Player player);
}
