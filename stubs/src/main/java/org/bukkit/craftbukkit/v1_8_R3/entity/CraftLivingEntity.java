// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity): see README.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A living entity: health, potion effects, its killer; the mob kinds are the small subclasses below. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    /**
     * Every kind here starts at 20 health, unlike CraftBukkit, where starting and maximum health
     * depend on the mob.
     */
    protected double health = 20;
    protected Player killer;
    protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    protected CraftLivingEntity(EntityType type, Location l) { super(type, l); }

    protected CraftServer server() { return (CraftServer) Bukkit.getServer(); }

    @Override public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
    @Override public double getHealth() { return health; }

    /** Sets health (0..20); at 0 the entity dies. */
    @Override
    public void setHealth(double health) {
        // The bound here is a fixed 20 for all kinds, unlike CraftBukkit, which checks against the
        // entity's own maximum health.
        if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20, but was " + health);
        this.health = health;
        if (health == 0) server().killEntity(this, null);
    }

    /** Fires EntityDamageEvent; unless cancelled the health goes down by amount. */
    @Override
    public void damage(double amount) {
        if (server().damageEvent(this, amount)) setHealth(Math.max(0, health - amount));
    }

    /** Adds the effect unless one of that type is already active. */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        if (effects.containsKey(effect.getType())) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public Map<PotionEffectType, PotionEffect> getEffects() { return effects; }

    /** The first block along the line of sight (from the eyes) that is not transparent (AIR when null), within maxDistance. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        // The eye height is a fixed 1.62 above the feet for every kind, unlike CraftBukkit, which
        // uses each entity's own eye height. The walk samples points 0.25 apart instead of
        // visiting every block the ray crosses, so it can step past the corner of a block that a
        // CraftBukkit block iterator would return.
        double x = location.getX(), y = location.getY() + 1.62, z = location.getZ();
        Block b = null;
        for (double d = 0; d <= Math.min(maxDistance, 120); d += 0.25) {
            b = location.getWorld().getBlockAt((int) Math.floor(x + dx * d), (int) Math.floor(y + dy * d), (int) Math.floor(z + dz * d));
            boolean clear = transparent == null ? b.getType() == Material.AIR : transparent.contains(b.getType());
            if (!clear) return b;
        }
        return b;
    }

    @Override
    public void tick() {
        super.tick();
        for (Iterator<Map.Entry<PotionEffectType, PotionEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
            Map.Entry<PotionEffectType, PotionEffect> e = it.next();
            if (e.getValue().getDuration() <= 1) it.remove();
            else e.setValue(e.getValue().withDuration(e.getValue().getDuration() - 1));
        }
    }

    public static class CraftZombie extends CraftLivingEntity implements Zombie { CraftZombie(EntityType t, Location l) { super(t, l); } }
    public static class CraftPigZombie extends CraftZombie implements PigZombie { CraftPigZombie(Location l) { super(EntityType.PIG_ZOMBIE, l); } }
    public static class CraftSpider extends CraftLivingEntity implements Spider { CraftSpider(EntityType t, Location l) { super(t, l); } }
    public static class CraftCaveSpider extends CraftSpider implements CaveSpider { CraftCaveSpider(Location l) { super(EntityType.CAVE_SPIDER, l); } }
    public static class CraftSkeleton extends CraftLivingEntity implements Skeleton { CraftSkeleton(Location l) { super(EntityType.SKELETON, l); } }
    public static class CraftCreeper extends CraftLivingEntity implements Creeper { CraftCreeper(Location l) { super(EntityType.CREEPER, l); } }
    public static class CraftEnderman extends CraftLivingEntity implements Enderman { CraftEnderman(Location l) { super(EntityType.ENDERMAN, l); } }
    public static class CraftSlime extends CraftLivingEntity implements Slime { CraftSlime(Location l) { super(EntityType.SLIME, l); } }
    public static class CraftBlaze extends CraftLivingEntity implements Blaze { CraftBlaze(Location l) { super(EntityType.BLAZE, l); } }
    public static class CraftGhast extends CraftLivingEntity implements Ghast { CraftGhast(Location l) { super(EntityType.GHAST, l); } }

    public static class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
        private boolean gravity = true, visible = true;

        CraftArmorStand(Location l) { super(EntityType.ARMOR_STAND, l); }

        @Override public void setGravity(boolean gravity) { this.gravity = gravity; }
        @Override public void setVisible(boolean visible) { this.visible = visible; }
        public boolean hasGravity() { return gravity; }
        public boolean isVisible() { return visible; }
    }
}
