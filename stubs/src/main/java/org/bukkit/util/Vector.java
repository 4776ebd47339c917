// Stand-in for the Bukkit 1.8.8 API (org.bukkit.util.Vector): see README.
package org.bukkit.util;

public class Vector {
    private final double x, y, z;

    public Vector(int x, int y, int z) { this((double) x, y, z); }

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
