// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** A scheduled run: due at a tick, again every period ticks when the period is above 0. */
public class BukkitTask {
    private final int taskId;
    private final Plugin owner;
    final Runnable runnable;
    final long period;
    long due;
    boolean cancelled;

    BukkitTask(int taskId, Plugin owner, Runnable runnable, long due, long period) {
        this.taskId = taskId;
        this.owner = owner;
        this.runnable = runnable;
        this.due = due;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public Plugin getOwner() {
        return owner;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
