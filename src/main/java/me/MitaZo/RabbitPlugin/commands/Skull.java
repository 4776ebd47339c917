/*
 * Gives the calling player a player-head item: with no argument it is their own head, with one
 * argument it is the head of the named online player, found through getPlayer. Access follows the
 * same two modes as the other commands, a stored rank of vip, vipplus, moderator, moderatorplus,
 * admin, coowner or owner when RabbitRanks is "enabled", and otherwise rabbitplugin.skull or
 * operator status. playerSkullForName builds each head, and the item always goes into the sender's
 * own inventory, never the target's.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Skull implements CommandExecutor {
    Main plugin;

    public Skull(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player) sender;

        if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            // Unlike the shop command, member, memberplus and builder are not in this list, so
            // those ranks are refused here.
            if(rank.equals("vip") || rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") ||
                    rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){
                if (args.length == 0) {

                    p.getInventory().addItem(playerSkullForName(p.getName()));
                    sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAdded &6" + p.getName() + "'s &askull to your inventory"));
                } else if (args.length == 1) {
                    // The name must match an online player exactly, case included; "steve" does
                    // not find "Steve", and offline players are reported as not a player.
                    Player targetPlayer = getPlayer(args[0]);
                    if (targetPlayer == null) {
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
                    } else {
                        // The target's stored name, not the typed text, is used as the skull owner
                        // and in the reply.
                        p.getInventory().addItem(playerSkullForName(targetPlayer.getName()));
                        sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAdded &6" + targetPlayer.getName() + "'s &askull to your inventory"));
                    }
                }
                // Catches two or more arguments; zero and one were handled above, so only this
                // case prints usage.
                if (args.length != 0 && args.length != 1) {
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /" + "skull {player}");
                }
            }else{
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cYou dont have permission to use this command!"));
            }
        }else {

            if (!(p.hasPermission("rabbitplugin.skull"))&&!(p.isOp())) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.skull &4permission!"));
            }else {
                if (args.length == 0) {

                    p.getInventory().addItem(playerSkullForName(p.getName()));
                    sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAdded &6" + p.getName() + "'s &askull to your inventory"));
                } else if (args.length == 1) {
                    Player targetPlayer = getPlayer(args[0]);
                    if (targetPlayer == null) {
                        p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
                    } else {
                        p.getInventory().addItem(playerSkullForName(targetPlayer.getName()));
                        sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAdded &6" + targetPlayer.getName() + "'s &askull to your inventory"));
                    }
                }
                if (args.length != 0 && args.length != 1) {
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /" + "skull {player}");
                }
            }
        }
        return true;
    }

    private ItemStack playerSkullForName(final String name) {
        // In the legacy SKULL_ITEM material the damage value picks the head type, and 3 selects
        // the player head.
        final ItemStack is = new ItemStack(Material.SKULL_ITEM, 1);
        is.setDurability((short) 3);
        final SkullMeta meta = (SkullMeta) is.getItemMeta();
        // The owner is set by name alone, so the same helper serves both the sender's own head and
        // a looked-up target's head.
        meta.setOwner(name);
        is.setItemMeta(meta);
        return is;
    }

    /**
     * Returns the first online player whose name equals the argument exactly, or null if there is
     * none; the no-argument case never calls it.
     */
    public Player getPlayer(String name) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }
}
