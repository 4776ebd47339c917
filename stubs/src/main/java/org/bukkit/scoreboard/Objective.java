// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scoreboard.Objective): see README.
package org.bukkit.scoreboard;

public interface Objective {
    void setDisplayName(String displayName);
    void setDisplaySlot(DisplaySlot slot);
    void unregister();
}
