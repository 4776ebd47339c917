/*
 * Sets a player on fire for 1000 ticks, either the sender or a named online player. The console
 * must name exactly one target, while players may give zero or one name. Player access is decided
 * by the config rank list when RabbitRanks is "enabled", otherwise by the rabbitplugin.fire
 * permission or operator status. Player senders find their target through the exact-name getPlayer
 * helper, and the console path uses the server's own lookup.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fire implements CommandExecutor{
	
    Main plugin;
    public Fire(Main instance){
    	plugin = instance;
    }
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    	
    	if(!(sender instanceof Player)){
    		if (args.length == 1) {
				try {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				// 1000 ticks is 50 seconds at the normal 20 ticks per second. A null target from a
				// failed lookup throws here and lands in the catch.
				target.setFireTicks(1000);
	        	sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have fired &a" + args[0]));
	        	target.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', sender.getName() + " &6set you on &4fire!"));
				}catch(Exception e) {
		    		sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
					// Returning false makes Bukkit show the usage text as well. A wrong argument
					// count instead returns true below.
					return false;
				}
			} else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fire <player>");
			}
    		return true;
    	}
    	
        Player player = (Player)sender;
        
    	//Ranks
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
    		// An unranked player gets the empty default and falls through to the refusal.
    		String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");
    	    // Same seven ranks as /feed. The two modes never mix, so a ranked player's permission
    	    // nodes are ignored.
    	    if(rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){ 
                /* Permission Here */
            	if (args.length == 0) {
            		player.setFireTicks(1000);
					player.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have been burned.");
            	} else if (args.length == 1) {
            		// A null result means no online name matched exactly, and the method returns
            		// false before anyone is set on fire.
            		Player targetPlayer = getPlayer(args[0]);
					if (targetPlayer == null) {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
						return false;
					}
					targetPlayer.setFireTicks(1000);
					targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have been &cburned &6by " + player.getName()));
					// The confirmation uses the matched player's name, which here equals args[0]
					// exactly.
					player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have &cburned &6" + targetPlayer.getName()));
            	}
            	if (args.length !=0 && args.length !=1) {
            		player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fire {player}");
            	}
            } else {
            	player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }
    	} else 
            if (player.hasPermission("rabbitplugin.fire") || player.isOp()) { 
            /* Permission Here */
    		if (args.length == 0) {
    			player.setFireTicks(1000);
				player.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have been burned.");
        	} else if (args.length == 1) {
        		Player targetPlayer = getPlayer(args[0]);
				if (targetPlayer == null) {
					player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					return false;
				}
				targetPlayer.setFireTicks(1000);
				targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have been &cburned &6by " + player.getName()));
				player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have &cburned &6" + targetPlayer.getName()));
        	}
        	// Reached with two or more arguments, after the branches above did nothing.
        	if (args.length !=0 && args.length !=1) {
        		player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fire {player}");
        	}
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.fire &4permission!"));
        }
    	return true;
    }
    
    /**
     * Case-sensitive linear scan of online players, the same as the helper in Feed. It returns
     * null when no name equals the argument.
     */
    public Player getPlayer(String name) {
    	for (Player player: Bukkit.getOnlinePlayers()) {
    		if (player.getName().equals(name))
    			return player;
    	}
    	return null;
    }

}
