// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A stack of one material with its meta.
 */
public class ItemStack
{
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount)
    {
        this(type, amount, (short) 0);
    }

    /**
     * The durability names the variant of the material; any skull here is a player head.
     */
    public ItemStack(Material type, int amount, short durability)
    {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public Material getType()
    {
        return type;
    }

    public int getAmount()
    {
        return amount;
    }

    /**
     * A copy of the meta: changes to it reach the item only through setItemMeta.
     */
    public ItemMeta getItemMeta()
    {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta)
    {
        this.meta = meta.clone();
        return true;
    }
}
