// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Item): see README.
package org.bukkit.entity;

public interface Item extends Entity {
}
