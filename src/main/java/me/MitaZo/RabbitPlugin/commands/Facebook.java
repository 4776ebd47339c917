/*
 * Answers a chat command by showing the player a framed banner with the link stored under
 * ServerSettings.Facebook in the plugin config. Access works in one of two modes. When the config
 * key RabbitRanks equals "enabled", the player's rank string from the config must be in a fixed
 * list. Otherwise the rabbitplugin.facebook permission or operator status is required. No
 * arguments are accepted, and the console is refused.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Facebook implements CommandExecutor{
	
    /**
     * Plugin instance, used for its PREFIX text and its config; set once by the constructor.
     */
    Main plugin;
    public Facebook(Main instance){
    	plugin = instance;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args){

    	
    	if(!(sender instanceof Player)){
    		sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		// Returning false lets Bukkit also show the command's usage text after the message
    		// above.
    		return false;
    	}
    	
    	Player player = (Player)sender;
    	
    	
    	//Ranks
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
    		// Ranks are stored under rank.<lowercased name>. The empty default makes an unranked
    		// player fail the check below and get the refusal.
    		String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");
    	    // All ten known ranks may use this command, and in rank mode the permission node is
    	    // not consulted.
    	    if(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){ 
                /* Permission Here */
                if (args.length == 0) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l          Face&f&lbook"));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
                    // The & codes underline the link in aqua. The stored text is appended before
                    // translation, so any & codes inside it are translated too.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&n" + plugin.getConfig().getString("ServerSettings.Facebook")));
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
                }
                if (args.length != 0) {
                    player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /facebook");
                }
            } else {
            	player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }
    	} else 
            if (player.hasPermission("rabbitplugin.facebook") || player.isOp()) { 
            /* Permission Here */
            if (args.length == 0) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1&l          Face&f&lbook"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&n" + plugin.getConfig().getString("ServerSettings.Facebook")));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0##########################"));
            }
            if (args.length != 0) {
                player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /facebook");
            }
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.facebook &4permission!"));
        }
    	// Every player path ends here with true, so Bukkit never adds its usage text for players.
    	return true;
    }
}
