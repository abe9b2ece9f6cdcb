// Bukkit API stand-in for Hitman.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, COMPASS;

    public boolean isAir() { return this == AIR; }
}
