// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.ArmorStand): see README.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
    void setGravity(boolean gravity);
    void setVisible(boolean visible);
}
