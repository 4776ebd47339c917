// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scoreboard.ScoreboardManager): see README.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();
}
