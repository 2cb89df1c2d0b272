// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.event;

/** Base of every event; the cancellable ones say so by implementing Cancellable. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
