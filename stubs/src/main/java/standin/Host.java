/*
 * Stand-in for the Spigot 1.13.2 server program. Started in a folder, it loads each plugins/*.jar by
 * its plugin.yml, enables it, and then reads console lines (README): join, quit, perm, as, click,
 * kill, tick, look, stop, and any other line as a console command.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import net.minecraft.server.v1_13_R2.PlayerConnection;

public class Host implements Server {
	private final PrintStream out;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final CommandSender console;
	private boolean running = true;

	public Host(final PrintStream out) {
		this.out = out;
		console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println("CONSOLE: " + ChatColor.stripColor(message));
			}

			@Override
			public boolean hasPermission(String name) {
				return true;
			}
		};
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(System.out);
		host.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; host.running && (line = in.readLine()) != null;) {
			host.console(line);
		}
		if (host.running) {
			host.stop();
		}
		System.exit(0);
	}

	/** Loads and enables each plugins/*.jar; a plug-in whose start fails is reported and left out. */
	public void start() throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
				PluginDescriptionFile description = new PluginDescriptionFile(yml);
				JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
				plugin.init(this, description, new File("plugins", description.getName()));
				plugins.add(plugin);
				out.println("[Server] Enabling " + description.getName() + " " + description.getVersion());
				plugin.onEnable();
			} catch (Exception e) {
				out.println("[Server] Could not enable " + jar + ": " + e);
				e.printStackTrace();
			}
		}
		out.println("[Server] Done. Console lines: join, quit, perm, as, click, kill, tick, look, stop, or a command");
	}

	public boolean isRunning() {
		return running;
	}

	/** One console line; an error in it is reported and the server goes on. */
	public void console(String line) {
		String[] w = line.trim().split(" +");
		CraftPlayer p = w.length > 1 ? players.get(w[1]) : null;
		if (w[0].isEmpty()) {
			return;
		}
		if (p == null && Arrays.asList("quit", "perm", "as", "click", "kill", "look").contains(w[0])) {
			out.println("[Server] No player " + (w.length > 1 ? w[1] : "named") + " is online");
			return;
		}
		try {
			switch (w[0]) {
			case "join":
				p = new CraftPlayer(w[1], out);
				players.put(w[1], p);
				pluginManager.callEvent(new PlayerJoinEvent(p));
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent());
				players.remove(w[1]);
				break;
			case "perm":
				p.addPermission(w[2]);
				break;
			case "as":
				pluginManager.callEvent(new PlayerCommandPreprocessEvent());
				dispatchCommand(p, line.trim().split(" +", 3)[2]);
				break;
			case "click":
				click(p, Integer.parseInt(w[2]), w.length > 3 && w[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
				break;
			case "kill":
				p.setKiller(w.length > 2 ? players.get(w[2]) : null);
				PlayerDeathEvent death = new PlayerDeathEvent(p, p.getName() + (w.length > 2 ? " was slain by " + w[2] : " died"));
				pluginManager.callEvent(death);
				// The inventory is emptied with nothing dropped, unlike the game, where items fall
				// unless keepInventory is on.
				p.getInventory().clear();
				if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) {
					broadcastMessage(death.getDeathMessage());
				}
				break;
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					scheduler.tick();
				}
				break;
			case "look":
				look(p);
				break;
			case "stop":
				stop();
				break;
			default:
				dispatchCommand(console, line.trim());
			}
		} catch (RuntimeException e) {
			out.println("[Server] Error in '" + line + "': " + e);
			e.printStackTrace();
		}
	}

	/** A slot of the open window; a slot outside it is a click outside. An uncancelled click takes the item into the inventory. */
	private void click(CraftPlayer p, int slot, ClickType type) {
		InventoryView view = p.getOpenInventory();
		if (view == null) {
			out.println("[Server] " + p.getName() + " has no window open");
			return;
		}
		Inventory window = view.getTopInventory();
		Inventory clicked = slot >= 0 && slot < window.getSize() ? window : null;
		ItemStack item = clicked == null ? null : clicked.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(view, p, type, clicked, item);
		pluginManager.callEvent(event);
		// Any uncancelled click moves the whole stack into the player's inventory, whatever the
		// click type, unlike the game, where the outcome depends on it.
		if (!event.isCancelled() && item != null) {
			window.setItem(slot, null);
			p.getInventory().addItem(item);
		}
	}

	private void look(CraftPlayer p) {
		String name = p.getName();
		InventoryView view = p.getOpenInventory();
		if (view != null) {
			out.println(name + " window " + ChatColor.stripColor(view.getTitle()) + ":");
			items(view.getTopInventory());
		}
		out.println(name + " inventory:");
		items(p.getInventory());
		out.println(name + " sidebar:");
		for (String line : p.getScoreboard().sidebar()) {
			out.println("  " + line);
		}
		PlayerConnection connection = p.getHandle().playerConnection;
		out.println(name + " tab header: " + ChatColor.stripColor(connection.getHeader()));
		out.println(name + " tab footer: " + ChatColor.stripColor(connection.getFooter()));
	}

	private void items(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				out.println("  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	/** Disables the plug-ins and ends the console. */
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		running = false;
		out.println("[Server] Stopped");
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] w = commandLine.trim().replaceFirst("^/", "").split(" +");
		if (w[0].equals("restart") && sender.hasPermission("bukkit.command.restart")) {
			out.println("[Server] Restarting: no restart script is set up, so the server stops");
			stop();
			return true;
		}
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(w[0]);
			if (command != null) {
				return command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Inventory createInventory(Object owner, int size, String title) {
		// The owner is ignored; Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact name, in any case, matches here; Bukkit also accepts the start of an
		// online player's name.
		for (CraftPlayer p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players.values());
	}

	@Override
	public int broadcastMessage(String message) {
		for (CraftPlayer p : players.values()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
}
