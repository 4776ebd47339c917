/*
 * Handles /broadcast, joining all arguments into one message and passing it to Main.broadcast. The
 * console may always broadcast. A player needs moderator, moderatorplus, admin, coowner or owner
 * when RabbitRanks is "enabled", and otherwise the rabbitplugin.broadcast permission or operator
 * status. Every path returns true, so Bukkit never adds its own usage text.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Broadcast implements CommandExecutor {

	Main plugin;
	
	public Broadcast(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// The console skips every rank and permission check and only needs at least one word.
			if(args.length > 0) {
				Main.broadcast(join(args));
			}else{
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /broadcast <message>");
			}
			return true;
		}
		Player p = (Player) sender;
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			if (!rank.equals("moderator") && !rank.equals("moderatorplus") && !rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			} else if (args.length > 0) {
				Main.broadcast(join(args));
			} else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /broadcast <message>"));
			}
		} else {
			if (!p.hasPermission("rabbitplugin.broadcast") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.broadcast &4permission!"));
			} else if (args.length > 0) {
				Main.broadcast(join(args));
			} else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /broadcast <message>"));
			}
		}
		return true;
	}

	// The words of the message, joined by spaces
	private String join(String[] args) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			builder.append(args[i] + " ");
		}
		// trim drops the space the loop appends after the last word; the arguments hi and all
		// build "hi all " and return "hi all".
		return builder.toString().trim();
	}

}
