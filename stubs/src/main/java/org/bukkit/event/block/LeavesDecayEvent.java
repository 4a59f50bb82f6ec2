// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.block;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Leaves want to decay; cancelled, they stay.
 */
public class LeavesDecayEvent extends Event implements Cancellable
{
}
