// Bukkit API stand-in for Hitman.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;

    /**
     * Commands come from these names, not a plugin.yml.
     */
    public void init(Server server, Set<String> commandNames) {
        this.server = server;
        commandNames.forEach(name -> commands.put(name, new PluginCommand()));
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public PluginCommand getCommand(String name) { return commands.get(name); }
}
