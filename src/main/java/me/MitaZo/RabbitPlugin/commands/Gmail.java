/*
 * Answers /gmail by showing the sender a framed box that holds the address stored at
 * ServerSettings.Gmail. Only players can run it. Access is decided one of two ways, chosen by the
 * RabbitRanks config value. When it is "enabled", the player's entry in the config's rank table
 * must be one of ten listed ranks. Otherwise the player needs the rabbitplugin.gmail permission or
 * operator status.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gmail implements CommandExecutor {

	/**
	 * Plugin instance that supplies the config and the chat PREFIX; the constructor sets it once.
	 */
	Main plugin;

	public Gmail(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			// Returning false makes Bukkit send the command's usage text as well as this message.
			return false;
		}
		Player p = (Player) sender;
		
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			
			// Ranks are keyed by lower-cased player name, so "Steve" reads rank.steve. The empty
			// default means an unranked player matches none of the names below and is refused.
			final String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			
			if (rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l            Gmail"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
					// The address is read from the config on each call rather than cached.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &b&n" + plugin.getConfig().getString("ServerSettings.Gmail")));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
				}
				// Any argument at all, such as /gmail x, gets the usage hint instead of the box.
				if (args.length != 0) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /gmail");
				}
				
				
			}else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
			
		}else {
			
			if (p.hasPermission("rabbitplugin.gmail") || p.isOp()) {
				
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l            Gmail"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &b&n" + plugin.getConfig().getString("ServerSettings.Gmail")));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
				}
				if (args.length != 0) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /gmail");
				}
				
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.gmail &4permission!"));
			}
			
		}
		
		return true;
	}
}
