// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: one world, the players online, the plugins it loaded and the commands they
 * registered. Building one makes it the server that Bukkit's static members reach. What a server
 * prints, it prints to standard output.
 */
public class Server
{
    private final World world = new World("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new Console();
    private final CommandSender commandBlock = new Sender("CommandBlock");

    public Server()
    {
        Bukkit.setServer(this);
    }

    /**
     * Loads the plugin whose plugin.yml the class loader holds, registers its commands and
     * enables it.
     */
    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException
    {
        PluginDescriptionFile description = new PluginDescriptionFile(loader);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
                .newInstance();
        plugins.add(plugin);
        for (String command : description.getCommands().keySet())
        {
            commands.put(command.toLowerCase(), plugin);
        }
        plugin.onEnable();
        return plugin;
    }

    /**
     * Disables every plugin.
     */
    public void stop()
    {
        for (JavaPlugin plugin : plugins)
        {
            plugin.onDisable();
        }
    }

    /**
     * Runs a command line, without its slash, for the sender: the words after the first are its
     * arguments, split on single spaces.
     */
    public boolean dispatch(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.split(" ");
        String label = words.length == 0 ? "" : words[0];
        String[] args = new String[Math.max(words.length - 1, 0)];
        System.arraycopy(words, words.length - args.length, args, 0, args.length);
        JavaPlugin plugin = commands.get(label.toLowerCase());
        if (plugin == null)
        {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try
        {
            return plugin.onCommand(sender, new Command(label.toLowerCase()), label, args);
        } catch (RuntimeException e)
        {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A player connects; op gives every permission, ping is the latency the server holds.
     */
    public CraftPlayer join(String name, boolean op, int ping)
    {
        CraftPlayer player = new CraftPlayer(this, name, op, ping, world.getSpawnLocation());
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null)
        {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player)
    {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player.getName().toLowerCase());
        if (event.getQuitMessage() != null)
        {
            broadcastMessage(event.getQuitMessage());
        }
    }

    /**
     * The weather wants to change; returns whether it did.
     */
    public boolean rain()
    {
        WeatherChangeEvent event = new WeatherChangeEvent();
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    /**
     * Leaves want to decay; returns whether they did.
     */
    public boolean decay()
    {
        LeavesDecayEvent event = new LeavesDecayEvent();
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    public ConsoleCommandSender getConsoleSender()
    {
        return console;
    }

    public CommandSender getCommandBlock()
    {
        return commandBlock;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public Collection<CraftPlayer> getOnlinePlayers()
    {
        return players.values();
    }

    /**
     * The online player of that name, in any case, or null.
     */
    public CraftPlayer getPlayer(String name)
    {
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID uuid)
    {
        for (Player player : players.values())
        {
            if (player.getUniqueId().equals(uuid))
            {
                return player;
            }
        }
        return null;
    }

    public World getWorld(String name)
    {
        return world.getName().equals(name) ? world : null;
    }

    /**
     * Sends the message to every online player and to the console; returns how many players got it.
     */
    public int broadcastMessage(String message)
    {
        for (Player player : players.values())
        {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    public Inventory createInventory(Player owner, int size)
    {
        return createInventory(owner, size, "Chest");
    }

    public Inventory createInventory(Player owner, int size, String title)
    {
        return new Inventory(size, title);
    }

    /**
     * A sender that is no player: it holds every permission and prints what it is sent.
     */
    private static class Sender implements CommandSender
    {
        private final String label;

        Sender(String label)
        {
            this.label = label;
        }

        @Override
        public void sendMessage(String message)
        {
            System.out.println("[" + label + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission)
        {
            return true;
        }
    }

    private static class Console extends Sender implements ConsoleCommandSender
    {
        Console()
        {
            super("Console");
        }
    }
}
