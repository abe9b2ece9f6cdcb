// Bukkit API stand-in for Hitman.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, JavaPlugin> tasks = new LinkedHashMap<>();
    private long now;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        long first = now + Math.max(1, delay);
        tasks.put(() -> { if (now >= first && (now - first) % period == 0) runnable.run(); }, plugin);
        return tasks.size();
    }

    public void cancelTasks(JavaPlugin plugin) { tasks.values().removeIf(plugin::equals); }

    // The server's tick; from a copy, as a task may cancel tasks.
    public void tick() {
        now++;
        for (Runnable task : new ArrayList<>(tasks.keySet()))
            if (tasks.containsKey(task)) task.run();
    }
}
