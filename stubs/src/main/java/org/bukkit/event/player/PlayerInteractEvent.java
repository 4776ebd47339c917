// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerInteractEvent): see README.
package org.bukkit.event.player;

import org.bukkit.event.Cancellable;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) {
        super(who); this.action = action; this.item = item; this.clickedBlock = clickedBlock;
    }

    public Action getAction() { return action; }

    public ItemStack getItem() { return item; }

    public Material getMaterial() { return item == null ? Material.AIR : item.getType(); }

    public Block getClickedBlock() { return clickedBlock; }

    /**
     * A plain flag here, whereas Bukkit's setCancelled denies both item and block use and its
     * isCancelled reads the block result.
     */
    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
