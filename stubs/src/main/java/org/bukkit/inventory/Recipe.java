// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.Recipe): see README.
package org.bukkit.inventory;

public interface Recipe {
}
