/*
 * Handles /day, which sets a world's time to tick 0. The console names the world as its single
 * argument, while a player gives no arguments and changes the world they are in. A player needs,
 * when RabbitRanks is "enabled", the rank moderator, moderatorplus, admin, coowner or owner under
 * rank.<lowercased name>; otherwise the player needs rabbitplugin.day or operator status.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Day implements CommandExecutor{
	
	Main plugin;

	public Day(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			if (args.length==1) {
			try {
			// An unknown world name leaves world null, so setTime throws and the catch reports
			// that the argument is not a world.
			World world = Bukkit.getWorld(args[0]);
			// Tick 0 is the start of the day in a Minecraft world's time cycle.
			world.setTime(0);
	        sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The time was set to &cDay &6in &a" + args[0]));
			} catch(Exception e) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a world!");	
		}
			} else {
       sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /day <world>");
		 }
	return true;
	}
	if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
		Player p = (Player) sender;
		
		// The player's current world is captured before the rank check, but it is changed only
		// when the rank is allowed and there are no arguments.
		World world = p.getWorld();
		String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
		
		if (rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
			        if (args.length==0) {
						world.setTime(0);
		                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The time was set to &cDay"));
					}
			        // Any argument skips the time change above and sends only the usage hint.
			        if (args.length != 0) {
					        p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /day");
					 }
							} else {
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
								}
		
	} else {

		Player p = (Player) sender;
		// Permission mode: the same behaviour as the rank branch, gated by rabbitplugin.day or
		// operator status.
		if(p.hasPermission("rabbitplugin.day") || p.isOp()) {
			World world = p.getWorld();
	        if (args.length==0) {
				world.setTime(0);
	                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The time was set to &cDay"));
			}
	        if (args.length != 0) {
			        p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /day");
			 }
	} else {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.day &4permission!"));	
	}
		}
return true;
	
}
}
