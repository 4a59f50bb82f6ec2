// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit;

public enum Sound
{
    BLOCK_NOTE_SNARE, ENTITY_ITEM_BREAK
}
