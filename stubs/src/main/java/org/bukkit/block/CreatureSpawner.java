// Stand-in for the Bukkit 1.8.8 API (org.bukkit.block.CreatureSpawner): see README.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();
    void setSpawnedType(EntityType creatureType);
}
