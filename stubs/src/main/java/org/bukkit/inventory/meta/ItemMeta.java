// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * What an item carries beside its material: display name, lore and enchantments.
 */
public class ItemMeta implements Cloneable
{
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String name)
    {
        displayName = name;
    }

    public List<String> getLore()
    {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore)
    {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * Adds the enchantment at the level; the flag lets a level beyond the usual maximum stand.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction)
    {
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public ItemMeta clone()
    {
        try
        {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
