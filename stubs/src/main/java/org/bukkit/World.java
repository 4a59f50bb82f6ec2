// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit;

/**
 * A world with its name, its spawn point and its clock.
 */
public class World
{
    private final String name;
    private final Location spawn;
    private long time;

    public World(String name)
    {
        this.name = name;
        this.spawn = new Location(this, 0, 64, 0, 0, 0);
    }

    public String getName()
    {
        return name;
    }

    public Location getSpawnLocation()
    {
        return spawn.clone();
    }

    /**
     * The time of day in ticks, from 0 (6:00) to 23999.
     */
    public long getTime()
    {
        return Math.floorMod(time, 24000L);
    }

    /**
     * Sets the time of day; a value outside 0 to 23999 wraps around the day.
     */
    public void setTime(long time)
    {
        this.time = time;
    }
}
