// Stand-in for the Bukkit 1.8.8 API (org.bukkit.block.BlockState): see README.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface BlockState {
    Location getLocation();
    World getWorld();
}
