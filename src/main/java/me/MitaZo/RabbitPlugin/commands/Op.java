/*
 * Grants operator status to an online player for the /op command. The console names the target
 * directly and skips every permission check. A player sender is allowed only by the stored rank
 * "owner" when the plugin config's RabbitRanks value is "enabled", and otherwise by the
 * rabbitplugin.op permission or by already being an operator. A player's target is found by
 * getPlayer, a scan of online names, and a missing target only produces a message.
 */
package me.MitaZo.RabbitPlugin.commands;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Op implements CommandExecutor {

	Main plugin;
	
	public Op(Main instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Check if sender is player
		if (!(sender instanceof Player)) {
			// Only a single argument is accepted from the console; any other count gets the usage
			// line.
			if(args.length == 1) {
				try {
					// When no online player matches, this returns null, so setOp throws and the
					// catch reports the argument as not a player. The success messages echo the
					// typed argument rather than the resolved player's name.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					target.setOp(true);
					sender.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6You have opped &a" + args[0]));
					target.sendMessage(translateAlternateColorCodes('&', "&c" + sender.getName() + " &6opped you!"));
				} catch (Exception ex) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
				}
			} else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /op <player>");
			}
			return true;
		}

		// Variable to cast sender to player
		Player player = (Player) sender;
		
		// If RabbitRanks is enabled
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			// Variable for player rank
			String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");

			// Permission check
			if (rank.equals("owner")) {
				
				// Check size of args
				if (args.length == 0) {
					// Zero arguments get the usage line; two or more fall past both branches, and
					// the sender gets no reply at all.
					player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cPlease use: /op <player>"));
				} else if (args.length == 1) {

					// Variable for target player
					Player targetPlayer = getPlayer(args[0]);

					// Check if targetplayer is player
					if (targetPlayer == null) {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					} else {
						targetPlayer.setOp(true);
						// Send message to target player
						targetPlayer.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&c" + player.getName() + " &6is just opped you!"));

						// Send message to sender
						player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6You have just opped &c " + targetPlayer.getName()));
					}
				}
			} else {
				player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
			}
		} else {
			// Without ranks, either the rabbitplugin.op node or existing operator status is enough
			// to op others.
			if (player.hasPermission("rabbitplugin.op") || player.isOp() == true) {

				// Check size of args
				if (args.length == 0) {
					player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cPlease use: /op <player>"));
				} else if (args.length == 1) {

					// Variable for target player
					Player targetPlayer = getPlayer(args[0]);

					// Check if targetplayer is player
					if (targetPlayer == null) {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					} else {
						targetPlayer.setOp(true);
						// Send message to target player
						targetPlayer.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&c" + player.getName() + " &6is just opped you!"));

						// Send message to sender
						player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6You have just opped &c " + targetPlayer.getName()));
					}

				}

			} else {
				player.sendMessage(translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.op &4permission!"));
			}
		}

		return true;
	}

	// Method to get player
	public Player getPlayer(String name) {
		// Matching uses equals, so the name must match exactly, including case; the first match
		// wins, and null means no online player has that name.
		for (Player player : Bukkit.getOnlinePlayers())
			if (player.getName().equals(name))
				return player;
		return null;
	}
}
