/*
 * Writes a new durability value to the item the player holds and reports the item's material type.
 * Console senders are refused. Access uses the config rank list when RabbitRanks is "enabled",
 * otherwise the rabbitplugin.fix permission or operator status. No arguments are accepted.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Fix implements CommandExecutor{
	
    Main plugin;
    public Fix(Main instance){
    	plugin = instance;
    }
	
    /**
     * Silences warnings for deprecated API calls used below, such as getItemInHand.
     */
    @SuppressWarnings("deprecation")
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

    	
    	if(!(sender instanceof Player)){
    		sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		return false;
    	}
    	
        Player player = (Player)sender;
        
    	
    	//Ranks
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
    		String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");
    	    // Six ranks qualify, from vipplus upward. Vip, which may use /feed and /fire, is
    	    // refused here.
    	    if(rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){ 
                /* Permission Here */
            	if (args.length == 0) {
					ItemStack item = player.getItemInHand();
					// The cast is needed because setDurability takes a short; -32768 is the
					// smallest value a short holds.
					item.setDurability((short) -32768); 
					// getType() prints the material's enum name, such as DIAMOND_SWORD.
					player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6You have just fixed your &a" + item.getType()));
            	}
            	if (args.length !=0) {
            		player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fix");
            	}
            } else {
            	player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }
    	} else 
            if (player.hasPermission("rabbitplugin.fix") || player.isOp()) { 
            /* Permission Here */
    		if (args.length == 0) {
				ItemStack item = player.getItemInHand();
				item.setDurability((short) -32768); 
				player.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6You have just fixed your &a" + item.getType()));
        	}
        	if (args.length !=0) {
        		player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /fix");
        	}
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.fix &4permission!"));
        }
    	// Players always get true, so Bukkit never appends usage text for them.
    	return true;
    }

}
