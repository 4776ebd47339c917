// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.PigZombie): see README.
package org.bukkit.entity;

public interface PigZombie extends Zombie {
}
