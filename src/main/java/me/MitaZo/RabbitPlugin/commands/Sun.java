/*
 * Clears rain and thunder in a world. A console sender names the world as the only argument. A
 * player changes only the world they are in and must give no arguments, after passing the same
 * two-way access gate as the other commands. That gate requires moderator rank or above when
 * "RabbitRanks" is "enabled", and otherwise rabbitplugin.sun or operator status.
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

public class Sun implements CommandExecutor{
	Main plugin;
	public Sun(Main instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// DEFINE sender AS A Player
		if (!(sender instanceof Player)) {
		
				if (args.length == 1) {
					
					try {
						String world = args[0];
						// Bukkit.getWorld returns null for an unknown name, so the next call
						// throws NullPointerException, and the catch reports that the name is not
						// a world.
						World sunWorld = Bukkit.getWorld(world);
						sunWorld.setStorm(false);
						sunWorld.setThundering(false);
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The weather was setted to &cSun &6in " + args[0]));
					}catch (Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] +" is not a world!");
					}
				}else {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /sun <world>");
				}
				
			
			// Console use ends here with true, so Bukkit never adds its usage text for it.
			return true;
		}
		Player p = (Player) sender;
		// The player's world is looked up before the access check, but it is changed only after
		// that check passes.
		World world = p.getWorld();
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			String rank = plugin.getConfig().getString("rank." +p.getName().toLowerCase(), "");
	         if (rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
	        	 if (args.length == 0) {
	        				world.setStorm(false);
	        				world.setThundering(false);
	        				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The weather was setted to &cSun"));
	        			}
	        			// Two separate tests on the argument count: zero arguments clears the
	        			// weather, and any other count only shows usage.
	        			if (args.length != 0) {
	        				p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /sun");
	        			}
	         }else {
       				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
	        }
		}else {
		
		if (p.hasPermission("rabbitplugin.sun") || p.isOp()) {
			
			if (args.length == 0) {
				world.setStorm(false);
				world.setThundering(false);
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The weather was setted to &cSun"));
			}
			if (args.length != 0) {
				p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /sun");
			}
			
			//NO PERMISION MESSAGE
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.sun &4permission!"));
		}
	}
		
		return true;
	}
}
