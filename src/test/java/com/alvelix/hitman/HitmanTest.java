/*
 * Drives the Hitman plug-in end to end: each test gets a fresh Server that prints into one buffer,
 * loads the plug-in from plugin.yml and joins alice, bob and carol. run empties the buffer before
 * its lines, so it returns only the text those lines printed. Tests check that text along with the
 * public fields of the players and the world. start has alice begin a one-minute game with bob as
 * the runner, and most tests begin with it.
 */
package com.alvelix.hitman;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Console;

/** Loads the plug-in from plugin.yml into the stand-in server and drives it with console lines. */
class HitmanTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Creating a Server points Bukkit's static server at it, so the plug-in's static Bukkit calls
     * reach this test's server.
     */
    private final Server server = new Server(new PrintStream(out, true));
    private Hitman plugin;
    private Player alice;

    @BeforeEach
    void load() throws Exception {
        // The cast holds only while the main entry of plugin.yml names Hitman, and by this point
        // load has already called onEnable.
        plugin = (Hitman) server.load(getClass().getClassLoader());
        run("join alice", "join bob", "join carol");
        alice = server.players.get("alice");
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) new Console(server).handle(line);
        return out.toString("UTF-8");
    }

    private String start() throws Exception { return run("alice /hitman start bob 1"); }

    /**
     * Limit -1 keeps a trailing empty piece, so n matches give n + 1 pieces: "x§b/hitman stop"
     * splits into "x" and "", which gives a count of 1. part is read as a regular expression.
     */
    private static int count(String output, String part) { return output.split(part, -1).length - 1; }

    @Test
    void helpForPlayersOnly() throws Exception {
        // A bare /hitman, help and an unknown subcommand each print the full help, hence three
        // stop lines.
        assertEquals(3, count(run("alice /hitman", "alice /hitman help", "alice /hitman x"), "§b/hitman stop"));
        assertEquals("console: Command only for players\n", run("console hitman stop"));
    }

    @Test
    void startResetsEveryoneOnLandAtTheBorderCentreAndSplitsTheRoles() throws Exception {
        alice.level = 3;
        // Level 3 and the stone let the checks below show that start resets them: the level
        // becomes 0 and slot 8, holding the compass, is the only filled slot.
        alice.inventory.setItem(0, new ItemStack(Material.STONE));
        start();
        Location at = alice.getLocation();
        String column = "";
        // Reads the block types one below, at and one above the feet: STONE AIR AIR means solid
        // ground with room to stand.
        for (int y = -1; y < 2; y++) column += server.world.getBlockAt(at.getBlockX(), (int) at.getY() + y, at.getBlockZ()).getType();
        assertEquals("STONEAIRAIR", column);
        String info = run("info alice", "info bob");
        // The printed border centre equals alice's own location, so she stands at the centre of a
        // 500-block border.
        assertTrue(info.contains("level 0, effects [DAMAGE_RESISTANCE 600 255, GLOWING 2147483647 1, BLINDNESS 600 255, SLOW 600 255, JUMP 600 -20], "
                + "slots {8=COMPASS lodestone null}, team hunters prefix §c[HUNTER] \nworld border centre " + at + ", size 500.0"));
        assertTrue(info.contains("bob at " + at + ", SURVIVAL") && info.contains("1], slots {}, team runners prefix §9[RUNNER]"));
    }

    @Test
    void startRejectsBadArgumentsAndStopsARunningGameFirst() throws Exception {
        String out = run("alice /hitman start bob", "alice /hitman start bob x", "alice /hitman start dave 1");
        assertTrue(count(out, "§cUsage: /hitman start <runner> <minutes>") == 2 && out.endsWith("§cPlayer not found.\n"));
        start();
        assertTrue(run("alice /hitman start carol 1").contains("§cThe current game was stopped."));
        // A single action bar after one tick shows that the first game's task stopped rather than
        // running beside the new one.
        assertEquals(1, count(run("tick 1"), "alice action_bar"));
    }

    private void assertCleared() throws Exception {
        assertEquals("", run("tick 40"));
        // A border larger than 500 shows it was reset from the game's size.
        assertTrue(server.world.border.size > 500 && alice.effects.isEmpty() && alice.scoreboard.getEntryTeam("alice") == null);
    }

    @Test
    void stopEndsTheGame() throws Exception {
        assertEquals("alice chat: §cThe game was not started.\n", run("alice /hitman stop"));
        start();
        assertTrue(run("carol /hitman stop").contains("§cThe game stopped by carol."));
        assertCleared();
    }

    @Test
    void disablingMidGameClearsTheGame() throws Exception {
        start();
        server.disable();
        assertCleared();
    }

    @Test
    void tabCompletesForPlayersOnly() throws Exception {
        // Console splits with limit -1, so the trailing space gives an empty last word, and
        // completion after start lists all three online players.
        assertEquals("alice tab: [start, stop]\nalice tab: [alice, bob, carol]\nconsole tab: []\n",
                run("tab alice hitman ST", "tab alice hitman start ", "tab console hitman "));
    }

    @Test
    void countdownColoursTheTimeLeftAndTheRunnerWinsAtZero() throws Exception {
        start();
        // 1201 ticks is one tick more than a minute at the game's 20 ticks a second.
        String out = run("tick 1201");
        // Each entry is a two-character colour code followed by mm:ss; neighbouring seconds in
        // different colours pin each switch, e.g. 00:31 is green and 00:30 is yellow.
        for (String shown : "§a01:00 §a00:31 §e00:30 §e00:21 §c00:20 §c00:06 §400:05".split(" "))
            assertTrue(out.contains(shown.substring(0, 2) + "Time left: " + shown.substring(2)), shown);
        assertEquals(5, count(out, "alice sound: UI_BUTTON_CLICK"));
        assertTrue(out.contains("alice title: §cYou lost!") && out.contains("bob title: §aYou won!"));
        assertEquals("", run("tick 40"));
    }

    @Test
    void huntersCompassPointsAtTheRunner() throws Exception {
        start();
        server.players.get("bob").inventory.setItem(8, new ItemStack(Material.COMPASS));
        assertEquals("", run("tp bob 10 70 20", "click alice LEFT_CLICK_AIR 8", "click bob RIGHT_CLICK_AIR 8"));
        for (String action : new String[]{"LEFT_CLICK_BLOCK", "RIGHT_CLICK_AIR", "RIGHT_CLICK_BLOCK"})
            assertEquals("alice chat: §aCompass is now pointing to bob (y = 70)\n", run("click alice " + action + " 8"));
        // out.toString() rereads the buffer from the last run: alice's lodestone is bob's teleport
        // spot, while bob's own compass stays unset.
        assertTrue(run("info alice", "info bob").contains("lodestone 10.0 70.0 20.0}, team hunters") && out.toString().contains("null}, team runners"));
    }

    @Test
    void huntersCannotDropTheirCompass() throws Exception {
        start();
        alice.inventory.setItem(0, new ItemStack(Material.STONE));
        assertEquals("alice keeps COMPASS lodestone null\nalice drops STONE\n", run("drop alice 8", "drop alice 0"));
    }

    @Test
    void respawnGivesTheGlowAndACompassBack() throws Exception {
        start();
        Location centre = alice.getLocation();
        // Moving away first shows that respawn returns alice to the centre. Death cleared her
        // effects, so the glow comes back on respawn.
        run("tp alice 0 90 0", "die alice", "respawn alice");
        assertEquals("[GLOWING 2147483647 1] " + centre + " COMPASS", alice.effects.values() + " " + alice.getLocation() + " " + alice.inventory.getItem(8).getType());
    }

    @Test
    void runnerDeathEndsTheGameAndHuntersDropNoCompass() throws Exception {
        start();
        alice.inventory.setItem(0, new ItemStack(Material.STONE));
        // Console prints the drop list after the listener ran, so the compass had already been
        // taken out of it.
        assertEquals("alice died, drops [STONE]\n", run("die alice"));
        assertTrue(run("die bob").contains("§cGame over! The runner died and lost."));
        assertFalse(plugin.gameStarted);
    }

    @Test
    void runnerLeavingEndsTheGame() throws Exception {
        start();
        assertEquals("", run("quit carol"));
        assertTrue(run("quit bob").contains("§cGame over! The runner left the game and lost."));
        assertFalse(plugin.gameStarted);
    }

    @Test
    void listenersDoNothingBetweenGames() throws Exception {
        start();
        run("alice /hitman stop");
        alice.inventory.setItem(7, new ItemStack(Material.COMPASS));
        assertEquals("alice drops COMPASS lodestone null\nalice died, drops [COMPASS lodestone null]\n",
                run("click alice RIGHT_CLICK_AIR 8", "drop alice 8", "die alice", "respawn alice", "quit bob"));
        assertTrue(alice.effects.isEmpty() && alice.inventory.getItem(8) == null);
    }
}
