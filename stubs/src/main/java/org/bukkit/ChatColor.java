/* Stand-in for Bukkit's chat colours: section-sign colour codes. */
package org.bukkit;

public final class ChatColor {
	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnor";

	/** Turns altColorChar followed by a colour code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		StringBuilder out = new StringBuilder(textToTranslate);
		for (int i = 0; i + 1 < out.length(); i++) {
			char code = Character.toLowerCase(out.charAt(i + 1));
			if (out.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
				out.setCharAt(i, COLOR_CHAR);
				out.setCharAt(i + 1, code);
			}
		}
		return out.toString();
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[" + CODES + "]", "");
	}
}
