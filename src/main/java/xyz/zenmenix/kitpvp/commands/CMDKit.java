/*
 * Handles /kit. A player who gives a kit name gets that kit from Kits. Any other call is passed to
 * CMDKits, which opens the menu or refuses the console.
 */
package xyz.zenmenix.kitpvp.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.kits.Kits;
import xyz.zenmenix.kitpvp.kits.inventory.KitInv;

public class CMDKit extends CMDKits {

	ConfigManager cm;
	Kits kits;

	public CMDKit(ConfigManager cm, KitInv kinv, Kits kits) {
		super(kinv);
		this.cm = cm;
		this.kits = kits;
	}

	/**
	 * "/kit NAME" equips kit NAME. A bare "/kit" opens the kit menu, as /kits does.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Only args[0] is read, so extra words are ignored. The console fails the Player check
		// even when it gives a name, so "kit archer" from the console still gets CMDKits' refusal.
		if (sender instanceof Player && args.length > 0) {
			kits.giveKit((Player) sender, args[0]);
			return true;
		}

		return super.onCommand(sender, cmd, commandLabel, args);
	}

}
