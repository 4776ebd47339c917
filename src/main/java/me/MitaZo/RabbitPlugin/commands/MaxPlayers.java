/*
 * Console-only command that checks its one argument is a whole number no larger than 1000000000,
 * then stores it as "MaxPlayers" in the plugin config and saves it; a player sender is refused and
 * nothing changes.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MaxPlayers implements CommandExecutor {

	Main plugin;
	
	public MaxPlayers(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
//PLAYER
		if(sender instanceof Player){
			Player p = (Player) sender;
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou need to run this command in &6CONSOLE&c!"));
		}else{
//CONSOLE
			if(args.length==1){
				String MaxPlayers = args[0].toString();
				// Only digits pass, so "-5" or "2.5" is rejected here; returning false lets Bukkit
				// print the command's usage text.
				if(!StringUtils.isNumeric(MaxPlayers)){
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + MaxPlayers + " is not a number!");
					return false;		}
				try {
					// Digit strings past int range, such as "3000000000", throw here, which is why
					// the catch reports the size limit.
					Integer.parseInt(MaxPlayers);
				} catch(Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Number cant be bigger then 1000000000!");
					return false;			}
				int MaxP = Integer.parseInt(MaxPlayers);
				// Values that fit an int but exceed the cap, such as "1500000000", are stopped
				// here.
				if(MaxP>1000000000){
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Number cant be bigger then 1000000000!");
					return false;			}
				
				plugin.getConfig().set("MaxPlayers", MaxP);
				plugin.saveConfig();
					
				sender.sendMessage(plugin.PREFIX + ChatColor.GREEN +"Servers Max Player was successfully changed!");
			}else{
				sender.sendMessage(plugin.PREFIX + ChatColor.RED +"Please use: /maxplayers <number>");
				
			}
			
		}
		return true;
	}

}
