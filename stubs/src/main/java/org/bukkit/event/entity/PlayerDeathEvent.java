// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A player's health has dropped to 0.
 */
public class PlayerDeathEvent extends Event
{
    private final Player player;

    public PlayerDeathEvent(Player player)
    {
        this.player = player;
    }

    public Player getEntity()
    {
        return player;
    }
}
