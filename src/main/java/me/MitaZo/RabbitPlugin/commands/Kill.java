/*
 * Kills a player by dealing very large damage and then setting health to zero if any remains.
 * Console senders must name exactly one target. Players pass a rank check when RabbitRanks reads
 * "enabled", and a permission node or operator check otherwise. On both player paths, no argument
 * kills the sender, one argument kills the named online player and tells both sides, and any other
 * count prints usage.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kill implements CommandExecutor
{

    Main plugin;
    public Kill(Main instance)
    {
        plugin = instance;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if(sender instanceof Player == false)
        {
            // Exactly one argument is required; any other count prints the console usage line.
            if(args.length == 1)
            {
                try
                {
                    Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
                    // Damage alone may leave health above zero, so the check below sets it to 0.0
                    // directly.
                    targetPlayer.damage(32767);
                    if(targetPlayer.getHealth() > 0)
                    {
                        targetPlayer.setHealth(0.0);
                    }
                    sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6You have &ckilled &a" + args[0]));
                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&c" +sender.getName() + " &6killed you!"));
                }
                catch(Exception ex)
                {
                    // Also reached when the lookup returns null, because the damage call above
                    // then throws.
                    sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a player!");
                }
            }
            else
            {
                sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /kill <player>");
            }
            return true;
        }
        Player p = (Player) sender;
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled"))
		{
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			// Unlike kick, vipplus is not accepted here; only moderator and above pass.
			if(!(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")))
			{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
				return false;
			}
			else
			{
				// Self-kill path, using the same damage-then-zero sequence as for a target.
				if(args.length == 0)
				{
					p.damage(32767);
					if(p.getHealth() > 0)
					{
						p.setHealth(0.0);
					}
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6Killed &c" + p.getName()));
				}
				
				if(args.length == 1)
				{
					Player targetPlayer = getPlayer(args[0]);
					
					// An unknown name is reported, but the method still returns true, so Bukkit
					// shows no usage text.
					if(targetPlayer == null)
					{
						p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
					}
					else
					{
						targetPlayer.damage(32767);
						if(targetPlayer.getHealth() > 0)
						{
							targetPlayer.setHealth(0.0);
						}
						targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6You have been &ckilled &6by " + p.getName()));
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6You have &ckilled &6" + targetPlayer.getName()));
					}
				}
				
				// Covers two or more arguments, since the branches above take zero and one.
				if(!(args.length == 0 || args.length == 1))
				{
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /kill {player}");
				}
				
				return true;
			}
		}
        // Only reached with rank mode off, because the rank branch returns in every case.
        if(p.hasPermission("rabbitplugin.kill") || p.isOp())
        {
            if(args.length == 0)
            {
                p.damage(32767);
                if(p.getHealth() > 0)
                {
                    p.setHealth(0.0);
                }
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6Killed &c" + p.getName()));
            }
            if(args.length == 1)
            {
                Player targetPlayer = getPlayer(args[0]);
                if(targetPlayer == null)
                {
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a Player!");
                }
                else
                {
                    targetPlayer.damage(32767);
                    if(targetPlayer.getHealth() > 0)
                    {
                        targetPlayer.setHealth(0.0);
                    }
                    targetPlayer.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6You have been &ckilled &6by " + p.getName()));
                    p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6You have &ckilled &6" + targetPlayer.getName()));
                }
            }
            if(!(args.length == 0 || args.length == 1))
            {
                p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /kill {player}");
            }
        }
        else
        {
            // Here PREFIX is also passed through colour-code translation, unlike the other
            // messages.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.kill &4permission!"));
            return false;
        }
        return true;
    }

    // Exact, case-sensitive name match among online players
    public Player getPlayer(String name)
    {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if(p.getName().equals(name))
                return p;
        }
        // Callers treat null as an unknown player and report it without killing anyone.
        return null;
    }
}
