// Stand-in for the Bukkit 1.8.8 API (org.bukkit.block.Block): see README.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();
    void setType(Material type);
    BlockState getState();
    Location getLocation();
    int getX();
    int getY();
    int getZ();
    World getWorld();
}
