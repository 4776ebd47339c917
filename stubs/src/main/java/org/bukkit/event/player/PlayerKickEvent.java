// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerKickEvent): see README.
package org.bukkit.event.player;

import org.bukkit.event.Cancellable;
import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
    /**
     * Bukkit lets listeners change the reason with setReason; here it is fixed.
     */
    private final String reason;
    private String leaveMessage;

    public PlayerKickEvent(Player who, String reason, String leaveMessage) { super(who); this.reason = reason; this.leaveMessage = leaveMessage; }

    public String getReason() { return reason; }

    public String getLeaveMessage() { return leaveMessage; }

    public void setLeaveMessage(String leaveMessage) { this.leaveMessage = leaveMessage; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
