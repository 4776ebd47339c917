package me.MitaZo.RabbitPlugin.commands;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command executor for /nick. Nicknames are stored in the plugin config under "Nick.<lowercased
 * player name>", and the config is saved after every change.
 */
public class Nick implements CommandExecutor {

	Main plugin;

	public Nick(Main instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Check if sender is player
		if (!(sender instanceof Player)) {
			// Returning false makes Bukkit also send the command's usage text to the console.
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			return false;
		}

		// Variable to cast sender to player
		Player player = (Player) sender;

		// If RabbitRanks is enabled
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			// Variable for player rank
			String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");

			// Permission check
			if (rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {

				// Check size of args
				if (args.length == 0) {
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /nick <nickname>");
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /nick set <player> <nickname>");
				}

				// Set nickname to target player
				else if (args.length >= 2 && args[0].equals("set")) {

					// Only an exact, case-sensitive name of an online player matches, so offline
					// players cannot be given a nickname this way.
					Player targetPlayer = getPlayer(args[1]);

					// Check if target player is player
					if (targetPlayer != null) {

						// Variable to add args to string
						StringBuilder str = new StringBuilder();

						// For loop to add args to string
						for (int i = 2; i < args.length; i++)
							str.append(args[i] + " ");

						// With no words after the target name, this stores an empty nickname.
						// trim() drops the trailing space that the loop adds after each word.
						plugin.getConfig().set("Nick." + targetPlayer.getName().toLowerCase(), str.toString().trim());
						plugin.saveConfig();

						// Send message to sender
						player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&aYou successfully changed &c" + targetPlayer.getName() + " &ato: &f" + str.toString().trim()));

						// Send message to target player
						targetPlayer.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6" + player.getName() + " &achanged your nickname to: &f" + str.toString().trim()));

						return true;

					} else {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
					}
				}

				// Set sender useranme to nickname
				else if (args.length >= 1) {

					// Variable to add args to string
					StringBuilder str = new StringBuilder();

					// For loop to add args to string
					for (String arg : args) {
						// Every argument is kept, so "/nick set" with no further arguments sets
						// the sender's own nickname to the word "set".
						str.append(arg + " ");
					}

					plugin.getConfig().set("Nick." + player.getName().toLowerCase(), str.toString().trim());
					plugin.saveConfig();

					// Send message to sender
					player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&aNickname successfully changed to: &f" + str.toString().trim()));

					return true;
				}
			} else {
				// Under RabbitRanks only the listed ranks get through. A player with no rank entry
				// reads as "" and matches none of them.
				player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}

		} else {
			// Without RabbitRanks, the permission node or operator status decides instead of the
			// rank.
			if (player.hasPermission("rabbitplugin.nick") || player.isOp() == true) {

				// Check size of args
				if (args.length == 0) {
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /nick <nickname>");
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /nick set <player> <nickname>");
				}

				// Set nickname to target player
				else if (args.length >= 2 && args[0].equals("set")) {

					Player targetPlayer = getPlayer(args[1]);

					// Check if target player is player
					if (targetPlayer != null) {

						// Variable to add args to string
						StringBuilder str = new StringBuilder();

						// For loop to add args to string
						for (int i = 2; i < args.length; i++)
							str.append(args[i] + " ");

						plugin.getConfig().set("Nick." + targetPlayer.getName().toLowerCase(), str.toString().trim());
						plugin.saveConfig();

						// Send message to sender
						player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&aYou successfully changed &c" + targetPlayer.getName() + " &ato: &f" + str.toString().trim()));

						// Send message to target player
						targetPlayer.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6" + player.getName() + " &achanged your nickname to: &f" + str.toString().trim()));

						return true;

					} else {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
					}
				}

				// Set sender useranme to nickname
				else if (args.length >= 1) {

					// Variable to add args to string
					StringBuilder str = new StringBuilder();

					// For loop to add args to string
					for (int i = 0; i < args.length; i++) {
						// As in the RabbitRanks branch, a lone "set" becomes the nickname itself.
						str.append(args[i] + " ");
					}

					plugin.getConfig().set("Nick." + player.getName().toLowerCase(), str.toString().trim());
					plugin.saveConfig();

					// Send message to sender
					player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&aNickname successfully changed to: &f" + str.toString().trim()));

					return true;
				}

			} else {
				// Here PREFIX is also passed through color translation, so any '&' codes in it are
				// converted.
				player.sendMessage(translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.nick &4permission!"));
			}
		}

		// Reached after usage or error messages. Returning true stops Bukkit from adding its own
		// usage text.
		return true;
	}

	// Method to get player
	public Player getPlayer(String name) {
		// Case-sensitive lookup among online players only. Returns null when nobody matches.
		for (Player player : Bukkit.getOnlinePlayers())
			if (player.getName().equals(name))
				return player;
		return null;
	}
}
