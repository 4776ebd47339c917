/*
 * Handles /clearchat by broadcasting 60 empty lines, which push earlier messages out of view, and
 * then announcing who cleared the chat. The console may run it whenever it gives no arguments. A
 * player needs, when RabbitRanks is "enabled", one of the ranks memberplus, vip, vipplus, builder,
 * moderator, moderatorplus, admin, coowner or owner under rank.<lowercased name>; otherwise the
 * player needs rabbitplugin.clearchat or operator status. Any argument at all produces only a
 * usage reply.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor{
	
	Main plugin;

	public ClearChat(Main instance) {
		plugin = instance;
	}
	
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(!(sender instanceof Player)) {
		if (args.length==0) {
		try {
	 	 // Sixty blank broadcasts reach every online player and scroll older chat off their
	 	 // visible window before the announcement is sent.
	 	 for (int i = 0; i < 60; i++) {
	    	  Bukkit.broadcastMessage("");
	    	  }
		sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just cleared a chat!"));
        Bukkit.broadcastMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + sender.getName() + " &1just cleared chat!"));
		} catch(Exception e) {}
		} else {
        sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /clearchat");
		 }
	return true;
	}
	if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
		Player p = (Player) sender;
		
		// A missing rank entry defaults to an empty string, which fails the rank list check and
		// gets the refusal message.
		String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
		
		if (rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				if (args.length==0) {
						for (int i = 0; i < 60; i++) {
				              Bukkit.broadcastMessage("");
				        	}
						Bukkit.broadcastMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + ChatColor.BLUE + " has just cleared the chat!"));
				}
				// Any argument means the broadcast above was skipped and only this usage hint is
				// sent.
				if (args.length != 0) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /<clearchat | cc>");
				 }
						} else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
							}
	} else {
		Player p = (Player) sender;
		// Permission mode does the same as the rank branch, gated by rabbitplugin.clearchat or
		// operator status.
		if(p.hasPermission("rabbitplugin.clearchat") || p.isOp()) {
			if (args.length==0) {
			for (int i = 0; i < 60; i++) {
	              Bukkit.broadcastMessage("");
	        	}
			Bukkit.broadcastMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + ChatColor.BLUE + " has just cleared the chat!"));
			}
			if (args.length != 0) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /<clearchat | cc>");
			 }
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.clearchat &4permission!"));	
			}
	}
  return true;
 }
}
