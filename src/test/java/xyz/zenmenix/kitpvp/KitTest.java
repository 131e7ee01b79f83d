/*
 * Covers /kit: the items handed out, each refusal message, the per-player cooldown after death,
 * the bypass node and /equipped. "tick N" advances the server N ticks. The loop below shows a kit
 * is refused 100 ticks after equipping and dying, and given one tick later.
 */
package xyz.zenmenix.kitpvp;

import static xyz.zenmenix.kitpvp.ServerRun.has;
import static xyz.zenmenix.kitpvp.ServerRun.lacks;

import org.junit.jupiter.api.Test;

/** Equipping a kit, its cooldown and /equipped. */
class KitTest {
	static final String EQUIPPED = "Steve: [KitPvP] You have equipped the kit: ";
	static final String WAIT = "Steve: [KitPvP] You must wait: ";

	@Test
	void kitHandsOutItsItemsWithEnchantmentsAboveTheMaximumToo() throws Exception {
		// Sharpness is raised to 6 in kits.yml, so the sword must still carry sharpness:6, a level
		// above the enchantment's normal maximum.
		ServerRun server = new ServerRun("kits.yml", "sharpness:2", "sharpness:6");
		has(server.run("join Steve", "perm Steve kitpvp.kit.warrior", "as Steve kit warrior", "look Steve"),
				EQUIPPED + "warrior", "Steve inventory:\n  0: IRON_SWORD x1 {sharpness:6}\n  1: IRON_CHESTPLATE x1\n");
	}

	@Test
	void aSecondKitWaitsForDeathAndTheCooldown() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join Steve", "perm Steve kitpvp.kit.warrior", "perm Steve kitpvp.kit.archer", "as Steve kit warrior");
		// A second kit is refused while one is worn. Death clears the kit, but then the cooldown
		// still blocks it until it ends.
		has(server.run("as Steve kit archer"), "Steve: [KitPvP] You already have a kit equipped!");
		has(server.run("kill Steve", "as Steve kit archer"), WAIT);
		has(server.run("tick 101", "as Steve kit archer"), EQUIPPED + "archer");
	}

	@Test
	void theCooldownLastsTheKitsSecondsEachTime() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join Steve", "perm Steve kitpvp.kit.warrior");
		for (int round = 0; round < 2; round++) {
			// Each round equips and dies on one tick, is refused at 100 ticks and served at 101. A
			// second round proves the cooldown starts again on every use, not once.
			has(server.run("as Steve kit warrior", "kill Steve", "tick 100", "as Steve kit warrior"), EQUIPPED + "warrior", WAIT);
			has(server.run("tick 1", "as Steve kit warrior", "kill Steve"), EQUIPPED + "warrior");
			// This lets the round's cooldown run out before the next round begins.
			server.run("tick 101");
		}
	}

	@Test
	void eachPlayerWaitsOutTheirOwnCooldown() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join Steve", "join Alex", "join Bob", "perm Steve kitpvp.kit.warrior", "perm Alex kitpvp.kit.warrior", "perm Bob kitpvp.kit.warrior",
				"perm Bob kitpvp.cooldown.bypass", "as Steve kit warrior", "tick 40", "as Alex kit warrior", "kill Steve", "kill Alex", "tick 50");
		// Alex equipped and died at tick 40, and it is now tick 90. With the 100-tick cooldown, 50
		// ticks or 2.5 seconds remain, shown as 2.
		has(server.run("as Alex kit warrior"), "Alex: [KitPvP] You must wait: 2 seconds");
		// Bob equips right away through his bypass node, which must not touch Alex's own wait: one
		// tick later Alex still sees 2 seconds.
		has(server.run("as Bob kit warrior", "tick 1", "as Alex kit warrior"), "Alex: [KitPvP] You must wait: 2 seconds");
	}

	@Test
	void theBypassNodeLiftsTheCooldown() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join Steve", "perm Steve kitpvp.kit.warrior", "perm Steve kitpvp.cooldown.bypass", "as Steve kit warrior", "kill Steve");
		has(server.run("tick 1", "as Steve kit warrior"), EQUIPPED + "warrior");
	}

	@Test
	void refusalsEachGetTheirMessageAndGiveNothing() throws Exception {
		// Two edits break kits.yml: IRON_SWORD's material becomes NOPE, and the power enchantment
		// becomes powr. Together with an unknown kit and a missing node, each of the four refusals
		// is reached in turn.
		ServerRun server = new ServerRun("kits.yml", "material: IRON_SWORD", "material: NOPE", "kits.yml", "power:2", "powr:2");
		String out = server.run("join Steve", "as Steve kit knight", "as Steve kit archer", "perm Steve kitpvp.kit.archer",
				"perm Steve kitpvp.kit.warrior", "as Steve kit warrior", "as Steve kit archer", "look Steve");
		has(out, "Steve: [KitPvP] That kit does not exist!", "Steve: [KitPvP] You do not have permission to use that kit!",
				"Steve: [KitPvP] This kit contains an invalid item!", "Steve: [KitPvP] This kit contains an invalid enchantment!");
		// No refusal may equip anything or report a cooldown.
		lacks(out, "equipped the kit", "You must wait");
	}

	@Test
	void equippedTellsWhetherAPlayerHasAKit() throws Exception {
		ServerRun server = new ServerRun();
		has(server.run("equipped"), "CONSOLE: You need to implement a player name!");
		has(server.run("join Steve", "equipped Steve"), "CONSOLE: That player does not have a kit!");
		has(server.run("perm Steve kitpvp.kit.archer", "as Steve kit archer", "equipped Steve"), "CONSOLE: Steve has a kit equipped!");
		// A player needs kitpvp.admin to ask about someone else; the console does not.
		has(server.run("join Alex", "as Alex equipped Steve"), "Alex: Insufficient Permission");
		has(server.run("perm Alex kitpvp.admin", "as Alex equipped Steve"), "Alex: Steve has a kit equipped!");
	}

	@Test
	void kpKitEquipsTheNamedKitOrOpensTheMenu() throws Exception {
		ServerRun server = new ServerRun();
		// "kp kit" with a name equips like /kit; without one it opens the menu.
		has(server.run("join Steve", "perm Steve kitpvp.kit.archer", "as Steve kp kit archer"), EQUIPPED + "archer");
		has(server.run("join Alex", "as Alex kp kit", "look Alex"), "Alex window Kits:");
	}
}
