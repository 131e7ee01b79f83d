/*
 * Checks kills, deaths and streaks by reading the player files under PlayerData through
 * ServerRun.stat. A kill line names the victim first and the killer second: "kill Alex Steve" is
 * Alex dying to Steve.
 */
package xyz.zenmenix.kitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static xyz.zenmenix.kitpvp.ServerRun.has;
import static xyz.zenmenix.kitpvp.ServerRun.lacks;
import static xyz.zenmenix.kitpvp.ServerRun.stat;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The player's file, deaths, kills and streaks. */
class DeathTest {

	@Test
	void aKillSendsTheMessagesAndCountsKillsDeathsAndStreaks() throws Exception {
		ServerRun server = new ServerRun();
		String out = server.run("join Steve", "join Alex", "kill Alex Steve", "kill Alex Steve");
		// The plug-in's lines write the killer in capitals, while the server's own death line
		// keeps "Steve".
		has(out, "Alex: You were killed by STEVE!", "Steve: Alex was killed by STEVE", "CONSOLE: Alex was killed by STEVE",
				"CONSOLE: Alex was slain by Steve");
		lacks(out, "Steve: You were killed");
		assertEquals(2, stat("Steve", "Kills"));
		assertEquals(2, stat("Steve", "Streak"));
		assertEquals(2, stat("Alex", "Deaths"));
		// Steve's first death resets his streak from 2 to 0, and Alex's first kill starts his at
		// 1.
		server.run("kill Steve Alex");
		assertEquals(0, stat("Steve", "Streak"));
		assertEquals(1, stat("Steve", "Deaths"));
		assertEquals(1, stat("Alex", "Streak"));
		assertEquals(1, stat("Alex", "Kills"));
	}

	@Test
	void theFlagsTurnMessagesStreaksAndTheServersLineOff() throws Exception {
		// Edits come in threes (file, regex, replacement). All three flags flip, so no death line
		// appears from the plug-in or the server, yet the kill counts while the streak stays 0.
		ServerRun server = new ServerRun("config.yml", "death_message: true", "death_message: false", "config.yml", "killstreak: true",
				"killstreak: false", "config.yml", "disable_default_death_message: false", "disable_default_death_message: true");
		String out = server.run("join Steve", "join Alex", "kill Alex Steve");
		lacks(out, "killed by", "slain");
		assertEquals(1, stat("Steve", "Kills"));
		assertEquals(0, stat("Steve", "Streak"));
		assertEquals(1, stat("Alex", "Deaths"));
	}

	@Test
	void aDeathWithoutKillerIsBroadcastAndCounted() throws Exception {
		ServerRun server = new ServerRun();
		// A death without a killer is broadcast to every player and the console with a period; the
		// server's own line has none.
		has(server.run("join Steve", "join Alex", "kill Steve"), "Alex: Steve died.", "CONSOLE: Steve died.", "CONSOLE: Steve died\n");
		assertEquals(1, stat("Steve", "Deaths"));
		assertEquals(0, stat("Steve", "Kills"));
	}

	@Test
	void joinWritesThePlayersFileAndALaterJoinKeepsTheCounts() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join Steve");
		// The file is named by the offline UUID of "OfflinePlayer:Steve", the same id stat
		// derives.
		YamlConfiguration file = YamlConfiguration.loadConfiguration(
				ServerRun.DATA.resolve("PlayerData/" + java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()) + ".yml").toFile());
		assertEquals("Steve", file.getString("Name"));
		assertEquals(0, stat("Steve", "Kills") + stat("Steve", "Deaths") + stat("Steve", "Streak"));
		// Quitting and joining again must keep one kill and one death, not reset the file.
		server.run("join Alex", "kill Alex Steve", "kill Steve", "quit Steve", "join Steve");
		assertEquals(1, stat("Steve", "Kills"));
		assertEquals(1, stat("Steve", "Deaths"));
	}
}
