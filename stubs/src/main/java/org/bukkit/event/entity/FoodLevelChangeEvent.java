// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * A player's food level wants to change; a cancelled change leaves it as it is.
 */
public class FoodLevelChangeEvent extends Event implements Cancellable
{
}
