/*
 * Starts the server through ServerRun and checks what the start prints and which settings files it
 * leaves in the data folder. It also checks the update check against local HTTP servers from
 * UpdateServer, and that /kp update stops the host.
 */
package xyz.zenmenix.kitpvp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static xyz.zenmenix.kitpvp.ServerRun.has;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

/** Start, stop and the update check. */
class StartTest {

	@Test
	void startCopiesTheSettingsKeepsExistingOnesAndStops() throws Exception {
		// lang.yml is copied and edited before start, so the start must keep an existing file: the
		// menu title then reads "Pick one".
		ServerRun server = new ServerRun("lang.yml", "\"Kits\"", "\"Pick one\"");
		for (String file : new String[] { "config.yml", "lang.yml", "scoreboard.yml", "tablist.yml", "kits.yml" }) {
			has(server.started, "CONSOLE: [KitPvP] " + file + " loaded!");
			assertTrue(Files.exists(ServerRun.DATA.resolve(file)), file);
		}
		assertTrue(Files.isDirectory(ServerRun.DATA.resolve("PlayerData")));
		has(new String(Files.readAllBytes(ServerRun.DATA.resolve("lang.yml"))), "Pick one");
		// The default update_url points at a port where nothing listens, so the check fails and
		// the start still finishes.
		has(server.started, "Checking for update...", "CONSOLE: [KitPvP] Could not check for update", "[KitPvP] Kits loaded!",
				"CONSOLE: [KitPvP] Plugin Successfully enabled!");
		has(server.run("join Steve", "as Steve kits", "look Steve"), "Steve window Pick one:");
		has(server.run("stop"), "CONSOLE: [KitPvP] Plugin successfully disabled!");
	}

	/**
	 * Points update_url at the given local server, asking for resource 34743, the same id the
	 * tests put in UpdateServer's map.
	 */
	static ServerRun against(HttpServer updates) throws Exception {
		return new ServerRun("config.yml", "update_url:.*",
				"update_url: http://127.0.0.1:" + updates.getAddress().getPort() + "/legacy/update.php?resource=34743");
	}

	@Test
	void updateCheckTellsLatestOrOutdated() throws Exception {
		// Port 0 picks a free port. A published 1.0 counts as current and 1.1 as newer, matching
		// the "Your Version: 1.0" line.
		HttpServer latest = UpdateServer.start(0, Collections.singletonMap("34743", "1.0"));
		HttpServer newer = UpdateServer.start(0, Collections.singletonMap("34743", "1.1"));
		try {
			has(against(latest).started, "CONSOLE: [KitPvP] You have the most recent version");
			has(against(newer).started, "You do not have the latest version", "CONSOLE: - Your Version: 1.0", "/kp update");
		} finally {
			latest.stop(0);
			newer.stop(0);
		}
	}

	@Test
	void kpUpdateNeedsItsNodeThenChecksAndStopsTheServer() throws Exception {
		HttpServer latest = UpdateServer.start(0, Collections.singletonMap("34743", "1.0"));
		try {
			ServerRun server = against(latest);
			has(server.run("join Steve", "as Steve kp update"), "Steve: Insufficient Permission");
			// Without kitpvp.update the host keeps running. With the node, the check runs, the
			// plug-in is disabled and the host stops.
			assertTrue(server.host.isRunning());
			has(server.run("perm Steve kitpvp.update", "as Steve kp update"), "most recent version", "Restarting",
					"[KitPvP] Plugin successfully disabled!");
			assertFalse(server.host.isRunning());
		} finally {
			latest.stop(0);
		}
	}
}
