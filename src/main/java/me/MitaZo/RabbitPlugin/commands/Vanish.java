/*
 * Toggles an "admin mode" for the calling player. It switches between spectator mode with the
 * custom name hidden and creative mode with the name shown. Access comes from an admin, coowner or
 * owner rank when RabbitRanks is "enabled", or otherwise from the rabbitplugin.admin permission or
 * operator status, and the command takes no arguments.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor {
	Main plugin;

	public Vanish(Main instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			// Returning false lets Bukkit append the usage text from the plugin description.
			return false;
		}
		if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			Player p = (Player) sender;
			String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			if (!rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
				p.sendMessage(this.plugin.PREFIX
						+ ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			} else {
				if (args.length == 0) {
					// The mode counts as on only when both conditions hold. A spectator whose
					// custom name is visible, or a player in any other mode, falls to the else
					// branch and is switched on, and switching off always lands in creative
					// whatever the earlier mode was.
					if (p.getGameMode() == GameMode.SPECTATOR && p.isCustomNameVisible() == false) {
						p.setCustomNameVisible(true);
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Admin mode is &cdisabled&6!"));
					} else {
						p.setCustomNameVisible(false);
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Admin mode is &cenabled&6!"));
					}
				}
				// This is the complement of the zero-argument test, so extra arguments only
				// produce the usage line and leave the mode unchanged.
				if (args.length != 0) {
					p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /admin");
				}
			}
		} else {
			Player p = (Player) sender;
			if (!p.hasPermission("rabbitplugin.admin") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						this.plugin.PREFIX + "&4You dont have &2rabbitplugin.admin&4 permission!"));
			} else {
				if (args.length == 0) {

					// Same toggle as the rank path, so both gates give identical mode changes.
					if (p.getGameMode() == GameMode.SPECTATOR && p.isCustomNameVisible() == false) {
						p.setCustomNameVisible(true);
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Admin mode is &cdisabled&6!"));
					} else {
						p.setCustomNameVisible(false);
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Admin mode is &cenabled&6!"));
					}
				}
				if (args.length != 0) {
					p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /admin");
				}
			}
		}
		return true;
	}

}
