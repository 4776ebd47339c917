// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.player.PlayerRespawnEvent): see README.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    private Location respawnLocation;

    public PlayerRespawnEvent(Player who, Location respawnLocation) { super(who); this.respawnLocation = respawnLocation; }

    public Location getRespawnLocation() { return respawnLocation; }

    /** Refuses a null location or one without a world. */
    public void setRespawnLocation(Location respawnLocation) {
        if (respawnLocation == null) throw new IllegalArgumentException("Respawn location can not be null");
        if (respawnLocation.getWorld() == null) throw new IllegalArgumentException("Respawn world can not be null");
        this.respawnLocation = respawnLocation;
    }
}
