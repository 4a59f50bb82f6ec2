// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event;

public enum EventPriority
{
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
