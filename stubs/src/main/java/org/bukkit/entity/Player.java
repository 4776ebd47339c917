// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Player): see README.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    String getName();
    boolean isOp();
    void setOp(boolean value);
    InetSocketAddress getAddress();
    void kickPlayer(String message);
    void setPlayerListName(String name);
    int getFoodLevel();
    void setFoodLevel(int value);
    int getLevel();
    void giveExpLevels(int amount);
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    boolean isFlying();
    void setFlying(boolean value);
    void setWalkSpeed(float value);
    void setFlySpeed(float value);
    void updateInventory();
}
