// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package net.minecraft.server.v1_10_R1;

/**
 * The server's own record of a connected player, behind CraftPlayer.getHandle().
 */
public class EntityPlayer
{
    /** The latency in milliseconds the server measured for the player's connection. */
    public int ping;
}
