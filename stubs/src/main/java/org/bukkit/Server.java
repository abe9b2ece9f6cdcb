// Minecraft server stand-in for Hitman: one world, the online players and the plug-ins.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final PrintStream out;
    public final World world = new World();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<JavaPlugin> plugins = new ArrayList<>();
    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final ScoreboardManager scoreboardManager = new ScoreboardManager();
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { out.println("console: " + message); }
        public String getName() { return "CONSOLE"; }
    };

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, ((Map<String, Object>) yml.get("commands")).keySet());
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    /**
     * Matches declared names only; Bukkit's getPluginCommand also finds commands by their aliases.
     */
    public PluginCommand getPluginCommand(String name) {
        for (JavaPlugin plugin : plugins)
            if (plugin.getCommand(name) != null) return plugin.getCommand(name);
        return null;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            out.println("server: not run, no plug-in declares it: " + line);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
