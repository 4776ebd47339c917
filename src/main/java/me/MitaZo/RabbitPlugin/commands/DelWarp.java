/*
 * Handles /delwarp, deleting the config entry Warps.<name> and saving the config. Only players may
 * run it; with RabbitRanks "enabled" the rank must be admin, coowner or owner, and otherwise the
 * rabbitplugin.delwarp permission or operator status is needed. A warp is treated as existing when
 * its entry reads as a non-empty string, and any error during that check is reported as a missing
 * warp.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelWarp implements CommandExecutor{
		
		Main plugin;
	
        public DelWarp(Main instance){
              plugin = instance;
        }
		
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		if(!(sender instanceof Player)){
    		sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		// false also makes the server send the command's usage text.
    		return false;
    	}
		Player p = (Player) sender;
		
		{
			if (plugin.getConfig().getString("RabbitRanks").equals("enabled"))
			{
				String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
				
				if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))
		    	{
					// The warp name is used verbatim as a config key, so its case must match the
					// stored key.
					if (args.length == 1){
						String warp = args[0].toString();
						try {
							// When nothing is stored at the path and no default applies, getString
							// gives null and isEmpty throws, sending control to the catch; an
							// empty string takes the else branch with the same reply.
							if(plugin.getConfig().getString("Warps." + warp).isEmpty() == false)
							{
								// Setting null removes the entry, and saveConfig writes the result
								// to disk.
								plugin.getConfig().set("Warps." + warp, null);
								plugin.saveConfig();
								p.sendMessage(this.plugin.PREFIX + ChatColor.GREEN + "You successfully removed the Warp " + ChatColor.GOLD + warp + ChatColor.GREEN + "!");
							}
							else
							{
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Warp doesnt exist!");
							}
						}
						catch(Exception e)
						  {
							  p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Warp doesnt exist!");
						  }
					}else{
						p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /delwarp <warp>");
					}
		    	}
		    	else{
		    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
		    	}
			}
			else
			{
				// Permission branch, reached for any RabbitRanks value other than "enabled".
				if (p.hasPermission("rabbitplugin.delwarp") || p.isOp())
				{
					if (args.length == 1){
						String warp = args[0].toString();
						try
						{
							// Same existence test as the rank branch.
							if(plugin.getConfig().getString("Warps." + warp).isEmpty() == false)
							{
								plugin.getConfig().set("Warps." + warp, null);
								plugin.saveConfig();
								p.sendMessage(this.plugin.PREFIX + ChatColor.GREEN + "You successfully removed the Warp " + ChatColor.GOLD + warp + ChatColor.GREEN + "!");
							}
							else
							{
								p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Warp doesnt exist!");
							}
						}
						catch(Exception e)
						  {
							  p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Warp doesnt exist!");
						  }
						  
					}else{
						p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /delwarp <warp>");
					}
				}
				else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have &2rabbitplugin.delwarp &4permission!"));
				}
			}
		}
		return true;
	}
	
	/**
	 * Scans the online players and returns the first whose name equals the given one exactly, case
	 * included, or null if none does.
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
