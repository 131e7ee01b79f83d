/*
 * Handles the admin-only /equipped command: once the sender has kitpvp.admin or kitpvp.*, it looks
 * up the named online player and reports whether the shared Kits instance's hasKit map contains
 * that Player object.
 */
package xyz.zenmenix.kitpvp.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.zenmenix.kitpvp.kits.Kits;
import xyz.zenmenix.kitpvp.util.ChatUtil;

public class CMDEquipped implements CommandExecutor{

	Kits kits;
	public CMDEquipped(Kits kits) {
		this.kits = kits;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("equipped")) {
			
			if(!sender.hasPermission("kitpvp.admin") && !sender.hasPermission("kitpvp.*")) {
				sender.sendMessage(ChatUtil.format("&cInsufficient Permission"));
				return true;
			}
			
			if(args.length == 0) {
				sender.sendMessage(ChatUtil.format("&cYou need to implement a player name!"));
			}
			
			// Only exactly one argument is acted on; two or more arguments get no reply, and the
			// command still returns true.
			if(args.length == 1) {
				String player = args[0];
				
				Player p = Bukkit.getPlayer(player);
				
				if(!kits.hasKit.containsKey(p)) {
					sender.sendMessage(ChatUtil.format("&cThat player does not have a kit!"));
					
					return true;
				}
				sender.sendMessage(ChatUtil.format("&a" + player + " has a kit equipped!"));
			}
		}
		
		return true;
	}

}
