/*
 * Handles /rain by turning on a storm. The console must name a world, while a player affects the
 * world they stand in and must give no arguments. Player authorisation follows the "RabbitRanks"
 * config switch. When it is enabled, only the five ranks from moderator upward are accepted.
 * Otherwise the player needs the rabbitplugin.rain permission or operator status. The storm is set
 * directly on the world, and nothing is written to the config.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rain implements CommandExecutor{

	Main plugin;

	public Rain(Main instance)
	{
		plugin = instance;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		//CONSOLE
		if (!(sender instanceof Player)) {
			
			if(args.length == 1) {
				
				try {
					String world = args[0];
					// Bukkit.getWorld returns null for an unknown name, so the setStorm call below
					// throws a NullPointerException that the catch handles.
					org.bukkit.World stormWorld = Bukkit.getWorld(world);
					stormWorld.setStorm(true);
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The weather was setted to &cRain &6in " + args[0]));
				}
				
				catch(Exception e) {
					// Any exception in the try is reported as an unknown world name.
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a world!");
				}	
			}
			
			else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /rain <world>");
			}
			
			// Console runs end here, so the player casts below only ever see players.
			return true;
		}
		
		//PLAYER
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			Player p = (Player) sender;
			
			//Get world
			org.bukkit.World world = p.getWorld();
			
			//Check rank
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			
			// Member, memberplus, vip, vipplus and builder are refused here, unlike in /prefix.
			if(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				
				// This check and the one below are complementary, so exactly one of them runs.
				if (args.length == 0) {
					
					world.setStorm(true);
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The weather was setted to &cRain"));
				}
				
				// Players cannot pick another world, so any argument is rejected.
				if (args.length != 0){
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /rain");
				}
			}
			
			else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
			
		} 
		else {
			Player p = (Player) sender;
			
			//Get world
			org.bukkit.World world = p.getWorld();
			
			// Operators pass even without the permission node.
			if(p.hasPermission("rabbitplugin.rain") || p.isOp()) {
				
				if (args.length == 0) {
					
					world.setStorm(true);
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The weather was setted to &cRain"));
				}
				
				if (args.length != 0){
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /rain");
				}
			}
			
			else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have &2rabbitplugin.rain &4permission!"));
			}
		}
		// Returning true keeps Bukkit from adding plugin.yml usage text.
		return true;
	}

}
