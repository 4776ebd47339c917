// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.block.BlockPlaceEvent): see README.
package org.bukkit.event.block;

import org.bukkit.event.Cancellable;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block block;
    private final Player player;
    private final ItemStack itemInHand;

    /**
     * Bukkit's constructor also takes the replaced block state, the block placed against and a
     * canBuild flag; this stub keeps none of them.
     */
    public BlockPlaceEvent(Block block, ItemStack itemInHand, Player player) { this.block = block; this.itemInHand = itemInHand; this.player = player; }

    public Block getBlock() { return block; }

    public ItemStack getItemInHand() { return itemInHand; }

    public Player getPlayer() { return player; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
