// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.LivingEntity): see README.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
    Player getKiller();
    double getHealth();
    void setHealth(double health);
    void damage(double amount);
    boolean addPotionEffect(PotionEffect effect);
    void removePotionEffect(PotionEffectType type);
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
