// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;

/**
 * Starts the server in the working directory: loads every plugin jar in plugins/, then reads
 * standard input a line at a time, each line a player's, the console's or the world's action,
 * until "stop" or the end of the input.
 */
public class Main
{
    private static final List<String> PLAYER_ACTIONS = Arrays.asList("perm", "quit", "move", "die", "respawn", "bed",
            "wake", "sign", "click", "use", "hunger", "look");

    /**
     * Ignores its arguments and runs the plugins against lines read from standard input, unlike
     * CraftBukkit's Main, which parses launch options and starts a real server.
     */
    public static void main(String[] arguments) throws IOException, ReflectiveOperationException
    {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
        {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader()));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Here "stop" is caught before dispatch and only ends the loop, after which every plugin
        // is disabled; on a Bukkit server it is a console command that shuts the server down.
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine())
        {
            try
            {
                run(server, line.trim());
            } catch (RuntimeException e)
            {
                System.out.println("? " + e.getMessage());
            }
        }
        server.stop();
    }

    private static void run(Server server, String line)
    {
        String[] words = line.split(" ");
        int colon = line.indexOf(": ");
        if (line.isEmpty())
        {
            return;
        } else if (line.startsWith("/"))
        {
            server.dispatch(server.getConsoleSender(), line.substring(1));
        } else if (words[0].equals("cmdblock") && words.length > 1)
        {
            server.dispatch(server.getCommandBlock(), line.substring(line.indexOf('/') + 1));
        } else if (colon > 0 && !line.substring(0, colon).contains(" "))
        {
            String text = line.substring(colon + 2);
            CraftPlayer player = player(server, line.substring(0, colon));
            if (text.startsWith("/"))
            {
                player.performCommand(text.substring(1));
            } else
            {
                player.chat(text);
            }
        } else if (words[0].equals("join"))
        {
            boolean op = words.length > 2 && words[2].equals("op");
            int ping = words.length > (op ? 3 : 2) ? Integer.parseInt(words[words.length - 1]) : 0;
            server.join(words[1], op, ping);
        } else if (words[0].equals("rain"))
        {
            System.out.println(server.rain() ? "The weather changed." : "The weather stays.");
        } else if (words[0].equals("decay"))
        {
            System.out.println(server.decay() ? "The leaves decayed." : "The leaves stay.");
        } else if (PLAYER_ACTIONS.contains(words[0]) && words.length > 1)
        {
            act(server, player(server, words[1]), words, line);
        } else
        {
            throw new IllegalArgumentException("Unknown line: " + line);
        }
    }

    private static void act(Server server, CraftPlayer player, String[] words, String line)
    {
        switch (words[0])
        {
            case "perm":
                player.grant(words[2]);
                break;
            case "quit":
                server.quit(player);
                break;
            case "move":
                player.move(new Location(words.length > 5 ? server.getWorld(words[5]) : player.getWorld(),
                        Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        player.getLocation().getYaw(), player.getLocation().getPitch()));
                break;
            case "die":
                player.die();
                break;
            case "respawn":
                player.spigot().respawn();
                break;
            case "bed":
                player.enterBed();
                break;
            case "wake":
                player.leaveBed();
                break;
            case "sign":
                String[] lines = Arrays.copyOf(line.substring(line.indexOf(' ', 5) + 1).split("\\|", -1), 4);
                Arrays.setAll(lines, i -> lines[i] == null ? "" : lines[i]);
                String[] sign = player.placeSign(lines);
                System.out.println(sign == null ? "The sign was cancelled." : "Sign: " + String.join(" | ", sign));
                break;
            case "click":
                player.click(Integer.parseInt(words[2]));
                break;
            case "use":
                player.use(Integer.parseInt(words[2]));
                break;
            case "hunger":
                System.out.println("Food level: " + player.hunger());
                break;
            default:
                System.out.print(player.look());
        }
    }

    private static CraftPlayer player(Server server, String name)
    {
        CraftPlayer player = server.getPlayer(name);
        if (player == null)
        {
            throw new IllegalArgumentException("No player named " + name + " is online.");
        }
        return player;
    }
}
