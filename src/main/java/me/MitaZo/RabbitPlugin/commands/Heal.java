/*
 * Implements /heal, which sets health to 20 and the food level to 20 for the sender or for one
 * named online player. Console senders must name a target and skip all access checks. Players pass
 * the same two-mode gate as the other commands: a config rank table when RabbitRanks is "enabled",
 * else the rabbitplugin.heal permission or operator status. Targets named by a player are resolved
 * by getPlayer, an exact-name scan of online players.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {

	Main plugin;

	public Heal(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			// The console has no body to heal, so it is only accepted with exactly one argument,
			// the target's name.
			if (args.length == 1) {
				try {
					final Player target = Bukkit.getServer().getPlayer(args[0]);
					target.setHealth(20.0D);
					target.setFoodLevel(20);
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',
							"&6You have healed &a" + args[0]));
					target.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',
							"&c" + sender.getName() + " &6healed you!"));
				} catch (final Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
				}
			} else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /heal <player>");
			}
			// Returns true even on bad input, so Bukkit adds no usage text of its own.
			return true;
		}
		final Player p = (Player) sender;

		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			final String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");

			// Only these seven ranks may heal; member, memberplus and builder are refused.
			if (rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus")
					|| rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				if (args.length == 0) {
					p.setHealth(20.0);
					p.setFoodLevel(20);
					p.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have been healed.");
				} else if (args.length == 1) {
					final Player targetPlayer = getPlayer(args[0]);
					if (targetPlayer == null) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					} else {
						targetPlayer.setHealth(20.0);
						targetPlayer.setFoodLevel(20);
						targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',
								"&6You have been &chealed &6by " + p.getName()));
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',
								"&6You have &chealed &6" + targetPlayer.getName()));
					}
				}

				// Catches two or more arguments, since zero and one were handled above.
				if (args.length != 0 && args.length != 1) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /heal {player}");
				}

			} else {
				p.sendMessage(plugin.PREFIX
						+ ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
			}
		} else {

			if (p.hasPermission("rabbitplugin.heal") || p.isOp()) {

				if (args.length == 0) {
					p.setHealth(20.0);
					p.setFoodLevel(20);
					p.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have been healed.");
				} else if (args.length == 1) {
					final Player targetPlayer = getPlayer(args[0]);
					if (targetPlayer == null) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					} else {
						targetPlayer.setHealth(20.0);
						targetPlayer.setFoodLevel(20);
						targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',
								"&6You have been &chealed &6by " + p.getName()));
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',
								"&6You have &chealed &6" + targetPlayer.getName()));
					}
				}

				if (args.length != 0 && args.length != 1) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /heal {player}");
				}

			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						plugin.PREFIX + "&4You dont have &2rabbitplugin.heal &4permission!"));
			}
		}

		return true;
	}

	/**
	 * Returns the online player whose name equals the argument exactly, case included, or null.
	 * For example, "steve" does not find a player named Steve.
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
