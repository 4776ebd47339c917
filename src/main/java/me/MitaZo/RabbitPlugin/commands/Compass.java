/*
 * Handles /compass. With no arguments it gives the sender a compass named "Play a Game". The set
 * form stores a menu entry for that compass under Compass.<slot>.ID, .name and .command in the
 * plugin configuration and saves the file. Only players may run the command. When RabbitRanks is
 * "enabled", any listed rank from member through owner may take a compass, but only admin, coowner
 * and owner may use set; otherwise rabbitplugin.compass or operator status allows both forms. The
 * slot and item id are validated before anything is written, and a failed check returns false.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Compass implements CommandExecutor{
	
	Main plugin;

	public Compass(Main instance) {
		plugin = instance;
	}
	
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(!(sender instanceof Player)) {
        sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
        // Returning false makes Bukkit also show the command's usage text from the plugin
        // description.
        return false;
    }if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
		Player p = (Player) sender;
		
		String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
		
		// The inventory is fetched here but used only by the no-argument branch that adds the
		// compass.
		PlayerInventory inv = p.getInventory();

		if (rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
		        if (args.length==0) {
					    // The compass is built fresh each time, with its display name set through
					    // its item meta, and is then added to the inventory.
					    ItemStack compass = new ItemStack(Material.COMPASS);
					    ItemMeta meta = compass.getItemMeta();
					    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lPlay a Game"));
					    compass.setItemMeta(meta);
					    inv.addItem(compass);
				}
		        // The set form needs at least five words: set, slot, item id, display name, and
		        // one or more command words. Five or more arguments with a first word other than
		        // set do nothing and send no message, while one to four arguments get the usage
		        // line.
		        if (args.length >= 5) {
					if (args[0].equals("set")) {	
					// Writing compass entries needs a higher rank than receiving a compass.
					if (!rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
						return true;
					}
					// Each number is parsed here only to test it and parsed again below to keep
					// the value; a non-number such as "two" gets a reply and returns false.
					try {
			        Integer.parseInt(args[1].toString());
			        } catch(Exception e) {
			        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[1].toString()+" &cis not a number!"));	
			        return false;
			        }
					try {
					Integer.parseInt(args[2].toString());
					} catch(Exception e) {
				    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[2].toString()+" &cis not a number!"));	
				    return false;
					}
					int slot = Integer.parseInt(args[1].toString());
					// The slot must be 0 to 8 inclusive, so 9 or -1 is refused before any config
					// is touched.
					if(slot <= 8 && slot >= 0) {
					} else {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "You can only choose slot number between 0 and 8!");
					return false;
					}
	
					int id = Integer.parseInt(args[2].toString());
					try{ 
					// An id that the numeric Material lookup cannot resolve ends in the catch and
					// gets the invalid id reply.
					if (Material.getMaterial(id).equals(null)) {
				    p.sendMessage(plugin.PREFIX + ChatColor.RED + ""+id+" is invalid id!");
					return false;
					}
					} catch(Exception e) {
			        p.sendMessage(plugin.PREFIX + ChatColor.RED + ""+id+" is invalid id!");
					return false;
					}
					// Only one word is kept as the display name; every later word belongs to the
					// command.
					String name = args[3].toString();
					try {
					StringBuilder str = new StringBuilder();
					// Joins each word from the fifth argument onward with a trailing space; trim
					// then drops the last space.
					for(int i = 4 ; i < args.length; i++){
			         str.append(args[i] + " ");
					 }
	                    // If the text contains a slash anywhere, only a leading slash is removed.
	                    // For example, "/compass set 2 345 Games /warp games" stores slot 2, ID
	                    // 345, name Games and command "warp games". Text with no slash is stored
	                    // as-is after trimming.
	                    if(str.toString().trim().contains("/")) {
	                        String command = str.toString().trim().replaceFirst("^/", "");
					    	plugin.getConfig().set("Compass."+slot+".ID", id);
			    	        plugin.getConfig().set("Compass."+slot+".name", name);
			    	        plugin.getConfig().set("Compass."+slot+".command", command);
			    	        // The set calls change only the in-memory configuration, and
			    	        // saveConfig writes it to the plugin's config file, so the entry
			    	        // persists only after this call.
			    	        plugin.saveConfig();
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully setted up compass configurations!"));	
							return true;
					    }
	                    plugin.getConfig().set("Compass."+slot+".ID", id);
		    	        plugin.getConfig().set("Compass."+slot+".name", name);
		    	        plugin.getConfig().set("Compass."+slot+".command", str.toString().trim());
		    	        plugin.saveConfig();
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully setted up compass configurations!"));
						return true;
				    } catch(Exception e) {
				     p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong!"));	
					}
					}
				} else if (args.length!=0) {
			        p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /compass set <slot> <item id> <display name> <command>");
				}
		
		} else {
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
		}
	
	} else {

		// Permission mode repeats the same flow without the admin-only check, so anyone with
		// rabbitplugin.compass or operator status may write compass entries.
		Player p = (Player) sender;
		Inventory inv = p.getInventory();
		if(p.hasPermission("rabbitplugin.compass") || p.isOp()) {
		        if (args.length==0) {
				    ItemStack compass = new ItemStack(Material.COMPASS);
				    ItemMeta meta = compass.getItemMeta();
				    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lPlay a Game"));
				    compass.setItemMeta(meta);
				    inv.addItem(compass);
			}
		        if (args.length >= 5) {
				if (args[0].equals("set")) {	
				try {
		        Integer.parseInt(args[1].toString());
		        } catch(Exception e) {
		        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[1].toString()+" &cis not a number!"));	
		        return false;
		        }
				try {
				Integer.parseInt(args[2].toString());
				} catch(Exception e) {
			    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[2].toString()+" &cis not a number!"));	
			    return false;
				}
				int slot = Integer.parseInt(args[1].toString());
				if(slot <= 8 && slot >= 0) {
				} else {
				p.sendMessage(plugin.PREFIX + ChatColor.RED + "You can only choose slot number between 0 and 8!");
				return false;
				}

				int id = Integer.parseInt(args[2].toString());
				try{ 
				if (Material.getMaterial(id).equals(null)) {
			    p.sendMessage(plugin.PREFIX + ChatColor.RED + ""+id+" is invalid id!");
				return false;
				}
				} catch(Exception e) {
		        p.sendMessage(plugin.PREFIX + ChatColor.RED + ""+id+" is invalid id!");
				return false;
				}
				String name = args[3].toString();
				try {
				StringBuilder str = new StringBuilder();
				for(int i = 4 ; i < args.length; i++){
		         str.append(args[i] + " ");
				 }
                    if(str.toString().trim().contains("/")) {
                        String command = str.toString().trim().replaceFirst("^/", "");
				    	plugin.getConfig().set("Compass."+slot+".ID", id);
		    	        plugin.getConfig().set("Compass."+slot+".name", name);
		    	        plugin.getConfig().set("Compass."+slot+".command", command);
		    	        plugin.saveConfig();
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully setted up compass configurations!"));	
						return true;
				    }
                    plugin.getConfig().set("Compass."+slot+".ID", id);
	    	        plugin.getConfig().set("Compass."+slot+".name", name);
	    	        plugin.getConfig().set("Compass."+slot+".command", str.toString().trim());
	    	        plugin.saveConfig();
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully setted up compass configurations!"));
					return true;
			    } catch(Exception e) {
			     p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cSomething went wrong!"));	
				}
				}
			} else if (args.length!=0) {
		        p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /compass set <slot> <item id> <display name> <command>");
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.compass &4permission!"));	
		}
	}
	return true;
 }
}
