/*
 * Handles /delnick, letting a player remove their own stored nickname entry Nick.<lowercase name>
 * and write the config to disk. With RabbitRanks "enabled" any of seven ranks from vip to owner
 * may use it; otherwise the rabbitplugin.delnick permission or operator status is required. Any
 * argument turns the call into a usage reply, and there is no way to name another player.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelNick implements CommandExecutor{
    
    Main plugin;
    	   
    public DelNick(Main instance){
	        plugin = instance;
    }

    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {  	  	 
    		if (!(sender instanceof Player))
    		{
    			sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
        		// false lets the server append the command's usage text for console senders.
        		return false;
    		}
    		else
    		{

    			if (plugin.getConfig().getString("RabbitRanks").equals("enabled"))
    			{
    		    	Player p = (Player) sender;
    				String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
    				
    				// A rank string not among these seven, including the "" default for a player
    				// with no entry, is refused.
    				if (rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))
    		    	{
    		    		if (args.length == 0)
    		    		{
    		    			// Key uses the lowercased name, so Steve clears Nick.steve; clearing a
    		    			// nickname that was never set still reports success.
    		    			plugin.getConfig().set("Nick." + p.getName().toLowerCase(), null);
    		    			// Writes the change to disk straight away so it lasts past a restart.
    		    			plugin.saveConfig();
    		    			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully deleted your nick!"));
    		    		}
    		    		// The two length tests are exclusive: zero arguments clears, while e.g.
    		    		// /delnick Steve only gets the usage line.
    		    		if (args.length != 0)
    		    		{
    		    			p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /delnick");
    		    		}
    		    		
    		    	}
    		    	else{
    		    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
    		    	}
    				
    			}
    			else
    			{
    		    	Player p = (Player) sender;
    				if (p.hasPermission("rabbitplugin.delnick") || p.isOp())
    				{
    		    		if (args.length == 0)
    		    		{
    		    			plugin.getConfig().set("Nick." + p.getName().toLowerCase(), null);
    		    			plugin.saveConfig();
    		    			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully deleted your nick!"));
    		    		}
    		    		if (args.length != 0)
    		    		{
    		    			p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /delnick");
    		    		}
    				}
    				else
    				{
    					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have &2rabbitplugin.delnick &4permission!"));
    				}
    		    	
    			}
	    	     
    	}
		return true;
  	 
    }
  	 
 }
