/*
 * Opens a player-type inventory view for the caller, filled with the contents of a named online
 * player's inventory. Console senders are refused. When RabbitRanks is "enabled", players need a
 * staff rank (moderator and up). Otherwise they need the rabbitplugin.invsee permission or
 * operator status. Exactly one argument naming the target is required, and the target is found by
 * an exact, case-sensitive name match.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Invsee implements CommandExecutor {
	Main plugin;
    public Invsee(Main instance) {
        this.plugin = instance;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if (!(sender instanceof Player)){
    		sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		return false;
    	}
    	Player p = (Player)sender;
    	if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
    		// The rank key uses the lowercased name, and a missing rank defaults to "", which
    		// fails the staff check.
    		String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			if(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
				if(args.length == 1){
					Player targetPlayer = getPlayer(args[0]);
					if(targetPlayer == null){
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");	
					}else{
						// A new inventory owned by the target is created with the PLAYER layout
						// and the title "Inventory", coloured by the § code. It is filled from the
						// target's getContents() array and then opened for the caller.
						Inventory inv = Bukkit.createInventory( targetPlayer , InventoryType.PLAYER,  "§2Inventory");
						ItemStack[] items = targetPlayer.getInventory().getContents();
						inv.setContents(items);
						p.openInventory(inv);
						
					}
						}else{
            	// Any argument count other than one, including none, gets the usage hint.
            	p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /invsee <player>");
            }
			}else{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
		} else {
			// With ranks disabled, either the permission node or operator status grants access.
			if(p.hasPermission("rabbitplugin.invsee") || p.isOp()){
				if(args.length == 1){
					Player targetPlayer = getPlayer(args[0]);
					if(targetPlayer == null){
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");	
					}else{
						// Same steps as the rank branch: create a PLAYER-type inventory owned by
						// the target, fill it from the target's contents, then open it for the
						// caller.
						Inventory inv = Bukkit.createInventory( targetPlayer , InventoryType.PLAYER,  "§2Inventory");
						ItemStack[] items = targetPlayer.getInventory().getContents();
						inv.setContents(items);
						p.openInventory(inv);
						
					}
						}else{
            	p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /invsee <player>");
            }		
			}else{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.invsee &4permission!"));
			}
	    }
    	return true;
    }
    /**
     * Scans online players for an exact, case-sensitive name match and returns null if none
     * matches.
     */
    public Player getPlayer(String name){
    	for(Player p : Bukkit.getOnlinePlayers()){
    		if(p.getName().equals(name)){
    			return p;
    		}
    	}
    	return null;
    }
}
