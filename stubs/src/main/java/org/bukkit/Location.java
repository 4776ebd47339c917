// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Location): see README.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0f, 0f); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Block getBlock() { return world.getBlockAt(this); }
    /**
     * Casts the world to CraftWorld, so a world of any other class fails with ClassCastException;
     * real Bukkit calls world.getChunkAt(this).
     */
    public Chunk getChunk() { return ((CraftWorld) world).getChunkAt(getBlockX() >> 4, getBlockZ() >> 4); }

    @Override
    public Location clone() {
        try { return (Location) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location l = (Location) o;
        return (world == null ? l.world == null : world.equals(l.world))
                && Double.doubleToLongBits(x) == Double.doubleToLongBits(l.x)
                && Double.doubleToLongBits(y) == Double.doubleToLongBits(l.y)
                && Double.doubleToLongBits(z) == Double.doubleToLongBits(l.z)
                && Float.floatToIntBits(pitch) == Float.floatToIntBits(l.pitch)
                && Float.floatToIntBits(yaw) == Float.floatToIntBits(l.yaw);
    }

    @Override
    public int hashCode() {
        // Real Bukkit starts this hash at 3 before adding the world, so the values differ from the
        // library's.
        int h = world == null ? 0 : world.hashCode();
        h = 19 * h + Double.hashCode(x);
        h = 19 * h + Double.hashCode(y);
        h = 19 * h + Double.hashCode(z);
        h = 19 * h + Float.floatToIntBits(pitch);
        return 19 * h + Float.floatToIntBits(yaw);
    }

    @Override
    public String toString() {
        return "Location{world=" + world + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}";
    }
}
