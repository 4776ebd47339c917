/*
 * Handles the /night command by setting a world's time to the fixed value 14000. Console senders
 * must name a world and skip every permission check, while players always change the world they
 * stand in and may pass no arguments. A player is allowed either by a rank stored under
 * rank.<lowercase name> in the plugin config, when the config's RabbitRanks value is "enabled", or
 * otherwise by the rabbitplugin.night permission or operator status. Every path returns true.
 */
package me.MitaZo.RabbitPlugin.commands;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Night implements CommandExecutor {

	Main plugin;

	public Night(Main instance) {
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Check if sender is player
		if (!(sender instanceof Player)) {
			// The console has no world of its own, so it must pass exactly one world name; any
			// other count gets the usage line.
			if(args.length == 1) {
				try {
					// For an unknown name getWorld returns null, so setTime throws and the catch
					// below reports the name as not a world.
					World world = Bukkit.getWorld(args[0]);
					world.setTime(14000);
					sender.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6The time was set to &cNight &6in &a" + args[0]));
				} catch (Exception ex) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a world!");
				}
			} else {
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /night <world>");
			}
			return true;
		}

		// Variable to cast sender to player
		Player player = (Player) sender;

		// Variable to store player enviroment
		World world = player.getWorld();

		// If RabbitRanks is enabled
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			// Variable for player rank
			String rank = plugin.getConfig().getString("rank." + player.getName().toLowerCase(), "");

			// Permission check
			if (rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {

				if (args.length == 0) {
					world.setTime(14000);
					player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6The time was set to &cNight"));
				}
				// This is a second, independent check rather than an else: any argument count
				// above zero gets only the usage line and leaves the time unchanged.
				if (args.length != 0)
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /night");

			} else {
				player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}

		} else {
			if (player.hasPermission("rabbitplugin.night") || player.isOp() == true) {

				if (args.length == 0) {
					world.setTime(14000);
					player.sendMessage(plugin.PREFIX + translateAlternateColorCodes('&', "&6The time was set to &cNight"));
				}
				if (args.length != 0)
					player.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /night");

			} else {
				player.sendMessage(translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.night &4permission!"));
			}
		}

		return true;
	}
}
