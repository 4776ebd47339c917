// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.InventoryHolder): see README.
package org.bukkit.inventory;

public interface InventoryHolder {
}
