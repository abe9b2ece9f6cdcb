// Bukkit API stand-in for Hitman.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.ChatColor;

public class Team {
    private final String name;
    final Set<String> entries = new HashSet<>();
    private ChatColor color = ChatColor.RESET;
    private String prefix = "";

    Team(String name) { this.name = name; }

    public String getName() { return name; }
    public ChatColor getColor() { return color; }
    public void setColor(ChatColor color) { this.color = color; }
    public void setCanSeeFriendlyInvisibles(boolean can) {}
    public void setDisplayName(String displayName) {}
    public void setPrefix(String prefix) { this.prefix = prefix; }
    /**
     * Leaves the entry in any other team on this scoreboard, while Bukkit moves it.
     */
    public void addEntry(String entry) { entries.add(entry); }
    public String toString() { return name + " prefix " + prefix; }
}
