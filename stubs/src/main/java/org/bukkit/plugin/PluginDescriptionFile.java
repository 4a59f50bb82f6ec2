// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plugin's plugin.yml says of it.
 */
public class PluginDescriptionFile
{
    private final Map<String, Object> yaml;

    /**
     * Reads the plugin.yml that the class loader holds.
     */
    public PluginDescriptionFile(ClassLoader loader)
    {
        try (InputStream stream = loader.getResourceAsStream("plugin.yml"))
        {
            if (stream == null)
            {
                throw new IllegalArgumentException("No plugin.yml found");
            }
            yaml = new Yaml().load(stream);
        } catch (IOException e)
        {
            throw new IllegalArgumentException("plugin.yml cannot be read", e);
        }
    }

    public String getName()
    {
        return text("name");
    }

    public String getMain()
    {
        return text("main");
    }

    public String getVersion()
    {
        return text("version");
    }

    public String getWebsite()
    {
        return text("website");
    }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors()
    {
        List<String> authors = (List<String>) yaml.get("authors");
        return authors == null ? Collections.<String>emptyList() : authors;
    }

    /**
     * Each command's name with its entries, such as usage.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
    {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
        return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : commands;
    }

    private String text(String key)
    {
        Object value = yaml.get(key);
        return value == null ? null : value.toString();
    }
}
