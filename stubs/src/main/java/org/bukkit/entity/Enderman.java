// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Enderman): see README.
package org.bukkit.entity;

public interface Enderman extends LivingEntity {
}
