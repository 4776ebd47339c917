/*
 * Handles a command that saves the calling player's current location as a named warp under
 * "Warps.<name>" in the plugin config and writes the config to disk. Authorization mirrors the
 * spawn command: with RabbitRanks set to "enabled" the stored rank must be admin, coowner or
 * owner, otherwise the rabbitplugin.setwarp permission or operator status is required. Exactly one
 * argument, the warp name, is accepted; any other count gets a usage message and nothing is saved.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor {
    Main plugin;

    public SetWarp(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player) sender;

        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            // A player with no rank entry gets "", which matches none of the three accepted ranks.
            String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            if(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
                // For example /setwarp home gives args {"home"} and stores the location at
                // Warps.home; running it again with the same name overwrites the earlier location.
                if(args.length == 1) {
                    String warp = args[0].toString();

                    try {
                        // Bukkit treats '.' as the config path separator, so a name like a.b is
                        // stored as the nested section Warps.a.b.
                        plugin.getConfig().set("Warps." + warp, p.getLocation());
                        plugin.saveConfig();
                        p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "You successfully set the Warp " + ChatColor.GOLD + warp + ChatColor.GREEN + "!");
                    } catch (Exception e) {
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + "Something went wrong!");
                    }
                }else{
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /" + "setwarp <warp>");
                }
            }else{
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }
        }else{

            // The check is refused only when the player lacks the permission and is also not an
            // operator; either one alone is enough.
            if (!(p.hasPermission("rabbitplugin.setwarp"))&&!(p.isOp())) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.setwarp &4permission!"));
            }else{
                if(args.length == 1)
                {
                    String warp = args[0].toString();

                    try{
                        plugin.getConfig().set("Warps." + warp, p.getLocation());
                        plugin.saveConfig();
                        p.sendMessage(plugin.PREFIX + ChatColor.GREEN + "You successfully set the Warp " + ChatColor.GOLD + warp + ChatColor.GREEN+ "!");
                    } catch (Exception e) {
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + "Something went wrong!");
                    }
                }else{
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /" + "setwarp <warp>");
                }
            }
        }
        return true;
    }

    /**
     * Linear, case-sensitive scan of online players; null when no one matches.
     */
    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }
}
