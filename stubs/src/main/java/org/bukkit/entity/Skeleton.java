// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Skeleton): see README.
package org.bukkit.entity;

public interface Skeleton extends LivingEntity {
}
