/* Stand-in for Bukkit's scoreboard: objectives and teams, each name registered once. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;

public class Scoreboard {
	private final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	public Objective registerNewObjective(String name, String criteria, String displayName) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective named " + name + " exists already");
		}
		objectives.put(name, new Objective(displayName));
		return objectives.get(name);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("A team named " + name + " exists already");
		}
		teams.put(name, new Team());
		return teams.get(name);
	}

	/** What the sidebar shows: its title, then its entries from the highest score down, with their team's prefix and suffix. */
	public List<String> sidebar() {
		List<String> lines = new ArrayList<String>();
		for (Objective objective : objectives.values()) {
			if (objective.slot == DisplaySlot.SIDEBAR) {
				lines.add(ChatColor.stripColor(objective.displayName));
				List<Map.Entry<String, Integer>> scores = new ArrayList<Map.Entry<String, Integer>>(objective.scores.entrySet());
				scores.sort((a, b) -> b.getValue() - a.getValue());
				for (Map.Entry<String, Integer> score : scores) {
					String line = score.getKey();
					// An entry in several teams gets every prefix and suffix here; in Bukkit,
					// joining one team leaves the previous.
					for (Team team : teams.values()) {
						if (team.entries.contains(line)) {
							line = team.prefix + line + team.suffix;
						}
					}
					lines.add(ChatColor.stripColor(line));
				}
			}
		}
		return lines;
	}
}
