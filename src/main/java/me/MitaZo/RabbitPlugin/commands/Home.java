/*
 * Teleports a player to their own home location, stored in the plugin config under "Home.<name>".
 * Access has two modes. When the config value RabbitRanks is "enabled", the player's rank under
 * "rank.<lowercased name>" must be one of ten listed ranks. Otherwise the player needs the
 * rabbitplugin.home permission or operator status. Both modes then run the same lookup, teleport
 * and welcome message.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Home implements CommandExecutor {
	Main plugin;
    public Home(Main instance) {
        this.plugin = instance;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if (!(sender instanceof Player)){
    		sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		// Console senders are refused, and returning false also makes Bukkit show the
    		// command's usage text.
    		return false;
    	}
    	Player p = (Player)sender;
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
    		// Rank keys use the lowercased name but home keys use the exact name, so "Bob" is
    		// ranked by rank.bob and homed at Home.Bob. A missing rank defaults to "", which
    		// matches no listed rank.
    		String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			if(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				if(plugin.getConfig().get("Home."+p.getName()) == null){
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "You must first setup your home!");
		        	return true;
				}else{
		        	// The cast assumes the Home entry holds a Location object.
		        	Location l = (Location) plugin.getConfig().get("Home."+p.getName());
					p.teleport(l);
					p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "Welcome " + ChatColor.GOLD + p.getName() + " " + ChatColor.GREEN +"to your home!");
				}
			}else{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
		} else {
			if(p.hasPermission("rabbitplugin.home") || p.isOp()){
				if(plugin.getConfig().get("Home."+p.getName()) == null){
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "You must first setup your home!");
		        	return true;
				}else{
		        	Location l = (Location) plugin.getConfig().get("Home."+p.getName());
					p.teleport(l);
					p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "Welcome " + ChatColor.GOLD + p.getName() + " " + ChatColor.GREEN +"to your home!");
				}				
			}else{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.home &4permission!"));
			}
	    }
    	return true;
    }
    /**
     * Scans online players for an exact, case-sensitive name match and returns null if none
     * matches.
     */
    public Player getPlayer(String name){
    	for(Player p : Bukkit.getOnlinePlayers()){
    		if(p.getName().equals(name)){
    			return p;
    		}
    	}
    	return null;
    }
}
