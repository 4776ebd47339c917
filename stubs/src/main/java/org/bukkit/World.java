// Stand-in for the Bukkit 1.8.8 API (org.bukkit.World): see README.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    List<Entity> getEntities();
    Entity spawnEntity(Location location, EntityType type);
    Item dropItem(Location location, ItemStack item);
    LightningStrike strikeLightning(Location location);
    void setTime(long time);
    void setStorm(boolean hasStorm);
    void setThundering(boolean thundering);
}
