// Stand-in for the Bukkit 1.8.8 API (org.bukkit.GameMode): see README.
package org.bukkit;

public enum GameMode {
    CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
