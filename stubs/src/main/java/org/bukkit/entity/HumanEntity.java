// Stand-in for the Bukkit 1.8.8 API (org.bukkit.entity.HumanEntity): see README.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
    PlayerInventory getInventory();
    Inventory getEnderChest();
    ItemStack getItemInHand();
    InventoryView openInventory(Inventory inventory);
    GameMode getGameMode();
    void setGameMode(GameMode mode);
}
