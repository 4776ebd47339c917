/*
 * Implements /holograms, which lists the name of each hologram recorded under the Holograms config
 * section. It takes no arguments and uses the same access gate as /hologram: moderator rank or
 * higher when RabbitRanks is "enabled", else the rabbitplugin.holograms permission or operator
 * status. It only reads the config and spawns or removes nothing.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Holograms implements CommandExecutor {

	Main plugin;

	public Holograms(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			// Returning false also makes Bukkit send the command's usage line.
			return false;
		}
		Player p = (Player) sender;

		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			final String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");

			if (rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {

				if (args.length == 0) {
					
					// The null check guards the section lookup below; when nothing is stored, only
					// the header is sent.
					if(plugin.getConfig().get("Holograms") != null) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHolograms:"));
						// getKeys(false) yields only the direct children, which are the hologram
						// names, not the nested Location fields.
						for(final String key : plugin.getConfig().getConfigurationSection("Holograms").getKeys(false)) {
					    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0- &c" + key));
					    }
					}else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHolograms:"));
					}
					
					return true;
				}else {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /holograms"));
				}
				
			}else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}

		}else {
			
			if (p.hasPermission("rabbitplugin.holograms") || p.isOp()) {
				
				if (args.length == 0) {
					
					if(plugin.getConfig().get("Holograms") != null) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHolograms:"));
						for(final String key : plugin.getConfig().getConfigurationSection("Holograms").getKeys(false)) {
					    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0- &c" + key));
					    }
					}else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHolograms:"));
					}
					
					return true;
				}else {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /holograms"));
				}
				
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.holograms &4permission!"));
			}
			
		}
		
		return true;
	}

	/**
	 * Exact, case-sensitive scan of online players by name; returns null when nobody matches.
	 */
	public Player getPlayer(String name) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
