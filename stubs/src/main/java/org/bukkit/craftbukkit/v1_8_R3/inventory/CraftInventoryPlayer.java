// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer): see README.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's 36 slots, their four armour slots and the held slot. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private final ItemStack[] armor = new ItemStack[4]; // boots, leggings, chestplate, helmet
    private int held;

    public CraftInventoryPlayer(HumanEntity owner) { super(owner, 36, "container.inventory", InventoryType.PLAYER); }

    private void setArmor(int i, ItemStack item) { armor[i] = item == null || item.getType() == Material.AIR ? null : item.clone(); }

    @Override public ItemStack getHelmet() { return armor[3]; }
    @Override public ItemStack getChestplate() { return armor[2]; }
    @Override public ItemStack getLeggings() { return armor[1]; }
    @Override public ItemStack getBoots() { return armor[0]; }
    @Override public void setHelmet(ItemStack helmet) { setArmor(3, helmet); }
    @Override public void setChestplate(ItemStack chestplate) { setArmor(2, chestplate); }
    @Override public void setLeggings(ItemStack leggings) { setArmor(1, leggings); }
    @Override public void setBoots(ItemStack boots) { setArmor(0, boots); }
    @Override public int getHeldItemSlot() { return held; }

    /**
     * Any slot number is stored, whereas CraftBukkit throws IllegalArgumentException unless the
     * slot is between 0 and 8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }

    /** Empties the slots and the armour. */
    @Override
    public void clear() {
        super.clear();
        java.util.Arrays.fill(armor, null);
    }
}
