// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.command;

/**
 * A command that a plugin registers in its plugin.yml.
 */
public class Command
{
    private final String name;

    public Command(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
