/*
 * Handles /warp <name> for players: after an access check it reads a stored Location from the
 * plugin config under Warps.<name> and teleports the sender there. The RabbitRanks config value
 * picks one of two access modes. When it is "enabled", the player's rank string at rank.<lowercase
 * name> must be one of a fixed list. Otherwise the player needs the rabbitplugin.warp permission
 * or operator status. This class only reads warps from the config and never writes them.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warp
implements CommandExecutor {
    /**
     * Plugin instance passed in at construction; it gives access to the shared config and to the
     * PREFIX text put before most replies.
     */
    Main plugin;

    public Warp(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            // Returning false makes Bukkit also print the command's usage text from the plugin
            // description to the non-player sender.
            return false;
        }
        Player p = (Player)sender;
        if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            // A player with no rank entry gets the empty default, which matches none of the
            // allowed ranks and so is refused.
            String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            if (!(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
            } else if (args.length == 1) {
                String warp = args[0].toString();
                // Warp names are used exactly as typed, so the lookup is case sensitive: "Spawn"
                // and "spawn" are different keys.
                if (this.plugin.getConfig().get("Warps." + warp) == null) {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Warp " + ChatColor.GOLD + warp + ChatColor.RED + " doesnt exist!");
                    return true;
                }
                // The cast relies on the entry having been stored as a Location object rather than
                // as plain values.
                Location l = (Location)this.plugin.getConfig().get("Warps." + warp);
                p.teleport(l);
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou have been teleported to warp &6" + warp + "&a!"));
            } else {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4Please use: /warp <warp>"));
            }
        } else if (p.hasPermission("rabbitplugin.warp") || p.isOp()) {
            if (args.length == 1) {
                String warp = args[0].toString();
                if (this.plugin.getConfig().get("Warps." + warp) == null) {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Warp " + ChatColor.GOLD + warp + ChatColor.RED + " doesnt exist!");
                    return true;
                }
                Location l = (Location)this.plugin.getConfig().get("Warps." + warp);
                p.teleport(l);
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou have been teleported to warp &6" + warp + "&a!"));
            } else {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /warp <warp>"));
            }
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.warp &4permission!"));
        }
        // Every player path returns true, so Bukkit adds no usage message after these replies.
        return true;
    }

    /**
     * Looks up an online player by exact, case-sensitive name and returns null when none matches.
     */
    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (!p.getName().equals(name)) continue;
            return p;
        }
        return null;
    }
}
