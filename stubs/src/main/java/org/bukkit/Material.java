// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit;

public enum Material
{
    AIR, BARRIER, BOOK, CHORUS_FLOWER, COMPASS, MONSTER_EGG, NETHER_STAR, SKULL_ITEM, WATCH
}
