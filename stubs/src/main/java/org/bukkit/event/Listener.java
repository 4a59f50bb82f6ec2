// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods the PluginManager registers.
 */
public interface Listener
{
}
