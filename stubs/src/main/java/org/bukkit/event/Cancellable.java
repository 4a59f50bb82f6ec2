// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event;

/**
 * An event whose action the server leaves undone once a handler cancels it.
 */
public interface Cancellable
{
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
