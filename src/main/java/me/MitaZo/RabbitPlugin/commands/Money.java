/*
 * Handles the /money command for player senders: no arguments shows the sender's own balance,
 * "info <player>" shows an online player's balance, and "set|give|add <player> <amount>" changes
 * it. Balances live in the plugin config under "money.<lowercased name>" and are written to disk
 * after every change. The config value "RabbitRanks" picks how callers are authorised: when it is
 * "enabled", the caller's stored rank must be admin, coowner or owner; otherwise the caller needs
 * the rabbitplugin.givemoney permission or op. Apart from that check, the two branches run the
 * same steps.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Money implements CommandExecutor {
    /**
     * Main instance passed in at construction; it supplies the message PREFIX, the config holding
     * balances and ranks, and saveConfig.
     */
    Main plugin;
    
    public Money(Main instance) {
        plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders are refused; returning false also makes Bukkit
        // print the command's usage text.
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;            
        }
         
        Player p = (Player) sender;
        
        // Only the exact string "enabled" selects rank-based checks; any other value falls through
        // to the permission-based branch.
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            if(args.length == 3){
                // Defaults to an empty string, so a player with no "rank." entry fails the check
                // below.
                String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
                if (!(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                    p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
                }else{
                    // The target must be online, and its name must match exactly, including case.
                    Player targetPlayer = getPlayer(args[1]);
                    if(targetPlayer == null){
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
                    }else{
                        // This parse only validates the amount; text such as "abc", "5.5" or a
                        // number beyond int range is rejected before any balance is touched.
                        try{
                            Integer.parseInt(args[2].toString());
                        }catch(Exception e){
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[2].toString()+" &cis not a number!"));
                            return false;
                        }

                        // The amount is parsed a second time because the validating parse above
                        // discards its result.
                        int amount = Integer.parseInt(args[2].toString());

                        // Subcommands are matched case-sensitively, so "SET" falls to the usage
                        // message.
                        if (args[0].equals("set")) {
                            // Valid amounts are 1 to 999999. For example, 0 and -5 get the "$0"
                            // message and 1000000 gets the upper-limit message.
                            if(amount > 0){

                                if(amount < 1000000){

                                    // "set" replaces the balance outright with an int. Keys are
                                    // lowercased, so names that differ only in case share one
                                    // balance.
                                    plugin.getConfig().set("money."+targetPlayer.getName().toLowerCase(), amount);
                                    // Saved immediately, so the change survives a server restart
                                    // even if nothing else saves the config.
                                    plugin.saveConfig();
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just set &a$"+amount+" &6to &c"+targetPlayer.getName()));                            
                                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYour money has been setted by &c" + p.getName() + " &ato &6$" + amount));

                                }else{
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant set more then $1000000 to " + targetPlayer.getName()));
                                }

                            }else{
                                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant set $0 to " + targetPlayer.getName()));
                            }
                        } else if (args[0].equals("give") || args[0].equals("add")) {
                            if(amount > 0){

                                if(amount < 1000000){

                                    // A target with no stored entry starts from 0. Reading with
                                    // getDouble also covers values stored as doubles by earlier
                                    // adds, e.g. a stored 250.0 plus 100 writes 350.0.
                                    double moneycount = 0;
                                            
                                    String path = "money."+targetPlayer.getName().toLowerCase();
                                    if (plugin.getConfig().contains(path)) {
                                        moneycount = plugin.getConfig().getDouble(path);
                                    }
                                
                                    plugin.getConfig().set("money." + targetPlayer.getName().toLowerCase(), (moneycount + amount));
                                    plugin.saveConfig();
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just send &a$" + amount + " &6to &c" + targetPlayer.getName()));
                                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just received &c$" + amount + " &afrom &6" + p.getName()));

                                }else{
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant send more then $1000000 to " + targetPlayer.getName()));
                                }

                            }else{
                                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant send $0 to " + targetPlayer.getName()));
                            }
                        } else {
                            p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /money <give/set> <player> <amount>");
                        }
                    }
                }
            }else if (args.length != 0 && args.length != 2) {
                    p.sendMessage(plugin.PREFIX+ChatColor.RED+"Please use: /money <give/set/info> <player> <amount>");
            }
            
            // getDouble yields 0.0 when the sender has no entry, so a new player sees "$0.0".
            if (args.length == 0) {
                double total = plugin.getConfig().getDouble("money."+p.getName().toLowerCase());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&aBalance: &c$" + total));
            }
        
            // The target is looked up before the subcommand is checked, so an unknown name is
            // reported even when the first word is not "info". A known name with any other first
            // word gets no reply.
            if (args.length == 2) {
                Player targetPlayer = getPlayer(args[1]);
                if(targetPlayer == null){
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
                }else{
                    if(args[0].equals("info")){
                        if (args.length == 1) {
                            p.sendMessage(plugin.PREFIX + "&cPlease use: /money info <player>");
                        } else if (args.length == 2) {
                            // Any player may read another's balance here; no rank or permission is
                            // checked on this path.
                            double total = plugin.getConfig().getDouble("money." + targetPlayer.getName().toLowerCase());
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&c" + targetPlayer.getName() + " &6have: &a$" + total));
                        }                                
                    }
                }
            }
        }else{
            // Same flow as the rank branch, but a 3-argument change is allowed by the
            // rabbitplugin.givemoney permission or op status.
            if (args.length == 3) {                
                if(!p.hasPermission("rabbitplugin.givemoney") && !p.isOp()){
                    p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4You dont have &2rabbitplugin.givemoney &4permission!"));
                }else{
                    Player targetPlayer = getPlayer(args[1]);
                    if(targetPlayer == null){
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
                    }else{
                        try{
                            Integer.parseInt(args[2].toString());
                        }catch(Exception e){
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+args[2].toString()+" &cis not a number!"));
                            return false;
                        }

                        int amount = Integer.parseInt(args[2].toString());

                        if (args[0].equals("set")) {
                            if(amount > 0){

                                if(amount < 1000000){

                                    plugin.getConfig().set("money."+targetPlayer.getName().toLowerCase(), amount);
                                    plugin.saveConfig();
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just set &a$"+amount+" &6to &c"+targetPlayer.getName()));                            
                                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYour money has been setted by &c" + p.getName() + " &ato &6$" + amount));

                                }else{
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant set more then $1000000 to " + targetPlayer.getName()));
                                }

                            }else{
                                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant set $0 to " + targetPlayer.getName()));
                            }
                        } else if (args[0].equals("give") || args[0].equals("add")) {
                            if(amount > 0){

                                if(amount < 1000000){

                                    double moneycount = 0;
                                            
                                    String path = "money."+targetPlayer.getName().toLowerCase();
                                    if (plugin.getConfig().contains(path)) {
                                        moneycount = plugin.getConfig().getDouble(path);
                                    }
                                
                                    plugin.getConfig().set("money." + targetPlayer.getName().toLowerCase(), (moneycount + amount));
                                    plugin.saveConfig();
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just send &a$" + amount + " &6to &c" + targetPlayer.getName()));
                                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou just received &c$" + amount + " &afrom &6" + p.getName()));

                                }else{
                                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant send more then $1000000 to " + targetPlayer.getName()));
                                }

                            }else{
                                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant send $0 to " + targetPlayer.getName()));
                            }
                        } else {
                            p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /money <give/set> <player> <amount>");
                        }
                    }
                }
            }else if (args.length != 0 && args.length != 2) {
                    p.sendMessage(plugin.PREFIX+ChatColor.RED+"Please use: /money <give/set/info> <player> <amount>");
            }
            
            if (args.length == 0) {
                double total = plugin.getConfig().getDouble("money."+p.getName().toLowerCase());
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&aBalance: &c$" + total));
            }
        
            if (args.length == 2) {
                Player targetPlayer = getPlayer(args[1]);
                if(targetPlayer == null){
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + args[1] + " is not a Player!");
                }else{
                    if(args[0].equals("info")){
                        if (args.length == 1) {
                            p.sendMessage(plugin.PREFIX + "&cPlease use: /money info <player>");
                        } else if (args.length == 2) {
                            double total = plugin.getConfig().getDouble("money." + targetPlayer.getName().toLowerCase());
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&c" + targetPlayer.getName() + " &6have: &a$" + total));
                        }                                
                    }
                }
            }
        }
        // Every path that reaches here returns true, so Bukkit adds no usage text even when an
        // error message was sent.
        return true;        
    }
    
    // Online player with exactly this name, or null
    public Player getPlayer(String name) {
        // Linear scan of online players using case-sensitive equals; the first match is returned.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }    
}
