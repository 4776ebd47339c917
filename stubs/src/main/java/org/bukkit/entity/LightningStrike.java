// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.LightningStrike): see README.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
