/* Stand-in for Bukkit's scoreboard team: entries shown with the team's prefix and suffix. */
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
	final Set<String> entries = new HashSet<String>();
	String prefix = "";
	String suffix = "";

	public void addEntry(String entry) {
		entries.add(entry);
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
