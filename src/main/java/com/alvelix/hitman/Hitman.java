/*
 * Runs one round of a manhunt game. startGame moves every online player to a random point inside a
 * world border, splits them into hunters and one runner on a new scoreboard, and schedules a
 * countdown that runs once per second. The public fields runner, minutes and gameStarted are the
 * state that GameListener and HitmanCommand read. A round ends through onRunnerWon when the
 * countdown expires or onRunnerLost when the listener reports the runner's death or exit. Both
 * announce the result and then call stopGame, which resets the border, scoreboards and effects and
 * cancels the plugin's scheduled tasks.
 */
package com.alvelix.hitman;

import com.alvelix.hitman.commands.HitmanCommand;

import java.util.concurrent.ThreadLocalRandom;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Hitman extends JavaPlugin {
    /**
     * Side length in blocks of the square world border centred on the random start point.
     */
    public final static int BORDER_SIZE = 500;

    public Player runner;
    public int minutes;
    public boolean gameStarted = false;

    @Override
    public void onEnable() {
        new HitmanCommand(this);
        getServer().getPluginManager().registerEvents(new GameListener(this), this);
    }

    @Override
    public void onDisable() {
        stopGame();
    }

    public void startGame(Player runner, int minutes) {
        final World world = runner.getWorld();
        final Location center = getRandomLocation(world);

        world.getWorldBorder().setCenter(center);
        world.getWorldBorder().setSize(BORDER_SIZE);
        world.setTime(0);

        // Command feedback is switched off only while the console revokes every advancement, so
        // the revoke does not post feedback messages in chat. It is then switched back on.
        world.setGameRule(GameRule.SEND_COMMAND_FEEDBACK, false);
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "advancement revoke @a everything");
        world.setGameRule(GameRule.SEND_COMMAND_FEEDBACK, true);

        // Config teams
        final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

        Team huntersTeam = board.registerNewTeam("hunters");
        huntersTeam.setCanSeeFriendlyInvisibles(true);
        huntersTeam.setColor(ChatColor.RED);
        huntersTeam.setDisplayName(ChatColor.RESET + "" + huntersTeam.getColor() + huntersTeam.getName());
        huntersTeam.setPrefix(huntersTeam.getColor() + "[HUNTER] ");

        Team runnersTeam = board.registerNewTeam("runners");
        runnersTeam.setCanSeeFriendlyInvisibles(true);
        runnersTeam.setColor(ChatColor.BLUE);
        runnersTeam.setDisplayName(ChatColor.RESET + "" + runnersTeam.getColor() + runnersTeam.getName());
        runnersTeam.setPrefix(runnersTeam.getColor() + "[RUNNER] ");

        // players
        for (Player p : Bukkit.getOnlinePlayers()) {
            PlayerInventory inv = p.getInventory();

            p.setHealth(20);
            p.setFoodLevel(20);
            p.setSaturation(20);
            p.setFallDistance(0);
            p.setExp(0);
            p.setLevel(0);
            p.setFireTicks(0);
            p.setGameMode(GameMode.SURVIVAL);
            inv.clear();
            p.setFlying(false);

            p.setScoreboard(board);

            for (PotionEffect effect : p.getActivePotionEffects())
                p.removePotionEffect(effect.getType());

            p.teleport(center);
            // The forced bed spawn makes players who die respawn at the round's start point.
            p.setBedSpawnLocation(center, true);

            // 30 seconds at 20 ticks per second gives 600 ticks for the opening effects.
            final int EFFECT_TIME = 30 * 20;
            p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, EFFECT_TIME, 255));
            p.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, Integer.MAX_VALUE, 1, false,false, false));

            if (p != runner) {
                p.sendTitle(ChatColor.RED + "You are the hunter!",
                        "Find and kill the runner.", 10, 50, 10);

                inv.setItem(8, new ItemStack(Material.COMPASS));

                // Hunters get blindness, slowness and a jump effect for the same 600 ticks, while
                // the runner is free of them.
                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, EFFECT_TIME, 255));
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, EFFECT_TIME, 255));
                p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, EFFECT_TIME, -20));

                huntersTeam.addEntry(p.getName());
            } else {
                p.sendTitle(ChatColor.GREEN + "You are the runner!",
                        "Don't let the hunters kill you.", 10, 50, 10);
                runnersTeam.addEntry(p.getName());
            }
        }

        // Action bar countdown
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            public int timer = 0;

            @Override
            public void run() {
                final int TIME = minutes * 60;

                // When the countdown reaches zero, onRunnerWon calls stopGame, which cancels this
                // task. The return skips drawing a bar for that tick. With minutes at 0 the round
                // ends on the first run.
                if (timer == TIME) {
                    Bukkit.broadcastMessage(ChatColor.GREEN + "Time is up! The runner won.");
                    onRunnerWon();

                    return;
                }

                ChatColor color;
                boolean doClickSound = false;

                // For example, with 10 minutes TIME is 600: the bar is green below 300, yellow
                // below 400 (600 / 1.5), red below 595, and dark red with a click sound for the
                // final five seconds.
                if (timer < TIME / 2) {
                    color = ChatColor.GREEN;
                } else if (timer < TIME / 1.5) {
                    color = ChatColor.YELLOW;
                } else if (timer < TIME - 5) {
                    color = ChatColor.RED;
                } else {
                    color = ChatColor.DARK_RED;
                    doClickSound = true;
                }

                // For example, timer 125 of 600 leaves 475 seconds, which is 7 minutes and 55
                // seconds, shown as 07:55.
                int secs = TIME - timer;
                final int mins = secs / 60;
                secs -= mins * 60;

                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (doClickSound) {
                        p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
                    }

                    sendActionbar(p, color  + "Time left: " + String.format("%02d:%02d", mins, secs));
                }

                timer++;
            }
        }, 0L, 20L);

        // The round state is published only after setup, so listeners stay inactive while players
        // are being prepared.
        gameStarted = true;
        this.runner = runner;
        this.minutes = minutes;
    }

    public void sendActionbar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
    }

    public Location getRandomLocation(World world) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // x and z are uniform over [-3000000, 3000000); the y of 62 is replaced by the scan below.
        Location loc = new Location(world, random.nextInt(-3000000, 3000000), 62, random.nextInt(-3000000, 3000000));

        // The scan starts two blocks above the highest block and moves down. It takes the first y
        // where y and y-1 are air and y-2 is not liquid.
        for (int y = world.getHighestBlockYAt(loc) + 2; y > 0; y--) {
            Material current = world.getBlockAt(loc.getBlockX(), y, loc.getBlockZ()).getType();
            Material below = world.getBlockAt(loc.getBlockX(), y - 1, loc.getBlockZ()).getType();
            Block belowTwo = world.getBlockAt(loc.getBlockX(), y - 2, loc.getBlockZ());

            if (!(current.isAir() && below.isAir() && !belowTwo.isLiquid())) continue;

            loc.setY(y);

            // The offsets centre the location on the block and lower it to y-1, so the player
            // stands in the two-block air gap.
            return loc.add(0.5, -1, 0.5);
        }

        // If no y in the column qualifies, another random column is tried recursively.
        return getRandomLocation(world);
    }

    public void onRunnerWon() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p == runner) {
                p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
                p.sendTitle(ChatColor.GREEN + "You won!", "Hunters lost.", 10, 50, 10);
            } else {
                p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1, 1);
                p.sendTitle(ChatColor.RED + "You lost!", "The runner won.", 10, 50, 10);
            }
        }

        stopGame();
    }

    public void onRunnerLost() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p == runner) {
                p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1, 1);
                p.sendTitle(ChatColor.RED + "You lost!", "Hunters won.", 10, 50, 10);
            } else {
                p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
                p.sendTitle(ChatColor.GREEN + "You won!", "The runner lost.", 10, 50, 10);
            }
        }

        stopGame();
    }

    public void stopGame() {
        // With no round running, only the task cancellation below happens. This is what onDisable
        // and a repeated stop rely on.
        if (gameStarted) {
            // The border is reset on the runner's world, which must be read before runner is
            // cleared.
            runner.getWorld().getWorldBorder().reset();

            gameStarted = false;
            runner = null;

            for (Player p : Bukkit.getOnlinePlayers()) {
                // A blank scoreboard drops the hunter and runner team prefixes and colours.
                p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                for (PotionEffect effect : p.getActivePotionEffects())
                    p.removePotionEffect(effect.getType());
            }
        }

        // Cancels every task this plugin scheduled, including the countdown.
        getServer().getScheduler().cancelTasks(this);
    }
}
