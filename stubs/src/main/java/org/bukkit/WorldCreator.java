// Stand-in for the Bukkit 1.8.8 API (org.bukkit.WorldCreator): see README.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }

    public static WorldCreator name(String name) { return new WorldCreator(name); }

    public String name() { return name; }
}
