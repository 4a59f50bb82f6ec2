// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * A player walks; unless the move is cancelled, the server puts the player at the destination.
 */
public class PlayerMoveEvent extends PlayerEvent implements Cancellable
{
    public PlayerMoveEvent(Player player)
    {
        super(player);
    }
}
