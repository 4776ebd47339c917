// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scoreboard.Scoreboard): see README.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective getObjective(String name);
    Objective registerNewObjective(String name, String criteria);
}
