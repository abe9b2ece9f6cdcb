// Minecraft server console stand-in for Hitman: loads the plug-in jars named, then runs input lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final Server server;

    public Console(Server server) { this.server = server; }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new Server(System.out));
        for (String jar : args)
            console.server.load(new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, Console.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                console.handle(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        console.server.disable();
    }

    public void handle(String line) throws Exception {
        String[] w = line.split(" ");
        Player p = server.players.get(w.length > 1 ? w[1] : "");
        switch (w[0]) {
            // No PlayerJoinEvent is fired here, though the game fires one on join.
            case "join" -> server.players.put(w[1], new Player(server.out, w[1], server.world.getSpawnLocation()));
            case "quit" -> {
                server.pluginManager.callEvent(new PlayerQuitEvent(p));
                server.players.remove(w[1]);
            }
            case "console" -> server.dispatchCommand(server.console, line.substring(8));
            case "tab" -> {
                String[] words = line.substring(5 + w[1].length()).split(" ", -1);
                server.out.println(w[1] + " tab: " + server.getPluginCommand(words[0])
                        .tabComplete(p == null ? server.console : p, words[0], Arrays.copyOfRange(words, 1, words.length)));
            }
            case "click" -> server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.valueOf(w[2]), p.inventory.getItem(Integer.parseInt(w[3]))));
            case "drop" -> {
                PlayerDropItemEvent drop = new PlayerDropItemEvent(p, new Item(p.inventory.getItem(Integer.parseInt(w[2]))));
                server.pluginManager.callEvent(drop);
                if (!drop.isCancelled()) p.inventory.setItem(Integer.parseInt(w[2]), null);
                server.out.println(w[1] + (drop.isCancelled() ? " keeps " : " drops ") + drop.getItemDrop().getItemStack());
            }
            case "die" -> {
                // As in the game, death empties the inventory and ends every effect.
                List<ItemStack> drops = new ArrayList<>(p.inventory.items.values());
                server.pluginManager.callEvent(new PlayerDeathEvent(p, drops));
                server.out.println(w[1] + " died, drops " + drops);
                p.inventory.clear();
                p.effects.clear();
            }
            case "respawn" -> {
                // Here the player moves before the event, and the event carries no respawn
                // location. In Bukkit, the listener can pick the respawn location through the
                // event before the player is placed.
                p.teleport(p.bedSpawnLocation != null ? p.bedSpawnLocation : server.world.getSpawnLocation());
                server.pluginManager.callEvent(new PlayerRespawnEvent(p));
            }
            case "tp" -> p.teleport(new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) server.scheduler.tick();
            }
            case "info" -> {
                server.out.println(w[1] + " at " + p.getLocation() + ", " + p.gameMode + ", health " + p.health + ", food "
                        + p.foodLevel + ", level " + p.level + ", effects " + p.effects.values() + ", slots " + p.inventory.items
                        + ", team " + p.scoreboard.getEntryTeam(w[1]));
                server.out.println("world border " + server.world.border + ", time " + server.world.time + ", feedback "
                        + server.world.rules.get(GameRule.SEND_COMMAND_FEEDBACK));
            }
            default -> server.dispatchCommand(server.players.get(w[0]), line.substring(line.indexOf('/') + 1));
        }
    }
}
