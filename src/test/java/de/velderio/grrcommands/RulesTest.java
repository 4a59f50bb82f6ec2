/*
 * Checks the rules behind the commands. These are the permission and sender checks and the
 * accepted words for modes and times. They also cover value bounds, duplicates, missing entries,
 * persistence across a restart, and config switches read in both directions. Like JobsTest, each
 * case builds on the ServerTest helpers and compares exact message texts and YAML values. Restarts
 * use stop and start without startClean, so the plugin's files survive and are read back.
 */
package de.velderio.grrcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/**
 * The rules, branches and error paths the jobs rest on.
 */
class RulesTest extends ServerTest
{
    @Test
    void whoMayRunACommand() throws Exception
    {
        CraftPlayer nina = join("Nina");
        // A player with no permissions is refused for both a simple command and a setter.
        nina.performCommand("g");
        assertLast(NO_PERM, nina);
        nina.performCommand("setwarp markt");
        assertLast(NO_PERM, nina);
        // For player-only commands the console output carries the sender tag, [Console] or
        // [CommandBlock], before the notice.
        assertTrue(console(() -> server.dispatch(server.getConsoleSender(), "zeit")).contains("[Console] " + CMDSEND));
        assertTrue(console(() -> server.dispatch(server.getCommandBlock(), "zeit 5")).contains("[CommandBlock] " + CMDSEND));
        assertTrue(console(() -> server.dispatch(server.getConsoleSender(), "fly")).contains("[Console] " + CMDSEND));
        // The console and a command block may clear the chat, and players see which kind of sender
        // did it.
        server.dispatch(server.getConsoleSender(), "cc");
        assertLast(PREFIX + "Der Chat wurde von der §6Konsole §3geleert!", nina);
        server.dispatch(server.getCommandBlock(), "cc");
        assertLast(PREFIX + "Der Chat wurde von einem §6Befehlsblock §3geleert!", nina);
        server.dispatch(server.getConsoleSender(), "gma 1");
        assertLast(PREFIX + "Der Spielmodus aller Spieler wurde von der §6Konsole §3auf §6Kreativ §3gesetzt!", nina);
        server.dispatch(server.getCommandBlock(), "gma 2");
        assertEquals(GameMode.ADVENTURE, nina.getGameMode());
        // The command-block text has a line break after einem, and the test pins it exactly.
        assertLast(PREFIX + "Der Spielmodus aller Spieler wurde von einem \n§6Befehlsblock §3auf §6Abenteuer §3gesetzt!",
                nina);
    }

    @Test
    void gameModeWords()
    {
        CraftPlayer alice = op("Alice");
        // Each entry lists every word accepted for the mode whose number is its index, in any
        // letter case.
        String[] words = {"0 survival Überleben", "1 creative KREATIV", "2 adventure abenteuer", "3 spectator zuschauer"};
        String[] names = {"Überleben", "Kreativ", "Abenteuer", "Zuschauer"};
        for (int mode = 0; mode < 4; mode++)
        {
            for (String word : words[mode].split(" "))
            {
                // (mode + 1) % 4 first switches to another mode, for example 1 before testing
                // survival and 0 before spectator, so each word must actually change the mode.
                alice.performCommand("gm " + (mode + 1) % 4);
                alice.performCommand("gm " + word);
                assertEquals(GameMode.values()[mode], alice.getGameMode(), word);
                assertLast(PREFIX + "Du hast deinen Spielmodus auf §6" + names[mode] + " §3gesetzt!", alice);
            }
        }
        // The last loop pass leaves spectator set, so this check only shows that an unknown word
        // does not move the player out of it.
        alice.performCommand("gm fliegen");
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
    }

