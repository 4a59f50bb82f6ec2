// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player leaves; the server then broadcasts the quit message.
 */
public class PlayerQuitEvent extends PlayerEvent
{
    private String quitMessage;

    public PlayerQuitEvent(Player player, String quitMessage)
    {
        super(player);
        this.quitMessage = quitMessage;
    }

    public String getQuitMessage()
    {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage)
    {
        this.quitMessage = quitMessage;
    }
}
