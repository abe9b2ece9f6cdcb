// Bukkit API stand-in for Hitman.
package org.bukkit;

public class WorldBorder {
    private final World world;
    public Location center;
    public double size;

    WorldBorder(World world) {
        this.world = world;
        reset();
    }

    public void setCenter(Location center) { this.center = center.clone(); }
    public void setSize(double size) { this.size = size; }

    public void reset() {
        center = new Location(world, 0, 0, 0);
        size = 6.0E7;
    }

    public String toString() { return "centre " + center + ", size " + size; }
}
