// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Ghast): see README.
package org.bukkit.entity;

public interface Ghast extends LivingEntity {
}
