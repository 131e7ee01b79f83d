/*
 * Converts '&' colour codes in text into Bukkit colour codes.
 */
package xyz.zenmenix.kitpvp.util;

import org.bukkit.ChatColor;

public class ChatUtil {

	public static String format(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

}
