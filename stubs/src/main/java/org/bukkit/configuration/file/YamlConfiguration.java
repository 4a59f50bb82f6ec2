// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A YAML file held in memory as nested sections; a dotted path such as "a.b.c" names key c of
 * section b of section a. SnakeYAML reads and writes the text.
 */
public class YamlConfiguration
{
    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private String header;
    private boolean copyDefaults;

    /**
     * Reads the file; a missing or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        try
        {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e)
        {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Replaces every value with what the file holds; a missing file holds nothing.
     */
    public void load(File file) throws IOException, InvalidConfigurationException
    {
        values = new LinkedHashMap<>();
        if (!file.exists())
        {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            Object root = new Yaml().load(reader);
            if (root instanceof Map)
            {
                values = section((Map<?, ?>) root);
            } else if (root != null)
            {
                throw new InvalidConfigurationException("The top level of " + file + " is not a map", null);
            }
        } catch (YAMLException e)
        {
            throw new InvalidConfigurationException(e.getMessage(), e);
        }
    }

    /**
     * Writes the header as comment lines, then every value (and, with copyDefaults, every default
     * that has no value), creating missing folders.
     */
    public void save(File file) throws IOException
    {
        if (copyDefaults)
        {
            for (Map.Entry<String, Object> entry : defaults.entrySet())
            {
                if (find(entry.getKey()) == null)
                {
                    set(entry.getKey(), entry.getValue());
                }
            }
        }
        StringBuilder text = new StringBuilder();
        if (header != null)
        {
            for (String line : header.split("\n"))
            {
                text.append("# ").append(line).append('\n');
            }
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (!values.isEmpty())
        {
            text.append(new Yaml(options).dump(values));
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The value or section at the path, else its default, else null.
     */
    public Object get(String path)
    {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    private Object find(String path)
    {
        Object value = values;
        for (String key : path.split("\\."))
        {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /**
     * Sets the value at the path, creating the sections on the way; null removes the key or section.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value)
    {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++)
        {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map))
            {
                if (value == null)
                {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null)
        {
            section.remove(keys[keys.length - 1]);
        } else
        {
            section.put(keys[keys.length - 1], value);
        }
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public boolean getBoolean(String path)
    {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public double getDouble(String path)
    {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public void addDefault(String path, Object value)
    {
        defaults.put(path, value);
    }

    public Options options()
    {
        return new Options();
    }

    /**
     * How this configuration is saved.
     */
    public class Options
    {
        public Options header(String text)
        {
            header = text;
            return this;
        }

        public Options copyDefaults(boolean copy)
        {
            copyDefaults = copy;
            return this;
        }
    }

    private static Map<String, Object> section(Map<?, ?> map)
    {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet())
        {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }
}
