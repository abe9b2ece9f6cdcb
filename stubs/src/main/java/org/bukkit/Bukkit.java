// Bukkit API stand-in for Hitman.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static Player getPlayer(String name) { return server.players.get(name); }
    public static CommandSender getConsoleSender() { return server.console; }
    public static ScoreboardManager getScoreboardManager() { return server.scoreboardManager; }
    /**
     * Only plug-in commands run here; Bukkit's dispatchCommand also runs the server's built-in
     * commands.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }

    public static int broadcastMessage(String message) {
        getOnlinePlayers().forEach(p -> p.sendMessage(message));
        server.console.sendMessage(message);
        return getOnlinePlayers().size();
    }
}
