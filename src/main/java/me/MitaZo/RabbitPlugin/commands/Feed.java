/*
 * Sets a player's food level to 20, either for the sender or for a named online player. Console
 * senders must name exactly one target, while players may give zero or one name. For players,
 * access follows two modes: a config rank list when RabbitRanks is "enabled", otherwise the
 * rabbitplugin.feed permission or operator status. Player senders find their target through the
 * exact-name getPlayer helper, and the console path uses the server's own lookup.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor{
	
	Main plugin;
    public Feed(Main instance){
    	plugin = instance;
    }
	
    @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {

		
    	if(!(sender instanceof Player)){
    		if (args.length == 1) {
				try {
				// If no online player matches, target is null and the next call throws. The catch
				// turns that into the not-a-player message.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				target.setFoodLevel(20);
	        	// The reply echoes args[0] as typed, not the matched player's name.
	        	sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have feeded &a" + args[0]));
	        	target.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + sender.getName() + " &6feeded you!"));
				}catch(Exception e) {
		    		sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
					// Only the missing-target case returns false, which lets Bukkit add the usage
					// text. A wrong argument count gets its own message and returns true.
					return false;
				}
			} else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /feed <player>");
			}
    		return true;
    	}
    	
        Player player = (Player)sender;
       
    	//Ranks
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
    		String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");
    	    // Seven ranks qualify. Member, memberplus and builder are refused here, though they
    	    // can use /facebook.
    	    if(rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){ 
                /* Permission Here */
            	if (args.length == 0) {
            		// 20 fills the food bar; saturation is not touched.
            		player.setFoodLevel(20);
					player.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have been feeded.");
            	} else if (args.length == 1) {
            		// Uses the exact, case-sensitive lookup below, so "steve" does not find a
            		// player named Steve.
            		Player targetPlayer = getPlayer(args[0]);
					if (targetPlayer == null) {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
						return false;
					}
					targetPlayer.setFoodLevel(20);
					targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have been &cfeeded &6by " + player.getName()));
					player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have &cfeeded &6" + targetPlayer.getName()));
            	}
            	// Two or more arguments reach only this check, since the branches above handle
            	// zero and one.
            	if (args.length !=0 && args.length !=1) {
            		player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /feed {player}");
            	}
            } else {
            	player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }
    	} else 
            if (player.hasPermission("rabbitplugin.feed") || player.isOp()) { 
            /* Permission Here */
    		if (args.length == 0) {
    			player.setFoodLevel(20);
				player.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have been feeded.");
        	} else if (args.length == 1) {
        		Player targetPlayer = getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					return false;
				}
				targetPlayer.setFoodLevel(20);
				targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have been &cfeeded &6by " + player.getName()));
				player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have &cfeeded &6" + targetPlayer.getName()));
        	}
        	if (args.length !=0 && args.length !=1) {
        		player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /feed {player}");
        	}
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.feed &4permission!"));
        }
    	return true;
    }
    
    /**
     * Scans online players for one whose name equals the argument exactly. It returns the first
     * match, or null when no such player is online.
     */
    public Player getPlayer(String name) {
    	for (Player player: Bukkit.getOnlinePlayers()) {
    		if (player.getName().equals(name))
    			return player;
    	}
    	return null;
    }

}
