/*
 * Handles /afk, which marks the sender as away and tells everyone. With RabbitRanks "enabled", any
 * of the ten listed ranks may use it, so only players with no rank or an unlisted one are refused.
 * Otherwise the rabbitplugin.afk permission or operator status is needed. The away state is the
 * config flag AFK.<lowercase name>, which other handlers read and clear.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Afk implements CommandExecutor {
    Main plugin;
    
    public Afk(Main instance) {
        plugin = instance;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            // Returning false makes Bukkit also print the command's usage, unlike the refusals
            // below.
            return false;            
        }
         
        Player p = (Player) sender;

        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
            if (!(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))) {
                p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
            }else{
                setAfk(p, args);
            }    
        }else{
            if(!p.hasPermission("rabbitplugin.afk") && !p.isOp()){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have &2rabbitplugin.afk &4permission!"));
             }else{
                setAfk(p, args);
            }
        }
        
        return true;        
    }

    // Marks the player AFK; ListenerClass.onPlayerMove ends it
    private void setAfk(Player p, String[] args) {
        // Any argument at all is refused, so "/afk now" only prints the usage and sets nothing.
        if(args.length != 0){
            p.sendMessage(plugin.PREFIX+ChatColor.translateAlternateColorCodes('&', "&4Please use: /afk"));
            return;
        }
        // The key uses the lower-cased name, so the flag for Alice is read back as AFK.alice
        // whatever case the name has.
        plugin.getConfig().set("AFK." + p.getName().toLowerCase(), true);
        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You are now &cAFK"));
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + " &6is now &cAFK&6!"));
    }
}
