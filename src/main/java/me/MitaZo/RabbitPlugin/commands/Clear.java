/*
 * Handles /clear, which empties a player's inventory. The console must name one player; a player
 * may clear their own inventory with no argument, or another online player's with one name. Who
 * may run it depends on the config key RabbitRanks. When it is "enabled", the sender's rank stored
 * under rank.<lowercased name> must be vipplus, builder, moderator, moderatorplus, admin, coowner
 * or owner. Otherwise the rabbitplugin.clear permission or operator status is required. Every path
 * returns true, so Bukkit never adds its own usage text.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class Clear implements CommandExecutor{
	
	/**
	 * Plugin instance that supplies the message PREFIX and the configuration; it is set once by
	 * the constructor.
	 */
	Main plugin;

	public Clear(Main instance) {
		plugin = instance;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console branch: exactly one argument is required, and no rank or permission check is
		// made.
		if(!(sender instanceof Player)) {
			if (args.length==1) {
			try {
			// If no online player matches the name, target is null, so the clear call throws and
			// the catch below sends the "not a player" reply.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			target.getInventory().clear();
			target.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + sender.getName() + " &6is cleared your inventory!"));
			sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have &ccleared &a" + args[0] + " &6inventory!"));
			} catch(Exception e) {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
		}
		} else {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /clear <player>");
			 }
		return true;
		}
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			Player p = (Player) sender;
			
			// A player with no rank entry gets an empty string, which matches none of the allowed
			// names and is refused.
			String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
			
			if (rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
					if (args.length==0) {
						PlayerInventory inv = p.getInventory();
						inv.clear();
						p.sendMessage(plugin.PREFIX + ChatColor.GOLD + "Your inventory has been cleared.");
					}else if (args.length==1) {
							// Uses the helper at the end of the class, so the argument must be the
							// exact, case-sensitive name of an online player.
							Player targetPlayer = getPlayer(args[0]);		            
									if (targetPlayer == null) {
							            p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0]+ " is not a Player!");
									}else {
										PlayerInventory invt = targetPlayer.getInventory();
								        invt.clear();
								        targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&6Your inventory have been &ccleared &6by "+p.getName()));
								        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&6You have &ccleared &6"+targetPlayer.getName() + "inventory!"));
									}
							}
					// Checked after the branches above, so only two or more arguments reach the
					// usage reply.
					if (args.length != 0 && args.length != 1) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /clear {player}");
					 }
							} else {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have permission to use this command!"));
								}
		} else {
			Player p = (Player) sender;
			if(p.hasPermission("rabbitplugin.clear") || p.isOp()) {
				if (args.length==0) {
					PlayerInventory inv = p.getInventory();
					inv.clear();
					p.sendMessage(plugin.PREFIX + ChatColor.GOLD + "Your inventory has been cleared.");
				}else if (args.length==1) {
						Player targetPlayer = getPlayer(args[0]);		            
								if (targetPlayer == null) {
						            p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0]+ " is not a Player!");
								}else {
									PlayerInventory invt = targetPlayer.getInventory();
							        invt.clear();
							        targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&6Your inventory have been &ccleared &6by "+p.getName()));
							        p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&6You have &ccleared &6"+targetPlayer.getName() + "inventory!"));
								}
						}
				if (args.length != 0 && args.length != 1) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /clear {player}");
				 }
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.clear &4permission!"));	
				}
		}
		return true;
	} 
	
	/**
	 * Scans the online players and returns the first whose name equals the argument exactly, or
	 * null if none does; for example, "steve" does not find a player named "Steve".
	 */
	public Player getPlayer(String name) {
    	for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
    	return null;
	}
}
