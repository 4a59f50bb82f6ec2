// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The base of a plugin's main class. Its description is read from the plugin.yml of the plugin
 * class's own class loader as the object is built; its config is plugins/<name>/config.yml.
 */
public abstract class JavaPlugin
{
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader());
    private YamlConfiguration config;

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public Server getServer()
    {
        return Bukkit.getServer();
    }

    /**
     * The config, read from its file on first use.
     */
    public YamlConfiguration getConfig()
    {
        if (config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(configFile());
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void reloadConfig()
    {
        config = YamlConfiguration.loadConfiguration(configFile());
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }

    private File configFile()
    {
        return new File(new File("plugins", description.getName()), "config.yml");
    }
}
