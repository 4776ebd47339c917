// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerMoveEvent): see README.
package org.bukkit.event.player;

import org.bukkit.event.Cancellable;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private final Location from;
    private final Location to;

    /**
     * Unlike Bukkit, there is no setFrom or setTo, so both locations stay as constructed.
     */
    public PlayerMoveEvent(Player who, Location from, Location to) { super(who); this.from = from; this.to = to; }

    public Location getFrom() { return from; }

    public Location getTo() { return to; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
