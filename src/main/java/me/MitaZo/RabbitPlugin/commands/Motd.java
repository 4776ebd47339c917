/*
 * Sets the server MOTD, stored under "MOTD" in the plugin config, from the command arguments
 * joined with single spaces, then saves the config. The console may always do so. A player is
 * checked by rank when "RabbitRanks" is "enabled", and otherwise by the rabbitplugin.motd
 * permission or operator status. Every path returns true, so Bukkit never prints the usage text.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Motd implements CommandExecutor {
	Main plugin;

	public Motd(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
//CONSOLE
		if (!(sender instanceof Player)) {
			if(args.length>=1) {
				StringBuilder builder = new StringBuilder();
			    // Each argument gets a trailing space and trim drops the last one, so "Welcome",
			    // "to", "spawn" becomes "Welcome to spawn".
			    for(int i = 0; i < args.length; i++) {
			        builder.append(args[i] + " ");
			    }
			    plugin.getConfig().set("MOTD", builder.toString().trim());
				plugin.saveConfig();
				sender.sendMessage(ChatColor.GREEN + "MOTD was successfully changed!");
			}else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /motd <message>");
			}
//CONSOLE <--
//PLAYER
		} else {
			if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
				Player p = (Player) sender;
				// Ranks are keyed by lowercased player name. An unranked player gets "", which
				// matches none of the five allowed ranks below.
				String rank = plugin.getRank().getString("rank." + p.getName().toLowerCase(), "");
				if(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){
					if(args.length>=1) {
						StringBuilder builder = new StringBuilder();
					    for(int i = 0; i < args.length; i++) {
					        builder.append(args[i] + " ");
					    }
					    plugin.getConfig().set("MOTD", builder.toString().trim());
						plugin.saveConfig();
						p.sendMessage(ChatColor.GREEN + "MOTD was successfully changed!");
					}else {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /motd <message>");
					}
				}else {
					// The denial text comes from the messages file. If reading or translating it
					// throws, the catch sends a fixed hint about messages.yml instead.
					try {
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("DONT_HAVE_RANK_PERM")));
					} catch (Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml! You can fix it manually or just deleted messages.yml file and start server again."));
					}
				}
			}else {
				Player p = (Player) sender;
		        // Without ranks, either the permission node or operator status is enough.
		        if (p.hasPermission("rabbitplugin.motd") || p.isOp()) {
		        	if(args.length>=1) {
						StringBuilder builder = new StringBuilder();
					    for(int i = 0; i < args.length; i++) {
					        builder.append(args[i] + " ");
					    }
					    plugin.getConfig().set("MOTD", builder.toString().trim());
						plugin.saveConfig();
						p.sendMessage(ChatColor.GREEN + "MOTD was successfully changed!");
					}else {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /motd <message>");
					}
		        }else {
		        	try {
		        		// %perm% and %player% are filled in before color codes are translated, so
		        		// any & codes in PREFIX are translated as well. A missing key makes
		        		// getString return null, and replaceAll then throws into the catch below.
		        		p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + plugin.getMessages().getString("DONT_HAVE_A_PERM").replaceAll("%perm%", "rabbitplugin.motd").replaceAll("%player%", p.getName())));
					} catch (Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml! You can fix it manually or just deleted messages.yml file and start server again."));
					}
		        }
			}			
		}
//PLAYER <--
		return true;
	}
}
