/*
 * Console-only switch for the "RabbitLogin" config value. Exactly one argument, "enabled" or
 * "disabled", is written and saved; anything else gets the usage hint, and a player sender is
 * refused. A helper also finds an online player by exact name.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RabbitLogin implements CommandExecutor {
	Main plugin;

	/**
	 * Keeps the plugin instance for PREFIX and config access.
	 */
	public RabbitLogin(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
//CONSOLE
		if (!(sender instanceof Player)) {
			if(args.length==1) {
				try {
					if(args.length==1) {
						// Matching is case-sensitive, so "Enabled" or "ENABLED" gets the usage
						// hint and leaves the config untouched.
						if(args[0].equals("enabled")) {
							plugin.getConfig().set("RabbitLogin", "enabled");
							plugin.saveConfig();
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou successfully &cenabled &aRabbit Login!"));
						}else if(args[0].equals("disabled")) {
							plugin.getConfig().set("RabbitLogin", "disabled");
							plugin.saveConfig();
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou successfully &cdisabled &aRabbit Login!"));
						}else {
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /rabbitlogin <enabled/disabled>"));
						}
					}else {
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /rabbitlogin <enabled/disabled>"));
					}
				} catch (Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /rabbitlogin <enabled/disabled>"));
				}
			}else {
				sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /rabbitlogin <enabled/disabled>"));
			}
//CONSOLE <--
//PLAYER
		} else {
			Player p = (Player) sender;
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou need to run this command in &6CONSOLE&c!"));
		}
//PLAYER <--
		return true;
	}
	
	/**
	 * Walks every online player and compares names with equals, so case must match exactly.
	 * Returns null when nobody online has that name.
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
