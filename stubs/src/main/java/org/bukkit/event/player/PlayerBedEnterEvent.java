// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player lies down in a bed.
 */
public class PlayerBedEnterEvent extends PlayerEvent
{
    public PlayerBedEnterEvent(Player player)
    {
        super(player);
    }
}
