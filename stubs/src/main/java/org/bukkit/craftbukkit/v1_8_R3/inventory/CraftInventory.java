// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory): see README.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** An inventory: a fixed number of slots, each empty (null) or holding a stack of at most 64. */
public class CraftInventory implements Inventory {
    /**
     * Every material stacks to 64 here, whereas CraftBukkit's addItem caps each stack at the
     * smaller of the inventory's and the material's max stack size, so an item that stacks to 16
     * or to 1 fills more slots there.
     */
    private static final int MAX_STACK = 64;
    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final String title;
    private final InventoryType type;

    public CraftInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder; this.items = new ItemStack[size]; this.title = title; this.type = type;
    }

    public InventoryHolder getHolder() { return holder; }

    public InventoryType getType() { return type; }

    @Override public int getSize() { return items.length; }
    @Override public String getName() { return title; }
    @Override public ItemStack getItem(int index) { return items[index]; }

    @Override
    public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item.clone(); }

    @Override
    public ItemStack[] getContents() { return items.clone(); }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    /** Fills similar stacks up to 64, then empty slots; returns what did not fit by argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            ItemStack stack = stacks[n];
            int amount = stack.getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(stack) && items[i].getAmount() < MAX_STACK) {
                    int move = Math.min(amount, MAX_STACK - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + move);
                    amount -= move;
                }
            }
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] == null) {
                    int move = Math.min(amount, MAX_STACK);
                    items[i] = stack.clone();
                    items[i].setAmount(move);
                    amount -= move;
                }
            }
            if (amount > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    /** Takes each stack's amount from similar stacks; returns what could not be taken by argument index. */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            ItemStack stack = stacks[n];
            int amount = stack.getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(stack)) {
                    int take = Math.min(amount, items[i].getAmount());
                    amount -= take;
                    if (take == items[i].getAmount()) items[i] = null;
                    else items[i].setAmount(items[i].getAmount() - take);
                }
            }
            if (amount > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    @Override
    public boolean contains(Material material) {
        for (ItemStack i : items) if (i != null && i.getType() == material) return true;
        return false;
    }

    /** True when at least amount stacks equal to item (its amount included) are here. */
    @Override
    public boolean contains(ItemStack item, int amount) {
        if (item == null) return false;
        if (amount <= 0) return true;
        for (ItemStack i : items) if (item.equals(i) && --amount <= 0) return true;
        return false;
    }

    /** True when the stacks similar to item hold at least amount items together. */
    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) return false;
        if (amount <= 0) return true;
        for (ItemStack i : items) if (item.isSimilar(i) && (amount -= i.getAmount()) <= 0) return true;
        return false;
    }

    @Override
    public void clear() { java.util.Arrays.fill(items, null); }
}
