/* Stand-in for Bukkit's player quit (the plug-in reads nothing of it). */
package org.bukkit.event.player;

public class PlayerQuitEvent {
}
