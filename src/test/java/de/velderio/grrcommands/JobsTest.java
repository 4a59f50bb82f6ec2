/*
 * Exercises the plugin's commands and listeners through the ServerTest helpers. Each test starts
 * on an empty plugins folder and joins players either as operators or with single permissions. It
 * then drives them by commands, chat, movement, beds or inventory clicks. It checks the resulting
 * player or world state, the last chat line a player received, or the YAML files the plugin
 * writes. Message texts are compared in full, colour codes included, so any change of wording in
 * the plugin has to be made here as well.
 */
package de.velderio.grrcommands;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plugin.
 */
class JobsTest extends ServerTest
{
    @Test
    void startWritesConfigAndStops() throws Exception
    {
        // The plugin writes its default config.yml when it starts. Each entry in the loop is
        // matched as a whole line with four-space indentation, so extra text after a value would
        // make the check fail.
        String config = read("config.yml");
        assertTrue(config.startsWith("# Einstellungen:\nConfig:\n  settings:\n    leave-decay: false\n"), config);
        for (String entry : new String[] {"lock_weather: true", "hunger: true", "auto-respawn: true",
                "join_on_spawn: false", "respawn_on_spawn: false", "nickname_character_limit: 16",
                "join: '%botprefix%§d%player% §3hat den Server betreten!'",
                "leave: '%botprefix%§d%player% §3hat den Server verlassen!'",
                "default-mute-grund: Fehlverhalten im Chat", "default-ban-grund: Fehlverhalten"})
        {
            assertTrue(config.contains("\n    " + entry + "\n"), entry);
        }
        // Stopping the server makes the plugin print its deactivated status, which console
        // captures from standard output.
        assertTrue(console(server::stop).contains("§6[§bGrR§c-§aClan§6] §3§7Status: §cdeaktiviert"));
    }

    @Test
    void pluginInfo()
    {
        // Only the pl and help permissions are granted, which is why the rl subcommand further
        // down is expected to be refused.
        CraftPlayer alice = join("Alice", "grrcommands.pl", "grrcommands.help");
        // The same info text is expected for the bare command and for the info subcommand.
        String info = PREFIX + "§3GrRCommands §3v§c1.0 §3vom §b§aGrR§c-§aClan§6\n§3Programmierer: §6velderio"
                + "\n§3Website: §6keine Website angegeben";
        alice.performCommand("grrcommands");
        assertLast(info, alice);
        alice.performCommand("grrcommands info");
        assertLast(info, alice);
        alice.performCommand("grrcommands pl");
        assertTrue(last(alice).startsWith(PREFIX + "GrRCommands empfiehlt folgende weiteren Plugins:\n"));
        alice.performCommand("grrcommands rl");
        assertLast(NO_PERM, alice);
        // received collects every help line the command sends. 38 is the exact count, so adding or
        // removing a help entry means changing this number.
        List<String> help = received(alice, () -> alice.performCommand("grrcommands help"));
        assertEquals(38, help.size());
        assertTrue(help.contains(PREFIX + "/zeit <zeit> [-r]"));
        assertTrue(help.contains(PREFIX + "/tempmute <spieler> <zeit> <einheit> [<grund>]"));
        // An unknown subcommand answers with the usage line, which carries no prefix.
        alice.performCommand("grrcommands hilfe");
        assertLast("/grrcommands <rl|pl|info|help> [<config|nicknames>]", alice);
    }

    @Test
    void toggleCreative()
    {
        CraftPlayer bea = join("Bea", "grrcommands.g");
        // g toggles between creative and survival, so two calls in a row go there and back.
        bea.performCommand("g");
        assertEquals(GameMode.CREATIVE, bea.getGameMode());
        assertLast(PREFIX + "Spielmodus: §6Kreativ", bea);
        bea.performCommand("g");
        assertEquals(GameMode.SURVIVAL, bea.getGameMode());
        assertLast(PREFIX + "Spielmodus: §6Überleben", bea);
    }

