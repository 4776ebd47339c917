/*
 * Pulls another online player, named in the single argument, to the calling player's location. The
 * flow mirrors the /tp handler: players only, then one of two gates. When RabbitRanks is
 * "enabled", the rank read from "rank.<lowercased name>" must be on an allowlist; otherwise the
 * rabbitplugin.tphere permission or operator status is needed. Then come a one-argument check, a
 * getPlayer lookup, the teleport and one message to each side.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tphere implements CommandExecutor {
	Main plugin;
	public Tphere(Main instance) {
		this.plugin = instance;
	}
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	     if (!(sender instanceof Player)) {
	    	 sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
	    	// A false return makes Bukkit add the command's usage text after this message.
	    	return false;
	     }
	     if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")){
		     Player p = (Player)sender;
		     // A player with no rank entry gets the empty string, which fails every comparison
		     // below.
		     String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
		     // The same eight ranks as /tp are accepted, and the comparison is case-sensitive, so
		     // a stored value such as "VIP" is refused.
		     if (!rank.equals("vip") && !rank.equals("vipplus") && !rank.equals("builder") && !rank.equals("moderator") && !rank.equals("moderatorplus") && !rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
		    	 p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
					return false;
				}
		        	if(args.length != 1) {
		        		p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /tphere <Player>");
		        	} else {
		        	    if(args.length == 1) {
		        	      Player targetPlayer = getPlayer(args[0]);
		        	      if (targetPlayer == null) {
		        	    	  p.sendMessage(this.plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
		        	      } else {
		        	    	  // Here the target moves onto the sender, the opposite direction to
		        	    	  // /tp.
		        	    	  targetPlayer.teleport(p);
							  targetPlayer.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', ChatColor.RED + p.getName() + " &6is teleported you to himself"));
							  p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have teleported " + ChatColor.RED + targetPlayer.getName() + " &6to you"));
		        	      }
		        	    }
		        	}
	     } else {
	    	 Player p = (Player) sender;
			 if (!p.hasPermission("rabbitplugin.tphere") && !p.isOp()) {
				 // PREFIX is translated together with the text here, so any '&' codes in it are
				 // turned into colours as well.
				 p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.tphere &4permission!"));
			 } else {
				    if(args.length != 1) {
				    	p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /tphere <Player>");
				    } else {
				        if(args.length == 1) {
							Player targetPlayer = getPlayer(args[0]);
							if (targetPlayer == null) {
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
							} else {
								targetPlayer.teleport(p);
								targetPlayer.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', ChatColor.RED + p.getName() + " &6is teleported you to himself"));
								p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have teleported " + ChatColor.RED + targetPlayer.getName() + " &6to you"));
							}
				        }
				    }
			 }
		}
		return true;
	}
	/**
	 * Linear scan of the online players; it returns null when no name matches exactly, and the
	 * caller turns that null into the "is not a Player" reply.
	 */
	public Player getPlayer(String name) {
	    for (Player p : Bukkit.getOnlinePlayers()) {
	      if (p.getName().equals(name))
	        return p; 
	    } 
	    return null;
	  }
	  
}
