// Bukkit API stand-in for Hitman.
package org.bukkit;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public double getY() { return y; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public void setY(double y) { this.y = y; }
    public Location clone() { return new Location(world, x, y, z); }
    /**
     * Prints only x y z, where Bukkit's Location also prints the world, pitch and yaw.
     */
    public String toString() { return x + " " + y + " " + z; }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }
}
