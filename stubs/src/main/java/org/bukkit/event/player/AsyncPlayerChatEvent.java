// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.AsyncPlayerChatEvent): see README.
package org.bukkit.event.player;

import org.bukkit.event.Cancellable;
import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private String message;
    private String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(Player who, String message) { super(who); this.message = message; }

    public String getMessage() { return message; }

    public String getFormat() { return format; }

    /** The chat line is String.format(format, display name, message); a bad format is refused. */
    public void setFormat(String format) {
        String.format(format, player.getName(), message);
        this.format = format;
    }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
