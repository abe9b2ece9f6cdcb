// Bukkit API stand-in for Hitman.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), DARK_RED('4'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }
}
