// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.inventory;

/**
 * Numbered slots holding items, under a title.
 */
public class Inventory
{
    private final String name;
    private final ItemStack[] items;

    public Inventory(int size, String name)
    {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public int getSize()
    {
        return items.length;
    }

    public ItemStack getItem(int slot)
    {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item)
    {
        items[slot] = item;
    }

    /**
     * Puts the item into the first empty slot; returns false when there is none.
     */
    public boolean addItem(ItemStack item)
    {
        for (int slot = 0; slot < items.length; slot++)
        {
            if (items[slot] == null)
            {
                items[slot] = item;
                return true;
            }
        }
        return false;
    }
}
