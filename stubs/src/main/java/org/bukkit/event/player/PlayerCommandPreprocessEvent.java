/* Stand-in for Bukkit's event before a player's command runs (the plug-in reads nothing of it). */
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent {
}
