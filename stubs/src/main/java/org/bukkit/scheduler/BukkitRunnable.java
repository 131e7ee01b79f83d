/* Stand-in for Bukkit's runnable that can schedule and cancel itself. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		// May be rescheduled here; Bukkit throws once already scheduled.
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void cancel() {
		if (taskId < 0) {
			throw new IllegalStateException("Not scheduled yet");
		}
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
