/*
 * Throws a named online player straight up by setting their velocity to 5 on the Y axis, then
 * tells both the sender and the target. The console may always do this; a player needs the rank
 * admin, coowner or owner when RabbitRanks is enabled, and otherwise the rabbitplugin.launch
 * permission or op status. Player callers find the target with the exact-name scan in getPlayer,
 * and the console uses the server's own lookup.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Launch implements CommandExecutor {

		Main plugin;

		public Launch(Main instance) {

			this.plugin = instance;

		}

		public boolean onCommand(CommandSender sender, Command cmd, String label,
				String[] args) {
			if (!(sender instanceof Player)) {
				
				if(args.length == 1){
					try{
				// A name with no matching player gives null, the velocity call then throws, and
				// the catch reports it as not a player.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				
				// setVelocity replaces the current motion rather than adding to it, so X and Z
				// become 0 at launch.
				target.setVelocity(new Vector(0, 5, 0));
				
				sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have just launched &a" + args[0]));
				target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c" + sender.getName() + " &6launched you!"));
					} catch(Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
					}
				} else {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /launch <player>");
				}
				// Console senders get true whatever happened, so Bukkit adds no usage text.
				return true;}
			Player p = (Player) sender;
			
			if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
				String rank = plugin.getRank().getString("rank." + p.getName().toLowerCase(), "");
				// Only these three ranks pass; a missing entry reads as an empty string and gets
				// DONT_HAVE_RANK_PERM like any other rank.
				if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
					
					// Two or more arguments match neither branch, so nothing is sent and true is
					// still returned.
					if (args.length == 0) {
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /launch <player>"));
						
					}
					
					else if (args.length == 1) {
						
						Player targetPlayer = getPlayer(args[0]);
						
						if (targetPlayer == null) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
							
						} else {
							targetPlayer.setVelocity(new Vector(0, 5, 0));
							
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6is just launched you!"));
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have just launched &c " + targetPlayer.getName()));
							
						}
						
					}
					
				}
					else{

						try{
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("DONT_HAVE_RANK_PERM")));
							} catch(Exception e) {
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
									+ " You can fix it manually or just deleted messages.yml file and start server again."));
							}

					}
				}else if(p.hasPermission("rabbitplugin.launch") || p.isOp()){
					
					if (args.length == 0) {
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /launch <player>"));
						
					}
					
					else if (args.length == 1) {
						
						// Ranks are disabled here, and the target handling is the same as in the
						// rank branch.
						Player targetPlayer = getPlayer(args[0]);
						
						if (targetPlayer == null) {
							p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
							
						} else {
							targetPlayer.setVelocity(new Vector(0, 5, 0));
							
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6is just launched you!"));
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have just launched &c " + targetPlayer.getName()));
							
						}
						
					}
					
				}else{

					try{
						// The prefix is colored together with the message, and %perm% and %player%
						// are replaced with the node and the player's name.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + plugin.getMessages().getString("DONT_HAVE_A_PERM").replaceAll("%perm%", "rabbitplugin.launch").replaceAll("%player%", p.getName())));
						} catch(Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
								+ " You can fix it manually or just deleted messages.yml file and start server again."));
						}
					
			}
			return true;
		}

		/**
		 * Returns the online player whose name equals the argument exactly, case included, or null
		 * when none does.
		 */
		public Player getPlayer(String name) {

			for (Player p : Bukkit.getOnlinePlayers())
				if (p.getName().equals(name))
					return p;
			return null;

		}
		
}
