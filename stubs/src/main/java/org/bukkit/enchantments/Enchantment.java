// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.enchantments;

/**
 * An enchantment an item can carry. The plugin names no enchantment, so none is defined here.
 */
public abstract class Enchantment
{
}
