// Bukkit API stand-in for Hitman.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
    private Location lodestone;
    private boolean lodestoneTracked;

    public void setLodestone(Location lodestone) { this.lodestone = lodestone; }
    public void setLodestoneTracked(boolean tracked) { lodestoneTracked = tracked; }
    public String toString() { return " lodestone " + lodestone + (lodestoneTracked ? " tracked" : ""); }
}
