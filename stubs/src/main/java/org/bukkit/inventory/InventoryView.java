// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.InventoryView): see README.
package org.bukkit.inventory;

public abstract class InventoryView {
}
