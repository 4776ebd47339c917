/*
 * Handles /world create <name> and /world tp <name> for players. create asks the server to load or
 * generate a world with default settings under that name. tp moves the player to the same X, Y and
 * Z in the named world. Access is checked in the same two ways as the other commands, but when
 * RabbitRanks is "enabled" the rank list starts at moderator; otherwise the rabbitplugin.world
 * permission or op is needed. The create and tp branches are written out twice, once for each
 * access mode.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class World
implements CommandExecutor {
    /**
     * Plugin instance passed in at construction; it supplies the config, the server used for world
     * creation and the PREFIX.
     */
    Main plugin;

    public World(Main instance) {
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
            // Only moderator, moderatorplus, admin, coowner and owner pass here; ranks such as
            // member or vip are refused.
            if (!(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            } else if (args.length == 2) {
                if (args[0].equals("create")) {
                    String name = args[1].toString();
                    // The progress message goes out first because createWorld runs on the calling
                    // thread and returns only once the world is loaded, so the second message
                    // follows completion.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&aWorld is creating..."));
                    // WorldCreator.name uses the default environment, type and seed. If a world
                    // folder with this name already exists, that world is loaded instead of newly
                    // generated.
                    this.plugin.getServer().createWorld(WorldCreator.name(name));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&aWorld is created!"));
                } else if (args[0].equals("tp")) {
                    try {
                        String world = args[1].toString();
                        // Bukkit.getWorld returns null for a name that is not a loaded world. Any
                        // exception thrown in this block is caught below and reported as the world
                        // not existing.
                        org.bukkit.World targetWorld = Bukkit.getWorld(world);
                        double X = p.getLocation().getX();
                        double Y = p.getLocation().getY();
                        double Z = p.getLocation().getZ();
                        // Only the position is copied, so the new Location has yaw and pitch 0.
                        // For example, a player at (100.5, 64, -20) in world A who runs tp B lands
                        // at (100.5, 64, -20) in B, facing the default direction.
                        Location lc = new Location(targetWorld, X, Y, Z);
                        p.teleport(lc);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&aYou have been teleported to World: &6" + args[1].toString()));
                    }
                    catch (Exception e) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&cWorld: &6" + args[1].toString() + " &cdoesn't exist!"));
                    }
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&cPlease use: /world <create/tp> <name>"));
            }
        } else if (p.hasPermission("rabbitplugin.world") || p.isOp()) {
            if (args.length == 2) {
                if (args[0].equals("create")) {
                    String name = args[1].toString();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&aWorld is creating..."));
                    this.plugin.getServer().createWorld(WorldCreator.name(name));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&aWorld is created!"));
                } else if (args[0].equals("tp")) {
                    try {
                        String world = args[1].toString();
                        org.bukkit.World targetWorld = Bukkit.getWorld(world);
                        double X = p.getLocation().getX();
                        double Y = p.getLocation().getY();
                        double Z = p.getLocation().getZ();
                        Location lc = new Location(targetWorld, X, Y, Z);
                        p.teleport(lc);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&aYou have been teleported to World: &6" + args[1].toString()));
                    }
                    catch (Exception e) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&cWorld: &6" + args[1].toString() + " &cdoesn't exist!"));
                    }
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&cPlease use: /world <create/tp> <name>"));
            }
        } else {
            // PREFIX is placed inside the translated text here, so '&' codes within PREFIX are
            // also converted.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.world &4permission!"));
        }
        return true;
    }
}
