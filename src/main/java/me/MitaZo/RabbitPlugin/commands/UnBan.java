/*
 * Lifts the ban on a player named in the single argument. Console senders skip every rank and
 * permission check. Players need a moderator-or-higher rank when RabbitRanks is "enabled", or
 * otherwise the rabbitplugin.unban permission or operator status. The target is resolved as an
 * OfflinePlayer, so the player does not have to be online.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnBan implements CommandExecutor {
	Main plugin;

	public UnBan(Main instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// The console path always returns true, so wrong arguments get this custom usage line
			// rather than Bukkit's.
			if (args.length == 1) {
				try {
					OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
					target.setBanned(false);
					sender.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have unbanned &a" + args[0]));
				} catch (Exception e) {
					// For the console, any exception from the lookup or the unban is reported as
					// an unknown player name.
					sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
				}
			} else {
				sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /unban <player>");
			}
			return true;
		}
		Player p = (Player) sender;
		if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			// Only five ranks pass here, so vip, vipplus and builder, which may teleport, cannot
			// unban.
			if (!rank.equals("moderator") && !rank.equals("moderatorplus") && !rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
				p.sendMessage(this.plugin.PREFIX
						+ ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			} else {
				if (args.length != 1) {
					p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /unban <player>"));
				} else {
					if (args.length == 1) {
						try {
							OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
							target.setBanned(false);
							// The reply uses the name held by the OfflinePlayer rather than the
							// typed argument.
							p.sendMessage(this.plugin.PREFIX + ChatColor.GOLD + "You have unbanned " + target.getName());
						} catch (Exception e) {
						}
					}
				}
			}

		} else {
			if (!p.hasPermission("rabbitplugin.unban") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.plugin.PREFIX + "&4You dont have &2rabbitplugin.unban &4permission!"));
			} else {
				if (args.length != 1) {
					p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /unban <player>"));
				} else {
					if (args.length == 1) {
						try {
							OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
							target.setBanned(false);
							p.sendMessage(this.plugin.PREFIX + ChatColor.GOLD + "You have unbanned " + target.getName());
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns the online player whose name matches exactly, or null when none does.
	 */
	public Player getPlayer(String name) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name))
				return p;
		}
		return null;
	}

}
