/*
 * Handles the kick command along three paths, chosen by who sends it and by the config. Console
 * senders give a player name and a reason. Players pass a rank check when the RabbitRanks setting
 * reads "enabled", and a permission-or-operator check otherwise. Both player paths share the same
 * argument rules: no arguments kicks the sender, one prints usage, and two or more kick the named
 * player, using the remaining words as the reason.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kick implements CommandExecutor
{

    /**
     * Supplies PREFIX for every message and the config read for rank checks.
     */
    Main plugin;
    public Kick(Main instance)
    {
        plugin = instance;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Console path, for any sender that is not a player: it needs both a name and a reason and
        // always returns true.
        if(sender instanceof Player == false)
        {
            if(args.length > 1)
            {
                try
                {
                    // If this lookup yields null, the kickPlayer call below throws and the catch
                    // reports the name as not a player.
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    StringBuilder sb = new StringBuilder();
                    // Appends each word from index 1 with a trailing space, then trims the result:
                    // args {"Steve","too","loud"} give the reason "too loud".
                    for (int i = 1; i < args.length; i++) {
                        sb.append(args[i] + " ");
                    }
                    target.kickPlayer(plugin.PREFIX + ChatColor.RED + sb.toString().trim());
                    sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have kicked &a" + args[0]));
                }
                catch(Exception ex)
                {
                    sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
                }
            }
            else
            {
                sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /kick <player> <reason>");
            }
            return true;
        }
        Player p = (Player) sender;
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled"))
		{
			// Ranks are stored under the lowercased player name; a missing entry defaults to the
			// empty string, which matches no allowed rank.
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			// Ranks from vipplus upward are allowed; returning false also makes Bukkit show the
			// command's usage text.
			if(!(rank.equals("vipplus") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")))
			{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				return false;
			}
			else
			{
				// Each length check excludes the others, so only one branch runs; with no
				// arguments the sender kicks themselves.
				if(args.length == 0)
				{
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', ChatColor.RED + p.getName() + " &6is kicked yourself XD"));
					p.kickPlayer(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Why you kicked yourself? XD"));
				}
				
				if(args.length == 1)
				{
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /kick {player} {reason}");
				}
				
				if(args.length > 1)
				{
					Player targetPlayer = getPlayer(args[0]);
					StringBuilder sb = new StringBuilder();
	                for (int i = 1; i < args.length; i++) {
	                    sb.append(args[i] + " ");
	                }
					
					// An unknown name returns false, which also triggers Bukkit's usage message.
					if(targetPlayer == null)
					{
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
						return false;
					}
					
					targetPlayer.kickPlayer(plugin.PREFIX + ChatColor.RED + sb.toString().trim());
					p.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have kicked " + targetPlayer.getName());
					return true;
				}
				
				return true;
			}
		}
        // Reached only when rank mode is off, because the rank branch returns in every case; the
        // permission node or operator status then grants access.
        if(p.hasPermission("rabbitplugin.kick") || p.isOp())
        {
            if(args.length == 0)
            {
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', ChatColor.RED + p.getName() + " &6is kicked yourself XD"));
                p.kickPlayer(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6Why you kicked yourself? XD"));
            }
            if(args.length == 1)
            {
                p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /kick {player} {reason}");
            }
            if(args.length > 1)
            {
                Player targetPlayer = getPlayer(args[0]);
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < args.length; i++) {
                    sb.append(args[i] + " ");
                }
                if(targetPlayer == null)
                {
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
                    return false;
                }
                targetPlayer.kickPlayer(plugin.PREFIX + ChatColor.RED + sb.toString().trim());
                p.sendMessage(plugin.PREFIX + ChatColor.GOLD + "You have kicked " + targetPlayer.getName());
                return true;
            }
        }
        else
        {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.kick &4permission!"));
            return false;
        }
        // Also reached after the zero- and one-argument branches, which fall through without
        // returning.
        return true;
    }

    // Exact, case-sensitive name match among online players
    public Player getPlayer(String name)
    {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if(p.getName().equals(name))
                return p;
        }
        // Null means no online name matched; both player paths check for it before kicking.
        return null;
    }
}
