// Bukkit API stand-in for Hitman.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
}
