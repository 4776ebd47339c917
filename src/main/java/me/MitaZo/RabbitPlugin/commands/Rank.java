/*
 * Handles /rank set <player> <rank> by writing the rank under "rank.<lowercase target name>" in
 * the config, saving it, and messaging the sender and the target. There are three routes in. The
 * console is always allowed. When "RabbitRanks" is "enabled", a player is allowed only if their
 * own stored rank is "owner". Otherwise a player needs the rabbitplugin.rank permission or
 * operator status. Each route repeats the same validation and messages. The target must be online,
 * and /prefix and /rain read the stored ranks back under the same lowercase key.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rank implements CommandExecutor{

	/**
	 * Plugin instance that supplies the config, saveConfig and the PREFIX text.
	 */
	Main plugin;

	public Rank(Main instance)
	{
		plugin = instance;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		
		//CONSOLE
		if (!(sender instanceof Player)) {
			
			// Only the argument count is checked, and args[0] is never read, so "/rank x Steve
			// vip" acts like "set".
			if(args.length == 3) {
				// The lookup is case-sensitive and covers online players only, so offline or
				// misspelled names get the "is not a Player" reply.
				Player targetPlayer = getPlayer(args[1]);
				
				if (targetPlayer == null) {
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
				}
				
				else {
					
					// These are the same ten case-sensitive names that /prefix accepts. Any other
					// value leaves the config unchanged.
					if(args[2].equals("member") || args[2].equals("memberplus") || args[2].equals("vip") ||  args[2].equals("vipplus") || 
							args[2].equals("moderator") || args[2].equals("moderatorplus") || args[2].equals("builder") || 
							args[2].equals("admin") || args[2].equals("coowner") || args[2].equals("owner")) {
						
						//Save to config
						plugin.getConfig().set("rank." + targetPlayer.getName().toLowerCase(), args[2].toString());
						// Example: target "Steve" with rank "vip" stores rank.steve: vip, which
						// matches the lowercase key that /prefix and /rain look up.
						plugin.saveConfig();
						
						// Picks between a single self-confirmation and a pair of messages to the
						// sender and the target.
						if(sender.getName() == targetPlayer.getName()) {
							//set rank to
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just set your rank to &6" + args[2].toString() + "&a!"));
						}
						
						else {
							sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just give rank &6" + args[2].toString() + " &ato &6" + targetPlayer.getName() +"&a!"));
							// The target is online, since getPlayer only returns online players.
							targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + sender.getName() + " &ajust give you rank &6" + args[2].toString() +"&a!"));
						}
						
					}
					else {
						// The rank is rejected and nothing is saved.
						sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cRank &6" + args[2].toString() + " &cdoesnt exists!"));
					}
				}
			}
			
			else {
				// Unlike the other replies, this usage line has no plugin PREFIX.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /rank set <player> <rank>"));
			}
			
			return true;
		}
		
		// Only players reach this line, because every console path returned above.
		Player p = (Player) sender;
		
		//PLAYER
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			
			//Check rank
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			
			//Owner
			if(rank.equals("owner")) {
				
				// The owner route repeats the console logic, with the player in place of the
				// sender.
				if(args.length == 3) {
					Player targetPlayer = getPlayer(args[1]);
					
					if (targetPlayer == null) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
					}
					
					else {
						
						if(args[2].equals("member") || args[2].equals("memberplus") || args[2].equals("vip") ||  args[2].equals("vipplus") || 
								args[2].equals("moderator") || args[2].equals("moderatorplus") || args[2].equals("builder") || 
								args[2].equals("admin") || args[2].equals("coowner") || args[2].equals("owner")) {
							
							//Save to config
							plugin.getConfig().set("rank." + targetPlayer.getName().toLowerCase(), args[2].toString());
							plugin.saveConfig();
							
							if(p.getName() == targetPlayer.getName()) {
								//set rank to
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just set your rank to &6" + args[2].toString() + "&a!"));
							}
							
							else {
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just give rank &6" + args[2].toString() + " &ato &6" + targetPlayer.getName() +"&a!"));
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + p.getName() + " &ajust give you rank &6" + args[2].toString() +"&a!"));
							}
							
						}
						else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cRank &6" + args[2].toString() + " &cdoesnt exists!"));
						}
					}
				}
				
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /rank set <player> <rank>"));
				}
			}
			
			else {
				// Here PREFIX goes inside the translation call, so any & codes within PREFIX
				// itself are translated too.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have permission to use this command!"));
			}
		} 
		else {
			
			// When ranks are disabled, stored ranks are ignored, and operators pass without the
			// node.
			if(p.hasPermission("rabbitplugin.rank") || p.isOp()) {
				
				if(args.length == 3) {
					// This is the same online, exact-name lookup as the other routes.
					Player targetPlayer = getPlayer(args[1]);
					
					if (targetPlayer == null) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
					}
					
					else {
						
						if(args[2].equals("member") || args[2].equals("memberplus") || args[2].equals("vip") ||  args[2].equals("vipplus") || 
								args[2].equals("moderator") || args[2].equals("moderatorplus") || args[2].equals("builder") || 
								args[2].equals("admin") || args[2].equals("coowner") || args[2].equals("owner")) {
							
							//Save to config
							plugin.getConfig().set("rank." + targetPlayer.getName().toLowerCase(), args[2].toString());
							// The save writes to the same key format as the other routes.
							plugin.saveConfig();
							
							// This uses the same self-or-other message choice as the other routes.
							if(p.getName() == targetPlayer.getName()) {
								//set rank to
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just set your rank to &6" + args[2].toString() + "&a!"));
							}
							
							else {
								p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just give rank &6" + args[2].toString() + " &ato &6" + targetPlayer.getName() +"&a!"));
								targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + p.getName() + " &ajust give you rank &6" + args[2].toString() +"&a!"));
							}
							
						}
						else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cRank &6" + args[2].toString() + " &cdoesnt exists!"));
						}
					}
				}
				
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /rank set <player> <rank>"));
				}
			}
			
			else {
				// As at the owner-route refusal, PREFIX is passed through the & translation here.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.rank &4permission!"));
			}
		}
		
		// Returning true keeps Bukkit from adding plugin.yml usage text.
		return true;
	}
	
	/**
	 * Linear scan of online players with a case-sensitive exact name match. Returns null when no
	 * online player matches.
	 */
	public Player getPlayer(String name) {
	    for (Player p : Bukkit.getOnlinePlayers()) {
	      if (p.getName().equals(name))
	        return p; 
	    } 
	    return null;
	}
}
