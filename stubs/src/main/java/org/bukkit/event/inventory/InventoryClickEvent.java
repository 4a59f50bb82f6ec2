// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A player clicks a slot of the inventory open on screen; cancelled, the item stays put.
 */
public class InventoryClickEvent extends Event implements Cancellable
{
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot)
    {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked()
    {
        return whoClicked;
    }

    public Inventory getInventory()
    {
        return inventory;
    }

    /**
     * The item in the clicked slot, or null when it is empty.
     */
    public ItemStack getCurrentItem()
    {
        return inventory.getItem(slot);
    }
}
