// Bukkit API stand-in for Hitman.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

public class PlayerInventory {
    public final Map<Integer, ItemStack> items = new TreeMap<>();

    public void clear() { items.clear(); }
    public ItemStack getItem(int slot) { return items.get(slot); }

    /**
     * Accepts any slot number, while Bukkit throws for slots outside the inventory.
     */
    public void setItem(int slot, ItemStack item) {
        if (item == null) items.remove(slot);
        else items.put(slot, item);
    }
}
