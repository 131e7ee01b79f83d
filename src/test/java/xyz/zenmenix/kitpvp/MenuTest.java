/*
 * Tests the Kits menu. It shows each kit with its icon, display name and lore; only a left click
 * on a kit slot equips it and closes the menu.
 */
package xyz.zenmenix.kitpvp;

import static xyz.zenmenix.kitpvp.ServerRun.has;
import static xyz.zenmenix.kitpvp.ServerRun.lacks;

import org.junit.jupiter.api.Test;

/** The kit menu and clicks in it. */
class MenuTest {
	/**
	 * Archer fills slot 0 and Warrior slot 1, and each lore line ends with the kit's key.
	 */
	static final String MENU = "window Kits:\n  0: BOW x1 \"Archer\" [A bow and a stack of arrows, archer]\n"
			+ "  1: IRON_SWORD x1 \"Warrior\" [A sword and a chestplate, warrior]\n";

	@Test
	void kitsAndKitOpenTheMenuWithEveryKit() throws Exception {
		ServerRun server = new ServerRun();
		has(server.run("join Steve", "as Steve kits", "look Steve"), "Steve " + MENU);
		has(server.run("join Alex", "as Alex kit", "look Alex"), "Alex " + MENU);
	}

	@Test
	void aKitWithAnUnknownItemOrAmountGivesItsMessageAndNoMenu() throws Exception {
		String badItem = new ServerRun("kits.yml", "item: BOW", "item: NOPE").run("join Steve", "as Steve kits", "look Steve");
		has(badItem, "Steve: [KitPvP] An invalid item was entered");
		lacks(badItem, "window");
		// The (?m) anchors limit the edit to a line that is exactly "    amount: 1", turning that
		// number into text.
		String badAmount = new ServerRun("kits.yml", "(?m)^    amount: 1$", "    amount: one").run("join Steve", "as Steve kits", "look Steve");
		has(badAmount, "Steve: [KitPvP] An invalid item amount was entered");
		lacks(badAmount, "window");
	}

	@Test
	void leftClickEquipsAndClosesOtherClicksEquipNothingAndEveryClickIsCancelled() throws Exception {
		ServerRun server = new ServerRun();
		// Clicks at slot -1 and at the empty slot 5 equip nothing. The menu stays open and the
		// inventory stays empty.
		String outside = server.run("join Steve", "perm Steve kitpvp.kit.archer", "as Steve kits", "click Steve -1", "click Steve 5", "look Steve");
		has(outside, "Steve " + MENU + "Steve inventory:\nSteve sidebar:");
		// After the right click, no equip message, window or bow may be listed.
		String right = server.run("click Steve 0 right", "look Steve");
		lacks(right, "equipped", "window", "BOW");
		String left = server.run("as Steve kits", "click Steve 0", "look Steve");
		has(left, "Steve: [KitPvP] You have equipped the kit: archer", "Steve inventory:\n  0: BOW x1 {power:2}\n  1: ARROW x64\nSteve sidebar:");
		lacks(left, "window");
	}
}
