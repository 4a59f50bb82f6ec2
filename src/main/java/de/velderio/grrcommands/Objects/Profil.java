/*
 * Reads and writes one player's ban and mute data in the shared static players configuration,
 * under a section named after the player's UUID. Getters and setters act only on the in-memory
 * configuration. save() writes the whole configuration to the players file and then loads it back.
 * create() fills in defaults and delete() removes the section.
 */
package de.velderio.grrcommands.Objects;

import de.velderio.grrcommands.GrRCommands;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class Profil 
{
	Player player;
	String path;
	
	public Profil(Player player)
	{
		this.player = player;
		// The key prefix is fixed from the UUID at construction, so a name change does not move
		// the entry; every accessor appends its own sub-key to it.
		this.path = "Players." + player.getUniqueId();
	}
	
	public UUID getUUID()
	{
		return player.getUniqueId();
	}
	
	public String getName()
	{
		return player.getName();
	}
	
	public boolean isBanned()
	{
		// Bukkit's getBoolean gives false for a missing key, so a profile never created reads as
		// not banned.
		return GrRCommands.players.getBoolean(path + ".banned");
	}
	
	public void setBanned(boolean banned)
	{
		GrRCommands.players.set(path + ".banned", banned);
	}
	
	public int getBanTime()
	{
		return GrRCommands.players.getInt(path + ".ban-time");
	}
	
	public void setBanTime(int seconds)
	{
		GrRCommands.players.set(path + ".ban-time", seconds);
	}
	
	public String getBanGrund()
	{
		return GrRCommands.players.getString(path + ".ban-grund");
	}
	
	public void setBanGrund(String grund)
	{
		GrRCommands.players.set(path + ".ban-grund", grund);
	}
	
	public boolean isMuted()
	{
		return GrRCommands.players.getBoolean(path + ".muted");
	}
	
	public void setMuted(boolean muted)
	{
		GrRCommands.players.set(path + ".muted", muted);
	}
	
	public String getMuteGrund()
	{
		return GrRCommands.players.getString(path + ".mute-grund");
	}
	
	public void setMuteGrund(String grund)
	{
		GrRCommands.players.set(path + ".mute-grund", grund);
	}
	
	public long getMuteTime()
	{
		// The value is read as a long and is 0 when absent; create() sets this key to null, which
		// removes it, so a new profile reads 0 here.
		return GrRCommands.players.getLong(path + ".unmute-date");
	}
	
	public void setMuteTime(long milis)
	{
		GrRCommands.players.set(path + ".unmute-date", milis);
	}
	
	public String getPath()
	{
		return this.path;
	}
	
	public Location getLogoutLocation()
	{
		return null;
	}
	
	public Location getRespawnLocation()
	{
		return null;
	}
	
	public Location getLastLocation()
	{
		return null;
	}
	
	public void setLogoutLocation(Location loc)
	{
		
	}
	
	public void setRespawnLocation(Location loc)
	{
		
	}
	
	public void setLastLocation(Location loc)
	{
		
	}
	
	public boolean exist()
	{
	    // Any value at the path, including a section, counts as existing.
	    if (GrRCommands.players.get(path) != null) 
	    {
	    	return true;
	    }
	    else 
	    {
	    	return false;
	    }
	}
	
	public void create()
	{
		// create() overwrites whatever is already stored, so check exist() first to keep existing
		// data.
		GrRCommands.players.set(path + ".name", player.getName());
		GrRCommands.players.set(path + ".banned", false);
		GrRCommands.players.set(path + ".ban-time", -1);
		GrRCommands.players.set(path + ".ban-grund", "");
		GrRCommands.players.set(path + ".muted", false);
		GrRCommands.players.set(path + ".unmute-date", null);
		GrRCommands.players.set(path + ".mute-grund", "");
		GrRCommands.players.set(path + ".logout-location", "");
		GrRCommands.players.set(path + ".respawnlocation", "");
	}
	
	public void delete()
	{
		// Setting the section to null removes all of its sub-keys, but only in memory until save()
		// runs.
		GrRCommands.players.set(path, null);
	}
	
	public void save()
	{
		try 
		{
			GrRCommands.players.save(GrRCommands.playersFile);
		} 
		catch (IOException e) 
		{
			// A failed write is only printed, and the reload below still runs.
			e.printStackTrace();
		}
		
		try 
		{
			GrRCommands.players.load(GrRCommands.playersFile);
		} 
		catch (IOException | InvalidConfigurationException e) 
		{
			e.printStackTrace();
		}
	}
}
