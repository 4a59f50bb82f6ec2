// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

/**
 * Static access to the running server.
 */
public final class Bukkit
{
    private static Server server;

    private Bukkit()
    {
    }

    public static Server getServer()
    {
        return server;
    }

    /**
     * Makes the server the one that the static members reach; a new server replaces the last.
     */
    public static void setServer(Server server)
    {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager()
    {
        return server.getPluginManager();
    }

    public static int broadcastMessage(String message)
    {
        return server.broadcastMessage(message);
    }

    public static Player getPlayer(String name)
    {
        return server.getPlayer(name);
    }

    public static Collection<? extends Player> getOnlinePlayers()
    {
        return server.getOnlinePlayers();
    }

    public static World getWorld(String name)
    {
        return server.getWorld(name);
    }

    public static Inventory createInventory(Player owner, int size)
    {
        return server.createInventory(owner, size);
    }

    public static Inventory createInventory(Player owner, int size, String title)
    {
        return server.createInventory(owner, size, title);
    }
}
