// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scoreboard.DisplaySlot): see README.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    BELOW_NAME, PLAYER_LIST, SIDEBAR
}
