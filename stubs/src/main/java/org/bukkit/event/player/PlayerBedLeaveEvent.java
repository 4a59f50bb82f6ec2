// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player leaves a bed.
 */
public class PlayerBedLeaveEvent extends PlayerEvent
{
    public PlayerBedLeaveEvent(Player player)
    {
        super(player);
    }
}
