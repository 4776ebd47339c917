// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity): see README.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/** An entity: a kind, a place in a world, a custom name. Mobs are the subclasses in CraftLivingEntity. */
public class CraftEntity implements Entity {
    private final EntityType type;
    protected Location location;
    private String customName;
    private boolean customNameVisible;
    protected int fireTicks;
    protected Vector velocity = new Vector(0, 0, 0);

    protected CraftEntity(EntityType type, Location location) { this.type = type; this.location = location; }

    /** A new entity of that kind (not yet in a world), of the class its kind has in Bukkit. */
    public static CraftEntity create(EntityType type, Location l) {
        switch (type) {
            case DROPPED_ITEM: return new CraftItem(l);
            case LIGHTNING: return new CraftLightningStrike(l);
            case ZOMBIE: return new CraftLivingEntity.CraftZombie(type, l);
            case PIG_ZOMBIE: return new CraftLivingEntity.CraftPigZombie(l);
            case SPIDER: return new CraftLivingEntity.CraftSpider(type, l);
            case CAVE_SPIDER: return new CraftLivingEntity.CraftCaveSpider(l);
            case SKELETON: return new CraftLivingEntity.CraftSkeleton(l);
            case CREEPER: return new CraftLivingEntity.CraftCreeper(l);
            case ENDERMAN: return new CraftLivingEntity.CraftEnderman(l);
            case SLIME: return new CraftLivingEntity.CraftSlime(l);
            case BLAZE: return new CraftLivingEntity.CraftBlaze(l);
            case GHAST: return new CraftLivingEntity.CraftGhast(l);
            case ARMOR_STAND: return new CraftLivingEntity.CraftArmorStand(l);
            case PLAYER: throw new IllegalArgumentException("Players join, they are not spawned");
            case EXPERIENCE_ORB: case PAINTING: case ARROW: case ITEM_FRAME: case MINECART: case BOAT:
                return new CraftEntity(type, l);
            default: return new CraftLivingEntity(type, l);
        }
    }

    @Override public EntityType getType() { return type; }
    @Override public World getWorld() { return location.getWorld(); }
    @Override public Location getLocation() { return location.clone(); }

    @Override
    public boolean teleport(Location to) {
        if (to.getWorld() == null) throw new IllegalArgumentException("location.world");
        if (to.getWorld() != location.getWorld()) {
            if (location.getWorld() != null) ((CraftWorld) location.getWorld()).removeEntity(this);
            if (to.getWorld() != null) ((CraftWorld) to.getWorld()).addEntity(this);
        }
        location = to.clone();
        return true;
    }

    @Override public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

    @Override
    public void remove() { if (location.getWorld() != null) ((CraftWorld) location.getWorld()).removeEntity(this); }

    @Override public String getCustomName() { return customName; }
    @Override public void setCustomName(String name) { this.customName = name; }
    @Override public boolean isCustomNameVisible() { return customNameVisible; }
    @Override public void setCustomNameVisible(boolean flag) { this.customNameVisible = flag; }
    @Override public void setFireTicks(int ticks) { this.fireTicks = ticks; }
    public int getFireTicks() { return fireTicks; }
    @Override public void setVelocity(Vector velocity) { this.velocity = velocity; }

    /** The custom name if set, else the kind's name. */
    @Override
    public String getName() {
        if (customName != null) return customName;
        String n = type.name().toLowerCase().replace('_', ' ');
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    @Override public void sendMessage(String message) {}
    /**
     * Gives false for every permission, since isOp is fixed to false; Bukkit's permission check
     * gives true for permissions whose default is true.
     */
    @Override public boolean hasPermission(String name) { return isOp(); }
    @Override public boolean isOp() { return false; }
    /**
     * Ignored here, while CraftBukkit throws UnsupportedOperationException when an entity's
     * operator status is changed.
     */
    @Override public void setOp(boolean value) {}

    /** Time passes by one tick. */
    public void tick() { if (fireTicks > 0) fireTicks--; }

    public static class CraftItem extends CraftEntity implements Item {
        private ItemStack item;

        CraftItem(Location l) { super(EntityType.DROPPED_ITEM, l); }

        public ItemStack getItemStack() { return item; }

        public void setItemStack(ItemStack item) { this.item = item; }

        @Override public String getName() { return item == null ? "Item" : "item." + item.getType(); }
    }

    public static class CraftLightningStrike extends CraftEntity implements LightningStrike {
        CraftLightningStrike(Location l) { super(EntityType.LIGHTNING, l); }
    }
}
