/*
 * Handles /xp give <player> <amount> and /xp show <player> for players. give parses the amount as
 * an int, adds that many levels to an online target and tells both players. show reports a
 * target's current level to the sender. Access follows the same two modes as the other commands:
 * only admin, coowner and owner ranks pass when RabbitRanks is "enabled", and the rabbitplugin.xp
 * permission or op is needed otherwise. The argument count picks the action: three arguments lead
 * to give, two to show, and any other count to the usage line.
 */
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
    /**
     * Plugin instance passed in at construction; it supplies the config for the access check and
     * the PREFIX used on replies.
     */
    Main plugin;

    public Xp(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            // Returning false makes Bukkit also print the command's usage text to the non-player
            // sender.
            return false;
        }
        Player p = (Player)sender;
        if (this.plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            String rank = this.plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            // This is the narrowest rank list among these commands: only admin, coowner and owner
            // pass.
            if (!(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            } else {
                // The show check below is a separate if rather than part of this chain, but a
                // three-argument call never satisfies it, so only one action runs.
                if (args.length == 3) {
                    if (args[0].equals("give")) {
                        String targetName = args[1].toString();
                        String amount = args[2].toString();
                        int levels;
                        try {
                            // Integer.parseInt accepts an optional sign, so "5" gives 5 and "-3"
                            // gives -3. Text such as "ten", or a value outside the int range,
                            // throws NumberFormatException.
                            levels = Integer.parseInt(amount);
                        }
                        catch (NumberFormatException e) {
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + amount + " &cis not a number!"));
                            // Returning here ends the command after the number error, so the
                            // target lookup is skipped.
                            return true;
                        }
                        try {
                            // getPlayer returns null when no online player matches. The next call
                            // then throws, and the catch reports the typed name as not a player.
                            Player target = Bukkit.getServer().getPlayer(targetName);
                            target.giveExpLevels(levels);
                            // target.getName() is used rather than the typed text, so the reply
                            // shows the matched player's actual name.
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just gived &c" + target.getName() + " &a" + levels + " &6exp levels!"));
                            target.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6send you &a" + levels + " &6exp levels!"));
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
                        String targetName = args[1].toString();
                        try {
                            Player target = Bukkit.getServer().getPlayer(targetName);
                            // A missing player gives null here, and the NullPointerException
                            // thrown by target.getName() is caught below.
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + target.getName() + " &6have: &a" + target.getLevel() + " &6exp level!"));
                        }
                        catch (Exception e) {
                            p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a player!"));
                        }
                    } else {
                        // Two arguments whose first word is not show end here, for example "give
                        // Alex" without an amount.
                        p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                    }
                }
            }
        } else if (p.hasPermission("rabbitplugin.xp") || p.isOp()) {
            if (args.length == 3) {
                if (args[0].equals("give")) {
                    String targetName = args[1].toString();
                    String amount = args[2].toString();
                    int levels;
                    try {
                        levels = Integer.parseInt(amount);
                    }
                    catch (NumberFormatException e) {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + amount + " &cis not a number!"));
                        return true;
                    }
                    try {
                        Player target = Bukkit.getServer().getPlayer(targetName);
                        target.giveExpLevels(levels);
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You just gived &c" + target.getName() + " &a" + levels + " &6exp levels!"));
                        target.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6send you &a" + levels + " &6exp levels!"));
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
            // As in the rank branch, length 2 is checked separately after the give/usage chain,
            // which has already replied to every other count.
            if (args.length == 2) {
                if (args[0].equals("show")) {
                    String targetName = args[1].toString();
                    try {
                        Player target = Bukkit.getServer().getPlayer(targetName);
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" + target.getName() + " &6have: &a" + target.getLevel() + " &6exp level!"));
                    }
                    catch (Exception e) {
                        p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[1].toString() + " &cis not a player!"));
                    }
                } else {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.RED + "Please use: /xp <show|give> <player> {amount}");
                }
            }
        } else {
            // PREFIX is placed inside the translated text here, so '&' codes within PREFIX are
            // also converted.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.xp &4permission!"));
        }
        return true;
    }

    /**
     * Returns the first online player whose name equals the argument exactly, case sensitive, or
     * null when none matches.
     */
    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (!p.getName().equals(name)) continue;
            return p;
        }
        return null;
    }
}
