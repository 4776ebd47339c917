// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.meta.SkullMeta): see README.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
