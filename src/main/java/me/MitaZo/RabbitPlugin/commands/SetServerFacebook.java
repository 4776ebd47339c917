/*
 * Replaces one link value under ServerSettings with the single argument given and echoes the new
 * value back to the player. With RabbitRanks "enabled", only the owner rank may change it.
 * Otherwise the rabbitplugin.setserverfacebook permission or operator status is required. The
 * stored text is kept exactly as typed, without colour translation.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetServerFacebook implements CommandExecutor {

	Main plugin;
	
	public SetServerFacebook(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			return false;
		 }
		 Player p = (Player) sender;
		 
		 if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			 String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			 // Only an exact "owner" rank passes; a player with no rank entry gets the empty
			 // default and is refused.
			 if (!rank.equals("owner")) {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				}
				else{
					// Exactly one argument is accepted, so a value containing spaces splits into
					// several arguments and only prints usage.
					if(args.length == 1) {
						plugin.getConfig().set("ServerSettings.Facebook", args[0].toString());
						// The echo translates & codes after concatenation, so codes in the
						// argument show as colours here even though the stored value is raw.
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Facebook Link was changed to &c" + args[0].toString()));
					}
					
					if (!(args.length == 1)) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /SetServerFacebook <Facebook Link>");
					}
				}
		}else {
			// Without ranks, the permission node or operator status decides access.
			if (!p.hasPermission("rabbitplugin.setserverfacebook") && !p.isOp() ) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.setserverfacebook &4permission!"));
			}
			else{
				if(args.length == 1) {
					plugin.getConfig().set("ServerSettings.Facebook", args[0].toString());
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6The Facebook Link was changed to &c" + args[0].toString()));
				}
				
				// Covers both zero and two or more arguments.
				if (!(args.length == 1)) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /SetServerFacebook <Facebook Link>");
				}
			}
		}
		
		return true;
	}

}
