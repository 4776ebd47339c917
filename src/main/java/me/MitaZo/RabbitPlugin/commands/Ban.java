package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /ban <player>. The console can always ban. Players need moderator rank or higher when
 * RabbitRanks is enabled, and rabbitplugin.ban or op otherwise.
 */
public class Ban implements CommandExecutor {
	Main plugin;

	public Ban(Main instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			// The console gets no rank or permission check, only the argument count.
			if (args.length == 1) {
				if (banPlayer(sender, args[0]))
					sender.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have banned &a" + args[0]));
			} else {
				sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /ban <player>");
			}
			return true;
		}
		Player p = (Player) sender;
		if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			if (!rank.equals("moderator") && !rank.equals("moderatorplus") && !rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
				p.sendMessage(this.plugin.PREFIX
						+ ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			} else {
				if (args.length != 1) {
					p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /ban <player>"));
				} else {
					if (banPlayer(p, args[0]))
						p.sendMessage(this.plugin.PREFIX + ChatColor.GOLD + "You have banned " + args[0]);
				}
			}

		} else {
			if (!p.hasPermission("rabbitplugin.ban") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.plugin.PREFIX + "&4You dont have &2rabbitplugin.ban &4permission!"));
			} else {
				if (args.length != 1) {
					p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /ban <player>"));
				} else {
					if (banPlayer(p, args[0]))
						p.sendMessage(this.plugin.PREFIX + ChatColor.GOLD + "You have banned " + args[0]);
				}
			}
		}
		return true;
	}

	// Bans the named player and kicks them if online; false, with a message, if no such player has played here
	private boolean banPlayer(CommandSender sender, String name) {
		OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(name);
		// getOfflinePlayer returns an object for any name, so hasPlayedBefore is what rejects
		// unknown names. BanTest checks that "Nobody" stays unbanned.
		if (!target.hasPlayedBefore()) {
			sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + name + " is not a player!");
			return false;
		}
		// The ban is recorded whether or not the player is online.
		target.setBanned(true);
		// A null result means no kick happens; the ban above still stands.
		Player online = this.plugin.getPlayer(name);
		if (online != null)
			online.kickPlayer(this.plugin.PREFIX + ChatColor.RED + "You are banned from this server!");
		return true;
	}

}
