/*
 * Shows a configured header and footer in every online player's player list by sending a
 * header/footer packet once a second from a repeating task. getTablistMode cancels any running
 * task, then either starts a new one or blanks the list for the players online now. reloadTablist
 * goes through getTablistMode. The task field is the state these calls share.
 */
package xyz.zenmenix.kitpvp.tablist;

import java.lang.reflect.Field;

import net.minecraft.server.v1_13_R2.ChatComponentText;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;

public class Tablist {
	KitPvP plugin;
	ConfigManager cm;
	// The task that sends the header and footer
	BukkitRunnable task;

	public Tablist(KitPvP plugin, ConfigManager cm) {
		this.plugin = plugin;
		this.cm = cm;
	}

	/**
	 * Both checks read the enabled flag from the scoreboard file, not from the tablist file. The
	 * task of the call before is cancelled first, so at most one runs, and none while disabled.
	 */
	public void getTablistMode() {
		if (task != null) {
			task.cancel();
		}
		if (cm.getScoreboard().getConfigurationSection("scoreboard").getBoolean("enabled") == false) {
			removeTablist();
		}
		if (cm.getScoreboard().getConfigurationSection("scoreboard").getBoolean("enabled") == true) {
			tablist();
		}
	}

	/**
	 * Repeats every 20 ticks (once a second), with the first run immediate.
	 */
	public void tablist() {
		// One packet is built here and reused by every run. Its header and footer are overwritten
		// each second, so the text is read from the tablist configuration on every run.
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
		task = new BukkitRunnable() {

			@Override
			public void run() {
				try {
					// The header and footer are set through reflection on the packet's declared
					// fields. If a field name is not found, the exception is printed and that run
					// sends nothing.
					Field headerField = packet.getClass().getDeclaredField("header");
					headerField.setAccessible(true);
					Field footerField = packet.getClass().getDeclaredField("footer");
					footerField.setAccessible(true);

					// A colour code and a reset come before the configured text. A missing entry
					// is appended as the text null.
					IChatBaseComponent header = new ChatComponentText(
							ChatColor.translateAlternateColorCodes('&', "&1&r "
									+ cm.getTablist().getConfigurationSection("tablist").getString("header")));
					IChatBaseComponent footer = new ChatComponentText(
							ChatColor.translateAlternateColorCodes('&', "&2&r "
									+ cm.getTablist().getConfigurationSection("tablist").getString("footer")));
					headerField.set(packet, header);
					footerField.set(packet, footer);

					if (Bukkit.getOnlinePlayers().size() == 0) {
						return;
					}
					for (Player player : Bukkit.getOnlinePlayers()) {
						((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
					}

				} catch (NoSuchFieldException | IllegalAccessException e) {
					e.printStackTrace();
				}

			}

		};
		task.runTaskTimer(plugin, 0, 20);
	}
	
	public void reloadTablist() {
		getTablistMode();
	}

	/**
	 * Sends an empty header and footer once to each player online now; players who join later are
	 * not covered here.
	 */
	public void removeTablist() {
		for (final Player p : Bukkit.getOnlinePlayers()) {
			PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter();
			try {
				Field headerField = packet.getClass().getDeclaredField("header");
				headerField.setAccessible(true);
				Field footerField = packet.getClass().getDeclaredField("footer");
				footerField.setAccessible(true);

				IChatBaseComponent header = new ChatComponentText("");
				IChatBaseComponent footer = new ChatComponentText("");
				headerField.set(packet, header);
				footerField.set(packet, footer);
			} catch (NoSuchFieldException | IllegalAccessException e) {
				e.printStackTrace();
			}

			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		}
	}
}
