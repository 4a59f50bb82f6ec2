// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player connects; the server then broadcasts the join message.
 */
public class PlayerJoinEvent extends PlayerEvent
{
    private String joinMessage;

    public PlayerJoinEvent(Player player, String joinMessage)
    {
        super(player);
        this.joinMessage = joinMessage;
    }

    public String getJoinMessage()
    {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage)
    {
        this.joinMessage = joinMessage;
    }
}
