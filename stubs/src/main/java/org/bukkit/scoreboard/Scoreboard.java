// Bukkit API stand-in for Hitman.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Team> teams = new ArrayList<>();

    /**
     * Allows duplicate names, while Bukkit throws when a team with that name is already
     * registered.
     */
    public Team registerNewTeam(String name) {
        Team team = new Team(name);
        teams.add(team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        for (Team team : teams)
            if (team.entries.contains(entry)) return team;
        return null;
    }
}
