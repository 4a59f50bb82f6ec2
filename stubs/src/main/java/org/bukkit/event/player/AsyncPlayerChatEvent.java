// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * A player chats; unless cancelled, the server broadcasts the event's message.
 */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable
{
    private String message;

    public AsyncPlayerChatEvent(Player player, String message)
    {
        super(player);
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
