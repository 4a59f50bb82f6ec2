// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.configuration;

/**
 * Thrown when a configuration file holds no valid YAML.
 */
public class InvalidConfigurationException extends Exception
{
    public InvalidConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
