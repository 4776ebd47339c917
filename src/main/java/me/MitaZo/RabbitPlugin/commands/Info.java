/*
 * Prints a framed block of player details: game mode, IP address, health, food level and XP level.
 * The block can describe the caller or a named online player. The console may query one named
 * player and skips every access check. A player needs a staff rank (moderator, moderatorplus,
 * admin, coowner or owner) when RabbitRanks is "enabled", or otherwise the rabbitplugin.info
 * permission or operator status. With no argument, players see their own details; with one, the
 * target's; with more, a usage hint.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Info implements CommandExecutor {
	Main plugin;
    public Info(Main instance) {
        this.plugin = instance;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if (!(sender instanceof Player)){
    		// The console path needs exactly one argument, and any other count prints the usage
    		// line.
    		if(args.length == 1){
        		Player targetPlayer;
        		try {
        			// The lookup here goes through the server rather than the exact-match helper
        			// below. A null result is not checked; instead, the getName() call two lines
        			// down throws on it.
        			targetPlayer = Bukkit.getServer().getPlayer(args[0]);
        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
                	// For an unknown name, the first separator line has already been sent when
                	// getName() throws. The console therefore sees that line followed by the "is
                	// not a player" reply from the catch.
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "           &6Info for: &c&l" + targetPlayer.getName()));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Gamemode: &c" + targetPlayer.getGameMode()));

    				// getAddress() gives the player's socket address, and its host address string
    				// is the IP shown.
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6IP: &c" + targetPlayer.getAddress().getAddress().getHostAddress().toString()));
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Health: &c" + targetPlayer.getHealth()));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Food: &c" + targetPlayer.getFoodLevel()));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6XP Level: &c" + targetPlayer.getLevel()));
		    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
				} catch (Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");							
				}
        	}else{
        		sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /info <player>");
        	}
    		// The console path always returns here, so everything below runs only for Player
    		// senders.
    		return true;
    	}
    	Player p = (Player)sender;
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
    		// The rank key uses the lowercased name, and a missing rank defaults to "", which
    		// fails the staff check.
    		String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			// Only the five staff ranks pass. Ranks such as member, vip or builder, which /home
			// and /hub accept, are refused here.
			if(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "           &6Info for: &c&l" + p.getName()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Gamemode: &c" + p.getGameMode()));

    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6IP: &c" + p.getAddress().getAddress().getHostAddress().toString()));
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Health: &c" + p.getHealth()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Food: &c" + p.getFoodLevel()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6XP Level: &c" + p.getLevel()));
		    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
				}else if(args.length == 1){
					// The helper matches names exactly and case-sensitively, so "steve" for an
					// online "Steve" is reported as not a player.
					Player targetPlayer = getPlayer(args[0]);
					if(targetPlayer == null){
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");	
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "           &6Info for: &c&l" + targetPlayer.getName()));
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Gamemode: &c" + targetPlayer.getGameMode()));

        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6IP: &c" + targetPlayer.getAddress().getAddress().getHostAddress().toString()));
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Health: &c" + targetPlayer.getHealth()));
    					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Food: &c" + targetPlayer.getFoodLevel()));
    					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6XP Level: &c" + targetPlayer.getLevel()));
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
					}
				}
			// Zero or one argument was handled above. Any other count, for example /info a b,
			// skips both branches and gets the usage message, then still returns true at the end.
			if(args.length == 0 || args.length == 1){
        	   return true;
            }else{
            	p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /info {player}");
            }
			}else{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
		} else {
			// With ranks disabled, either the permission node or operator status grants access.
			if(p.hasPermission("rabbitplugin.info") || p.isOp()){
				if (args.length == 0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "           &6Info for: &c&l" + p.getName()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Gamemode: &c" + p.getGameMode()));

    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6IP: &c" + p.getAddress().getAddress().getHostAddress().toString()));
    				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Health: &c" + p.getHealth()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Food: &c" + p.getFoodLevel()));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6XP Level: &c" + p.getLevel()));
		    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
				}else if(args.length == 1){
					// The target is looked up by exact, case-sensitive name, and null leads to the
					// "is not a Player" reply.
					Player targetPlayer = getPlayer(args[0]);
					if(targetPlayer == null){
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");	
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "           &6Info for: &c&l" + targetPlayer.getName()));
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
	        			p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Gamemode: &c" + targetPlayer.getGameMode()));

        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6IP: &c" + targetPlayer.getAddress().getAddress().getHostAddress().toString()));
        				p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Health: &c" + targetPlayer.getHealth()));
    					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6Food: &c" + targetPlayer.getFoodLevel()));
    					p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &6XP Level: &c" + targetPlayer.getLevel()));
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &0#####################################   "));
					}
				}
				
			// As in the rank branch, only two or more arguments reach the usage message.
			if(args.length == 0 || args.length == 1){
        	   return true;
            }else{
            	p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /info {player}");
            }			
			}else{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.info &4permission!"));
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
