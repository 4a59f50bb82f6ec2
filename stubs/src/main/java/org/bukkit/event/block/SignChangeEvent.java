// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * A player places a sign with four lines; cancelled, the sign is not placed.
 */
public class SignChangeEvent extends Event implements Cancellable
{
    private final Player player;
    private final String[] lines;

    public SignChangeEvent(Player player, String[] lines)
    {
        this.player = player;
        this.lines = lines;
    }

    public Player getPlayer()
    {
        return player;
    }

    public String getLine(int index)
    {
        return lines[index];
    }

    public void setLine(int index, String line)
    {
        lines[index] = line;
    }
}
