package xyz.zenmenix.kitpvp.placeholders;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class InternalPlaceholders{
	
	private HashMap<String, Placeholders> placeholders = new HashMap<String, Placeholders>();
	private Plugin plugin;
	
	public InternalPlaceholders(Plugin plugin) {
		this.plugin = plugin;
		for(Placeholders placeholder : Placeholders.values()) {
			// Keys are the lowercase enum names, and convert looks tokens up exactly as written,
			// so only lowercase tokens such as %kitpvp_kd% resolve.
			placeholders.put(placeholder.toString().toLowerCase(), placeholder);
		}
	}

	/**
	 * Each '%' toggles between plain text and a token name. A closing '%' swaps in a registered
	 * name's value, and an unregistered name is kept without its percent signs. Text after an
	 * unmatched '%' is kept with it.
	 */
	public String convert(Player player, String text) {
		boolean flag = false;
		String ret = "";
		String word = "";
		
		for(int i = 0; i < text.length(); i++) {
			if(text.charAt(i) == '%') {
				flag = !flag;
				if(!flag && placeholders.containsKey(word)) {
					ret += placeholders.get(word).test(plugin, player);
					word = "";
				}
				else if(!flag) {
					ret += word;
					word = "";
				}
			}
			else {
				if(!flag) {
					ret += text.charAt(i);
				}
				else word += text.charAt(i);
			}
		}
		if(flag) {
			ret += "%" + word;
		}
		
		return ret;
	}
}
