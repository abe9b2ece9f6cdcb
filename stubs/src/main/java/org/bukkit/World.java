// Bukkit API stand-in for Hitman.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;

public class World {
    public static final int SEA_LEVEL = 62;
    public final WorldBorder border = new WorldBorder(this);
    public final Map<GameRule<?>, Object> rules = new HashMap<>();
    public long time;

    public WorldBorder getWorldBorder() { return border; }
    public void setTime(long time) { this.time = time; }
    public <T> boolean setGameRule(GameRule<T> rule, T value) { rules.put(rule, value); return true; }
    public Location getSpawnLocation() { return new Location(this, 0.5, ground(0, 0) + 1, 0.5); }
    public int getHighestBlockYAt(Location location) { return Math.max(ground(location.getBlockX(), location.getBlockZ()), SEA_LEVEL); }

    /**
     * Each call makes a fresh block from fixed terrain; unlike a Bukkit world, this one keeps no
     * block changes.
     */
    public Block getBlockAt(int x, int y, int z) {
        return new Block(y <= ground(x, z) ? Material.STONE : y <= SEA_LEVEL ? Material.WATER : Material.AIR);
    }

    // Stone up to here, computed, never stored; water up to the sea level.
    private static int ground(int x, int z) { return SEA_LEVEL + (int) (8 * Math.sin(x / 30.0) * Math.cos(z / 30.0)); }
}
