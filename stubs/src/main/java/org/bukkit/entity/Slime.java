// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Slime): see README.
package org.bukkit.entity;

public interface Slime extends LivingEntity {
}
