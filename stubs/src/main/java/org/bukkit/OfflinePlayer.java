// Stand-in for the Bukkit 1.8.8 API (org.bukkit.OfflinePlayer): see README.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
    boolean isBanned();
    void setBanned(boolean banned);
    boolean isOnline();
    boolean hasPlayedBefore();
    boolean isOp();
    void setOp(boolean value);
}
