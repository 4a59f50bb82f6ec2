/*
 * Bukkit server plugin that answers chat commands, reacts to game events and keeps warps, homes
 * and a spawn point in YAML files under the plugins folder. One class plays every role. The server
 * calls onEnable, which writes default config values and registers this same object as its event
 * listener. After that, every command goes through onCommand, which branches on the command name.
 * Event handlers and command branches share static player lists (afk, in bed, vanished), the
 * loaded YAML documents, the config read through getConfig, and Profil objects that carry each
 * player's mute state. The chest menus are linked only by their titles: openGUI and openFunktionen
 * set a title, and onClick recognises a menu by comparing that exact string.
 */
package de.velderio.grrcommands;

import de.velderio.grrcommands.Objects.Profil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.WeatherType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GrRCommands extends JavaPlugin implements Listener
{
    /**
     * Chat prefixes built from § formatting codes. msg puts prefix in front of every player reply,
     * and grrBot uses grrBotPrefix for public announcements. info is built when the plugin object
     * is created, from the plugin description. The author list's toString, for example "[A, B]",
     * has its first and last characters cut off to give "A, B".
     */
    public final String prefix = "§6[§bGrR§c-§aClan§6] §3",
            grrBotPrefix = "§6[§bGrR§3-§bBot§6] §a",

            info = "§3GrRCommands §3v§c" + getDescription().getVersion() + " §3vom §b§aGrR§c-§aClan§6\n"
                    +"§3Programmierer: §6" + getDescription().getAuthors().toString().substring(1,
                                                                                       getDescription()
                                                                                               .getAuthors()
                                                                                               .toString().length() - 1)
                    + "\n§3Website: §6" + getDescription().getWebsite();
    /**
     * Standard reply texts. noPerm, playerNull and error carry no prefix, so callers add one
     * through msg or by concatenation. wrongSyntax and cmdsend already start with prefix and are
     * sent with plain sendMessage. cmdsend is the reply to any non-player sender using a
     * player-only command.
     */
    public String noPerm = "§cDu hast keine Berechtigungen um diese Aktion auszuführen!",
            playerNull = "§cDer angegebene Spieler existiert entweder nicht oder ist nicht online!",
            error = "§cBeim Ausführen der Aktion ist ein unbekannter Fehler aufgetreten!",
            wrongSyntax = prefix + "§cDer eingegebene Befehl ist nicht korrekt. Bitte versuche es erneut!",
            cmdsend = prefix + "§cDiesen Befehl dürfen/können nur Spieler nutzen";

    /**
     * Players who switched on /afk. The list is toggled only by the afk command, and onMove
     * cancels every movement of a listed player until /afk is run again.
     */
    public static ArrayList<Player> afk = new ArrayList<>();
    /**
     * Players currently lying in a bed, added by onBedEnter and removed by onBedLeave. Its size is
     * the first number in the "x/y" count that those handlers announce.
     */
    public static ArrayList<Player> inBed = new ArrayList<>();
    /**
     * Players hidden by /vanish. Membership alone decides whether the next /vanish hides the
     * player or shows them again.
     */
    public static ArrayList<Player> vanish = new ArrayList<>();
    public HashMap<Player, Location> lastPos = new HashMap<>();

    /**
     * Warp locations live in the warps document and are written back to warpFile after each
     * change. The path is relative to the server's working directory, and the file is read once,
     * when the plugin object is built.
     */
    File warpFile = new File("plugins//GrRCommands//warps.yml");
    YamlConfiguration warps = YamlConfiguration.loadConfiguration(warpFile);

    /**
     * Homes are stored per player name, under the key "homes.<playername>.<homename>", in this
     * document.
     */
    File homeFile = new File("plugins//GrRCommands//homes.yml");
    YamlConfiguration homes = YamlConfiguration.loadConfiguration(homeFile);

    /**
     * data.yml holds the server spawn under "Daten.Spawn". /setspawn writes it, and onJoin,
     * onRespawn and /spawn read it.
     */
    File file = new File("plugins//GrRCommands//data.yml");
    YamlConfiguration data = YamlConfiguration.loadConfiguration(file);

    /**
     * Static, so this file is loaded when the class is initialised, before any plugin object
     * exists.
     */
    public static File playersFile = new File("plugins//GrRCommands//players.yml");
    public static YamlConfiguration players = YamlConfiguration.loadConfiguration(playersFile);

    String randomNicksFile = "plugins//GrRCommands//randomNicks.txt";

    ArrayList<String> nicks;

    /**
     * If the auto-respawn setting is on, respawns the dying player at once through the Spigot API.
     * The isDead check makes sure respawn is only requested for a player the server already counts
     * as dead.
     */
    @EventHandler
    public void onDeath(PlayerDeathEvent e)
    {
        Player p = e.getEntity();
        if (getConfig().getBoolean("Config.settings.auto-respawn"))
        {
            if (p.isDead())
            {
                p.spigot().respawn();
            }
        }
    }

    /**
     * Replaces the server's quit message with the configured Config.messages.leave text, after
     * cfgString has filled in the colour codes, player name and prefixes.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e)
    {
        Player p = e.getPlayer();
        e.setQuitMessage(cfgString("Config.messages.leave", p));
    }

    /**
     * Changes the respawn point only when respawn_on_spawn is true and a spawn has been saved.
     * Otherwise the location chosen by the server stays unchanged. loadCoords gets the player only
     * to supply a Location object; every field of it is overwritten.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e)
    {
        Player p = e.getPlayer();
        if (getConfig().getBoolean("Config.settings.respawn_on_spawn"))
        {
            if (data.get("Daten.Spawn") != null)
            {
                e.setRespawnLocation(loadCoords(data, "Daten.Spawn", p));
            }
        }
    }

    /**
     * On join, sets the configured join message, makes sure the player has a Profil, and can move
     * them to the saved spawn.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        Profil pp = new Profil(p);
        e.setJoinMessage(cfgString("Config.messages.join", p));

        // A player seen for the first time gets a Profil created and saved. Later joins skip this,
        // so an existing mute state is kept.
        if (!pp.exist()) {
            pp.create();
            pp.save();
        }

        // Runs only when join_on_spawn is true and /setspawn has stored a spawn. With the default
        // config (false), players keep their logout position.
        if (getConfig().getBoolean("Config.settings.join_on_spawn"))
        {
            if (data.get("Daten.Spawn") != null)
            {
                p.teleport(loadCoords(data, "Daten.Spawn", p));
            }
        }
    }

    /**
     * Freezes AFK players: every move event of a player in the afk list is cancelled and the
     * reminder is sent again. Since the event also fires on head turning, an AFK player receives
     * one reminder for each attempt to look around.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        if (afk.contains(p))
        {
            msg(p, "§4Du bist noch im afk-Modus!");
            e.setCancelled(true);
        }
    }

    /**
     * Leaf decay is cancelled unless leave-decay is true. loadConfig sets its default to false, so
     * by default leaves never decay.
     */
    @EventHandler
    public void onLeaveDecay(LeavesDecayEvent e)
    {
        if (!getConfig().getBoolean("Config.settings.leave-decay"))
        {
            e.setCancelled(true);
        }
    }

    /**
     * The second number of the count is every online player, not only those in this world. With
     * three players online and the second one lying down, the message shows "(2/3)". The handler
     * only announces; the sleeping rule itself belongs to the server.
     */
    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent e)
    {
        Player p = e.getPlayer();
        int minBedPlayers = getServer().getOnlinePlayers().size();
        inBed.add(p);
        grrBot("§d" + p.getName() + "§a hat sich ins Bett gelegt (§6" + inBed.size() + "§3/§6" + minBedPlayers + "§a)");
    }

    /**
     * remove has no effect if the player is not in the list. The leave message is skipped when the
     * world time is exactly tick 0, so a bed exit at that tick is not announced.
     */
    @EventHandler
    public void onBedLeave(PlayerBedLeaveEvent e)
    {
        Player p = e.getPlayer();
        int minBedPlayers = getServer().getOnlinePlayers().size();
        inBed.remove(p);
        if (p.getWorld().getTime() != 0)
        {
            grrBot("§d" + p.getName() + "§a hat das Bett verlassen (§6" + inBed.size() + "§3/§6" + minBedPlayers + "§a)");
        }
    }

    /**
     * HIGHEST priority means this runs after listeners with lower priorities. Its cancel and its
     * message change therefore come after theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncPlayerChatEvent e)
    {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        Profil pp = new Profil(p);

        // Mute rules from the Profil: a mute time of 0 means no end, so the message is blocked. A
        // time already in the past lifts the mute, saves it, and lets this very message through. A
        // future time blocks the message and shows the time left, formatted by
        // zeitUmrechnenZuruck.
        if (pp.isMuted())
        {
            if (pp.getMuteTime() == 0) {
                msg(p, "§cDu darfst nicht schreiben!" + "\nGrund: §6" + pp.getMuteGrund());
                e.setCancelled(true);
            } else {
                // Example: a muteTime of now + 90000 ms shows "0 Tage, 0 Stunden, 1 Minuten und 30
                // Sekunden" and cancels the message. Once the clock passes muteTime, this branch
                // clears both fields.
                if (pp.getMuteTime() < System.currentTimeMillis()) {
                    pp.setMuteTime(0);
                    pp.setMuted(false);
                    pp.save();
                } else {
                    msg(p, "§cDu darfst nicht schreiben!" + "\nGrund: §6" + pp.getMuteGrund()
                            + "\n§cDauer: " + zeitUmrechnenZuruck(pp.getMuteTime() - System.currentTimeMillis()));
                    e.setCancelled(true);
                }
            }
        }

        // Players with this permission may colour their chat: each & becomes §, so "&cHallo" is
        // shown in red. The check runs after the mute check but does not look at the cancel flag.
        if (p.hasPermission("grrcommands.chat.useFormattings"))
        {
            e.setMessage(useFormattings(msg));
        }
    }

    /**
     * Handles sign text as it is written. Formatting comes first, then the plugin's sign header.
     */
    @EventHandler
    public void onSignPlace(SignChangeEvent e)
    {
        Player p = e.getPlayer();

        if (p.hasPermission("grrcommands.sign.useformattings"))
        {
            // A sign has four lines, indexes 0 to 3. All four go through useFormattings, so the
            // header check below sees the already converted text.
            for (int i = 0; i < 4; i++)
            {
                e.setLine(i, useFormattings(e.getLine(i)));
            }
        }
        if (e.getLine(0).equalsIgnoreCase("[GrRCommands]"))
        {
            if (e.getLine(1).equalsIgnoreCase("command") || e.getLine(1).equalsIgnoreCase("befehl"))
            {
                if (p.hasPermission("grrcommands.sign.command.create"))
                {
                    String eingabe = e.getLine(2);
                    e.setLine(1, "§7Befehl");
                    e.setLine(3, eingabe);
                    e.setLine(2, "");
                } else
                {
                    e.setCancelled(true);
                    msg(p, noPerm);
                }
            }
            e.setLine(0, "§6[§bGrR§c-§aClan§6]");
        }
    }

    /**
     * lock_weather defaults to true in loadConfig, so by default every weather change is cancelled
     * and the current weather stays.
     */
    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e)
    {
        if (getConfig().getBoolean("Config.settings.lock_weather"))
        {
            e.setCancelled(true);
        }
    }

    /**
     * When hunger is set to false, every food level change is cancelled, so players neither lose
     * nor gain food points through the game.
     */
    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e)
    {
        if (!getConfig().getBoolean("Config.settings.hunger"))
        {
            e.setCancelled(true);
        }
    }

    /**
     * Opens the main menu on a right click in the air or on a block with a nether star. The star's
     * display name must equal prefix + "GUI" exactly, which is the item that /guiitem hands out,
     * and the player needs the gui permission.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        Action a = e.getAction();
        ItemStack i = e.getItem();

        if (a == Action.RIGHT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK)
        {
            if (e.getMaterial() == Material.NETHER_STAR)
            {
                if ((prefix + "GUI").equals(i.getItemMeta().getDisplayName()))
                {
                    if (p.hasPermission("grrcommands.gui"))
                    {
                        openGUI(p);
                    } else
                    {
                        msg(p, noPerm);
                    }
                }
            }
        }
    }

    /**
     * Routes clicks inside the plugin's menus. A menu is recognised only by its inventory title,
     * so these strings must match the titles set in openGUI and openFunktionen.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        ItemStack i = e.getCurrentItem();
        Inventory inv = e.getInventory();

        // Cancelling stops players from taking or moving the menu items. The null guard below
        // returns for empty slots and for items without a display name before any name comparison.
        if (inv.getName().equals(prefix + "GUI §5[BETA]"))
        {
            e.setCancelled(true);
            if (i == null || i.getItemMeta() == null || i.getItemMeta().getDisplayName() == null) return;

            // Buttons are told apart only by display name, including the colour codes:
            // "§4Verlassen" closes the menu and "§6Funktionen" opens the function page. Each
            // button also plays a sound.
            if (i.getItemMeta().getDisplayName().equals("§4Verlassen"))
            {
                p.closeInventory();
                p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
            }

            if (i.getItemMeta().getDisplayName().equals("§6Funktionen"))
            {
                openFunktionen(p);
                p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
            }

            if (i.getItemMeta().getDisplayName().equals("§6Einstellungen"))
            {
            }
        }

        // On the function page, "§7Zurück" reopens the main menu and "§6Aktionen/Eigenschaften"
        // opens the actions page. Clicks on the other buttons are cancelled and do nothing more.
        if (inv.getName().equals(prefix + "Funktionen"))
        {
            e.setCancelled(true);
            if (i == null || i.getItemMeta() == null || i.getItemMeta().getDisplayName() == null) return;
            if (i.getItemMeta().getDisplayName().equals("§4Verlassen"))
            {
                p.closeInventory();
                p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
            }
            if (i.getItemMeta().getDisplayName().equals("§7Zurück"))
            {
                openGUI(p);
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_SNARE, 1, 1);
            }
            if (i.getItemMeta().getDisplayName().equals("§6Aktionen/Eigenschaften"))
            {
                openAktionenFunktionen(p);
                p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
            }
        }
    }

    ///////////////////////////////
    //            System         //
    ///////////////////////////////

    public void onEnable()
    {
        // On enable, logs a status line, then loadConfig runs before registerEvents. This makes
        // sure config defaults exist before any handler reads a setting.
        System.out.println(prefix + "§7Status: §ageladen");
        loadConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public void onDisable()
    {
        // Only logs. Warp, home and spawn changes are written to disk when they are made, so
        // nothing is saved here.
        System.out.println(prefix + "§7Status: §cdeaktiviert");
    }

    ///////////////////////////////
    //           Befehle         //
    ///////////////////////////////

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Every command of the plugin arrives here. The blocks below are separate ifs compared
        // case-insensitively against the command name. Each path ends with return true, so Bukkit
        // never prints the usage text from plugin.yml. Most commands treat senders in three ways:
        // a Player needs a grrcommands permission, the console acts without a check, and any other
        // sender, which the messages call a command block, also acts without a check.
        if (cmd.getName().equalsIgnoreCase("g"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;

                if (p.hasPermission("grrcommands.g"))
                {
                    // /g with no arguments switches between two modes. Creative becomes survival;
                    // any other mode, including adventure and spectator, becomes creative.
                    if (args.length == 0)
                    {
                        if (p.getGameMode() == GameMode.CREATIVE)
                        {
                            p.setGameMode(GameMode.SURVIVAL);
                            msg(p, "Spielmodus: " + "§6Überleben");
                        } else
                        {
                            p.setGameMode(GameMode.CREATIVE);
                            msg(p, "Spielmodus: §6Kreativ");
                        }
                    } else
                    {
                        msg(p, "/g");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /cc clears chat for everyone. Console and command-block senders need no permission; a
        // player needs grrcommands.cc. The broadcast afterwards names who cleared it.
        if (cmd.getName().equalsIgnoreCase("cc"))
        {
            if (args.length == 0)
            {
                if (sender instanceof ConsoleCommandSender)
                {
                    publicChatClear();
                    Bukkit.broadcastMessage(prefix + "Der Chat wurde von der §6Konsole §3geleert!");
                } else if (sender instanceof Player)
                {
                    Player p = (Player) sender;

                    if (p.hasPermission("grrcommands.cc"))
                    {
                        publicChatClear();
                        Bukkit.broadcastMessage(prefix + "Der Chat wurde von §d" + p.getName() + " §3geleert!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    publicChatClear();
                    Bukkit.broadcastMessage(prefix + "Der Chat wurde von einem §6Befehlsblock §3geleert!");
                }
            } else
            {
                sender.sendMessage("§3/cc");
            }
        }

        // /pcc clears one player's chat. Without arguments it is the sender's own chat; with one
        // argument it is the named player's chat, which needs pcc.others if the sender is a
        // player.
        if (cmd.getName().equalsIgnoreCase("pcc"))
        {
            if (args.length == 0)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;

                    if (p.hasPermission("grrcommands.pcc"))
                    {
                        playerChatClear(p);
                        msg(p, "Du hast deinen Chat geleert!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                }

            } else if (args.length == 1)
            {
                // The target is looked up before the sender type is checked, so an unknown or
                // offline name gets the same reply from every sender.
                Player s = getServer().getPlayer(args[0]);
                if (s == null)
                {
                    sender.sendMessage(prefix + playerNull);
                    return true;
                }
                if (sender instanceof ConsoleCommandSender)
                {
                    playerChatClear(s);
                    msg(s, "Dein Chat wurde von der §6Konsole §3geleert!");
                } else if (sender instanceof Player)
                {
                    Player p = (Player) sender;

                    if (p.hasPermission("grrcommands.pcc.others"))
                    {
                        playerChatClear(s);
                        msg(s, "Dein Chat wurde von §d" + p.getName() + " §3geleert!");
                        msg(p, "Du hast den Chat von §d" + s.getName() + " §3geleert!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    playerChatClear(s);
                    msg(s, "Dein Chat wurde von einem §6Befehlsblock §3geleert!");
                }
            }
        }

        // /gma sets the game mode of every online player, the sender included. The stringToGM
        // check comes first, so gm and gms are never null in the branches below.
        if (cmd.getName().equalsIgnoreCase("gma"))
        {
            if (args.length == 1 && stringToGM(args[0]) != null)
            {
                // The mode word accepts German or English names or the digits 0 to 3, for example
                // "1", "kreativ" or "creative" all mean creative.
                String sgm = args[0];
                GameMode gm = stringToGM(sgm);
                String gms = stringToGMS(sgm);

                if (sender instanceof ConsoleCommandSender)
                {
                    for (Player s : getServer().getOnlinePlayers())
                    {
                        s.setGameMode(gm);
                    }
                    Bukkit.broadcastMessage(prefix + "Der Spielmodus aller Spieler wurde von der §6Konsole §3auf §6"
                            + gms + " §3gesetzt!");
                } else if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (!p.hasPermission("grrcommands.gma"))
                    {
                        msg(p, noPerm);
                        return true;
                    }

                    for (Player s : getServer().getOnlinePlayers())
                    {
                        s.setGameMode(gm);
                    }
                    Bukkit.broadcastMessage(prefix + "Der Spielmodus aller Spieler wurde von §d" + p.getName() + " §3auf " +
                            "§6" + gms + " §3gesetzt!");
                } else
                {
                    for (Player s : getServer().getOnlinePlayers())
                    {
                        s.setGameMode(gm);
                    }
                    Bukkit.broadcastMessage(prefix + "Der Spielmodus aller Spieler wurde von einem \n§6Befehlsblock §3auf §6"
                            + gms + " §3gesetzt!");
                }
            } else
            {
                sender.sendMessage(prefix + "/gma <0|1|2|3>");
            }
        }

        // /gm sets the sender's own game mode with one argument, or another player's mode with
        // two. The mode is checked with stringToGM before either form is handled.
        if (cmd.getName().equalsIgnoreCase("gm"))
        {
            if (args.length == 1 && stringToGM(args[0]) != null)
            {
                String gmEingabe = args[0];
                GameMode gm = stringToGM(gmEingabe);
                String gmName = stringToGMS(gmEingabe);

                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.gm"))
                    {
                        p.setGameMode(gm);
                        msg(p, "Du hast deinen Spielmodus auf §6" + gmName + " §3gesetzt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 2 && stringToGM(args[0]) != null)
            {
                String gmEingabe = args[0];
                GameMode gm = stringToGM(gmEingabe);
                String gmName = stringToGMS(gmEingabe);
                // The target lookup and its null check come before the sender checks, so an
                // unknown name ends the command before any permission is tested.
                Player s = getServer().getPlayer(args[1]);
                if (s == null)
                {
                    sender.sendMessage(prefix + playerNull);
                    return true;
                }

                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.gm.others"))
                    {
                        s.setGameMode(gm);
                        msg(s, "Dein Spielmodus wurde von §d" + p.getName() + " §3auf §6" + gmName + " §3gesetzt!");
                        msg(p, "Du hast den Spielmodus von §d" + s.getName() + " §3auf §6" + gmName + " §3gesetzt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else if (sender instanceof ConsoleCommandSender)
                {
                    s.setGameMode(gm);
                    msg(s, "Dein Spielmodus wurde von der §6Konsole §3auf §6" + gmName + " §3gesetzt!");
                } else
                {
                    s.setGameMode(gm);
                    msg(s, "Dein Spielmodus wurde von einem §6Befehlsblock §3auf §6" + gmName + " §3gesetzt!");
                }
            } else
            {
                sender.sendMessage(prefix + "/gm <0|1|2|3> [<spieler>]");
            }
        }

        // /broadcast joins all arguments with single spaces, leaving a trailing space, and then
        // turns & codes into §. For example "/broadcast &aHallo Welt" sends grrBotPrefix +
        // "§aHallo Welt ". The permission is checked for any sender type, console included.
        if (cmd.getName().equalsIgnoreCase("broadcast"))
        {
            if (args.length != 0)
            {
                String nachricht = "";
                for (String arg : args)
                {
                    nachricht += arg + " ";
                }
                nachricht = useFormattings(nachricht);

                if (sender.hasPermission("grrcommands.broadcast"))
                {
                    Bukkit.broadcastMessage(grrBotPrefix + nachricht);
                } else
                {
                    sender.sendMessage(noPerm);
                }
            } else
            {
                sender.sendMessage(prefix + "/broadcast <nachricht>");
            }
        }

        // /afk toggles membership in the static afk list and announces the new state publicly.
        // onMove enforces the freeze.
        if (cmd.getName().equalsIgnoreCase("afk"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.afk"))
                {
                    if (args.length == 0)
                    {
                        if (afk.contains(p))
                        {
                            afk.remove(p);
                            grrBot("§d" + p.getName() + " §aist nun nicht mehr afk!");
                        } else
                        {
                            afk.add(p);
                            grrBot("§d" + p.getName() + " §aist nun afk!");
                        }
                    } else
                    {
                        msg(p, "/afk");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /vanish hides the sender from every player online at that moment, or shows them again,
        // and announces a fake leave or join so others believe the player left.
        if (cmd.getName().equalsIgnoreCase("vanish"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.vanish"))
                {
                    if (args.length == 0)
                    {
                        if (!vanish.contains(p))
                        {
                            for (Player s : getServer().getOnlinePlayers())
                            {
                                s.hidePlayer(p);
                            }
                            vanish.add(p);
                            grrBot("§d" + p.getName() + " §ahat den Server verlassen!");
                            msg(p, "Du bist nun für alle Spieler unsichtbar!");
                        } else
                        {
                            for (Player s : getServer().getOnlinePlayers())
                            {
                                s.showPlayer(p);
                            }
                            vanish.remove(p);
                            grrBot("§d" + p.getName() + " §ahat den Server betreten!");
                            msg(p, "Du bist nun für alle Spieler sichtbar!");
                        }
                    } else
                    {
                        msg(p, "/vanish");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /maxleben sets maximum health. The value is refused above 500 and at exactly 0. The
        // single-argument form changes the sender's own value and is for players only.
        if (cmd.getName().equalsIgnoreCase("maxleben"))
        {
            if (args.length == 1)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.maxleben"))
                    {
                        int maxleben = Integer.parseInt(args[0]);
                        if (maxleben > 500 || maxleben == 0)
                        {
                            msg(p, "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c500§3!");
                            return true;
                        }
                        p.setMaxHealth(maxleben);
                        msg(p, "Du hast deine maximalen Leben auf §c" + maxleben + " §3gesetzt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 2)
            {
                // In the two-argument form the number is parsed before the sender checks. Console
                // and command-block senders skip the permission test, and they get no reply for an
                // unknown player.
                int maxleben = Integer.parseInt(args[0]);
                Player s = getServer().getPlayer(args[1]);
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.maxleben.others"))
                    {
                        if (maxleben > 500 || maxleben == 0)
                        {
                            msg(p, "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c500§3!");
                            return true;
                        }
                        if (s != null)
                        {
                            s.setMaxHealth(maxleben);
                            msg(s, "Deine maximalen Leben wurden von §d" + p.getName() + " §3auf §c" + maxleben + " §3gesetzt!");
                            msg(p, "Du hast die maximalen Leben von §d" + s.getName() + " §3auf §c" + maxleben + " §3gesetzt!");
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else if (sender instanceof ConsoleCommandSender)
                {
                    if (maxleben > 500 || maxleben == 0)
                    {
                        sender.sendMessage("Die maximale Herzenanzahl liegt zwischen §c1 §3und §c500§3!");
                        return true;
                    }
                    if (s != null)
                    {
                        s.setMaxHealth(maxleben);
                        msg(s, "Deine maximalen Leben wurden von der §6Konsole §3auf §c" + maxleben + " §3gesetzt!");
                    }
                } else
                {
                    if (s != null)
                    {
                        s.setMaxHealth(maxleben);
                        msg(s, "Deine maximalen Leben wurden von einem §6Befehlsblock §3auf §c" + maxleben + " §3gesetzt!");
                    }
                }
            } else
            {
                sender.sendMessage(prefix + "/maxleben <leben> [<spieler>]");
            }
        }

        // /leben sets current health. For the sender's own health, a value above the current
        // maximum or equal to 0 is refused with a message that names the maximum.
        if (cmd.getName().equalsIgnoreCase("leben"))
        {
            if (args.length == 1)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.leben"))
                    {
                        int leben = Integer.parseInt(args[0]);
                        if (leben > p.getMaxHealth() || leben == 0)
                        {
                            msg(p, "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c" + (int) p.getMaxHealth() + "§3!");
                            return true;
                        }
                        p.setHealth(leben);
                        msg(p, "Du hast deine Leben auf §c" + leben + " §3gesetzt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 2)
            {
                int leben = Integer.parseInt(args[0]);
                Player s = getServer().getPlayer(args[1]);
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.leben.others"))
                    {
                        if (s != null)
                        {
                            // For another player the value is clamped instead of refused. For
                            // example, 30 on a player with maximum 20 sets 20, while the messages
                            // still quote the typed 30.
                            s.setHealth(Math.min(leben, s.getMaxHealth()));
                            msg(s, "Deine Leben wurden von §d" + p.getName() + " §3auf §c" + leben + " §3gesetzt!");
                            msg(p, "Du hast die Leben von §d" + s.getName() + " §3auf §c" + leben + " §3gesetzt!");
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else if (sender instanceof ConsoleCommandSender)
                {
                    if (s != null)
                    {
                        s.setHealth(Math.min(leben, s.getMaxHealth()));
                        msg(s, "Deine Leben wurden von der §6Konsole §3auf §c" + leben + " §3gesetzt!");
                    } else
                    {
                        sender.sendMessage(prefix + playerNull);
                    }
                } else
                {
                    if (s != null)
                    {
                        s.setHealth(Math.min(leben, s.getMaxHealth()));
                        msg(s, "Deine Leben wurden von einem §6Befehlsblock §3auf §c" + leben + " §3gesetzt!");
                    }
                }
            } else
            {
                sender.sendMessage(prefix + "/leben <leben> [<spieler>]");
            }
        }

        // /setwarp stores the sender's position under "warps.<name>". The name is lowercased
        // first, so "Shop" and "shop" are the same warp, and an existing warp is never
        // overwritten.
        if (cmd.getName().equalsIgnoreCase("setwarp"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.setwarp"))
                {
                    if (args.length == 1)
                    {
                        String warpname = args[0].toLowerCase();
                        if (warps.get("warps." + warpname) == null)
                        {
                            saveCoords(warpFile, warps, p, "warps." + warpname, warpname);
                            msg(p, "Der Warp mit dem Namen §6" + warpname + " §3wurde erfolgreich erstellt!");
                        } else
                        {
                            msg(p, "§cDieser Warp existiert bereits!");
                        }
                    } else
                    {
                        msg(p, "/setwarp <warpname>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /warp teleports to a stored warp. The name is lowercased the same way as in /setwarp, so
        // a lookup matches whatever case was used when the warp was created.
        if (cmd.getName().equalsIgnoreCase("warp"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.warp"))
                {
                    if (args.length == 1)
                    {
                        String warpname = args[0].toLowerCase();
                        if (warps.get("warps." + warpname) != null)
                        {
                            p.teleport(loadCoords(warps, "warps." + warpname, p));
                            msg(p, "Du wurdest zu dem Warp mit dem Namen §6" + warpname + " §3teleportiert!");
                        } else
                        {
                            msg(p, "§cDieser Warp existiert nicht!");
                        }
                    } else
                    {
                        msg(p, "/warp <warpname>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /delwarp works for any sender type that holds the permission, console included. Setting
        // the key to null removes the whole warp section, and then the file is saved and read
        // back.
        if (cmd.getName().equalsIgnoreCase("delwarp"))
        {
            if (sender.hasPermission("grrcommands.delwarp"))
            {
                if (args.length == 1)
                {
                    String warpname = args[0].toLowerCase();
                    if (warps.get("warps." + warpname) != null)
                    {
                        warps.set("warps." + warpname, null);
                        try
                        {
                            warps.save(warpFile);
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            warps.load(warpFile);
                        } catch (IOException | InvalidConfigurationException e)
                        {
                            e.printStackTrace();
                        }
                        sender.sendMessage(prefix + "Der Warp mit dem Namen §6" + warpname + " §3wurde erfolgreich gelöscht!");
                    } else
                    {
                        sender.sendMessage(prefix + "§cDieser Warp existiert nicht!");
                    }
                } else
                {
                    sender.sendMessage(prefix + "/delwarp <warpname>");
                }
            } else
            {
                sender.sendMessage(noPerm);
            }
        }

        // /ping reads the latency from the server internals through getPing. A player without
        // permission, or without the others permission for the one-argument form, gets no reply at
        // all.
        if (cmd.getName().equalsIgnoreCase("ping"))
        {
            if (args.length == 0)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.ping"))
                    {
                        msg(p, "Dein Ping: §c" + getPing(p));
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 1)
            {
                if (sender.hasPermission("grrcommands.ping.others"))
                {
                    Player s = Bukkit.getPlayer(args[0]);
                    if (s != null)
                    {
                        sender.sendMessage(prefix + "§d" + s.getName() + "§3´s Ping: §c" + getPing(s));
                    } else
                    {
                        sender.sendMessage(prefix + playerNull);
                    }
                }
            } else
            {
                sender.sendMessage(prefix + "/ping [<spieler>]");
            }
        }

        // /grrcommands shows plugin info with no argument or with "info". "pl" lists recommended
        // plugins, and "help" prints the usage line of every command declared in the plugin
        // description. "rl" is always answered with noPerm.
        if (cmd.getName().equalsIgnoreCase("grrcommands"))
        {
            if (args.length == 0) {
                sender.sendMessage(prefix + info);
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("pl")) {
                    if (sender.hasPermission("grrcommands.pl"))
                    {
                       sender.sendMessage(prefix + "GrRCommands empfiehlt folgende weiteren Plugins:\n" +
                               "§7- §aPermissionsEx §7(1.23.4)\n" +
                               "§7- §aWorldEdit §7(6.1.2)\n" +
                               "§cAndere Command Plugins sind inkompatibel und nicht zu empfehlen!");
                    }
                } else if (args[0].equalsIgnoreCase("rl")) {
                    sender.sendMessage(prefix + noPerm);
                } else if (args[0].equalsIgnoreCase("help")) {


                    if (sender.hasPermission("grrcommands.help"))
                    {
                        // getCommands maps each command name to its plugin.yml properties. Only
                        // the "usage" entry is printed, one line for each command.
                        for (Map<String, Object> befehl : getDescription().getCommands().values())
                        {
                            sender.sendMessage(prefix + befehl.get("usage"));
                        }
                    }
                } else if (args[0].equalsIgnoreCase("info")) {
                    sender.sendMessage(prefix + info);
                } else {
                    sender.sendMessage("/grrcommands <rl|pl|info|help> [<config|nicknames>]");
                }
            } else {
                sender.sendMessage("/grrcommands <rl|pl|info|help> [<config|nicknames>]");
            }
        }

        // /sethome stores the position under "homes.<playername>.<homename>", with the home name
        // lowercased. A second home with the same name is refused instead of overwritten.
        if (cmd.getName().equalsIgnoreCase("sethome"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.sethome"))
                {
                    if (args.length == 1)
                    {
                        String homename = args[0].toLowerCase();
                        if (homes.get("homes." + p.getName() + "." + homename) == null)
                        {
                            saveCoords(homeFile, homes, p, "homes." + p.getName() + "." + homename, homename);
                            msg(p, "Dein Home mit dem Namen §6" + homename + " §3wurde erfolgreich gespeichert!");
                        } else
                        {
                            msg(p, "§cDu hast bereits ein Home mit dem Namen §6" + homename + "§c!");
                        }
                    } else
                    {
                        msg(p, "/sethome <homename>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /home looks up the home only under the sender's own name, so players can reach only the
        // homes they set themselves.
        if (cmd.getName().equalsIgnoreCase("home"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.home"))
                {
                    if (args.length == 1)
                    {
                        String homename = args[0].toLowerCase();
                        if (homes.get("homes." + p.getName() + "." + homename) != null)
                        {
                            p.teleport(loadCoords(homes, "homes." + p.getName() + "." + homename, p));
                            msg(p, "Du wurdest zu deinem Home mit dem Namen §6" + homename + " §3teleportiert!");
                        } else
                        {
                            msg(p, "§cDein Home mit dem Namen §6" + homename + " §cexistiert nicht!");
                        }
                    } else
                    {
                        msg(p, "/home <homename>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /delhome removes the home section, saves homes.yml, and reloads it into memory, as
        // /delwarp does for warps.
        if (cmd.getName().equalsIgnoreCase("delhome"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.delhome"))
                {
                    if (args.length == 1)
                    {
                        String homename = args[0].toLowerCase();
                        if (homes.get("homes." + p.getName() + "." + homename) != null)
                        {
                            homes.set("homes." + p.getName() + "." + homename, null);
                            try
                            {
                                homes.save(homeFile);
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            try
                            {
                                homes.load(homeFile);
                            } catch (IOException | InvalidConfigurationException e)
                            {
                                e.printStackTrace();
                            }
                            msg(p, "Du hast dein Home mit dem Namen §6" + homename + " §3gelöscht");
                        } else
                        {
                            msg(p, "§cDein Home mit dem Namen §6" + homename + " §cexistiert nicht!");
                        }
                    } else
                    {
                        msg(p, "/delhome <homename>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /fly toggles whether flying is allowed, for the sender or for a named player. The player
        // must still start flying in the game; the command only grants or removes the ability.
        if (cmd.getName().equalsIgnoreCase("fly"))
        {
            if (args.length == 0)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.fly"))
                    {
                        if (p.getAllowFlight())
                        {
                            p.setAllowFlight(false);
                            msg(p, "Du kannst nun nicht mehr fliegen!");
                        } else
                        {
                            p.setAllowFlight(true);
                            msg(p, "Du kannst nun fliegen!");
                        }
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 1)
            {
                // The target is resolved before the sender checks, so an unknown name is reported
                // to every sender type and ends the command.
                Player s = Bukkit.getPlayer(args[0]);
                if (s == null)
                {
                    sender.sendMessage(prefix + playerNull);
                    return true;
                }
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.fly.others"))
                    {
                        if (s.getAllowFlight())
                        {
                            s.setAllowFlight(false);
                            msg(s, "Du kannst durch §d" + p.getName() + " §3nun nicht mehr fliegen!");
                            msg(p, "§d" + s.getName() + " §3kann durch dich nun nicht mehr fliegen!");
                        } else
                        {
                            s.setAllowFlight(true);
                            msg(s, "Du kannst durch §d" + p.getName() + " §3nun fliegen!");
                            msg(p, "§d" + s.getName() + " §3kann durch dich nun fliegen!");
                        }
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else if (sender instanceof ConsoleCommandSender)
                {
                    if (s.getAllowFlight())
                    {
                        s.setAllowFlight(false);
                        msg(s, "Du kannst durch die §6Konsole §3nun nicht mehr fliegen!");
                    } else
                    {
                        s.setAllowFlight(true);
                        msg(s, "Du kannst durch die §6Konsole §3nun fliegen!");
                    }
                } else
                {
                    if (s.getAllowFlight())
                    {
                        s.setAllowFlight(false);
                        msg(s, "Du kannst durch einen §6Befehlsblock §3nun nicht mehr fliegen!");
                    } else
                    {
                        s.setAllowFlight(true);
                        msg(s, "Du kannst durch einen §6Befehlsblock §3nun fliegen!");
                    }
                }
            } else
            {
                sender.sendMessage(prefix + "/fly [<spieler>]");
            }
        }

        // /inv opens the target's own inventory object for the sender, not a copy built here.
        // Whatever the sender moves in that view changes the target's inventory.
        if (cmd.getName().equalsIgnoreCase("inv"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (!p.hasPermission("grrcommands.inv"))
                {
                    msg(p, noPerm);
                } else if (args.length == 1)
                {
                    Player s = getServer().getPlayer(args[0]);
                    if (s != null)
                    {
                        p.openInventory(s.getInventory());
                    } else
                    {
                        msg(p, playerNull);
                    }
                } else
                {
                    msg(p, "/inv <spieler>");
                }
            } else
            {

                sender.sendMessage(cmdsend);
            }
        }

        // /enderchest works the same way as /inv, with the target's ender chest.
        if (cmd.getName().equalsIgnoreCase("enderchest"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (!p.hasPermission("grrcommands.enderchest"))
                {
                    msg(p, noPerm);
                } else if (args.length == 1)
                {
                    Player s = getServer().getPlayer(args[0]);
                    if (s != null)
                    {
                        p.openInventory(s.getEnderChest());
                    } else
                    {
                        msg(p, playerNull);
                    }
                } else
                {
                    msg(p, "/enderchest <spieler>");
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /heal sets health to the player's current maximum, which can be raised above the usual
        // value by /maxleben.
        if (cmd.getName().equalsIgnoreCase("heal"))
        {
            if (args.length == 0)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.heal"))
                    {
                        p.setHealth(p.getMaxHealth());
                        msg(p, "Du hast dich geheilt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 1)
            {
                Player s = Bukkit.getPlayer(args[0]);
                if (s == null)
                {
                    sender.sendMessage(prefix + playerNull);
                    return true;
                }
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.heal.others"))
                    {
                        s.setHealth(s.getMaxHealth());
                        msg(s, "Du wurdest von §d" + p.getName() + " §3geheilt!");
                        msg(p, "Du hast §d" + s.getName() + " §3geheilt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else if (sender instanceof ConsoleCommandSender)
                {
                    s.setHealth(s.getMaxHealth());
                    msg(s, "Du wurdest von der §6Konsole §3geheilt!");
                } else
                {
                    s.setHealth(s.getMaxHealth());
                    msg(s, "Du wurdest von einem §6Befehlsblock §3geheilt!");
                }
            } else
            {
                sender.sendMessage(prefix + "/heal [<spieler>]");
            }
        }

        // /feed sets the food level to 20, a full food bar, and saturation to 3.
        if (cmd.getName().equalsIgnoreCase("feed"))
        {
            if (args.length == 0)
            {
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.feed"))
                    {
                        p.setFoodLevel(20);
                        p.setSaturation(3);
                        msg(p, "Du hast dich gesättigt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else
                {
                    sender.sendMessage(cmdsend);
                }
            } else if (args.length == 1)
            {
                Player s = Bukkit.getPlayer(args[0]);
                if (s == null)
                {
                    sender.sendMessage(prefix + playerNull);
                    return true;
                }
                if (sender instanceof Player)
                {
                    Player p = (Player) sender;
                    if (p.hasPermission("grrcommands.feed.others"))
                    {
                        s.setFoodLevel(20);
                        s.setSaturation(3);
                        msg(s, "Du wurdest von §d" + p.getName() + " §3gesättigt!");
                        msg(p, "Du hast §d" + s.getName() + " §3gesättigt!");
                    } else
                    {
                        msg(p, noPerm);
                    }
                } else if (sender instanceof ConsoleCommandSender)
                {
                    s.setFoodLevel(20);
                    s.setSaturation(3);
                    msg(s, "Du wurdest von der §6Konsole §3gesättigt!");
                } else
                {
                    s.setFoodLevel(20);
                    s.setSaturation(3);
                    msg(s, "Du wurdest von einem §6Befehlsblock §3gesättigt!");
                }
            } else
            {
                sender.sendMessage(prefix + "/feed [<spieler>]");
            }
        }

        // /hide toggles the sender's visibility for one player only. That player gets a fake leave
        // or join message from the bot prefix. With "reset" as the second argument, the command
        // only ever makes the sender visible again.
        if (cmd.getName().equalsIgnoreCase("hide"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.hide"))
                {
                    if (args.length == 1)
                    {
                        Player s = getServer().getPlayer(args[0]);
                        if (s != null)
                        {
                            if (s.canSee(p))
                            {
                                s.hidePlayer(p);
                                s.sendMessage(grrBotPrefix + "§d" + p.getName() + " §ahat den Server verlassen!");
                                msg(p, "Du bist nun für §d" + s.getName() + "§3 unsichtbar!");
                            } else
                            {
                                s.showPlayer(p);
                                s.sendMessage(grrBotPrefix + "§d" + p.getName() + " §ahat den Server betreten!");
                                msg(p, "Du bist nun für §d" + s.getName() + "§3 sichtbar!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else if (args.length == 2)
                    {
                        Player s = getServer().getPlayer(args[0]);
                        if (s != null)
                        {
                            if (args[1].equalsIgnoreCase("reset"))
                            {
                                if (!s.canSee(p))
                                {
                                    s.showPlayer(p);
                                    s.sendMessage(grrBotPrefix + "§d" + p.getName() + " §ahat den Server betreten!");
                                    msg(p, "Du bist nun für §d" + s.getName() + "§3 sichtbar!");
                                } else
                                {
                                    msg(p, "Du bist bereits für §d" + s.getName() + "§3 sichtbar!");
                                }
                            }
                        }

                    } else
                    {
                        msg(p, "/hide [<spieler>] [<reset>]");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /setspawn writes the sender's position under "Daten.Spawn" in data.yml with the name
        // "Spawn". onJoin, onRespawn and /spawn read this entry.
        if (cmd.getName().equalsIgnoreCase("setspawn"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.setspawn"))
                {
                    if (args.length == 0)
                    {
                        saveCoords(file, data, p, "Daten.Spawn", "Spawn");
                        msg(p, "Du hast den §6Spawn §3gesetzt!");
                    } else
                    {
                        msg(p, "/setspawn");
                    }
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /spawn teleports to the saved spawn. It sends a hint to /setspawn when no spawn has been
        // stored yet.
        if (cmd.getName().equalsIgnoreCase("spawn"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.spawn"))
                {
                    if (args.length == 0)
                    {
                        if (data.get("Daten.Spawn") != null)
                        {
                            p.teleport(loadCoords(data, "Daten.Spawn", p));
                            msg(p, "Du hast dich zum §6Spawn §3teleportiert!");
                        } else
                        {
                            msg(p, "§cDer Spawn wurde noch nicht gesetzt!\n§3/setspawn");
                        }
                    } else
                    {
                        msg(p, "/spawn");
                    }
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /skull gives a player head item, for the sender's own name with no arguments or for any
        // typed name with one. The name is not checked against players who exist or are online.
        if (cmd.getName().equalsIgnoreCase("skull"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.skull"))
                {
                    if (args.length == 0)
                    {
                        p.getInventory().addItem(getCustomSkull(p.getName()));
                        msg(p, "Du hast deinen Kopf erhalten!");
                    } else if (args.length == 1)
                    {
                        String name = args[0];
                        p.getInventory().addItem(getCustomSkull(name));
                        msg(p, "Du hast den Kopf von §d" + name + "§3 erhalten!");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /sudo makes a player run a command or send chat text. Players need permission; console
        // and command blocks do not.
        if (cmd.getName().equalsIgnoreCase("sudo"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.sudo"))
                {
                    if (args.length >= 2)
                    {
                        Player s = Bukkit.getPlayer(args[0]);
                        if (s != null)
                        {
                            // The arguments are joined with spaces, then the target name and its
                            // following space are cut off. For example, "/sudo Bob /spawn" gives
                            // "Bob /spawn ", then substring(4) gives "/spawn ". A leading slash
                            // means performCommand without the slash; otherwise the text is sent
                            // as chat.
                            String eingabe = "";
                            for (int i = 0; i < args.length; i++)
                            {
                                eingabe += args[i] + " ";
                            }
                            eingabe = eingabe.substring(args[0].length() + 1);
                            if (eingabe.startsWith("/"))
                            {
                                s.performCommand(eingabe.substring(1));
                                msg(p, "§d" + s.getName() + " §3hat den Befehl erfolgreich ausgeführt!");
                            } else
                            {
                                s.chat(eingabe);
                                msg(p, "§d" + s.getName() + " §3hat den Text erfolgreich abgeschickt!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else
                    {
                        msg(p, "/sudo <spieler> <befehl|text>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else if (sender instanceof ConsoleCommandSender)
            {
                if (args.length >= 2)
                {
                    Player s = Bukkit.getPlayer(args[0]);
                    if (s != null)
                    {
                        String eingabe = "";
                        for (int i = 0; i < args.length; i++)
                        {
                            eingabe += args[i] + " ";
                        }
                        eingabe = eingabe.substring(args[0].length() + 1);
                        if (eingabe.startsWith("/"))
                        {
                            s.performCommand(eingabe.substring(1));
                        } else
                        {
                            s.chat(eingabe);
                        }
                    } else
                    {
                        sender.sendMessage(playerNull);
                    }
                } else
                {
                    sender.sendMessage("/sudo <spieler> <befehl|text>");
                }
            } else
            {
                if (args.length >= 2)
                {
                    Player s = Bukkit.getPlayer(args[0]);
                    if (s != null)
                    {
                        String eingabe = "";
                        for (int i = 0; i < args.length; i++)
                        {
                            eingabe += args[i] + " ";
                        }
                        eingabe = eingabe.substring(args[0].length() + 1);
                        if (eingabe.startsWith("/"))
                        {
                            s.performCommand(eingabe.substring(1));
                        } else
                        {
                            s.chat(eingabe);
                        }
                    } else
                    {
                        sender.sendMessage(playerNull);
                    }
                } else
                {
                    sender.sendMessage("/sudo <spieler> <befehl|text>");
                }
            }
        }

        // /tpa pulls every other online player to the sender's current position, in every world.
        if (cmd.getName().equalsIgnoreCase("tpa"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.tpa"))
                {
                    if (args.length == 0)
                    {
                        for (Player all : Bukkit.getOnlinePlayers())
                        {
                            if (all.getName() != p.getName())
                            {
                                all.teleport(p);
                            }
                        }
                        msg(p, "Du hast alle Spieler zu dir teleportiert!");
                    } else
                    {
                        msg(p, "/tpa");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /tph teleports each named player to the sender and skips unknown names without a
        // message. The collected list "A, B, " loses its last two characters and is reported as
        // "A, B". Nothing is reported if no name matched.
        if (cmd.getName().equalsIgnoreCase("tph"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.tph"))
                {
                    if (args.length >= 1)
                    {
                        String names = "";
                        for (int i = 0; i < args.length; i++)
                        {
                            Player s = Bukkit.getPlayer(args[i]);
                            if (s != null)
                            {
                                s.teleport(p);
                                names += s.getName() + ", ";
                            }
                        }
                        if (!names.isEmpty())
                        {
                            msg(p, "Du hast §d" + names.substring(0, names.length() - 2) + " §3zu dir teleportiert!");
                        }
                    } else
                    {
                        msg(p, "/tph <spieler> [<spieler2>] ...");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /zeit shows the world time to any player, both as ticks and as a clock time from
        // parseTime. Setting the time needs the zeit permission. One argument goes through
        // stringToTime; "-r" after the argument treats it as an hour through realHourToTime.
        if (cmd.getName().equalsIgnoreCase("zeit"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (args.length == 0)
                {
                    msg(p, "Aktuelle Zeit: §c" + p.getWorld().getTime() + " §3(§6" + parseTime(p.getWorld().getTime()) + "§3)");
                } else if (!p.hasPermission("grrcommands.zeit"))
                {
                    msg(p, noPerm);
                } else if (args.length == 1)
                {
                    p.getWorld().setTime(stringToTime(args[0]));
                    msg(p,"Du hast die Zeit auf §6" + args[0] + " §3gesetzt!");
                } else if (args.length == 2 && args[1].equalsIgnoreCase("-r"))
                {
                    p.getWorld().setTime(realHourToTime(args[0]));
                    msg(p,"Du hast die Zeit auf §6" + args[0] + " §3gesetzt!");
                } else
                {
                    msg(p, "/zeit <zeit> [-r]");
                }
            } else if (sender instanceof ConsoleCommandSender)
            {
                sender.sendMessage(cmdsend);
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /day sets tick 6000, which parseTime shows as 12:00.
        if (cmd.getName().equalsIgnoreCase("day"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.day"))
                {
                    if (args.length == 0)
                    {
                        p.getWorld().setTime(6000);
                        msg(p, "Du hast die Zeit auf §6Tag §3gesetzt!");
                    } else
                    {
                        msg(p, "/day");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /night sets tick 18000, which parseTime shows as 0:00.
        if (cmd.getName().equalsIgnoreCase("night"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.night"))
                {
                    if (args.length == 0)
                    {
                        p.getWorld().setTime(18000);
                        msg(p, "Du hast die Zeit auf §6Nacht §3gesetzt!");
                    } else
                    {
                        msg(p, "/night");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /mute sets the mute flag and a reason and saves the Profil. It does not set a mute time,
        // and onChat treats a time of 0 as a mute without end.
        if (cmd.getName().equalsIgnoreCase("mute"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.mute"))
                {
                    if (args.length == 1)
                    {
                        Player s = Bukkit.getPlayer(args[0]);
                        if (s != null)
                        {
                            Profil sp = new Profil(s);
                            if (!sp.isMuted())
                            {
                                sp.setMuted(true);
                                sp.setMuteGrund(getConfig().getString("Config.messages.default-mute-grund"));
                                sp.save();
                                msg(p, "Du hast §d" + s.getName() + " §3gemutet!");
                                msg(s, "Du wurdest von §d" + p.getName() + " §3gemutet!");
                            } else
                            {
                                msg(p, "§d" + s.getName() + " §cist bereits gemutet!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else if (args.length >= 2)
                    {
                        Player s = Bukkit.getPlayer(args[0]);
                        if (s != null)
                        {
                            Profil sp = new Profil(s);
                            if (!sp.isMuted())
                            {
                                sp.setMuted(true);
                                // The reason is every argument after the name. For example, "Bob
                                // spam here" is joined to "Bob spam here ", then substring(4)
                                // leaves "spam here ".
                                String grund = "";
                                for (int i = 0; i < args.length; i++)
                                {
                                    grund += args[i] + " ";
                                }
                                grund = grund.substring(s.getName().length() + 1);
                                sp.setMuteGrund(grund);
                                sp.save();
                                msg(p, "Du hast §d" + s.getName() + " §3gemutet!\nGrund: §6" + grund);
                                msg(s, "Du wurdest von §d" + p.getName() + " §3gemutet!\nGrund: §6" + grund);
                            } else
                            {
                                msg(p, "§d" + s.getName() + " §cist bereits gemutet!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else
                    {
                        msg(p, "/mute <spieler> [<grund>] §7[<zeit>] [<einheit>]");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /unmute clears the mute flag and the reason and saves them. A player who is not muted
        // gets an "already unmuted" reply.
        if (cmd.getName().equalsIgnoreCase("unmute"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.unmute"))
                {
                    if (args.length == 1)
                    {
                        Player s = Bukkit.getPlayer(args[0]);
                        if (s != null)
                        {
                            Profil sp = new Profil(s);
                            if (sp.isMuted())
                            {
                                sp.setMuted(false);
                                sp.setMuteGrund(null);
                                sp.save();
                                msg(p, "Du hast §d" + s.getName() + " §3entmutet!");
                                msg(s, "Du wurdest von §d" + p.getName() + " §3entmutet!");
                            } else
                            {
                                msg(p, "§d" + s.getName() + " §cist bereits entmutet!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else
                    {
                        msg(p, "/unmute <spieler>");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /tempmute mutes until a point in time: now plus the given amount converted by
        // zeitUmrechnen. For example, "5 m" stores now + 300000 ms as the end. onChat lifts the
        // mute on the first message after that moment.
        if (cmd.getName().equalsIgnoreCase("tempmute"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.tempmute"))
                {
                    if (args.length == 3)
                    {
                        Player s = Bukkit.getPlayer(args[0]);
                        if (s != null)
                        {
                            Profil sp = new Profil(s);
                            // isNumeric allows only values within int range, and isDateUnit allows
                            // only lowercase s, m, h or d. Either failure gets its own hint before
                            // anything is changed.
                            if (isNumeric(args[1]))
                            {
                                if (isDateUnit(args[2]))
                                {
                                    long timestamp = System.currentTimeMillis();
                                    long dauer = zeitUmrechnen(args[1] + ":" + args[2]);
                                    long entmute = timestamp + dauer;
                                    sp.setMuteTime(entmute);
                                    sp.setMuteGrund(getConfig().getString("Config.messages.default-mute-grund"));
                                    sp.setMuted(true);
                                    sp.save();
                                    msg(p, "Du hast §d" + s.getName() + " §3gemutet!" + "\n§3Dauer: " + zeitUmrechnenZuruck(sp.getMuteTime() - System.currentTimeMillis()) + "\n§3Grund: " + sp.getMuteGrund());
                                    msg(s, "Du wurdest von §d" + p.getName() + " §3gemutet!" + "\n§3Dauer: " + zeitUmrechnenZuruck(sp.getMuteTime() - System.currentTimeMillis()) + "\n§3Grund: " + sp.getMuteGrund());
                                } else
                                {
                                    msg(p, "§cBitte gebe eine gültige Einheit an:" + "\n§6s (Sekunden)§3, §6m (Minuten)§3, §6h (Stunden) §3oder §6d (Tage)");
                                }
                            } else
                            {
                                msg(p, "§cBitte gib eine gültige Zahl an!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else if (args.length >= 4)
                    {
                        Player s = Bukkit.getPlayer(args[0]);
                        if (s != null)
                        {
                            Profil sp = new Profil(s);
                            if (isNumeric(args[1]))
                            {
                                if (isDateUnit(args[2]))
                                {
                                    long timestamp = System.currentTimeMillis();
                                    long dauer = zeitUmrechnen(args[1] + ":" + args[2]);
                                    long entmute = timestamp + dauer;
                                    sp.setMuteTime(entmute);
                                    // The reason starts after the name, the number and the
                                    // one-letter unit, each followed by a space. For "Bob 5 m
                                    // spam" the cut is 3 + 1 + 4 = 8 characters, which leaves
                                    // "spam ".
                                    String grund = "";
                                    for (int i = 0; i < args.length; i++)
                                    {
                                        grund += args[i] + " ";
                                    }
                                    grund = grund.substring(s.getName().length() + args[1].length() + 4);
                                    sp.setMuteGrund(grund);
                                    sp.setMuted(true);
                                    sp.save();
                                    msg(p, "Du hast §d" + s.getName() + " §3gemutet!" + "\n§3Dauer: " + zeitUmrechnenZuruck(sp.getMuteTime() - System.currentTimeMillis()) + "\n§3Grund: " + sp.getMuteGrund());
                                    msg(s, "Du wurdest von §d" + p.getName() + " §3gemutet!" + "\n§3Dauer: " + zeitUmrechnenZuruck(sp.getMuteTime() - System.currentTimeMillis()) + "\n§3Grund: " + sp.getMuteGrund());
                                } else
                                {
                                    msg(p, "§cBitte gebe eine gültige Einheit an:" + "\n§6s (Sekunden)§3, §6m (Minuten)§3, §6h (Stunden) §3oder §6d (Tage)");
                                }
                            } else
                            {
                                msg(p, "§cBitte gib eine gültige Zahl an!");
                            }
                        } else
                        {
                            msg(p, playerNull);
                        }
                    } else
                    {
                        msg(p, "/tempmute <spieler> <zeit> <einheit> [<grund>]");
                    }
                }
            }
        }

        // /guiitem opens a one-row chest with the nether star in the middle slot (index 4) for the
        // player to take. Its display name, prefix + "GUI", is what onInteract checks before
        // opening the menu.
        if (cmd.getName().equalsIgnoreCase("guiitem"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.guiitem"))
                {
                    if (args.length == 0)
                    {
                        Inventory inv = Bukkit.createInventory(null, 9);

                        inv.setItem(4, createCustomItem(Material.NETHER_STAR, prefix + "GUI", "§6Öffnet die GUI", 1));

                        p.openInventory(inv);
                    } else
                    {
                        msg(p, "/guiitem");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }

        // /gui opens the main menu directly, with the same permission as using the nether star.
        if (cmd.getName().equalsIgnoreCase("gui"))
        {
            if (sender instanceof Player)
            {
                Player p = (Player) sender;
                if (p.hasPermission("grrcommands.gui"))
                {
                    if (args.length == 0)
                    {
                        openGUI(p);
                    } else
                    {
                        msg(p, "/gui");
                    }
                } else
                {
                    msg(p, noPerm);
                }
            } else
            {
                sender.sendMessage(cmdsend);
            }
        }
        return true;
    }

    //////////////////////////////////
    //          Methoden            //
    //////////////////////////////////

    public void msg(Player p, String msg)
    {
        // Sends one chat message to a player with the plugin prefix in front. Almost every player
        // reply in this class goes through here.
        p.sendMessage(prefix + msg);
    }

    /**
     * Registers a default for each setting, and copyDefaults makes saveConfig write missing keys
     * into config.yml while keeping values already set. reloadConfig then reads the file again, so
     * getConfig sees the same values as the file on disk.
     */
    public void loadConfig()
    {
        getConfig().addDefault("Config.settings.leave-decay", false);
        getConfig().addDefault("Config.settings.lock_weather", true);
        getConfig().addDefault("Config.settings.hunger", true);
        getConfig().addDefault("Config.settings.auto-respawn", true);
        getConfig().addDefault("Config.settings.join_on_spawn", false);
        getConfig().addDefault("Config.settings.respawn_on_spawn", false);
        getConfig().addDefault("Config.settings.nickname_character_limit", 16);
        getConfig().addDefault("Config.messages.join", "%botprefix%§d%player% §3hat den Server betreten!");
        getConfig().addDefault("Config.messages.leave", "%botprefix%§d%player% §3hat den Server verlassen!");
        getConfig().addDefault("Config.messages.default-mute-grund", "Fehlverhalten im Chat");
        getConfig().addDefault("Config.messages.default-ban-grund", "Fehlverhalten");

        getConfig().options().header("Einstellungen:");
        getConfig().options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }

    /**
     * Maps a German name, an English name or a digit 0 to 3 to a GameMode, without regard to case.
     * It returns null for anything else, and /gm and /gma check for that before using the result.
     */
    public GameMode stringToGM(String sgm)
    {
        GameMode gm = null;
        if (sgm.equalsIgnoreCase("überleben") || sgm.equalsIgnoreCase("survival") || sgm.equalsIgnoreCase("0"))
        {
            gm = GameMode.SURVIVAL;
        } else if (sgm.equalsIgnoreCase("kreativ") || sgm.equalsIgnoreCase("creative") || sgm.equalsIgnoreCase("1"))
        {
            gm = GameMode.CREATIVE;
        } else if (sgm.equalsIgnoreCase("abenteuer") || sgm.equalsIgnoreCase("adventure") || sgm.equalsIgnoreCase("2"))
        {
            gm = GameMode.ADVENTURE;
        } else if (sgm.equalsIgnoreCase("zuschauer") || sgm.equalsIgnoreCase("spectator") || sgm.equalsIgnoreCase("3"))
        {
            gm = GameMode.SPECTATOR;
        }
        return gm;
    }

    /**
     * Gives the German display name for the same inputs that stringToGM accepts, so the two
     * methods always agree on which inputs are valid.
     */
    public String stringToGMS(String sgm)
    {
        String gms = null;
        if (sgm.equalsIgnoreCase("überleben") || sgm.equalsIgnoreCase("survival") || sgm.equalsIgnoreCase("0"))
        {
            gms = "Überleben";
        } else if (sgm.equalsIgnoreCase("kreativ") || sgm.equalsIgnoreCase("creative") || sgm.equalsIgnoreCase("1"))
        {
            gms = "Kreativ";
        } else if (sgm.equalsIgnoreCase("abenteuer") || sgm.equalsIgnoreCase("adventure") || sgm.equalsIgnoreCase("2"))
        {
            gms = "Abenteuer";
        } else if (sgm.equalsIgnoreCase("zuschauer") || sgm.equalsIgnoreCase("spectator") || sgm.equalsIgnoreCase("3"))
        {
            gms = "Zuschauer";
        }
        return gms;
    }

    /**
     * Replaces every &, not only & followed by a valid code, so "A & B" becomes "A § B".
     */
    public String useFormattings(String msg)
    {
        return msg.replace("&", "§");
    }

    public void grrBot(String msg)
    {
        // Broadcasts to all online players with the bot prefix. Used for AFK, bed and vanish
        // announcements.
        Bukkit.broadcastMessage(grrBotPrefix + msg);
    }

    public void publicChatClear()
    {
        // Sends 100 blank lines to everyone, so earlier messages scroll out of the visible chat
        // area. The messages are still in each client's chat history.
        for (int i = 0; i < 100; i++)
        {
            Bukkit.broadcastMessage("\n");
        }
    }

    public void playerChatClear(Player p)
    {
        // Same as publicChatClear, but only for one player.
        for (int i = 0; i < 100; i++)
        {
            p.sendMessage("\n");
        }
    }

    /**
     * Builds a player head item of the given player. Damage value 3 selects the player-head
     * variant of SKULL_ITEM. The name is set to s, and b becomes the single lore line.
     */
    public ItemStack pSkull(Player p, String s, String b)
    {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(p.getName());
        meta.setDisplayName(s);

        ArrayList<String> slist = new ArrayList<>();
        slist.add(b);
        meta.setLore(slist);

        skull.setItemMeta(meta);

        return skull;
    }

    /**
     * Builds an item stack of i items with a display name and a single lore line. The menus and
     * /guiitem use it, and their buttons are later matched by this display name.
     */
    public ItemStack createCustomItem(Material m, String name, String b, int i)
    {
        ItemStack s = new ItemStack(m, i);
        ItemMeta meta = s.getItemMeta();
        meta.setDisplayName(name);
        ArrayList<String> list = new ArrayList<String>();
        list.add(b);
        meta.setLore(list);
        s.setItemMeta(meta);

        return s;
    }

    /**
     * Same as above, but also enchants the item. Passing true to addEnchant allows levels above
     * the game's normal maximum.
     */
    public ItemStack createCustomItem(Material m, String name, String b, int i, Enchantment e, int l)
    {
        ItemStack s = new ItemStack(m, i);
        ItemMeta meta = s.getItemMeta();
        meta.setDisplayName(name);
        meta.addEnchant(e, l, true);
        ArrayList<String> list = new ArrayList<>();
        list.add(b);
        meta.setLore(list);
        s.setItemMeta(meta);

        return s;
    }

    public String uuidToString(UUID u)
    {
        return u.toString();
    }

    public UUID playerToUUID(Player p)
    {
        return p.getUniqueId();
    }

    public Player stringToPlayer(String name)
    {
        return getServer().getPlayer(name);
    }

    public Player uuidToPlayer(UUID uuid)
    {
        return getServer().getPlayer(uuid);
    }

    /**
     * A player head for any name. It differs from pSkull by taking a plain string, so offline or
     * unknown names work, and by setting no display name or lore.
     */
    public ItemStack getCustomSkull(String n)
    {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta metaskull = (SkullMeta) skull.getItemMeta();
        metaskull.setOwner(n);

        skull.setItemMeta(metaskull);

        return skull;
    }

    /**
     * A named head with lore. openFunktionen uses it for the back button, whose display name
     * "§7Zurück" onClick matches.
     */
    public ItemStack getCustomSkull(String n, String name, String b)
    {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta metaskull = (SkullMeta) skull.getItemMeta();
        metaskull.setOwner(n);
        metaskull.setDisplayName(name);

        ArrayList<String> slist = new ArrayList<>();
        slist.add(b);
        metaskull.setLore(slist);

        skull.setItemMeta(metaskull);

        return skull;
    }

    /**
     * Converts world ticks to a clock string: 1000 ticks are one hour, and tick 0 is 6:00. For
     * example, 13500 gives hour 13 + 6 = 19 and minutes 500 * 60 / 1000 = 30, so "19:30". 18000
     * gives 24, which wraps to "0:00".
     */
    public String parseTime(long time)
    {
        long stunden = (time / 1000) + 6;
        long minuten = ((time % 1000) * 60 / 1000);
        // Zero-pads the minutes by adding "0" and keeping the last two characters: 5 becomes "05"
        // and 30 becomes "30".
        String sm = "0" + minuten;
        sm = sm.substring(sm.length() - 2, sm.length());
        if (stunden >= 24)
        {
            stunden -= 24;
        }
        return stunden + ":" + sm;
    }

    /**
     * Writes position, view direction, world name and a display name under path, saves the whole
     * document to file, and reads it back so the in-memory copy matches the file. IO errors are
     * printed and the method returns normally.
     */
    public void saveCoords(File file, YamlConfiguration data, Player p, String path, String name)
    {
        data.set(path + ".X", p.getLocation().getX());
        data.set(path + ".Y", p.getLocation().getY());
        data.set(path + ".Z", p.getLocation().getZ());
        data.set(path + ".Yaw", p.getLocation().getYaw());
        data.set(path + ".Pitch", p.getLocation().getPitch());
        data.set(path + ".World", p.getLocation().getWorld().getName());
        data.set(path + ".Name", name);


        try
        {
            data.save(file);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            data.load(file);
        } catch (IOException | InvalidConfigurationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a saved location. It starts from the player's location object but overwrites all
     * six fields, so only the object comes from the player. Yaw and pitch were stored as floats
     * and are read back as doubles, then cast.
     */
    public Location loadCoords(YamlConfiguration data, String path, Player p)
    {
        Location loc = p.getLocation();
        loc.setX(data.getDouble(path + ".X"));
        loc.setY(data.getDouble(path + ".Y"));
        loc.setZ(data.getDouble(path + ".Z"));
        loc.setYaw((float) data.getDouble(path + ".Yaw"));
        loc.setPitch((float) data.getDouble(path + ".Pitch"));
        loc.setWorld(Bukkit.getWorld(data.getString(path + ".World")));
        return loc;
    }

    /**
     * Reads the Name entry that saveCoords wrote next to the coordinates.
     */
    public String getSaveName(YamlConfiguration data, String path)
    {
        return data.getString(path + ".Name");
    }

    /**
     * True when the server finds an online player for the name.
     */
    public boolean isOnline(String name)
    {
        if (Bukkit.getPlayer(name) != null) return true;
        return false;
    }

    /**
     * Reads a config string and fills it in. First & becomes §, then %player%, %botprefix% and
     * %prefix% are replaced. For example, the default join text for player Bob becomes
     * grrBotPrefix + "§dBob §3hat den Server betreten!".
     */
    public String cfgString(String path, Player p)
    {
        String msg = getConfig().getString(path);
        msg = msg.replace("&", "§");
        msg = msg.replace("%player%", p.getName());
        msg = msg.replace("%botprefix%", grrBotPrefix);
        msg = msg.replace("%prefix%", prefix);
        return msg;
    }

    /**
     * Turns a German or English colour or style word, or an & code, into the matching § code, for
     * example "rot", "red" or "&c" into "§c". Input that matches nothing is returned unchanged.
     */
    public String stringToColor(String msg)
    {
        if (msg.equalsIgnoreCase("schwarz") || msg.equalsIgnoreCase("black") || msg.equalsIgnoreCase("&0"))
        {
            msg = "§0";
        } else if (msg.equalsIgnoreCase("dunkelblau") || msg.equalsIgnoreCase("dark_blue") || msg.equalsIgnoreCase("&1"))
        {
            msg = "§1";
        } else if (msg.equalsIgnoreCase("dunkelgruen") || msg.equalsIgnoreCase("dark_green") || msg.equalsIgnoreCase("&2"))
        {
            msg = "§2";
        } else if (msg.equalsIgnoreCase("dunkeltuerkis") || msg.equalsIgnoreCase("dark_aqua") || msg.equalsIgnoreCase("&3"))
        {
            msg = "§3";
        } else if (msg.equalsIgnoreCase("dunkelrot") || msg.equalsIgnoreCase("dark_red") || msg.equalsIgnoreCase("&4"))
        {
            msg = "§4";
        } else if (msg.equalsIgnoreCase("lila") || msg.equalsIgnoreCase("dark_purple") || msg.equalsIgnoreCase("&5"))
        {
            msg = "§5";
        } else if (msg.equalsIgnoreCase("orange") || msg.equalsIgnoreCase("gold") || msg.equalsIgnoreCase("&6"))
        {
            msg = "§6";
        } else if (msg.equalsIgnoreCase("hellgrau") || msg.equalsIgnoreCase("light_gray") || msg.equalsIgnoreCase("&7"))
        {
            msg = "§7";
        } else if (msg.equalsIgnoreCase("grau") || msg.equalsIgnoreCase("gray") || msg.equalsIgnoreCase("&8"))
        {
            msg = "§8";
        } else if (msg.equalsIgnoreCase("blau") || msg.equalsIgnoreCase("blue") || msg.equalsIgnoreCase("&9"))
        {
            msg = "§9";
        } else if (msg.equalsIgnoreCase("gruen") || msg.equalsIgnoreCase("green") || msg.equalsIgnoreCase("&a"))
        {
            msg = "§a";
        } else if (msg.equalsIgnoreCase("tuerkis") || msg.equalsIgnoreCase("aqua") || msg.equalsIgnoreCase("&b"))
        {
            msg = "§b";
        } else if (msg.equalsIgnoreCase("rot") || msg.equalsIgnoreCase("red") || msg.equalsIgnoreCase("&c"))
        {
            msg = "§c";
        } else if (msg.equalsIgnoreCase("rosa") || msg.equalsIgnoreCase("light_purple") || msg.equalsIgnoreCase("&d"))
        {
            msg = "§d";
        } else if (msg.equalsIgnoreCase("gelb") || msg.equalsIgnoreCase("yellow") || msg.equalsIgnoreCase("&e"))
        {
            msg = "§e";
        } else if (msg.equalsIgnoreCase("weiss") || msg.equalsIgnoreCase("white") || msg.equalsIgnoreCase("&f"))
        {
            msg = "§f";
        } else if (msg.equalsIgnoreCase("zuruecksetzen") || msg.equalsIgnoreCase("reset") || msg.equalsIgnoreCase("&r"))
        {
            msg = "§r";
        } else if (msg.equalsIgnoreCase("fett") || msg.equalsIgnoreCase("bold") || msg.equalsIgnoreCase("&l"))
        {
            msg = "§l";
        } else if (msg.equalsIgnoreCase("kursiv") || msg.equalsIgnoreCase("italic") || msg.equalsIgnoreCase("&o"))
        {
            msg = "§o";
        } else if (msg.equalsIgnoreCase("durchstreichen") || msg.equalsIgnoreCase("striketrough") || msg.equalsIgnoreCase("&m"))
        {
            msg = "§m";
        } else if (msg.equalsIgnoreCase("unterstreichen") || msg.equalsIgnoreCase("underlined") || msg.equalsIgnoreCase("&n"))
        {
            msg = "§n";
        } else if (msg.equalsIgnoreCase("unkenntlich") || msg.equalsIgnoreCase("obfuscated") || msg.equalsIgnoreCase("&k"))
        {
            msg = "§k";
        }
        return msg;
    }

    public Integer getPing(Player p)
    {
        // Reads the latency field of the server's internal player object, reached through the
        // CraftPlayer cast. This ties the method to the server implementation class imported
        // above.
        return ((CraftPlayer) p).getHandle().ping;
    }

    /**
     * Maps English or German weather words, without regard to case, to CLEAR or DOWNFALL. Anything
     * else gives null.
     */
    public WeatherType stringToWeather(String wetter)
    {
        WeatherType weather = null;
        if (wetter.equalsIgnoreCase("clear") || wetter.equalsIgnoreCase("schön") || wetter.equalsIgnoreCase("gut") || wetter.equalsIgnoreCase("klar"))
        {
            weather = WeatherType.CLEAR;
        } else if (wetter.equalsIgnoreCase("downfall") || wetter.equalsIgnoreCase("regen") || wetter.equalsIgnoreCase("schlecht"))
        {
            weather = WeatherType.DOWNFALL;
        }
        return weather;
    }

    /**
     * Numbers are taken as raw ticks. Names map to fixed ticks: morning 3000, day 6000, afternoon
     * 9000, evening 12000, night 18000. An unknown word gives 0, which parseTime shows as 6:00.
     */
    public long stringToTime(String time)
    {
        long zeit = 0;

        if (isNumeric(time))
        {
            zeit = Long.parseLong(time);
        } else if (time.equalsIgnoreCase("day") || time.equalsIgnoreCase("tag") || time.equalsIgnoreCase("mittag"))
        {
            zeit = 6000;
        } else if (time.equalsIgnoreCase("night") || time.equalsIgnoreCase("nacht") || time.equalsIgnoreCase("mitternacht"))
        {
            zeit = 18000;
        } else if (time.equalsIgnoreCase("morning") || time.equalsIgnoreCase("vormittag") || time.equalsIgnoreCase("früh"))
        {
            zeit = 3000;
        } else if (time.equalsIgnoreCase("afternoon") || time.equalsIgnoreCase("nachmittag"))
        {
            zeit = 9000;
        } else if (time.equalsIgnoreCase("eve") || time.equalsIgnoreCase("evening") || time.equalsIgnoreCase("abend"))
        {
            zeit = 12000;
        }
        return zeit;
    }

    /**
     * True only for strings that parse as an int. "3000000000" gives false because it is outside
     * int range, even though the callers later parse the value as a long.
     */
    public boolean isNumeric(String s)
    {
        try
        {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Turns a clock hour into ticks by inverting parseTime's six-hour offset. For example, "8"
     * gives 8 * 1000 - 6000 = 2000, which parseTime shows as 8:00. Text that is not a number gives
     * 0.
     */
    public long realHourToTime(String time)
    {
        long zeit = 0L;

        if (isNumeric(time))
        {
            zeit = (Long.parseLong(time) * 1000 - 6000);
        }
        return zeit;
    }

    /**
     * Converts "amount:unit" to milliseconds. For example, "5:m" gives 5 * 60000 = 300000. An
     * unknown unit leaves the raw number unchanged. The product fits in a long for any amount
     * isNumeric allows.
     */
    public long zeitUmrechnen(String s)
    {
        String[] ss = s.split(":");

        long zeit = Long.parseLong(ss[0]);
        String einheit = ss[1];
        if (einheit.equals("s"))
        {
            zeit = zeit * 1000;
        } else if (einheit.equals("m"))
        {
            zeit = zeit * 60000;
        } else if (einheit.equals("h"))
        {
            zeit = zeit * 3600000;
        } else if (einheit.equals("d"))
        {
            zeit = zeit * 86400000;
        }


        return zeit;
    }

    /**
     * Accepts exactly the four lowercase units that zeitUmrechnen knows, so a checked unit is
     * always converted.
     */
    public boolean isDateUnit(String s)
    {
        if(s.equals("s") || s.equals("m") || s.equals("h") || s.equals("d"))
        {
            return true;
        }
        return false;
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, dropping the remaining
     * milliseconds. For example, 90061000 gives 1 day, 1 hour, 1 minute and 1 second.
     */
    public String zeitUmrechnenZuruck(long time)
    {
        long seconds = (time / 1000) % 60;
        long minutes = (time / 60000) % 60;
        long hours = (time / 3600000) % 24;
        long days = time / 86400000;

        return "§6" + days + " §3Tage, §6" + hours + " §3Stunden, §6" + minutes + " §3Minuten und §6" + seconds + " §3Sekunden";
    }

    public void openGUI(Player p)
    {
        // Main menu: 45 slots, five rows of nine. Info is in slot 13, the Funktionen book in 20,
        // the player's head for settings in 24, and the exit barrier in 31. The title must stay
        // equal to the string that onClick compares.
        Inventory inv = Bukkit.createInventory(null, 45, prefix + "GUI §5[BETA]");

        inv.setItem(13, createCustomItem(Material.CHORUS_FLOWER, "§6Info", "§3Hier wird eine Information stehen!", 1));
        inv.setItem(20, createCustomItem(Material.BOOK, "§6Funktionen", "§3Befehle und mehr!", 1));
        inv.setItem(24, pSkull(p, "§6Einstellungen", "§3(Profil)"));
        inv.setItem(31, createCustomItem(Material.BARRIER, "§4Verlassen", "§cInventar schließen", 1));

        p.openInventory(inv);
    }

    public void openFunktionen(Player p)
    {
        // Function page: 54 slots, six rows. Three topic items are in the second row, the actions
        // head in slot 31, and back and exit in the last two slots, 52 and 53. onClick finds the
        // page through this title.
        Inventory finv = Bukkit.createInventory(null, 54, prefix + "Funktionen");

        finv.setItem(11, createCustomItem(Material.MONSTER_EGG, "§6Spielmodi", "§3Wechsle zwischen den Spielmodi!", 1));
        finv.setItem(13, createCustomItem(Material.WATCH, "§6Zeit", "§3Ändere die Zeit!", 1));
        finv.setItem(15, createCustomItem(Material.COMPASS, "§6Teleportation", "§3Teleportiere Spieler!", 1));

        finv.setItem(31, pSkull(p, "§6Aktionen/Eigenschaften", "§3Ändere deine Eigenschaften (z.B. Fliegen, Glühen, etc.)\noder führe Aktionen aus (z.B. heilen)"));

        finv.setItem(52, getCustomSkull("MHF_arrowleft", "§7Zurück", "§3Bringt dich zurück zum Hauptmenü"));
        finv.setItem(53, createCustomItem(Material.BARRIER, "§4Verlassen", "§cInventar schließen!", 1));

        p.openInventory(finv);
    }

    public void openAktionenFunktionen(Player p)
    {
        // Opens an empty 54-slot chest titled "Aktionen/Fähigkeiten". onClick checks only the two
        // other titles, so clicks in this chest are handled like clicks in any other inventory.
        Inventory ainv = Bukkit.createInventory(null, 54, prefix + "Aktionen/Fähigkeiten");

        p.openInventory(ainv);
    }
}
