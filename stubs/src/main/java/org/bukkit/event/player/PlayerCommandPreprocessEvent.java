// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerCommandPreprocessEvent): see README.
package org.bukkit.event.player;

import org.bukkit.event.Cancellable;
import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    /**
     * Unlike Bukkit, there is no setMessage, so listeners cannot rewrite the command.
     */
    private final String message;

    public PlayerCommandPreprocessEvent(Player who, String message) { super(who); this.message = message; }

    public String getMessage() { return message; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
