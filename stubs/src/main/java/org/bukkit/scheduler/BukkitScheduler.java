/* Stand-in for Bukkit's scheduler: repeating tasks that run only as the host's ticks pass. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, long[]> due = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private long currentTick;
	private int lastId;

	/** First run after delay ticks (at the earliest the next tick), then every period ticks; returns the task id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		due.put(++lastId, new long[] { currentTick + Math.max(1, delay), Math.max(1, period) });
		tasks.put(lastId, task);
		return lastId;
	}

	public void cancelTask(int taskId) {
		due.remove(taskId);
		tasks.remove(taskId);
	}

	/** One tick passes: each task that is due runs. */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(due.keySet())) {
			long[] next = due.get(id);
			if (next != null && next[0] <= currentTick) {
				next[0] += next[1];
				tasks.get(id).run();
			}
		}
	}
}
