/*
 * Implements /msg, which sends a private message from one online player to another. Only player
 * senders are accepted. When the config value "RabbitRanks" is "enabled", the sender's stored rank
 * must be one of ten listed ranks; otherwise the rabbitplugin.msg permission or op is required.
 * The first argument names the target and the remaining words form the message. Delivery is
 * refused when the target's "AFK.<lowercased name>" flag is true.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg implements CommandExecutor {
    /**
     * Main instance supplying PREFIX and the config that holds ranks and AFK flags.
     */
    Main plugin;
    
    public Msg(Main instance) {
        plugin = instance;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;            
        }
         
        Player p = (Player) sender;

        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
            // Ten ranks may message. A sender with no rank entry reads "" and is refused.
            if (!(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }else{
                // At least two arguments are needed, a target and one word of text; zero or one
                // gets the usage line.
                if(args.length == 0){
                    p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4Please use: /msg <player> <message>"));
                } else if (args.length == 1) {
                    p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4Please use: /msg <player> <message>"));
                } else if (args.length > 1) {
                    // Words from index 1 onward are joined with a trailing space each and trimmed
                    // when sent, e.g. ["Steve","hi","there"] gives "hi there".
                    StringBuilder str = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        str.append(args[i] + " ");
                    }
                    Player targetPlayer = getPlayer(args[0]);
                    if(targetPlayer == null){
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
                        // Returning false here also makes Bukkit print the command's usage text
                        // after the error.
                        return false;
                    }

                    // getBoolean yields false for a missing key, so players never marked AFK
                    // receive messages normally.
                    if(plugin.getConfig().getBoolean("AFK."+targetPlayer.getName().toLowerCase())){
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c"+ targetPlayer.getName() + " &6is &cAFK &6now!"));
                        return false;
                    }

                    // The message text sits inside translateAlternateColorCodes, so '&' codes the
                    // sender types are turned into colours too.
                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Message from &c" + p.getName() + "&6: &a" + str.toString().trim()));
                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Message is send to &c" + targetPlayer.getName() + " &6successfully!"));
                    return true;
                }
            }    
        }else{
            // Permission-based path used whenever RabbitRanks is not "enabled"; op status bypasses
            // the node check.
            if(!p.hasPermission("rabbitplugin.msg") && !p.isOp()){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have &2rabbitplugin.msg &4permission!"));
             }else{
                if(args.length == 0){
                    p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4Please use: /msg <player> <message>"));
                } else if (args.length == 1) {
                    p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4Please use: /msg <player> <message>"));
                } else if (args.length > 1) {
                    StringBuilder str = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        str.append(args[i] + " ");
                    }
                    Player targetPlayer = getPlayer(args[0]);
                    if(targetPlayer == null){
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
                        return false;
                    }

                    if(plugin.getConfig().getBoolean("AFK."+targetPlayer.getName().toLowerCase())){
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c"+ targetPlayer.getName() + " &6is &cAFK &6now!"));
                        return false;
                    }

                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Message from &c" + p.getName() + "&6: &a" + str.toString().trim()));
                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Message is send to &c" + targetPlayer.getName() + " &6successfully!"));
                    return true;
                }
            }
        }
        
        // Reached only after a refusal or a usage message; returning true keeps Bukkit from adding
        // its own usage text.
        return true;        
    }
    
    // Online player with exactly this name, or null
    public Player getPlayer(String name) {
        // Exact, case-sensitive name match against online players; null if none matches.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }
}
