/*
 * Base for the test classes. Before each test it wipes the plugins folder and starts a fresh
 * Server that loads the plugin. It then offers helpers to join players, build locations, capture
 * chat or console output, and read or write the plugin's files. The server field is shared by the
 * helpers and replaced on every start, so players joined before a restart belong to the old
 * server.
 */
package de.velderio.grrcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server on a clean plugins/ folder and loads the plugin through its
 * plugin.yml, as the server does with the jar.
 */
abstract class ServerTest
{
    /**
     * Fixed message parts that the tests compare exactly with what players receive.
     */
    static final String PREFIX = "§6[§bGrR§c-§aClan§6] §3";
    static final String BOT = "§6[§bGrR§3-§bBot§6] §a";
    static final String NO_PERM = PREFIX + "§cDu hast keine Berechtigungen um diese Aktion auszuführen!";
    static final String PLAYER_NULL = PREFIX + "§cDer angegebene Spieler existiert entweder nicht oder ist nicht online!";
    static final String CMDSEND = PREFIX + "§cDiesen Befehl dürfen/können nur Spieler nutzen";

    Server server;

    @BeforeEach
    void startClean() throws Exception
    {
        // Deleting plugins means each test starts with no config, data or player files.
        delete(new File("plugins"));
        start();
    }

    /**
     * Starts a new server on the files that are there, as a restart does.
     */
    void start() throws ReflectiveOperationException
    {
        // start does not wipe anything, so calling it after stop behaves like a restart on the
        // saved files.
        server = new Server();
        server.load(getClass().getClassLoader());
    }

    CraftPlayer join(String name, String... permissions)
    {
        // Joins without operator rights and with ping 0, then grants each listed permission.
        CraftPlayer player = server.join(name, false, 0);
        for (String permission : permissions)
        {
            player.grant(permission);
        }
        return player;
    }

    CraftPlayer op(String name)
    {
        return server.join(name, true, 0);
    }

    Location at(double x, double y, double z)
    {
        // Locations are always in the world named world, with yaw and pitch 0.
        return new Location(server.getWorld("world"), x, y, z, 0, 0);
    }

    static void assertAt(double x, double y, double z, CraftPlayer player)
    {
        Location location = player.getLocation();
        // Comparing one string makes a failure show all three coordinates together.
        assertEquals(x + " " + y + " " + z, location.getX() + " " + location.getY() + " " + location.getZ());
    }

    /**
     * The messages the player receives during the action.
     */
    static List<String> received(CraftPlayer player, Runnable action)
    {
        // Counts the messages first, so only the lines added during the action are returned. They
        // are copied into a new list, because subList is a view of the live message list.
        int before = player.getMessages().size();
        action.run();
        return new ArrayList<>(player.getMessages().subList(before, player.getMessages().size()));
    }

    static YamlConfiguration players()
    {
        // The file is loaded again on each call, so it shows what the plugin last saved.
        return YamlConfiguration.loadConfiguration(new File("plugins/GrRCommands/players.yml"));
    }

    static String last(CraftPlayer player)
    {
        List<String> messages = player.getMessages();
        // Throws if the player has received no messages yet.
        return messages.get(messages.size() - 1);
    }

    static void assertLast(String expected, CraftPlayer player)
    {
        assertEquals(expected, last(player));
    }

    static String read(String name) throws IOException
    {
        return new String(Files.readAllBytes(new File("plugins/GrRCommands", name).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String name, String text) throws IOException
    {
        File file = new File("plugins/GrRCommands", name);
        // mkdirs lets write work even before the plugin has created its folder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * What the action prints to standard output, where the server prints the console's messages.
     */
    static String console(Runnable action) throws UnsupportedEncodingException
    {
        // System.out is restored in finally, so a failing action does not leave output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try
        {
            action.run();
        } finally
        {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    private static void delete(File file)
    {
        // listFiles gives null for a plain file or a missing path, which ends the recursion and
        // lets a missing plugins folder pass.
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children)
        {
            delete(child);
        }
        file.delete();
    }
}