    @Test
    void healthBounds()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        // maxleben accepts 1 to 500, for oneself and for another player alike.
        for (String command : new String[] {"maxleben 0", "maxleben 501", "maxleben 0 Bob"})
        {
            alice.performCommand(command);
            assertLast(PREFIX + "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c500§3!", alice);
        }
        // For leben the reported upper bound is the player's current maximum, 20 before the raise.
        alice.performCommand("leben 0");
        assertLast(PREFIX + "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c20§3!", alice);
        assertEquals(20, alice.getMaxHealth());
        assertEquals(20, alice.getHealth());
        assertEquals(20, bob.getMaxHealth());
        // Once the maximum is 500, leben 500 is accepted and 501 is refused with the new bound.
        alice.performCommand("maxleben 500");
        alice.performCommand("leben 500");
        assertEquals(500, alice.getMaxHealth());
        assertEquals(500, alice.getHealth());
        alice.performCommand("leben 501");
        assertLast(PREFIX + "Die maximale Herzenanzahl liegt zwischen §c1 §3und §c500§3!", alice);
    }

    @Test
    void warpsAndHomes() throws Exception
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob", "grrcommands.home");
        alice.move(at(4, 64, 4));
        alice.performCommand("setwarp Markt");
        // Duplicate checks ignore case, both for warps and for homes.
        alice.performCommand("setwarp MARKT");
        assertLast(PREFIX + "§cDieser Warp existiert bereits!", alice);
        alice.performCommand("warp nirgends");
        assertLast(PREFIX + "§cDieser Warp existiert nicht!", alice);
        alice.performCommand("delwarp nirgends");
        assertLast(PREFIX + "§cDieser Warp existiert nicht!", alice);
        alice.performCommand("sethome Haus");
        alice.performCommand("sethome haus");
        assertLast(PREFIX + "§cDu hast bereits ein Home mit dem Namen §6haus§c!", alice);
        alice.performCommand("delhome garten");
        assertLast(PREFIX + "§cDein Home mit dem Namen §6garten §cexistiert nicht!", alice);
        // Homes belong to their player, so the second player has no home named haus and does not
        // move.
        bob.performCommand("home haus");
        assertLast(PREFIX + "§cDein Home mit dem Namen §6haus §cexistiert nicht!", bob);
        assertAt(0, 64, 0, bob);

        // The restart keeps the plugins folder, so the warp and the home have to be read back from
        // their files.
        server.stop();
        start();
        CraftPlayer back = op("Alice");
        back.performCommand("warp markt");
        assertAt(4, 64, 4, back);
        back.move(at(0, 64, 0));
        back.performCommand("home haus");
        assertAt(4, 64, 4, back);
    }

    @Test
    void muteRules() throws Exception
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer moritz = join("Moritz");
        CraftPlayer tilo = join("Tilo");
        CraftPlayer ulf = join("Ulf");
        // The reason words are joined with a trailing space, which is also stored as mute-grund.
        alice.performCommand("mute Moritz Spam im Chat");
        moritz.chat("Hallo");
        assertLast(PREFIX + "§cDu darfst nicht schreiben!\nGrund: §6Spam im Chat ", moritz);
        alice.performCommand("mute Moritz");
        assertLast(PREFIX + "§dMoritz §cist bereits gemutet!", alice);

        alice.performCommand("tempmute Tilo 2 h Werbung im Chat");
        assertEquals("Werbung im Chat ", players().getString("Players." + tilo.getUniqueId() + ".mute-grund"));
        tilo.chat("Hallo");
        assertTrue(last(tilo).startsWith(PREFIX + "§cDu darfst nicht schreiben!\nGrund: §6Werbung im Chat \n§cDauer: "));
        // A non-numeric amount and an unknown unit are each refused with their own message.
        alice.performCommand("tempmute Tilo zwei h");
        assertLast(PREFIX + "§cBitte gib eine gültige Zahl an!", alice);
        alice.performCommand("tempmute Tilo 2 w");
        assertLast(PREFIX + "§cBitte gebe eine gültige Einheit an:\n§6s (Sekunden)§3, §6m (Minuten)§3, §6h (Stunden) §3oder "
                + "§6d (Tage)", alice);

        // A 0 s mute ends at once, and the 5 ms sleep makes sure the clock has passed the unmute
        // date. The next chat message then lifts the mute, which clears muted and resets
        // unmute-date to 0.
        alice.performCommand("tempmute Ulf 0 s");
        Thread.sleep(5);
        ulf.chat("wieder da");
        assertLast("<Ulf> wieder da", alice);
        assertFalse(players().getBoolean("Players." + ulf.getUniqueId() + ".muted"));
        assertEquals(0, players().getLong("Players." + ulf.getUniqueId() + ".unmute-date"));

        // Unmuting a player who is not muted is refused.
        alice.performCommand("unmute Ulf");
        assertLast(PREFIX + "§dUlf §cist bereits entmutet!", alice);
    }

    @Test
    void timeConversions()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer walter = join("Walter");
        // 19000 ticks are shown as (19 + 6) mod 24 = 1:00.
        alice.performCommand("zeit 19000");
        alice.performCommand("zeit");
        assertLast(PREFIX + "Aktuelle Zeit: §c19000 §3(§61:00§3)", alice);
        // 2 with -r becomes (2 + 24 - 6) * 1000 = 20000 ticks.
        alice.performCommand("zeit 2 -r");
        alice.performCommand("zeit");
        assertLast(PREFIX + "Aktuelle Zeit: §c20000 §3(§62:00§3)", alice);
        // Each entry pairs a time word with the tick value it must set.
        String[] words = {"tag 6000", "day 6000", "mittag 6000", "nacht 18000", "mitternacht 18000", "vormittag 3000",
                "früh 3000", "nachmittag 9000", "afternoon 9000", "abend 12000", "eve 12000"};
        for (String word : words)
        {
            String[] pair = word.split(" ");
            // Setting time 1 first makes every word change the time visibly.
            alice.performCommand("zeit 1");
            alice.performCommand("zeit " + pair[0]);
            assertEquals(Long.parseLong(pair[1]), alice.getWorld().getTime(), pair[0]);
        }
        // Each unit is paired with its length in milliseconds.
        String[] units = {"s 1000", "m 60000", "h 3600000", "d 86400000"};
        for (String unit : units)
        {
            String[] pair = unit.split(" ");
            long before = System.currentTimeMillis();
            alice.performCommand("tempmute Walter 3 " + pair[0]);
            long after = System.currentTimeMillis();
            // unmute-date minus 3 units must fall between the clock readings taken around the
            // command. So the date is the mute time plus amount times unit; for example, 3 m adds
            // 180000 ms.
            long unmute = players().getLong("Players." + walter.getUniqueId() + ".unmute-date") - 3 * Long.parseLong(pair[1]);
            assertTrue(unmute >= before && unmute <= after, pair[0]);
        }
    }

    @Test
    void profileKeptOnReturn()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer paula = join("Paula");
        // Profiles in players.yml are keyed by UUID.
        String path = "Players." + paula.getUniqueId();
        assertEquals("Paula", players().getString(path + ".name"));
        assertFalse(players().getBoolean(path + ".muted"));
        alice.performCommand("mute Paula");
        server.quit(paula);
        // Rejoining under the same name gives the same UUID, and the stored mute still applies.
        CraftPlayer back = join("Paula");
        assertEquals(paula.getUniqueId(), back.getUniqueId());
        assertTrue(players().getBoolean(path + ".muted"));
        back.chat("Hallo");
        assertLast(PREFIX + "§cDu darfst nicht schreiben!\nGrund: §6Fehlverhalten im Chat", back);
    }

    @Test
    void configSwitchesBothWays() throws Exception
    {
        CraftPlayer alice = op("Alice");
        alice.move(at(5, 70, 5));
        alice.performCommand("setspawn");
        // With the defaults, join_on_spawn is false, so a new player starts at 0, 64, 0 despite
        // the spawn that was set. Auto-respawn without respawn_on_spawn also returns there.
        CraftPlayer bob = join("Bob");
        assertAt(0, 64, 0, bob);
        bob.die();
        assertAt(0, 64, 0, bob);

        // The server is stopped before writing, so the plugin reads the new file on the next
        // start.
        server.stop();
        // Every switch is inverted, and both messages use placeholders.
        write("config.yml", "Config:\n  settings:\n    join_on_spawn: true\n    respawn_on_spawn: true\n"
                + "    auto-respawn: false\n    lock_weather: false\n    leave-decay: true\n    hunger: false\n"
                + "  messages:\n    join: '&e%player% kam %prefix%'\n    leave: '%botprefix%tschüss %player%'\n");
        start();
        CraftPlayer carl = join("Carl");
        assertAt(5, 70, 5, carl);
        // %player% and %prefix% are filled in, and &e becomes a colour code.
        assertLast("§eCarl kam " + PREFIX, carl);
        carl.move(at(30, 64, 30));
        carl.die();
        // With auto-respawn off the player stays dead until respawning, and then comes back at the
        // spawn.
        assertTrue(carl.isDead());
        carl.spigot().respawn();
        assertAt(5, 70, 5, carl);
        // Weather and leaf decay are now free, and hunger: false keeps food at 20.
        assertTrue(server.rain());
        assertTrue(server.decay());
        assertEquals(20, carl.hunger());
        CraftPlayer dora = join("Dora");
        server.quit(carl);
        assertLast(BOT + "tschüss Carl", dora);
        String config = read("config.yml");
        // Keys missing from the written file are added with their defaults, while the written
        // values are kept.
        assertTrue(config.contains("    join_on_spawn: true\n") && config.contains("    nickname_character_limit: 16\n"));
    }

    @Test
    void commandSignNeedsPermission()
    {
        CraftPlayer sven = join("Sven", "grrcommands.sign.useformattings");
        // null means the sign was refused, because the command-sign create permission is missing.
        assertNull(sven.placeSign(new String[] {"[GrRCommands]", "command", "spawn", ""}));
        assertLast(NO_PERM, sven);
    }

    @Test
    void guiClicksCancelled()
    {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        alice.performCommand("gui");
        // A cancelled click returns false, and the menu item stays in place, both in the main GUI
        // and in Funktionen.
        assertFalse(alice.click(13));
        assertEquals(Material.CHORUS_FLOWER, alice.getOpenInventory().getItem(13).getType());
        alice.click(20);
        assertFalse(alice.click(13));
        assertEquals(Material.WATCH, alice.getOpenInventory().getItem(13).getType());
        bob.grant("grrcommands.skull");
        bob.performCommand("skull");
        // Clicks in another player's inventory are not cancelled, so the skull moves from the
        // target's slot 0 into the viewer's inventory.
        alice.performCommand("inv Bob");
        assertTrue(alice.click(0));
        assertNull(bob.getInventory().getItem(0));
        assertEquals(Material.SKULL_ITEM, alice.getInventory().getItem(0).getType());
    }
}
