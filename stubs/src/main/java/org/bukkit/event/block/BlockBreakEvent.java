// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.block.BlockBreakEvent): see README.
package org.bukkit.event.block;

import org.bukkit.event.Cancellable;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, not a BlockExpEvent, so there is no experience to drop.
 */
public class BlockBreakEvent extends Event implements Cancellable {
    private final Block block;
    private final Player player;

    public BlockBreakEvent(Block block, Player player) { this.block = block; this.player = player; }

    public Block getBlock() { return block; }

    public Player getPlayer() { return player; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
