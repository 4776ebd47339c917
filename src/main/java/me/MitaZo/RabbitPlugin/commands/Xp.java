package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Xp
implements CommandExecutor {
    Main plugin;

    public Xp(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player)sender;
        if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            if (!(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            } else {
                if (args.length == 3) {
                    if (args[0].equals("give")) {
                        String player = args[1].toString();
                        String amount = args[2].toString();
                        int intamount;
                        try {
                            intamount = Integer.parseInt(amount);
                        }
                        catch (NumberFormatException e) {
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + amount + " &cis not a number!"));
                            return true;
                        }
                        try {
                            Player expp = Bukkit.getServer().getPlayer(player);
                            expp.giveExpLevels(intamount);
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just gived &c" + expp.getName() + " &a" + intamount + " &6exp levels!"));
                            expp.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6send you &a" + intamount + " &6exp levels!"));
                        }
                        catch (Exception e) {
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a player!"));
                        }
                    } else {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                    }
                } else if (args.length != 2) {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                }
                if (args.length == 2) {
                    if (args[0].equals("show")) {
                        String player = args[1].toString();
                        try {
                            Player expp = Bukkit.getServer().getPlayer(player);
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + expp.getName() + " &6have: &a" + expp.getLevel() + " &6exp level!"));
                        }
                        catch (Exception e) {
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a player!"));
                        }
                    } else {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                    }
                }
            }
        } else if (p.hasPermission("rabbitplugin.xp") || p.isOp()) {
            if (args.length == 3) {
                if (args[0].equals("give")) {
                    String player = args[1].toString();
                    String amount = args[2].toString();
                    int intamount;
                    try {
                        intamount = Integer.parseInt(amount);
                    }
                    catch (NumberFormatException e) {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + amount + " &cis not a number!"));
                        return true;
                    }
                    try {
                        Player expp = Bukkit.getServer().getPlayer(player);
                        expp.giveExpLevels(intamount);
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just gived &c" + expp.getName() + " &a" + intamount + " &6exp levels!"));
                        expp.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6send you &a" + intamount + " &6exp levels!"));
                    }
                    catch (Exception e) {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a player!"));
                    }
                } else {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                }
            } else if (args.length != 2) {
                p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
            }
            if (args.length == 2) {
                if (args[0].equals("show")) {
                    String player = args[1].toString();
                    try {
                        Player expp = Bukkit.getServer().getPlayer(player);
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + expp.getName() + " &6have: &a" + expp.getLevel() + " &6exp level!"));
                    }
                    catch (Exception e) {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a player!"));
                    }
                } else {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                }
            }
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.xp &4permission!"));
        }
        return true;
    }

    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (!p.getName().equals(name)) continue;
            return p;
        }
        return null;
    }
}
