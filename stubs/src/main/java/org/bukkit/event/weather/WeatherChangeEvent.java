// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * The weather wants to change; cancelled, it stays.
 */
public class WeatherChangeEvent extends Event implements Cancellable
{
}
