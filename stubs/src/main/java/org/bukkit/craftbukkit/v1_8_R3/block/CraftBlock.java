// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock): see README.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;

/** A block position in a world; its states read and write the world's sign and spawner data. */
public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    @Override public Material getType() { return world.getType(x, y, z); }
    @Override public void setType(Material type) { world.setType(x, y, z, type); }
    @Override public Location getLocation() { return new Location(world, x, y, z); }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getZ() { return z; }
    @Override public World getWorld() { return world; }

    @Override
    public BlockState getState() {
        Material t = getType();
        if (t == Material.SIGN_POST || t == Material.WALL_SIGN) return new CraftSign(this);
        if (t == Material.MOB_SPAWNER) return new CraftCreatureSpawner(this);
        return new CraftBlockState(this);
    }

    String key() { return CraftWorld.key(x, y, z); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftBlock)) return false;
        CraftBlock b = (CraftBlock) o;
        return b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() { return world.hashCode() ^ key().hashCode(); }

    @Override
    public String toString() { return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}"; }

    public static class CraftBlockState implements BlockState {
        protected final CraftBlock block;

        CraftBlockState(CraftBlock block) { this.block = block; }

        @Override public Location getLocation() { return block.getLocation(); }
        @Override public World getWorld() { return block.world; }
    }

    public static class CraftSign extends CraftBlockState implements Sign {
        CraftSign(CraftBlock block) { super(block); }

        @Override
        public String getLine(int index) { return block.world.signs.getOrDefault(block.key(), new String[] {"", "", "", ""})[index]; }
    }

    public static class CraftCreatureSpawner extends CraftBlockState implements CreatureSpawner {
        CraftCreatureSpawner(CraftBlock block) { super(block); }

        @Override public EntityType getSpawnedType() { return block.world.spawners.getOrDefault(block.key(), EntityType.PIG); }
        /**
         * States here are live views: the new kind goes straight into the world's spawner map and
         * getLine reads the world's current lines, unlike CraftBukkit, where a BlockState is a
         * snapshot whose changes apply only after update().
         */
        @Override public void setSpawnedType(EntityType type) { block.world.spawners.put(block.key(), type); }
    }
}
