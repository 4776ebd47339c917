// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Blaze): see README.
package org.bukkit.entity;

public interface Blaze extends LivingEntity {
}