    @Test
    void gameMode()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        alice.performCommand("gm 1");
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertLast(PREFIX + "Du hast deinen Spielmodus auf §6Kreativ §3gesetzt!", alice);
        // Mode numbers run from 0 to 3. 4 gets the usage text and leaves the mode as it was.
        alice.performCommand("gm 4");
        assertLast(PREFIX + "/gm <0|1|2|3> [<spieler>]", alice);
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        alice.performCommand("gm 1 Niemand");
        assertLast(PLAYER_NULL, alice);
        // The lower-case name still finds the player, so the target lookup ignores case.
        alice.performCommand("gm 2 bob");
        assertEquals(GameMode.ADVENTURE, bob.getGameMode());
        assertLast(PREFIX + "Dein Spielmodus wurde von §dAlice §3auf §6Abenteuer §3gesetzt!", bob);
        assertLast(PREFIX + "Du hast den Spielmodus von §dBob §3auf §6Abenteuer §3gesetzt!", alice);
        // The target's message names the sender by kind: a player by name, the console and a
        // command block by fixed words.
        server.dispatch(server.getConsoleSender(), "gm 3 Bob");
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertLast(PREFIX + "Dein Spielmodus wurde von der §6Konsole §3auf §6Zuschauer §3gesetzt!", bob);
        server.dispatch(server.getCommandBlock(), "gm 0 Bob");
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertLast(PREFIX + "Dein Spielmodus wurde von einem §6Befehlsblock §3auf §6Überleben §3gesetzt!", bob);
    }

    @Test
    void everyonesGameMode()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // gma accepts a German mode word as well as a number, and it changes every online player,
        // the sender included.
        alice.performCommand("gma kreativ");
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        assertLast(PREFIX + "Der Spielmodus aller Spieler wurde von §dAlice §3auf §6Kreativ §3gesetzt!", bob);
        // A player without operator rights is refused.
        bob.performCommand("gma 0");
        assertLast(NO_PERM, bob);
        // An out-of-range mode gets the usage text and leaves both players' modes unchanged.
        alice.performCommand("gma 4");
        assertLast(PREFIX + "/gma <0|1|2|3>", alice);
        assertEquals(GameMode.CREATIVE, alice.getGameMode());
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
    }

    @Test
    void clearChat()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // cc sends 100 newlines to the player to scroll the chat away, then one notice. The two
        // sublists pin both the count and the order.
        List<String> cleared = received(bob, () -> alice.performCommand("cc"));
        assertEquals(Collections.nCopies(100, "\n"), cleared.subList(0, 100));
        assertEquals(Arrays.asList(PREFIX + "Der Chat wurde von §dAlice §3geleert!"), cleared.subList(100, 101));
        assertLast(PREFIX + "Der Chat wurde von §dAlice §3geleert!", alice);
    }

    @Test
    void clearOneChat()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // Without a name, pcc clears only the sender's own chat. With a name it clears that
        // player's chat, and both sides are told.
        List<String> own = received(alice, () -> alice.performCommand("pcc"));
        assertEquals(Collections.nCopies(100, "\n"), own.subList(0, 100));
        assertLast(PREFIX + "Du hast deinen Chat geleert!", alice);
        List<String> bobs = received(bob, () -> alice.performCommand("pcc Bob"));
        assertEquals(Collections.nCopies(100, "\n"), bobs.subList(0, 100));
        assertLast(PREFIX + "Dein Chat wurde von §dAlice §3geleert!", bob);
        assertLast(PREFIX + "Du hast den Chat von §dBob §3geleert!", alice);
        alice.performCommand("pcc Niemand");
        assertLast(PLAYER_NULL, alice);
    }

    @Test
    void broadcast()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // & codes are turned into § colour codes, and the words are joined with a trailing space,
        // which the expected text keeps.
        alice.performCommand("broadcast &aHallo &lWelt");
        assertLast(BOT + "§aHallo §lWelt ", bob);
    }

    @Test
    void afk()
    {
        CraftPlayer alice = join("Alice", "grrcommands.afk");
        CraftPlayer bob = join("Bob");
        // Going afk is announced to the other players.
        alice.performCommand("afk");
        assertLast(BOT + "§dAlice §aist nun afk!", bob);
        // While afk, a move is undone: the player stays at the join point 0, 64, 0 and is told
        // why.
        alice.move(at(5, 64, 5));
        assertAt(0, 64, 0, alice);
        assertLast(PREFIX + "§4Du bist noch im afk-Modus!", alice);
        alice.performCommand("afk");
        assertLast(BOT + "§dAlice §aist nun nicht mehr afk!", bob);
        // After leaving afk mode, the same move goes through.
        alice.move(at(5, 64, 5));
        assertAt(5, 64, 5, alice);
    }

    @Test
    void vanish()
    {
        CraftPlayer alice = join("Alice", "grrcommands.vanish");
        CraftPlayer bob = join("Bob");
        // Vanishing hides the player from the others and sends them a leave line as if the player
        // had quit. Turning it off sends a matching join line.
        alice.performCommand("vanish");
        assertFalse(bob.canSee(alice));
        assertLast(BOT + "§dAlice §ahat den Server verlassen!", bob);
        assertLast(PREFIX + "Du bist nun für alle Spieler unsichtbar!", alice);
        alice.performCommand("vanish");
        assertTrue(bob.canSee(alice));
        assertLast(BOT + "§dAlice §ahat den Server betreten!", bob);
    }

    @Test
    void hide()
    {
        CraftPlayer alice = join("Alice", "grrcommands.hide");
        CraftPlayer bob = join("Bob");
        CraftPlayer carl = join("Carl");
        // hide works only toward the named player, so a third player still sees the sender. The
        // reset argument undoes it.
        alice.performCommand("hide Bob");
        assertFalse(bob.canSee(alice));
        assertTrue(carl.canSee(alice));
        assertLast(BOT + "§dAlice §ahat den Server verlassen!", bob);
        alice.performCommand("hide Bob reset");
        assertTrue(bob.canSee(alice));
        assertLast(PREFIX + "Du bist nun für §dBob§3 sichtbar!", alice);
    }

    @Test
    void maxHealth() throws Exception
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // Without a name the sender's own maximum health is set. With a name it is set for that
        // player, who is told.
        alice.performCommand("maxleben 40");
        assertEquals(40, alice.getMaxHealth());
        alice.performCommand("maxleben 30 Bob");
        assertEquals(30, bob.getMaxHealth());
        assertLast(PREFIX + "Deine maximalen Leben wurden von §dAlice §3auf §c30 §3gesetzt!", bob);
        // A command block naming an offline player produces no console output at all.
        assertEquals("", console(() -> server.dispatch(server.getCommandBlock(), "maxleben 30 Niemand")));
    }

    @Test
    void health()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        alice.performCommand("leben 12");
        assertEquals(12, alice.getHealth());
        alice.performCommand("leben 7 Bob");
        assertEquals(7, bob.getHealth());
        assertLast(PREFIX + "Deine Leben wurden von §dAlice §3auf §c7 §3gesetzt!", bob);
        // For oneself, values outside 1 to the current maximum (20 here) are refused and health
        // stays at 12. For another player the test expects 100 to end as full health 20.
        alice.performCommand("leben 100");
        assertLast(PREFIX + "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c20§3!", alice);
        assertEquals(12, alice.getHealth());
        alice.performCommand("leben 100 Bob");
        assertEquals(20, bob.getHealth());
    }

    @Test
    void healAndFeed()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        alice.performCommand("leben 3");
        alice.performCommand("heal");
        assertEquals(20, alice.getHealth());
        alice.performCommand("leben 4 Bob");
        alice.performCommand("heal Bob");
        assertEquals(20, bob.getHealth());
        // hunger lowers the food level first, so feed has something to restore. Feeding gives 20
        // food and saturation 3.
        bob.hunger();
        alice.performCommand("feed Bob");
        assertEquals(20, bob.getFoodLevel());
        assertEquals(3, bob.getSaturation());
        assertLast(PREFIX + "Du wurdest von §dAlice §3gesättigt!", bob);
        alice.performCommand("feed");
        assertEquals(3, alice.getSaturation());
        alice.performCommand("heal Niemand");
        assertLast(PLAYER_NULL, alice);
        alice.performCommand("feed Niemand");
        assertLast(PLAYER_NULL, alice);
    }

    @Test
    void fly()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // fly toggles the flight permission. The second call on the sender turns it off again.
        alice.performCommand("fly");
        assertTrue(alice.getAllowFlight());
        alice.performCommand("fly Bob");
        assertTrue(bob.getAllowFlight());
        assertLast(PREFIX + "Du kannst durch §dAlice §3nun fliegen!", bob);
        alice.performCommand("fly");
        assertFalse(alice.getAllowFlight());
        alice.performCommand("fly Niemand");
        assertLast(PLAYER_NULL, alice);
    }

    @Test
    void warps() throws Exception
    {
        CraftPlayer alice = op("Alice");
        alice.move(at(10, 70, -5));
        // Warp names are stored in lower case, so MARKT finds the warp saved as Markt, and the
        // message shows markt.
        alice.performCommand("setwarp Markt");
        alice.move(at(-20, 64, 3));
        alice.performCommand("setwarp hafen");
        alice.move(at(0, 64, 0));
        alice.performCommand("warp MARKT");
        assertAt(10, 70, -5, alice);
        assertLast(PREFIX + "Du wurdest zu dem Warp mit dem Namen §6markt §3teleportiert!", alice);
        alice.performCommand("delwarp hafen");
        assertLast(PREFIX + "Der Warp mit dem Namen §6hafen §3wurde erfolgreich gelöscht!", alice);
        // After the deletion, warps.yml keeps only the remaining warp, with its coordinates as
        // doubles.
        String warps = read("warps.yml");
        assertTrue(warps.contains("  markt:\n    X: 10.0\n    Y: 70.0\n    Z: -5.0\n"), warps);
        assertFalse(warps.contains("hafen"));
    }

    @Test
    void homes() throws Exception
    {
        CraftPlayer alice = op("Alice");
        alice.move(at(1, 80, 2));
        // Home names are lower-cased like warps, so haus and Garten match the homes saved as Haus
        // and garten.
        alice.performCommand("sethome Haus");
        alice.move(at(3, 64, 4));
        alice.performCommand("sethome garten");
        alice.performCommand("home haus");
        assertAt(1, 80, 2, alice);
        assertLast(PREFIX + "Du wurdest zu deinem Home mit dem Namen §6haus §3teleportiert!", alice);
        alice.performCommand("delhome Garten");
        assertLast(PREFIX + "Du hast dein Home mit dem Namen §6garten §3gelöscht", alice);
        // homes.yml groups homes under the player's name, then the home name.
        String homes = read("homes.yml");
        assertTrue(homes.contains("  Alice:\n    haus:\n"), homes);
        assertFalse(homes.contains("garten"));
    }

    @Test
    void spawn() throws Exception
    {
        CraftPlayer alice = op("Alice");
        // Before setspawn, spawn answers with a hint to run /setspawn.
        alice.performCommand("spawn");
        assertLast(PREFIX + "§cDer Spawn wurde noch nicht gesetzt!\n§3/setspawn", alice);
        alice.move(at(7, 65, 7));
        alice.performCommand("setspawn");
        alice.move(at(100, 64, 100));
        alice.performCommand("spawn");
        assertAt(7, 65, 7, alice);
        // The spawn coordinates are kept in data.yml under Daten.Spawn.
        assertTrue(read("data.yml").contains("Daten:\n  Spawn:\n    X: 7.0\n"));
    }

    @Test
    void ping()
    {
        CraftPlayer alice = op("Alice");
        // The third join argument is the ping the player reports, so 42 has to come back
        // unchanged. The join helper always passes 0, so the server is called directly here.
        CraftPlayer bob = server.join("Bob", false, 42);
        bob.grant("grrcommands.ping");
        bob.performCommand("ping");
        assertLast(PREFIX + "Dein Ping: §c42", bob);
        alice.performCommand("ping Bob");
        assertLast(PREFIX + "§dBob§3´s Ping: §c42", alice);
    }

    @Test
    void lookIntoInventories()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // Operators open the target's inventory and ender chest themselves, not a copy made for
        // the viewer.
        alice.performCommand("inv Bob");
        assertEquals(bob.getInventory(), alice.getOpenInventory());
        alice.performCommand("enderchest Bob");
        assertEquals(bob.getEnderChest(), alice.getOpenInventory());
        // Without permission both commands are refused and no inventory is opened.
        bob.performCommand("inv Alice");
        assertLast(NO_PERM, bob);
        bob.performCommand("enderchest Alice");
        assertLast(NO_PERM, bob);
        assertNull(bob.getOpenInventory());
    }

    @Test
    void skull()
    {
        CraftPlayer alice = op("Alice");
        // Without a name the sender gets their own head in slot 0. A named head lands in slot 1.
        alice.performCommand("skull");
        alice.performCommand("skull Notch");
        assertEquals(Material.SKULL_ITEM, alice.getInventory().getItem(0).getType());
        assertEquals("Alice", ((SkullMeta) alice.getInventory().getItem(0).getItemMeta()).getOwner());
        assertEquals("Notch", ((SkullMeta) alice.getInventory().getItem(1).getItemMeta()).getOwner());
        assertLast(PREFIX + "Du hast den Kopf von §dNotch§3 erhalten!", alice);
    }

    @Test
    void sudo()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob", "grrcommands.fly");
        // A leading slash makes sudo run the rest as a command of the target, who holds
        // grrcommands.fly here.
        alice.performCommand("sudo Bob /fly");
        assertTrue(bob.getAllowFlight());
        assertLast(PREFIX + "§dBob §3hat den Befehl erfolgreich ausgeführt!", alice);
        // Without a slash the rest is sent as the target's chat, joined with a trailing space. The
        // lower-case name still finds the player.
        alice.performCommand("sudo bob Hallo zusammen");
        assertTrue(alice.getMessages().contains("<Bob> Hallo zusammen "));
        assertLast(PREFIX + "§dBob §3hat den Text erfolgreich abgeschickt!", alice);
    }

    @Test
    void teleportHere()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        CraftPlayer carl = join("Carl");
        alice.move(at(3, 70, 3));
        // tpa brings every other online player to the sender.
        alice.performCommand("tpa");
        assertAt(3, 70, 3, bob);
        assertAt(3, 70, 3, carl);
        alice.move(at(9, 64, 9));
        // tph skips names that are not online. The message lists only the moved players,
        // comma-separated.
        alice.performCommand("tph Bob Niemand Carl");
        assertAt(9, 64, 9, bob);
        assertAt(9, 64, 9, carl);
        assertLast(PREFIX + "Du hast §dBob, Carl §3zu dir teleportiert!", alice);
    }

    @Test
    void time()
    {
        CraftPlayer alice = op("Alice");
        // World time 0 is shown as 6:00, because the game's day starts at sunrise.
        alice.performCommand("zeit");
        assertLast(PREFIX + "Aktuelle Zeit: §c0 §3(§66:00§3)", alice);
        alice.performCommand("zeit abend");
        assertEquals(12000, alice.getWorld().getTime());
        assertLast(PREFIX + "Du hast die Zeit auf §6abend §3gesetzt!", alice);
        // -r reads the number as a clock hour: 14 gives (14 - 6) * 1000 = 8000 ticks, which is
        // shown back as 14:00.
        alice.performCommand("zeit 14 -r");
        alice.performCommand("zeit");
        assertLast(PREFIX + "Aktuelle Zeit: §c8000 §3(§614:00§3)", alice);
        CraftPlayer bob = join("Bob");
        // A player without permission is refused, and the time stays at 8000.
        bob.performCommand("zeit 5");
        assertLast(NO_PERM, bob);
        assertEquals(8000, alice.getWorld().getTime());
        // day sets 6000 ticks and night sets 18000.
        alice.performCommand("day");
        assertEquals(6000, alice.getWorld().getTime());
        alice.performCommand("night");
        assertEquals(18000, alice.getWorld().getTime());
    }

    @Test
    void mute() throws Exception
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer mara = join("Mara");
        CraftPlayer mike = join("Mike");
        // A mute without a reason uses the config's default-mute-grund.
        alice.performCommand("mute Mara");
        assertLast(PREFIX + "Du wurdest von §dAlice §3gemutet!", mara);
        mara.chat("Hallo");
        assertLast(PREFIX + "§cDu darfst nicht schreiben!\nGrund: §6Fehlverhalten im Chat", mara);
        assertFalse(alice.getMessages().contains("<Mara> Hallo"));
        // The mute is stored in players.yml under the player's UUID.
        assertTrue(players().getBoolean("Players." + mara.getUniqueId() + ".muted"));
        alice.performCommand("unmute Mara");
        mara.chat("Hallo");
        assertLast("<Mara> Hallo", alice);
        // The remaining time is shown in whole days, hours and minutes. Just after a one-hour
        // mute, fewer than 60 full minutes are left, hence 59, and startsWith leaves room for the
        // text that follows.
        alice.performCommand("tempmute Mike 1 h");
        mike.chat("Hallo");
        assertTrue(last(mike).startsWith(PREFIX + "§cDu darfst nicht schreiben!\nGrund: §6Fehlverhalten im Chat"
                + "\n§cDauer: §60 §3Tage, §60 §3Stunden, §659 §3Minuten"), last(mike));
    }

    @Test
    void gui()
    {
        CraftPlayer alice = op("Alice");
        // guiitem opens an inventory that offers the GUI item in slot 4.
        alice.performCommand("guiitem");
        assertEquals("§6[§bGrR§c-§aClan§6] §3GUI", alice.getOpenInventory().getItem(4).getItemMeta().getDisplayName());
        // click returns true when the click is not cancelled, so the item can be taken. After
        // closing, using slot 0 opens the main GUI.
        assertTrue(alice.click(4));
        alice.closeInventory();
        alice.use(0);
        assertEquals(PREFIX + "GUI §5[BETA]", alice.getOpenInventory().getName());
        // Clicks in the plugin's menus return false because they are cancelled, yet they switch
        // menus: slot 20 opens Funktionen and slot 31 opens Aktionen/Fähigkeiten.
        assertFalse(alice.click(20));
        assertEquals(PREFIX + "Funktionen", alice.getOpenInventory().getName());
        alice.click(31);
        assertEquals(PREFIX + "Aktionen/Fähigkeiten", alice.getOpenInventory().getName());
        alice.performCommand("gui");
        alice.click(20);
        // Slot 52 leads back to the main GUI, where slot 31 closes the inventory.
        alice.click(52);
        assertEquals(PREFIX + "GUI §5[BETA]", alice.getOpenInventory().getName());
        alice.click(31);
        assertNull(alice.getOpenInventory());
        // The clicks above leave exactly these five sounds, in this order.
        assertEquals(Arrays.asList(Sound.ENTITY_ITEM_BREAK, Sound.ENTITY_ITEM_BREAK, Sound.ENTITY_ITEM_BREAK,
                Sound.BLOCK_NOTE_SNARE, Sound.ENTITY_ITEM_BREAK), alice.getSounds());
    }

    @Test
    void joinAndQuit() throws Exception
    {
        CraftPlayer alice = join("Alice");
        CraftPlayer jana = join("Jana");
        // The join is announced to others, and players.yml records the name under the player's
        // UUID.
        assertLast(BOT + "§dJana §3hat den Server betreten!", alice);
        assertEquals("Jana", players().getString("Players." + jana.getUniqueId() + ".name"));
        server.quit(jana);
        assertLast(BOT + "§dJana §3hat den Server verlassen!", alice);
    }

    @Test
    void chatColours()
    {
        CraftPlayer alice = join("Alice", "grrcommands.chat.useformattings");
        CraftPlayer bob = join("Bob");
        // Only a player with grrcommands.chat.useformattings gets & codes turned into colours.
        // Other players' text stays raw.
        alice.chat("&aHallo");
        assertLast("<Alice> §aHallo", bob);
        bob.chat("&aHallo");
        assertLast("<Bob> &aHallo", alice);
    }

    @Test
    void signs()
    {
        CraftPlayer alice = join("Alice", "grrcommands.sign.useformattings", "grrcommands.sign.command.create");
        CraftPlayer bob = join("Bob");
        // placeSign returns the lines as they stand after the plugin has handled the sign.
        assertArrayEquals(new String[] {"§aGrün", "§lfett", "", ""},
                alice.placeSign(new String[] {"&aGrün", "&lfett", "", ""}));
        assertArrayEquals(new String[] {"&aGrün", "", "", ""}, bob.placeSign(new String[] {"&aGrün", "", "", ""}));
        // A [GrRCommands] sign gets the coloured header, befehl becomes §7Befehl, and the command
        // moves from the third line to the fourth.
        assertArrayEquals(new String[] {"§6[§bGrR§c-§aClan§6]", "§7Befehl", "", "spawn"},
                alice.placeSign(new String[] {"[GrRCommands]", "befehl", "spawn", ""}));
    }

    @Test
    void worldRules()
    {
        CraftPlayer alice = join("Alice");
        // With the default config, weather is locked and leaf decay is off.
        assertFalse(server.rain());
        assertFalse(server.decay());
        // hunger: true lets the food level drop, here to 19.
        assertEquals(19, alice.hunger());
        alice.move(at(50, 64, 50));
        // auto-respawn brings the player back at once, at 0, 64, 0 and with full health.
        alice.die();
        assertFalse(alice.isDead());
        assertAt(0, 64, 0, alice);
        assertEquals(20, alice.getHealth());
    }

    @Test
    void beds()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        alice.enterBed();
        // The counter shows sleeping players over online players, 1 of 2 here.
        assertLast(BOT + "§dAlice§a hat sich ins Bett gelegt (§61§3/§62§a)", bob);
        // Leaving the bed at time 0 sends nothing. After the time is set to 13000, leaving reports
        // 0 of 2.
        assertTrue(received(bob, alice::leaveBed).isEmpty());
        alice.performCommand("zeit 13000");
        alice.enterBed();
        alice.leaveBed();
        assertLast(BOT + "§dAlice§a hat das Bett verlassen (§60§3/§62§a)", bob);
    }
}
