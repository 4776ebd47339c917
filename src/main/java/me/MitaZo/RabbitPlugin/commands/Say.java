/*
 * Lets only the console broadcast a message to every player, tagged with a Console label; a player
 * who tries it is refused, and an empty call gets the usage line.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Say implements CommandExecutor {

	Main plugin;
	
	public Say(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			if(args.length > 0) {
				StringBuilder builder = new StringBuilder();
		        // Each argument gets a trailing space, so ["hi","all"] builds "hi all " and trim()
		        // removes the last one.
		        for (int i = 0; i < args.length; i++) {
		            builder.append(args[i] + " ");
		        }
				// Colour translation runs on the joined text, so & codes typed in the message take
				// effect too.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&7[&4Console&7] " + builder.toString().trim()));
			}else{
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /say <message>");
			}
		}else{
			Player p = (Player) sender;
			p.sendMessage(plugin.PREFIX + ChatColor.RED + "Only CMD can use /say command!");
		}
		
		return true;
	}

}
