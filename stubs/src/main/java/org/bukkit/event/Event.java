// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event;

/**
 * Something that happened on the server. The cancelled state lives here for every event that
 * implements Cancellable, so that each of them needs no field of its own.
 */
public abstract class Event
{
    private boolean cancelled;

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        cancelled = cancel;
    }
}
