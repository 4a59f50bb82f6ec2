// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * A dead player respawns; the server then puts the player at the respawn location.
 */
public class PlayerRespawnEvent extends PlayerEvent
{
    private Location respawnLocation;

    public PlayerRespawnEvent(Player player, Location respawnLocation)
    {
        super(player);
        this.respawnLocation = respawnLocation;
    }

    public Location getRespawnLocation()
    {
        return respawnLocation;
    }

    public void setRespawnLocation(Location respawnLocation)
    {
        this.respawnLocation = respawnLocation;
    }
}
