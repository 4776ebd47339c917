/*
 * Handles /login <password> for a player whose password is stored under Password.<lowercased
 * name>. After the shared rank or permission gate, it checks the argument against the stored value
 * with Main.checkPassword. On a match it lifts blindness, slowness and jump effects, sets walk and
 * fly speed to 0.2, writes a fresh value from Main.hashPassword over the stored one, records
 * LoggedIn.<name> as the string "true" and saves the config. Players with no stored password are
 * pointed to /register.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class Login implements CommandExecutor{
    Main plugin;
    public Login(Main instance) { this.plugin = instance;}

    /**
     * Returns false only for non-player senders; every other outcome returns true with its own
     * chat message.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        //if command is sent by player
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player) sender;
        //if ranks are enabled or disabled
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            //check player rank
            String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
            // The rank comes from rank.<lowercased name> with an empty default, so unranked
            // players are refused.
            if (rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {
                if(args.length == 1){
                    // Both keys use the lowercased name, so names differing only in case share one
                    // stored password and one login flag.
                    String path = "Password." + p.getName().toLowerCase();
                    String loginpath = "LoggedIn." + p.getName().toLowerCase();
                    String pass = plugin.getConfig().getString(path);
                    // Whether the key exists, not the fetched value, decides whether the player
                    // counts as registered.
                    if(plugin.getConfig().contains(path)) {
                        if (Main.checkPassword(args[0], pass)) {
                            // The effects are removed and speeds set on every successful match,
                            // whether or not the player had them.
                            p.removePotionEffect(PotionEffectType.BLINDNESS);
                            p.removePotionEffect(PotionEffectType.SLOW);
                            p.removePotionEffect(PotionEffectType.JUMP);
                            p.setWalkSpeed(0.2F);
                            p.setFlySpeed(0.2F);
                            // Replaces the stored value with a newly computed one from the same
                            // password before saving.
                            plugin.getConfig().set(path, Main.hashPassword(args[0]));
                            plugin.getConfig().set(loginpath, "true");
                            // saveConfig writes the password and login flag to the plugin's config
                            // file, so they persist across restarts.
                            plugin.saveConfig();
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou are successfully logged in!"));
                        } else {
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cWrong Password!!!"));
                        }
                        if(loginpath.equals("true")){
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou are already logged in!"));
                        }
                    } else {
                        // No Password entry means the player has not registered, so they are told
                        // to use /register.
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cYou are not registered yet!"));
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /register <password>!"));
                    }
                }
                // Zero or several arguments get the usage line. This check is separate from the
                // one above, but exactly one of the two applies.
                if(args.length != 1){
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /login <password>");
                }
            } else {
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&4You dont have permission to use this command!"));
            }
        } else {
            //without ranks
            if(p.hasPermission("rabbitplugin.login") || p.isOp()){
                if(args.length == 1){
                    String path = "Password." + p.getName().toLowerCase();
                    String loginpath = "LoggedIn." + p.getName().toLowerCase();
                    String pass = plugin.getConfig().getString(path);
                    if(plugin.getConfig().contains(path)) {
                        if (Main.checkPassword(args[0], pass)) {
                            p.removePotionEffect(PotionEffectType.BLINDNESS);
                            p.removePotionEffect(PotionEffectType.SLOW);
                            p.removePotionEffect(PotionEffectType.JUMP);
                            p.setWalkSpeed(0.2F);
                            p.setFlySpeed(0.2F);
                            plugin.getConfig().set(path, Main.hashPassword(args[0]));
                            plugin.getConfig().set(loginpath, "true");
                            plugin.saveConfig();
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou are successfully logged in!"));
                        } else {
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cWrong Password!!!"));
                        }
                        if(loginpath.equals("true")){
                            p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou are already logged in!"));
                        }
                    } else {
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cYou are not registered yet!"));
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cPlease use: /register <password>!"));
                    }
                }
                if(args.length != 1){
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /login <password>");
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.login &4permission!"));
            }
        }
        // Always true for players, so Bukkit's own usage message is never triggered from here.
        return true;
    }
}
