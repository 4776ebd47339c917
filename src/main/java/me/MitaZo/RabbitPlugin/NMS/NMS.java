/*
 * Sends a player action-bar text or a timed title.
 */
package me.MitaZo.RabbitPlugin.NMS;

import org.bukkit.entity.Player;

public interface NMS {

	void sendActionbar(Player p, String msg);

	void sendTitle(Player p, String msg, int fadeIn, int stay, int fadeOut);

}
