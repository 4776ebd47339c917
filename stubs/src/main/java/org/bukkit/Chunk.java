// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Chunk): see README.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
    Entity[] getEntities();
}
