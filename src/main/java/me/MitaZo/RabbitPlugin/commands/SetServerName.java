/*
 * Sets the server name under ServerSettings.Name from one to three arguments joined by single
 * spaces, and echoes the result to the player. With RabbitRanks "enabled", only the owner rank may
 * do this. Otherwise rabbitplugin.setservername or operator status is needed. The four length
 * checks below cover every argument count with exactly one match, so each call either stores a
 * name or prints usage.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetServerName implements CommandExecutor {

	Main plugin;
	
	public SetServerName(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			return false;
		 }
		 Player p = (Player) sender;
		 
		 // RabbitRanks must be present, since its value is compared directly.
		 if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			 String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			// A player with no rank entry gets the empty default and is refused.
			if (!rank.equals("owner")) {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				}
				else{
					// Lengths 1, 2 and 3 each have their own branch that joins the arguments with
					// single spaces.
					if(args.length == 1) {
						plugin.getConfig().set("ServerSettings.Name", args[0].toString());
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Server Name was changed to &c" + args[0].toString()));
					}
					
					if (args.length == 2) {
						plugin.getConfig().set("ServerSettings.Name", args[0].toString() + " " + args[1].toString());
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Server Name was changed to &c" + args[0].toString() + " " + args[1].toString()));
					}
					
					// For example, /SetServerName My Cool Server gives three arguments, stored as
					// "My Cool Server".
					if (args.length == 3) {
						plugin.getConfig().set("ServerSettings.Name", args[0].toString() + " " + args[1].toString() + " " + args[2].toString());
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Server Name was changed to &c" + args[0].toString() + " " + args[1].toString() + " " + args[2].toString()));
					}
					
					// A name of four or more words is rejected outright rather than cut down to
					// three.
					if (args.length == 0 || args.length > 3) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /SetServerName <Server Name>");
					}
				}
		}else {
			// Without ranks, operators pass even without the permission node.
			if (!p.hasPermission("rabbitplugin.setservername") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.setservername &4permission!"));
			}
			else{
				if(args.length == 1) {
					plugin.getConfig().set("ServerSettings.Name", args[0].toString());
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Server Name was changed to &c" + args[0].toString()));
				}
				
				if (args.length == 2) {
					plugin.getConfig().set("ServerSettings.Name", args[0].toString() + " " + args[1].toString());
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Server Name was changed to &c" + args[0].toString() + " " + args[1].toString()));
				}
				
				// Mirrors the rank branch: three words are joined as "a b c" and echoed with &
				// codes translated.
				if (args.length == 3) {
					plugin.getConfig().set("ServerSettings.Name", args[0].toString() + " " + args[1].toString() + " " + args[2].toString());
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Server Name was changed to &c" + args[0].toString() + " " + args[1].toString() + " " + args[2].toString()));
				}
				
				// Zero arguments or more than three leave the stored name unchanged.
				if (args.length == 0 || args.length > 3) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /SetServerName <Server Name>");
				}
			}
		}
		
		return true;
	}

}
