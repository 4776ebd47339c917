/*
 * Lists the warp names stored under the Warps section of the plugin config, one chat line each
 * beneath a header. Unlike /warp, it also works from the console, and a console sender gets no
 * access check. Players pass the same two-mode gate as /warp: one of the listed ranks when
 * RabbitRanks is "enabled", otherwise the rabbitplugin.warps permission or op. Only a call with no
 * arguments lists anything; any argument gets the usage line instead.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warps
implements CommandExecutor {
    /**
     * Plugin instance passed in at construction; it supplies the config holding the Warps section
     * and the PREFIX used on usage and denial replies.
     */
    Main plugin;

    public Warps(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            if (args.length == 0) {
                // When no Warps section exists the header is still sent on its own, so an empty
                // list shows as a header with nothing under it.
                if (this.plugin.getConfig().get("Warps") != null) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lWarps:"));
                    // getKeys(false) returns only direct children, so each key is one warp name
                    // and the fields inside each stored Location are not listed.
                    for (String warpName : this.plugin.getConfig().getConfigurationSection("Warps").getKeys(false)) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0- &c" + warpName));
                    }
                    return true;
                }
                // Reached only when no warps are saved; control then falls through to the return
                // true below.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lWarps:"));
            } else {
                sender.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /warps"));
            }
            return true;
        }
        Player p = (Player)sender;
        if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            // A missing rank entry defaults to the empty string, which matches none of the allowed
            // ranks, so such players get the denial message.
            String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            if (!(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            } else if (args.length == 0) {
                if (this.plugin.getConfig().get("Warps") != null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lWarps:"));
                    for (String warpName : this.plugin.getConfig().getConfigurationSection("Warps").getKeys(false)) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0- &c" + warpName));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lWarps:"));
                }
            } else {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /warps"));
            }
        } else if (p.hasPermission("rabbitplugin.warps") || p.isOp()) {
            if (args.length == 0) {
                if (this.plugin.getConfig().get("Warps") != null) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lWarps:"));
                    for (String warpName : this.plugin.getConfig().getConfigurationSection("Warps").getKeys(false)) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0- &c" + warpName));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lWarps:"));
                }
            } else {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /warps"));
            }
        } else {
            // Here PREFIX goes inside the translated text, so any '&' codes within PREFIX are also
            // turned into colours.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.warps &4permission!"));
        }
        return true;
    }

    /**
     * Returns the first online player whose name equals the argument exactly, or null when none
     * does.
     */
    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (!p.getName().equals(name)) continue;
            return p;
        }
        return null;
    }
}
