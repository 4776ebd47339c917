/*
 * Records the player's current location as the single server-wide Hub entry, replacing any earlier
 * one, and saves the config. With RabbitRanks "enabled", only the admin, coowner and owner ranks
 * may do this. Otherwise the rabbitplugin.sethub permission or operator status is required. A
 * helper looks up an online player by exact name.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHub implements CommandExecutor {

	Main plugin;
	
	public SetHub(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		 if (!(sender instanceof Player)) {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
				return false;
			 }
		 Player p = (Player) sender;
		 
		 if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			 // A missing rank entry defaults to the empty string and is refused like any rank
			 // outside these three.
			 String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			 if (!rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				}
				else {
					plugin.getConfig().set("Hub", p.getLocation());
					plugin.saveConfig();
					p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "You successfully set the hub!");
				}
		}else {
			// Operators pass even without the permission node.
			if (!p.hasPermission("rabbitplugin.sethub") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.sethub &4permission!"));
			}
			else {
				plugin.getConfig().set("Hub", p.getLocation());
				plugin.saveConfig();
				p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "You successfully set the hub!");
			}
		}
		
		return true;
	}
		//get player object
		public Player getPlayer(String name) {
			// Returns the first online player whose name equals the argument case-sensitively, or
			// null if there is none.
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (p.getName().equals(name)) {
					return p;
				}
			}
			return null;
		}

}
