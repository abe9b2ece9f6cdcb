// Bukkit API stand-in for Hitman.
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> SEND_COMMAND_FEEDBACK = new GameRule<>();
}
