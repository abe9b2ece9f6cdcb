// Bukkit API stand-in for Hitman.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empty here; Bukkit's describes the meta.
     */
    public String toString() { return ""; }
}
