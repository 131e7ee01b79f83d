/*
 * Dispatches the player-only /kp subcommands by their first argument: help text, reload, kit list,
 * kit selection through /kit, admin help and update. The constructor stores the plugin's shared
 * config, scoreboard, tablist, kit inventory, kits and updater objects, but only the config
 * manager, kits and updater are used here. Every path returns true, so Bukkit never prints the
 * command's usage message.
 */
package xyz.zenmenix.kitpvp.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.kits.Kits;
import xyz.zenmenix.kitpvp.kits.inventory.KitInv;
import xyz.zenmenix.kitpvp.scoreboard.Scoreboard;
import xyz.zenmenix.kitpvp.tablist.Tablist;
import xyz.zenmenix.kitpvp.util.ChatUtil;
import xyz.zenmenix.kitpvp.util.PluginUpdateUtil;
import xyz.zenmenix.kitpvp.util.ReloadPluginUtil;

public class CMDKitPvP implements CommandExecutor {

	KitPvP plugin;
	ConfigManager cm;
	Tablist tl;
	Scoreboard sb;
	KitInv kinv;
	Kits kits;
	PluginUpdateUtil pupdate;

	public CMDKitPvP(KitPvP plugin, ConfigManager cm, Scoreboard sb, Tablist tl, KitInv kinv, Kits kits, PluginUpdateUtil pupdate) {
		this.plugin = plugin;
		this.cm = cm;
		this.tl = tl;
		this.sb = sb;
		this.kinv = kinv;
		this.kits = kits;
		this.pupdate = pupdate;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("kp")) {

			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatUtil.format("&cOnly players can execute this command"));
				return true;
			}
			Player p = (Player) sender;

			// No arguments and "help" both show the help page; testing the length first keeps
			// args[0] from being read on an empty array.
			if (args.length == 0 || args[0].equalsIgnoreCase("help")) {

				p.sendMessage(ChatUtil.format("&d&lKitPvP"));
				p.sendMessage(ChatUtil.format("&eVersion 1.0"));
				p.sendMessage(ChatUtil.format(""));
				p.sendMessage(ChatUtil.format("&6&lCOMMANDS"));
				p.sendMessage(ChatUtil.format("&e  /kp help &7- &aShows this help message!"));
				p.sendMessage(ChatUtil.format("&e  /kp kits &7- &aView all kits!"));
				p.sendMessage(ChatUtil.format("&e  /kp kit (kitname) &7- &aSelect a kit!"));
				p.sendMessage(ChatUtil.format("&e  /kp admin &7- Shows all admin commands!"));
				p.sendMessage(ChatUtil.format(""));
				p.sendMessage(ChatUtil.format("&7Made by Kestrel"));
				p.sendMessage(ChatUtil.format(""));

				return true;
			}

			if (args[0].equalsIgnoreCase("reload")) {

				if (!p.hasPermission("kitpvp.reload") && !p.hasPermission("kitpvp.*")) {

					p.sendMessage(ChatUtil.format(cm.pluginPrefix() + cm.getLang().getString("lang.deny_message")));
					return true;
				}

				// ReloadPluginUtil.reload() runs first, then kits.reloadKits(), and only then the
				// confirmation built from the prefix and lang.reload_message.
				ReloadPluginUtil.reload();
				kits.reloadKits();
				p.sendMessage(ChatUtil.format(cm.pluginPrefix() + cm.getLang().getString("lang.reload_message")));

				return true;
			}

			if (args[0].equalsIgnoreCase("kits")) {

				p.sendMessage(ChatUtil.format("&6All Kits:"));
				// The list from finalKits() goes out as one message after the header.
				p.sendMessage(kits.finalKits());

				return true;
			}
			
			if(args[0].equalsIgnoreCase("kit")) {
				
				// Runs /kit as this player, with the kit name if one was typed.
				Bukkit.dispatchCommand(p, args.length > 1 ? "kit " + args[1] : "kit");
				
				return true;
			}
			
			// The admin and update branches have no return of their own, but their first-argument
			// tests exclude each other, so control just reaches the final return true.
			if(args[0].equalsIgnoreCase("admin")) {
				
				if(!p.hasPermission("kitpvp.admin") && !p.hasPermission("kitpvp.*")) {
					p.sendMessage(ChatUtil.format("&cInsufficient Permission"));
					return true;
				}
				
				p.sendMessage(ChatUtil.format("&d&lKitPvP - Admin Commands"));
				p.sendMessage(ChatUtil.format(""));
				p.sendMessage(ChatUtil.format("&6Admin Commands:"));
				p.sendMessage(ChatUtil.format("&e  /kp reload &7- &areloads the plugin!"));
				p.sendMessage(ChatUtil.format(""));
			}
			
			if(args[0].equalsIgnoreCase("update")) {
				
				if(!p.hasPermission("kitpvp.update") && !p.hasPermission("kitpvp.*")) {
					p.sendMessage(ChatUtil.format("&cInsufficient Permission"));
					return true;
				}
				
				// The version check runs before a console "restart" is dispatched, and its outcome
				// is not consulted, so the restart is requested whenever the permission check
				// passes.
				pupdate.versionChecker();
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "restart");
			}
		}

		return true;
	}

}
