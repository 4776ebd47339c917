/*
 * Handles a command that stores the calling player's current location under the config key "Spawn"
 * and saves the config to disk. Access is decided one of two ways: when the config value
 * RabbitRanks is exactly "enabled", the player's stored rank must be admin, coowner or owner;
 * otherwise the player needs the rabbitplugin.setspawn permission or operator status.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {
    Main plugin;

    public SetSpawn(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and other non-player senders have no location, so they are refused; returning
        // false also makes Bukkit print the command's registered usage.
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player) sender;

        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            // Ranks are keyed by lowercased player name, so "Alex" reads rank.alex; a missing
            // entry yields "" and falls to the denial branch.
            String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            if(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){
                plugin.getConfig().set("Spawn", p.getLocation());
                plugin.saveConfig();
                p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "You successfully set the spawn!");
            }else {
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }
        }else{

            if (!(p.hasPermission("rabbitplugin.setspawn"))&&!(p.isOp())) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.setspawn &4permission!"));
            }else{
                plugin.getConfig().set("Spawn", p.getLocation());
                plugin.saveConfig();
                p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "You successfully set the spawn!");
            }
        }
        return true;
    }

    /**
     * Scans online players for an exact, case-sensitive name match and returns null when none
     * matches.
     */
    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }
}
