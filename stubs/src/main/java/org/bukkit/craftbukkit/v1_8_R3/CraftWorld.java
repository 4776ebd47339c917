// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.CraftWorld): see README.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

/** A world: blocks by position (absent = AIR), sign lines and spawner kinds, entities, time and weather. */
public class CraftWorld implements World {
    private final String name;
    private final Map<String, Material> blocks = new LinkedHashMap<>();
    public final Map<String, String[]> signs = new LinkedHashMap<>();
    public final Map<String, EntityType> spawners = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long time;
    private boolean storm, thundering;

    public CraftWorld(String name) { this.name = name; }

    public static String key(int x, int y, int z) { return x + "," + y + "," + z; }

    @Override public String getName() { return name; }

    /**
     * Always returns (0, 64, 0) in this world, unlike CraftBukkit, which returns the spawn point
     * stored for the world.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

    public Material getType(int x, int y, int z) { return blocks.getOrDefault(key(x, y, z), Material.AIR); }

    /** Sets a block; sign lines and spawner kind go when the block stops being one. */
    public void setType(int x, int y, int z, Material type) {
        String k = key(x, y, z);
        if (type == null || type == Material.AIR) blocks.remove(k);
        else blocks.put(k, type);
        if (type != Material.SIGN_POST && type != Material.WALL_SIGN) signs.remove(k);
        else signs.putIfAbsent(k, new String[] {"", "", "", ""});
        if (type != Material.MOB_SPAWNER) spawners.remove(k);
        else spawners.putIfAbsent(k, EntityType.PIG);
    }

    public Map<String, Material> getBlocks() { return blocks; }

    @Override public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }
    @Override public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public Chunk getChunkAt(int cx, int cz) {
        return () -> entities.stream().filter(e -> {
            Location l = e.getLocation();
            return l.getBlockX() >> 4 == cx && l.getBlockZ() >> 4 == cz;
        }).toArray(Entity[]::new);
    }

    @Override public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public void addEntity(Entity e) { if (!entities.contains(e)) entities.add(e); }

    public void removeEntity(Entity e) { entities.remove(e); }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        CraftEntity e = CraftEntity.create(type, location.clone());
        addEntity(e);
        return e;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        CraftEntity.CraftItem e = (CraftEntity.CraftItem) spawnEntity(location, EntityType.DROPPED_ITEM);
        e.setItemStack(item.clone());
        return e;
    }

    @Override
    public LightningStrike strikeLightning(Location location) {
        // The strike here is only a recorded entity with no fire or damage, unlike CraftBukkit,
        // where a lightning strike can damage nearby entities and set fires.
        return (LightningStrike) spawnEntity(location, EntityType.LIGHTNING);
    }

    public long getTime() { return time; }
    @Override public void setTime(long time) { this.time = ((time % 24000) + 24000) % 24000; }
    public boolean hasStorm() { return storm; }
    @Override public void setStorm(boolean hasStorm) { this.storm = hasStorm; }
    public boolean isThundering() { return thundering; }
    @Override public void setThundering(boolean thundering) { this.thundering = thundering; }

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }
}
