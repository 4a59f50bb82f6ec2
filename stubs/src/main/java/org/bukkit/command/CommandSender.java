// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.command;

/**
 * Whoever can type a command: a player, the console or a command block.
 */
public interface CommandSender
{
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
