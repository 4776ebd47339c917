/*
 * Moves money from the sending player to another online player for /pay <player> <amount>.
 * Balances are doubles kept in the plugin config under money.<lowercase name>, and each successful
 * transfer writes both entries and saves the config file at once. The command is player-only.
 * Access comes from a member-or-higher rank under rank.<lowercase name> when the config's
 * RabbitRanks value is "enabled", and otherwise from the rabbitplugin.pay permission or operator
 * status. Both access paths run the same checks in the same order: argument count, target online,
 * amount is an integer, sender can cover it, target is someone else, amount is positive.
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

public class Pay implements CommandExecutor {

	Main plugin;

	public Pay(Main instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Check if sender is player
		if (!(sender instanceof Player)) {
			// The console has no balance, so it is refused; returning false makes Bukkit also show
			// the command's usage text.
			sender.sendMessage(ChatColor.RED + "You must to be a player to run this command!");
			return false;
		}

		// Variable to cast sender to player
		Player player = (Player) sender;

		// If RabbitRanks is enabled
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			// Variable for player rank
			String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");

			// Permission check
			if (rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {

				// Exactly two arguments are required, so the else-if below is always true when it
				// is reached.
				if (args.length != 2) {
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /pay <player> <amount>");
				}

				else if (args.length == 2) {

					Player targetPlayer = getPlayer(args[0]);

					if (targetPlayer == null) {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					} else {
						// This first parse only validates: its result is discarded, and the same
						// string is parsed again below once it is known to succeed.
						try {
							Integer.parseInt(args[1].toString());
						} catch (Exception ex) {
							player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a number!"));
							// Returning false after the message also makes Bukkit print the
							// command's usage.
							return false;
						}

						int amount = Integer.parseInt(args[1].toString());
						// getDouble yields 0.0 for a name with no money entry, so a payer without
						// an entry fails the balance check for any positive amount.
						double TPM = plugin.getConfig().getDouble("money." + targetPlayer.getName().toLowerCase());
						double PPM = plugin.getConfig().getDouble("money." + player.getName().toLowerCase());
						String PPL = "money." + player.getName().toLowerCase();
						String TPL = "money." + targetPlayer.getName().toLowerCase();

						// The balance test comes before the self and sign checks, so a negative
						// amount passes it and is stopped only by amount > 0. Example: a balance
						// of 50.0 and an amount of 20 leave the payer at 30.0 and add 20 to the
						// target's previous value.
						if (amount <= PPM) {
							if (targetPlayer.getName() != player.getName()) {
								if (amount > 0) {
									// Both new balances come from values read before either write,
									// and saveConfig follows so the change reaches disk at once.
									plugin.getConfig().set(PPL, PPM - amount);
									plugin.getConfig().set(TPL, TPM + amount);
									plugin.saveConfig();

									player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&aYou just payed &c" + amount + "$ &ato &6" + targetPlayer.getName()));
									targetPlayer.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6" + player.getName() + " &apayed you &c" + amount + "$&a!"));
								} else {
									player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cYou cant send &a$0 &cto &6" + targetPlayer.getName()));
								}
							} else {
								player.sendMessage(plugin.PREFIX + ChatColor.RED + "You cant pay to yourself!");
							}
						} else {
							player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cYou dont have &a" + amount + "$ &cto pay " + targetPlayer.getName()));
						}
					}
				}

			} else {
				player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
			}

		} else {

			if (player.hasPermission("rabbitplugin.pay") || player.isOp() == true) {

				if (args.length != 2) {
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /pay <player> <amount>");
				}

				else if (args.length == 2) {

					Player targetPlayer = getPlayer(args[0]);

					if (targetPlayer == null) {
						player.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					} else {
						try {
							Integer.parseInt(args[1].toString());
						} catch (Exception ex) {
							player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a number!"));
							return false;
						}

						int amount = Integer.parseInt(args[1].toString());
						double TPM = plugin.getConfig().getDouble("money." + targetPlayer.getName().toLowerCase());
						double PPM = plugin.getConfig().getDouble("money." + player.getName().toLowerCase());
						String PPL = "money." + player.getName().toLowerCase();
						String TPL = "money." + targetPlayer.getName().toLowerCase();

						if (amount <= PPM) {
							if (targetPlayer.getName() != player.getName()) {
								if (amount > 0) {
									plugin.getConfig().set(PPL, PPM - amount);
									plugin.getConfig().set(TPL, TPM + amount);
									plugin.saveConfig();

									player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&aYou just payed &c" + amount + "$ &ato &6" + targetPlayer.getName()));
									targetPlayer.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6" + player.getName() + " &apayed you &c" + amount + "$&a!"));
								} else {
									player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cYou cant send &a$0 &cto &6" + targetPlayer.getName()));
								}
							} else {
								player.sendMessage(plugin.PREFIX + ChatColor.RED + "You cant pay to yourself!");
							}
						} else {
							player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&cYou dont have &a" + amount + "$ &cto pay " + targetPlayer.getName()));
						}
					}
				}

			} else {
				player.sendMessage(translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.pay &4permission!"));
			}
		}

		return true;
	}

	// Method to get player
	public Player getPlayer(String name) {
		// Exact, case-sensitive match on online names; returns null when nobody matches, which the
		// caller reports as not a player.
		for (Player player : Bukkit.getOnlinePlayers())
			if (player.getName().equals(name))
				return player;
		return null;
	}
}
