/*
 * Cancels any block break whose location is in the plugin's protectedBlocks collection and tells
 * the breaker that the block is protected.
 */
package me.MitaZo.RabbitPlugin.Listeners;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class ProtectionPluginListener implements Listener {

	Main plugin;
	
	public ProtectionPluginListener(Main instance){
		plugin = instance;
	}
	
	//runs after ListenerClass's NORMAL handlers, which un-cancel breaks of logged-in players
	@EventHandler(priority = EventPriority.HIGH)
	public void onProtectedBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		Location l = e.getBlock().getLocation();
		
		// The lookup matches on Location equality of world and coordinates, so it finds entries
		// stored as block locations, which have whole-number coordinates and zero yaw and pitch.
		if (plugin.protectedBlocks.contains(l))
		{
			e.setCancelled(true);
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cThis block is protected!"));
		}
	}
}
