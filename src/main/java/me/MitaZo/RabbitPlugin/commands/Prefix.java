/*
 * Handles /prefix by storing a player's chosen chat prefix in the plugin config under
 * "Prefix.<lowercase name>", wrapped in gray brackets, and saving the config at once. The config
 * value "RabbitRanks" decides who may use it. When it is "enabled", the player's stored
 * "rank.<lowercase name>" must be one of ten listed ranks. Otherwise the player needs the
 * rabbitplugin.prefix permission or operator status. Console senders are refused.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Prefix implements CommandExecutor{

	/**
	 * Plugin instance that supplies the config, saveConfig and the PREFIX text put before every
	 * message.
	 */
	Main plugin;

	public Prefix(Main instance)
	{
		plugin = instance;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		
		if (!(sender instanceof Player)) {
			
			sender.sendMessage(plugin.PREFIX + "" + ChatColor.RED + "You must to be a player to run this command!");
			// Returning false makes Bukkit also show the command's usage text from plugin.yml.
			return false;
		}
		
		// Any value other than "enabled" sends the player down the permission path below.
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			Player p = (Player) sender;
			
			//Check rank
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			
			// A player with no stored rank gets the default "", which matches none of these names
			// and is refused.
			if(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") ||  rank.equals("vipplus") || 
					rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || 
					rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				
				//Set prefix
				if (args.length == 1) {
					
					// Example: "/prefix Hero" stores "&7[Hero&7] ". The & colour codes, including
					// any the player typed, are stored untranslated.
					plugin.getConfig().set("Prefix." + p.getName().toLowerCase(), "&7[" + args[0].toString() +"&7] ");
					plugin.saveConfig();
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully changed your prefix!"));
				}
				
				// Having no argument or several words only shows usage, and nothing is saved.
				if (args.length != 1){
					
					p.sendMessage(plugin.PREFIX + "" + ChatColor.RED + "Please use: /prefix <prefix>");
				}
			}
			
			else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
			
		} 
		else {
			Player p = (Player) sender;
			
			// Operators pass even without the permission node.
			if(p.hasPermission("rabbitplugin.prefix") || p.isOp()) {
				
				//Set prefix
				if (args.length == 1) {
					
					plugin.getConfig().set("Prefix." + p.getName().toLowerCase(), "&7[" + args[0].toString() +"&7] ");
					plugin.saveConfig();
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully changed your prefix!"));
				}
				
				if (args.length != 1){
					
					p.sendMessage(plugin.PREFIX + "" + ChatColor.RED + "Please use: /prefix <prefix>");
				}
			}
			
			else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have &2rabbitplugin.prefix &4permission!"));
			}
		}
		
		// Returning true stops Bukkit from adding its own usage text after the messages sent here.
		return true;
	}

}
