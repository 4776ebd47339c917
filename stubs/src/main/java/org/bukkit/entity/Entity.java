// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Entity): see README.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    EntityType getType();
    World getWorld();
    Location getLocation();
    boolean teleport(Location location);
    boolean teleport(Entity destination);
    void remove();
    String getCustomName();
    void setCustomName(String name);
    boolean isCustomNameVisible();
    void setCustomNameVisible(boolean flag);
    void setFireTicks(int ticks);
    void setVelocity(Vector velocity);
}
