// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Creeper): see README.
package org.bukkit.entity;

public interface Creeper extends LivingEntity {
}
