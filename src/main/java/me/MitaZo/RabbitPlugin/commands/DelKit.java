/*
 * Handles /delkit, removing the kit section kits.<name> from the plugin's in-memory config. Only
 * players may run it; with RabbitRanks "enabled" the stored rank must be admin, coowner or owner,
 * and otherwise the rabbitplugin.delkit permission or operator status is needed. Both branches
 * check that the kit exists the same way before clearing it.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class DelKit implements CommandExecutor {
	
	Main plugin;
		   
    public DelKit(Main instance){
            plugin = instance;
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
    	if (!(sender instanceof Player))
    	{
    		sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		// Returning false makes the server also send the command's registered usage text after
    		// this message.
    		return false;
    	}
    	
    	Player p = (Player) sender;
    	{
			if (plugin.getConfig().getString("RabbitRanks").equals("enabled"))
			{
				// Lowercased name key with a "" default, so a player with no rank entry is
				// refused.
				String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
				
				if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))
		    	{
					if(args.length == 1){
				    		String kitName = args[0].toString();
				    		FileConfiguration config = plugin.getConfig();
				    		
				    		// A kit counts as existing only when kits.<name> is a configuration
				    		// section; e.g. kits.pvp with sub-keys passes, while a plain value at
				    		// that path is reported as missing.
				    		if(config.getConfigurationSection("kits." + kitName) == null)
				    		{
				    			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+kitName+" &cdoes not exist!"));
				    			// This false return also makes the server add the command's usage
				    			// text.
				    			return false;
				    		}
				    		
				    		String path = "kits."+kitName;
				    		// Setting the path to null removes the whole kit section, including
				    		// every key beneath it.
				    		plugin.getConfig().set(path, null);
				    		
				    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully deleted kit &6"+kitName+"&a!"));
					 }
					 else
					 {
						 p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /delkit <name>"));
					 }
		    	}
		    	else{
		    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
		    	}
			} 
			else{
				// Permission branch, used when RabbitRanks is anything but "enabled"; same steps
				// as the rank branch.
				if (p.hasPermission("rabbitplugin.delkit") || p.isOp())
				{
					if(args.length == 1){
			    		String kitName = args[0].toString();
			    		FileConfiguration config = plugin.getConfig();
			    		
			    		if(config.getConfigurationSection("kits." + kitName) == null)
			    		{
			    			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+kitName+" &cdoes not exist!"));
			    			return false;
			    		}
			    		
			    		String path = "kits."+kitName;
			    		plugin.getConfig().set(path, null);
			    		
			    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully deleted kit &6"+kitName+"&a!"));
				 }
				 else
				 {
					 p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /delkit <name>"));
				 }
				}	
				else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have &2rabbitplugin.delkit &4permission!"));
				}

			}
    	}
    	return true;
    }
}
