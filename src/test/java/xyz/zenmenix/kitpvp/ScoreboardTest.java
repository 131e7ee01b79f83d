/*
 * Tests the sidebar and tab list. The sidebar is filled at join and rebuilt within 10 ticks and on
 * a player's command. The tab header and footer arrive one tick after join, and both stay blank
 * while scoreboard.yml disables them.
 */
package xyz.zenmenix.kitpvp;

import static xyz.zenmenix.kitpvp.ServerRun.has;
import static xyz.zenmenix.kitpvp.ServerRun.lacks;

import org.junit.jupiter.api.Test;

/** Sidebar, placeholders and tab list. */
class ScoreboardTest {

	@Test
	void joinShowsTheSidebarAndTheTabListFollowsOnTheNextTick() throws Exception {
		ServerRun server = new ServerRun();
		has(server.run("join Steve", "look Steve"),
				"Steve sidebar:\n  KitPvP\n  Player: Steve\n  Kills: 0\n  Deaths: 0\n  K/D: 0\n  Pick a kit with /kits\nSteve tab header: \n");
		has(server.run("tick 1", "look Steve"), "Steve tab header:  KitPvP\nSteve tab footer:  Pick a kit with /kits\n");
	}

	@Test
	void placeholdersAreFilledAndAnUnknownOneLeftAsItsName() throws Exception {
		// A known placeholder is filled, while an unknown one is printed as its bare name without
		// the percent signs.
		ServerRun server = new ServerRun("scoreboard.yml", "Player: &f%kitpvp_player%", "%kitpvp_player% %kitpvp_nope%");
		server.run("join Steve", "join Alex", "kill Alex Steve", "kill Alex Steve");
		// Two kills and no deaths give K/D 2.0, so with zero deaths the kill count is shown as the
		// ratio.
		has(server.run("tick 10", "look Steve"), "  Steve kitpvp_nope\n  Kills: 2\n  Deaths: 0\n  K/D: 2.0\n");
		// Two kills over 3 deaths is 0.666…, shown as 0.6, so the ratio is cut to one decimal, not
		// rounded.
		has(server.run("kill Steve", "kill Steve", "kill Steve", "tick 10", "look Steve"), "  Kills: 2\n  Deaths: 3\n  K/D: 0.6\n");
		// No kills give a bare 0 rather than 0.0.
		has(server.run("look Alex"), "  Kills: 0\n  Deaths: 2\n  K/D: 0\n");
	}

	@Test
	void theSidebarShowsAtMostTenLines() throws Exception {
		StringBuilder lines = new StringBuilder("lineamount: 12");
		for (int i = 5; i <= 12; i++) {
			lines.append("\n  \"").append(i).append("\": line").append(i);
		}
		// lineamount rises from 4 to 12, and entries 5 to 12 are added. Entries 10 down to 5 must
		// show in descending order above the shipped lines, and 11 and 12 must not show at all.
		ServerRun server = new ServerRun("scoreboard.yml", "lineamount: 4", lines.toString());
		String out = server.run("join Steve", "look Steve");
		has(out, "Steve sidebar:\n  KitPvP\n  line10\n  line9\n  line8\n  line7\n  line6\n  line5\n  Player: Steve\n  Kills: 0\n");
		lacks(out, "line11", "line12");
	}

	@Test
	void theSidebarIsRebuiltAfterTicksAndAfterAPlayersCommand() throws Exception {
		ServerRun server = new ServerRun();
		// The new death does not show at once: it reads 0 right after the kill and 1 after 10
		// ticks. The next one shows as soon as Steve runs a command.
		has(server.run("join Steve", "kill Steve", "look Steve"), "  Deaths: 0\n");
		has(server.run("tick 10", "look Steve"), "  Deaths: 1\n");
		has(server.run("kill Steve", "as Steve kp", "look Steve"), "  Deaths: 2\n");
	}

	@Test
	void noSidebarNorTabListWhileDisabled() throws Exception {
		ServerRun server = new ServerRun("scoreboard.yml", "enabled: true", "enabled: false");
		String out = server.run("join Steve", "tick 20", "as Steve kp", "look Steve");
		// Even after 20 ticks and a player command, the sidebar, header and footer stay empty.
		has(out, "Steve sidebar:\nSteve tab header: \nSteve tab footer: \n");
	}
}
