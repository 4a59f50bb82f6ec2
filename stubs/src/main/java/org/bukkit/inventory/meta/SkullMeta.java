// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.inventory.meta;

/**
 * The meta of a player head, naming whose head it is.
 */
public class SkullMeta extends ItemMeta
{
    private String owner;

    public String getOwner()
    {
        return owner;
    }

    public boolean setOwner(String owner)
    {
        this.owner = owner;
        return true;
    }

    @Override
    public SkullMeta clone()
    {
        return (SkullMeta) super.clone();
    }
}
