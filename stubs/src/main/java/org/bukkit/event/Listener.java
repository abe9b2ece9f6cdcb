// Bukkit API stand-in for Hitman.
package org.bukkit.event;

public interface Listener {
}
