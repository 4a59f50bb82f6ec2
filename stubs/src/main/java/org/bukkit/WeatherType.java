// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit;

public enum WeatherType
{
    CLEAR, DOWNFALL
}
