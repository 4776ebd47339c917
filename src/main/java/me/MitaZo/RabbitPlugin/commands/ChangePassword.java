/*
 * Handles the change-password command: a player passes the old and new password, the old one is
 * checked against the stored hash, and on a match the new one is hashed, written under
 * Password.<lowercase name> and saved. Who may use it depends on the RabbitRanks setting: when it
 * is enabled, the player's entry in the rank store must be one of ten listed ranks; otherwise the
 * rabbitplugin.changepassword permission or op status is required. Every reply text comes from the
 * messages store, with a fixed fallback text if reading or formatting it throws.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChangePassword implements CommandExecutor {

	Main plugin;

	public ChangePassword(Main instance) {

		this.plugin = instance;

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			try{
			// Console and other non-player senders are refused; returning false also makes Bukkit
			// show the command's usage text.
			sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("NOT_A_PLAYER")));
			} catch(Exception e) {
			sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
					+ " You can fix it manually or just deleted messages.yml file and start server again."));
			}
			return false;
		}
		Player p = (Player) sender;
		
if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
			
			// Ranks are keyed by lowercased player name and default to an empty string, so a
			// player with no entry fails the check below and gets DONT_HAVE_RANK_PERM.
			String rank = plugin.getRank().getString("rank." + p.getName().toLowerCase(), "");
			if (rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
			
		
		// args[0] is the old password and args[1] the new one; any other count skips to the hint
		// below.
		if (args.length == 2) {
			String passwordPath = "Password." + p.getName().toLowerCase();
			String password = plugin.getPassword().getString("Password." + p.getName().toLowerCase());
			String oldpassword = args[0].toString();
			String newpassword = args[1].toString();

			// On a mismatch nothing is written; on a match the new hash replaces the stored one
			// and savePassword persists the store before the success message is sent.
			if (Main.checkPassword(oldpassword, password)) {
				plugin.getPassword().set(passwordPath, Main.hashPassword(newpassword));
				plugin.savePassword();
				
				try{
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("PASSWORD_SUCCESSFULLY_CHANGED")));
					} catch(Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
							+ " You can fix it manually or just deleted messages.yml file and start server again."));
					}
				
			} else {
				try{
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("OLD_PASSWORD_DOESNT_MATCH")));
					} catch(Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
							+ " You can fix it manually or just deleted messages.yml file and start server again."));
					}
				
			} 

		} 
		
		
// Checked separately from the block above, so for any argument count exactly one of the change
// attempt or the hint runs.
if (args.length != 2) {
	
	try{
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("CHANGEPASSWORD_COMMAND_HINT")));
		} catch(Exception e) {
		sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
				+ " You can fix it manually or just deleted messages.yml file and start server again."));
		}
	
	
} 

	
	
} else {
	
	try{
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("DONT_HAVE_RANK_PERM")));
		} catch(Exception e) {
		sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
				+ " You can fix it manually or just deleted messages.yml file and start server again."));
		}
	
}

} else if (p.hasPermission("rabbitplugin.changepassword") || p.isOp()) {
			
			// Same change logic as the rank branch, reached when ranks are disabled and the player
			// holds the permission or is op.
			if (args.length == 2) {
				String passwordPath = "Password." + p.getName().toLowerCase();
				String password = plugin.getPassword().getString("Password." + p.getName().toLowerCase());
				String oldpassword = args[0].toString();
				String newpassword = args[1].toString();

				if (Main.checkPassword(oldpassword, password)) {
					plugin.getPassword().set(passwordPath, Main.hashPassword(newpassword));
					plugin.savePassword();
					
					try{
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("PASSWORD_SUCCESSFULLY_CHANGED")));
						} catch(Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
								+ " You can fix it manually or just deleted messages.yml file and start server again."));
						}
					
				} else {
					try{
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("OLD_PASSWORD_DOESNT_MATCH")));
						} catch(Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
								+ " You can fix it manually or just deleted messages.yml file and start server again."));
						}
					
				} 

			} 
			
			
	// Wrong argument count, e.g. one word or three, sends the usage hint instead of touching the
	// password store.
	if (args.length != 2) {
		
		try{
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("CHANGEPASSWORD_COMMAND_HINT")));
			} catch(Exception e) {
			sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
					+ " You can fix it manually or just deleted messages.yml file and start server again."));
			}
		
		
	} 

		
		
	} else {
		
				try{
					// Here the prefix is colored together with the message, and %perm% and
					// %player% are filled with the permission node and the player's name.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + plugin.getMessages().getString("DONT_HAVE_A_PERM").replaceAll("%perm%", "rabbitplugin.changepassword").replaceAll("%player%", p.getName())));
					} catch(Exception e) {
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong with receiving data in mesages.yml!"
							+ " You can fix it manually or just deleted messages.yml file and start server again."));
					}
		
	}
		// Player senders always get true, so Bukkit never adds usage text for them, even after a
		// refusal or a hint.
		return true;
	}
}
