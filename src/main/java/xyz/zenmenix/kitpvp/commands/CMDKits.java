/*
 * Executor for /kits. It opens the KitInv menu for a player and sends any other sender a
 * player-only refusal. Both branches return true, so Bukkit never prints the command's usage line.
 */
package xyz.zenmenix.kitpvp.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.zenmenix.kitpvp.kits.inventory.KitInv;
import xyz.zenmenix.kitpvp.util.ChatUtil;

public class CMDKits implements CommandExecutor {

	KitInv kinv;

	public CMDKits(KitInv kinv) {
		this.kinv = kinv;
	}

	/**
	 * Opens the kit menu for the player who typed the command.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The cast below needs a Player, so the console and other senders stop here.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatUtil.format("&cOnly players can execute this command"));
			return true;
		}

		kinv.newInventory((Player) sender);
		return true;
	}

}
