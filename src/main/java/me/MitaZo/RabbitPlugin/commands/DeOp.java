/*
 * Handles /deop, clearing operator status for an online player named in the single argument.
 * Console senders skip all permission checks and find the target through the server's own lookup,
 * with any failure caught and reported. Player senders are gated by the config: when RabbitRanks
 * is "enabled" only the stored rank "owner" may use it, and otherwise the rabbitplugin.deop
 * permission or operator status is needed. Both player paths find the target with getPlayer and
 * message both sender and target on success.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DeOp implements CommandExecutor{
	
	   /**
	    * Main instance passed in at construction; supplies PREFIX and the config read by every
	    * branch.
	    */
	   Main plugin;
	
        public DeOp(Main instance){
              plugin = instance;
        }
		
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {		
		// Console path: no rank or permission test is made here.
		if(!(sender instanceof Player)){
			if (args.length == 1){
				try
                        	{
                        		// When no online player matches, target is null and the setOp call
                        		// on the next line throws, which the catch turns into the
                        		// not-a-player reply.
                        		Player target = Bukkit.getServer().getPlayer(args[0]);
                            	target.setOp(false);
                            	sender.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&6You have deopped &a"+args[0]));
                            	target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c"+sender.getName()+" &4deopped you!"));
                        	}
                		catch(Exception e){
                        	sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
                		}
			}else{
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /deop <player>");
			}
			
			// The console branch returns true whatever happened, so the server adds no usage text
			// of its own.
			return true;
		}else{
		Player p = (Player) sender;
		
		{
			if (plugin.getConfig().getString("RabbitRanks").equals("enabled"))
			{
				// Ranks are keyed by lowercase name, e.g. player "Steve" reads rank.steve; the ""
				// default means a missing entry fails every rank test instead of giving null.
				String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
				
				if(rank.equals("owner"))
				{
					// Only zero or one argument gets a reply; two or more arguments fall through
					// with no message.
					if (args.length == 0){
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /deop <player>"));
					}
					else if (args.length == 1){
						// Unlike the console path this needs the exact online name, so "steve"
						// does not find "Steve".
						Player targetPlayer = getPlayer(args[0]);
						
						if(targetPlayer == null){
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
						}else{
							targetPlayer.setOp(false);
							targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&c"+p.getName()+" &6is just deopped you!"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&6You have just deopped &c "+targetPlayer.getName()));
						}
						
					}
					
				}
				else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have permission to use this command!"));
				}
			
			}else
			{
				// Reached for any RabbitRanks value other than "enabled".
				if (p.hasPermission("rabbitplugin.deop") || p.isOp())
				{
					if (args.length == 0){
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /deop <player>"));
					}
					else if (args.length == 1){
						Player targetPlayer = getPlayer(args[0]);
						
						if(targetPlayer == null){
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
						}else{
							targetPlayer.setOp(false);
							targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&c"+p.getName()+" &6is just deopped you!"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&6You have just deopped &c "+targetPlayer.getName()));
						}
						
					}
				}else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have &2rabbitplugin.deop &4permission!"));
				}
			}
		}
	}
		return true;
	}
	
	/**
	 * Scans the online players in order, comparing names with case-sensitive equals; returns the
	 * first match, or null when none matches.
	 */
	public Player getPlayer(String name){
        for (Player p : Bukkit.getOnlinePlayers()){
            if (p.getName().equals(name)){
                return p;
            }
        }
        return null;
    }
	
}
