// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.command;

/**
 * The server's console, which holds every permission.
 */
public interface ConsoleCommandSender extends CommandSender
{
}
