// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.Inventory): see README.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public interface Inventory {
    int getSize();
    String getName();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
    ItemStack[] getContents();
    void setContents(ItemStack[] items);
    boolean contains(Material material);
    boolean contains(ItemStack item, int amount);
    boolean containsAtLeast(ItemStack item, int amount);
    void clear();
}
