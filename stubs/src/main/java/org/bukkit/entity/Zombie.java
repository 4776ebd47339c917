// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.Zombie): see README.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
}
