/*
 * Drives a fresh server through console lines and checks the printed text for /kp and its
 * subcommands. Each ServerRun wipes plugins/ first, so files and permissions granted in one test
 * never reach another.
 */
package xyz.zenmenix.kitpvp;

import static xyz.zenmenix.kitpvp.ServerRun.has;
import static xyz.zenmenix.kitpvp.ServerRun.lacks;

import org.junit.jupiter.api.Test;

/** /kp, /kp help, /kp kits, /kp reload and /kp admin. */
class CommandsTest {

	@Test
	void kpAndKpHelpShowTheHelpAndTheConsoleIsRefused() throws Exception {
		ServerRun server = new ServerRun();
		has(server.run("join Steve", "as Steve kp"), "Steve: KitPvP", "Steve:   /kp kit (kitname) - Select a kit!");
		has(server.run("as Steve kp help"), "Steve:   /kp admin - Shows all admin commands!");
		// The bare "kit" and "kit archer" reach the same refusal as /kits, because CMDKit hands a
		// non-player sender to CMDKits.
		for (String command : new String[] { "kp", "kits", "kit", "kit archer" }) {
			has(server.run(command), "CONSOLE: Only players can execute this command");
		}
	}

	@Test
	void kpKitsListsEveryKit() throws Exception {
		has(new ServerRun().run("join Steve", "as Steve kp kits"), "Steve: All Kits:\nSteve: archer, warrior\n");
	}

	@Test
	void kpAdminNeedsTheAdminNodeOrTheWildcard() throws Exception {
		ServerRun server = new ServerRun();
		String denied = server.run("join Steve", "as Steve kp admin");
		has(denied, "Steve: Insufficient Permission");
		lacks(denied, "Admin Commands");
		has(server.run("perm Steve kitpvp.admin", "as Steve kp admin"), "Steve: KitPvP - Admin Commands", "/kp reload - reloads the plugin!");
		// Alex holds only the wildcard, so kitpvp.* must open the admin list as well as the exact
		// node.
		has(server.run("join Alex", "perm Alex kitpvp.*", "as Alex kp admin"), "Alex: KitPvP - Admin Commands");
	}

	@Test
	void kpReloadNeedsItsNode() throws Exception {
		ServerRun server = new ServerRun();
		String denied = server.run("join Steve", "as Steve kp reload");
		has(denied, "Steve: [KitPvP] You do not have permission to do that!");
		lacks(denied, "reloaded");
	}

	@Test
	void kpReloadReadsTheFilesAgainAndSidebarAndTabListFollowTheFlag() throws Exception {
		ServerRun server = new ServerRun();
		// Waiting 20 ticks gives the tab list, which follows a tick after join, time to show its
		// header before the files change.
		has(server.run("join Steve", "perm Steve kitpvp.reload", "tick 20", "look Steve"), "  Player: Steve", "Steve tab header:  KitPvP");
		server.edit("lang.yml", "KitPvP reloaded!", "Read again!");
		// The regex inserts a scout kit right under the kits key, so the reloaded list must name
		// scout first.
		server.edit("kits.yml", "(?m)^kits:", "kits:\n  scout:\n    item: ARROW");
		server.edit("scoreboard.yml", "enabled: true", "enabled: false");
		String reloaded = server.run("as Steve kp reload", "as Steve kp kits", "look Steve");
		has(reloaded, "Steve: [KitPvP] Read again!", "Steve: scout, archer, warrior", "Steve sidebar:\nSteve tab header: \n");
		// Ticks and a player command both rebuild the sidebar, so an empty one here shows the
		// disabled flag also stops those refreshes.
		String later = server.run("tick 40", "as Steve kp", "look Steve");
		has(later, "Steve sidebar:\nSteve tab header: \n");
		lacks(reloaded + later, "Player: Steve");
		// Turning the flag back on and reloading must bring back both the sidebar and the tab
		// header within 40 ticks.
		server.edit("scoreboard.yml", "enabled: false", "enabled: true");
		has(server.run("as Steve kp reload", "tick 40", "look Steve"), "  Player: Steve", "Steve tab header:  KitPvP");
	}
}
