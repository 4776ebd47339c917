// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.inventory.InventoryClickEvent): see README.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final boolean rightClick;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot, boolean rightClick) {
        this.whoClicked = whoClicked; this.inventory = inventory; this.slot = slot; this.rightClick = rightClick;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public Inventory getInventory() { return inventory; }

    public int getSlot() { return slot; }

    /** The item in the clicked slot, null when the slot is empty. */
    public ItemStack getCurrentItem() { return inventory.getItem(slot); }

    /**
     * Any click that is not right counts as left, whereas in Bukkit a middle or number-key click
     * is neither.
     */
    public boolean isLeftClick() { return !rightClick; }

    public boolean isRightClick() { return rightClick; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
