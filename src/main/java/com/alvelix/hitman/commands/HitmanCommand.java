/*
 * Handles the /hitman command. The constructor binds this object as both the executor and the tab
 * completer for the plugin command named hitman. onCommand accepts only players. It parses start
 * with a runner name and a minute count, or stop, and drives Hitman.startGame and stopGame. Any
 * other first argument, or none, prints the help text. Tab completion offers the three subcommands
 * for the first argument and online player names for the runner argument of start.
 */
package com.alvelix.hitman.commands;

import com.alvelix.hitman.Hitman;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class HitmanCommand implements CommandExecutor, TabCompleter {
    private Hitman plugin;

    public HitmanCommand(Hitman plugin) {
        this.plugin = plugin;

        PluginCommand command = plugin.getCommand("hitman");
        command.setExecutor(this);
        command.setTabCompleter(this);
    }

    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Hitman by PluginDev.");
        sender.sendMessage(ChatColor.AQUA + "/hitman start <runner> <minutes> - Start the game");
        sender.sendMessage(ChatColor.AQUA + "/hitman stop - Stop the game");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> list = new ArrayList<>();

        if (sender instanceof Player) {
            if (args.length == 1) {
                for (String arg : new String[]{"help", "start", "stop"}) {
                    // An indexOf result of 0 means the typed text is a prefix, so "st" suggests
                    // start and stop, and an empty argument suggests all three.
                    if (arg.indexOf(args[0].toLowerCase()) == 0) {
                        list.add(arg);
                    }
                }

                return list;
            }

            // Player names are listed unfiltered by what has been typed. The minutes argument gets
            // no suggestions.
            if (args.length == 2 && args[0].equalsIgnoreCase("start")) {
                for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    list.add(onlinePlayer.getName());
                }

                return list;
            }
        }

        // Non-players and other argument positions get an empty list, which shows no suggestions
        // at all.
        return list;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Command only for players");
            return true;
        }

        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        if (args[0].equalsIgnoreCase("start")) {
            if (args.length < 3) {
                sender.sendMessage(ChatColor.RED + "Usage: /hitman start <runner> <minutes>");
                return true;
            }

            // Bukkit.getPlayer looks up an online player by name and yields null when none
            // matches; the null is checked after the minutes are parsed.
            Player runner = Bukkit.getPlayer(args[1]);
            int minutes;
            try {
                // A minute count that is not an integer reports the usage line instead of
                // throwing; the value is not range-checked here.
                minutes = Integer.parseInt(args[2]);
            } catch (NumberFormatException ex) {
                sender.sendMessage(ChatColor.RED + "Usage: /hitman start <runner> <minutes>");
                return true;
            }

            if (runner == null) {
                sender.sendMessage(ChatColor.RED + "Player not found.");
                return true;
            }

            // A running round is stopped first so its countdown task is cancelled and the border
            // and scoreboards are reset before the new round starts.
            if (plugin.gameStarted) {
                sender.sendMessage(ChatColor.RED + "The current game was stopped.");
                plugin.stopGame();
            }

            Bukkit.broadcastMessage(ChatColor.GREEN + "The game starts with " + runner.getName() + " the runner.");
            plugin.startGame(runner, minutes);
        } else if (args[0].equalsIgnoreCase("stop")) {
            if (!plugin.gameStarted) {
                sender.sendMessage(ChatColor.RED + "The game was not started.");
                return true;
            }

            Bukkit.broadcastMessage(ChatColor.RED + "The game stopped by "
                    + sender.getName() + ".");
            plugin.stopGame();
        } else {
            sendHelp(sender);
            return true;
        }

        // Returning true on every path stops Bukkit from also printing the command's usage text.
        return true;
    }
}
