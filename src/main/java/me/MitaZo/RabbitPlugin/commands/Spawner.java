/*
 * Gives an online player a mob spawner item labelled with an entity type, using "/spawner give
 * <player> <entity>". onCommand applies the same two-way access gate as the other commands: the
 * rank list when "RabbitRanks" is "enabled", otherwise the rabbitplugin.spawner permission or
 * operator status. It then finds the target with getPlayer and builds the item with
 * getSpawnerItem. Only the admin, coowner and owner ranks pass the rank gate.
 */
package me.MitaZo.RabbitPlugin.commands;

import java.util.ArrayList;
import java.util.List;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Spawner implements CommandExecutor{
	Main plugin;
	public Spawner(Main instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// DEFINE sender AS A Player
		if (!(sender instanceof Player)) {
		
			// Console senders get no message here, and returning false leads Bukkit to show the
			// command's usage text.
			return false;
		}
		Player p = (Player) sender;
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
			String rank = plugin.getConfig().getString("rank." +p.getName().toLowerCase(), "");
	         if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
		// Exactly three arguments are required. If there are three but the first is not "give",
		// nothing is sent at all.
		if (args.length == 3) {
			if (args[0].equalsIgnoreCase("give")) {
				//GET TARGET PLAYER
				Player targetPlayer = getPlayer(args[1]);
				
				//TARGET PLAYER NOT ONLINE
				if (targetPlayer == null) {
					// The target lookup is exact and case-sensitive, so "steve" does not find an
					// online "Steve".
					p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
					
				} else {
					try {
						// The entity name is upper-cased before lookup, so "zombie" becomes
						// ZOMBIE. An unknown name makes valueOf throw IllegalArgumentException,
						// which the catch below turns into the error message.
						EntityType type = EntityType.valueOf(args[2].toUpperCase());
						if (type != null) {
							//CREATE ITEM
							ItemStack item = getSpawnerItem(1,type);
							
							//GIVE THE ITEM TO PLAYER
							targetPlayer.getInventory().addItem(item);
						}else {
							sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Unkown entity type " + args[2]);
						}
						
					}catch (Exception e) {
						sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Unkown entity type " + args[2]);
					}
				}
			}
		}else {
			p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /spawner give <player> <entity>");
		}
           }else {
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
           }
			}else {
		
		
		if (p.hasPermission("rabbitplugin.spawner") || p.isOp()) {
			if (args.length == 3) {
				if (args[0].equalsIgnoreCase("give")) {
					//GET TARGET PLAYER
					Player targetPlayer = getPlayer(args[1]);
					
					//TARGET PLAYER NOT ONLINE
					if (targetPlayer == null) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
						
					} else {
						// Same give flow as the rank branch, reached through permission or
						// operator status instead of a rank.
						try {
							EntityType type = EntityType.valueOf(args[2].toUpperCase());
							if (type != null) {
								//CREATE ITEM
								ItemStack item = getSpawnerItem(1,type);
								
								//GIVE THE ITEM TO PLAYER
								targetPlayer.getInventory().addItem(item);
							}else {
								sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Unkown entity type " + args[2]);
							}
							
						}catch (Exception e) {
							sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Unkown entity type " + args[2]);
						}
					}
				}
			}else {
				p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /spawner give <player> <entity>");
			}
			
			//NO PERMISION MESSAGE
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.spawner &4permission!"));
		}
	}
		return true;
		}
	
	//ITEM CREATOR
	public static ItemStack getSpawnerItem(int amount,EntityType type) {
		ItemStack item = new ItemStack(Material.MOB_SPAWNER);
		List<String> lore = new ArrayList<>();
		String loreString = type.toString();
		// Turns the enum name into a label by capitalising only its first letter, so CAVE_SPIDER
		// becomes "Cave_spider", and then appends " Spawner". In this method the lore line is
		// where the entity type is written onto the item.
		loreString = loreString.substring(0,1).toUpperCase() + loreString.substring(1).toLowerCase();
		loreString = loreString + " Spawner";
		lore.add(loreString);
		
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
		
		return item;
	}

	//GET PLAYER METHOD
	public Player getPlayer(String name) {
		// Scans the online players and returns the first exact, case-sensitive name match, or null
		// when nobody matches.
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
