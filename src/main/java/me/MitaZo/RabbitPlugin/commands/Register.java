/*
 * Registers a player's password. A non-player is turned away first. An allowed caller then passes
 * one of two gates: a stored rank when RabbitRanks is "enabled", or the rabbitplugin.register
 * permission or operator status. Both gates run the same steps. With two matching arguments, a new
 * player's movement effects are cleared and the hashed password is saved, while an already
 * registered player is marked logged out and pointed to /login.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Register implements CommandExecutor {

	Main plugin;
	
	public Register(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false for a non-player makes Bukkit also show the command's usage text from
		// the plugin description.
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			return false;
		 }
		 Player p = (Player) sender;
		 
		 // RabbitRanks must be present in the config, because its value is compared directly; any
		 // value other than "enabled" falls through to the permission check.
		 if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			 // Rank keys use the lowercased name, and a player with no entry gets the empty
			 // default, which matches none of the ten ranks below and is refused.
			 String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			 if (!rank.equals("member") && !rank.equals("memberplus") && !rank.equals("vip") && !rank.equals("vipplus") && !rank.equals("builder") && !rank.equals("moderator") && !rank.equals("moderatorplus") && !rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				}
				else {
					// This check and the one below are exclusive: exactly two arguments attempt
					// registration, and any other count only prints usage.
					if(args.length == 2) {
						String location = "Password." + p.getName().toLowerCase();
						String loggedInLocation = "LoggedIn." + p.getName().toLowerCase();
						String password = args[0].toString();
						String repeatpassword = args[1].toString();
						if(password.equals(repeatpassword)) {
							// An existing Password entry means the player registered before; the
							// given password is never compared with it, LoggedIn is reset to
							// "false" and the player is sent to /login instead.
							if(plugin.getConfig().contains(location)) {
								plugin.getConfig().set(loggedInLocation, "false");
								plugin.saveConfig();
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou are already registred!"));
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /login <password>"));
							}else if(!plugin.getConfig().contains(location)) {
								// Clearing blindness, slowness and jump and restoring 0.2 walk and
								// fly speed lets the newly registered player move normally.
								p.removePotionEffect(PotionEffectType.BLINDNESS);
								p.removePotionEffect(PotionEffectType.SLOW);
								p.removePotionEffect(PotionEffectType.JUMP);
								p.setWalkSpeed((float) 0.2);
								p.setFlySpeed((float) 0.2);
								// Only the result of Main.hashPassword is stored, not the raw
								// argument; saveConfig below writes both keys to disk in one step.
								plugin.getConfig().set(location, Main.hashPassword(password));
								plugin.getConfig().set(loggedInLocation, "true");
								plugin.saveConfig();
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou are successfully registered!"));
							}
						}else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPassword doesnt match!"));
						}
					}
					
					if (!(args.length == 2)) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /register <password> <password>");
					}
				}
		}else {
			// Without ranks, either the rabbitplugin.register node or operator status is enough.
			if (!p.hasPermission("rabbitplugin.register") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.register &4permission!"));
			}
			else {
				if(args.length == 2) {
					String location = "Password." + p.getName().toLowerCase();
					String loggedInLocation = "LoggedIn." + p.getName().toLowerCase();
					String password = args[0].toString();
					String repeatpassword = args[1].toString();
					if(password.equals(repeatpassword)) {
						// Same path as the rank branch: a known player is marked logged out rather
						// than registered again.
						if(plugin.getConfig().contains(location)) {
							plugin.getConfig().set(loggedInLocation, "false");
							plugin.saveConfig();
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou are already registred!"));
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /login <password>"));
						}else if(!plugin.getConfig().contains(location)) {
							p.removePotionEffect(PotionEffectType.BLINDNESS);
							p.removePotionEffect(PotionEffectType.SLOW);
							p.removePotionEffect(PotionEffectType.JUMP);
							p.setWalkSpeed((float) 0.2);
							p.setFlySpeed((float) 0.2);
							plugin.getConfig().set(location, Main.hashPassword(password));
							plugin.getConfig().set(loggedInLocation, "true");
							plugin.saveConfig();
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou are successfully registered!"));
						}
					}else {
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPassword doesnt match!"));
					}
				}
				
				if (!(args.length == 2)) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /register <password> <password>");
				}
			}
		}
		
		return true;
	}

}
