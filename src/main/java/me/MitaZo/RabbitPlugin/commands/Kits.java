/*
 * Handles /kits, which lists every kit name stored directly under the kits config section, one per
 * line after a header. Console senders skip all checks. Players pass the same rank gate as the kit
 * command, or the rabbitplugin.kits permission when ranks are off. Any argument produces a usage
 * message instead of the list.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kits implements CommandExecutor{
    Main plugin;
    public Kits(Main instance) { this.plugin = instance;}

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            // The console gets the list with no rank or permission check.
            if(args.length == 0){
                // When kits is absent, only the header is printed, with no entries under it.
                if(plugin.getConfig().get("kits") != null) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2&lKits:"));
                    // getKeys(false) returns only the top-level kit names, not their nested items
                    // or armor keys.
                    for (String key : plugin.getConfig().getConfigurationSection("kits").getKeys(false)) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&0- &c" + key));
                    }
                    return true;
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2&lKits:"));
                }
            } else {
                sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /kits"));
            }
            return true;
        }
        // if command is sent by player
        Player p = (Player) sender;
        //if ranks are enabled or disabled
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            //get player rank
            String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
            // The same ten accepted rank names as the kit command; a player with no rank entry
            // reads as an empty string and is refused.
            if(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){
                if(args.length == 0){
                    if(plugin.getConfig().get("kits") != null) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2&lKits:"));
                        for (String key : plugin.getConfig().getConfigurationSection("kits").getKeys(false)) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&0- &c" + key));
                        }
                        return true;
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2&lKits:"));
                    }
                } else {
                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /kits"));
                }
            } else {
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&4You dont have permission to use this command!"));
            }
        } else {
            //without ranks
            if(p.hasPermission("rabbitplugin.kits") || p.isOp()){
                if(args.length == 0){
                    if(plugin.getConfig().get("kits") != null) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2&lKits:"));
                        for (String key : plugin.getConfig().getConfigurationSection("kits").getKeys(false)) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&0- &c" + key));
                        }
                        return true;
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2&lKits:"));
                    }
                } else {
                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /kits"));
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.kits &4permission!"));
            }
        }
        // Always true, so Bukkit never adds its own usage text for this command.
        return true;
    }

    //get online player by exact name
    public Player getPlayer(String name) {
        // The name comparison is case-sensitive; the method returns null when no online player has
        // that exact name.
        for(Player p : Bukkit.getOnlinePlayers()){
            if(p.getName().equals(name)){
                return p;
            }
        }
        return null;
    }
}
