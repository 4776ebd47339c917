/*
 * Clears a world by removing each entity whose type is not player, item frame, minecart, armor
 * stand or dropped item. Console senders name the world. Players clear the world they are in and
 * must pass the rank check when RabbitRanks reads "enabled", or the permission-or-operator check
 * otherwise. If a player gives any argument, usage is printed and nothing is removed.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class KillMobs implements CommandExecutor
{

	Main plugin;

	public KillMobs(Main instance)
	{
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player == false)
		{
			if(args.length == 1)
			{
				try
				{
					String world = args[0];
					// For an unknown world name getWorld returns null, so the loop throws and the
					// catch reports the name as not a world.
					for(Entity entity : plugin.getServer().getWorld(world).getEntities())
					{
						if(entity.getType() != EntityType.PLAYER && entity.getType() != EntityType.ITEM_FRAME && entity.getType() != EntityType.MINECART
								&& entity.getType() != EntityType.ARMOR_STAND && entity.getType() != EntityType.DROPPED_ITEM)
							entity.remove();
					}
					sender.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAll entities has been &ckilled&a!"));
				}
				catch(Exception ex)
				{
					sender.sendMessage(plugin.PREFIX + ChatColor.RED + args[0] + " is not a world!");
				}
			}
			else
			{
				sender.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /killmobs <world>");
			}
			return true;
		}
		Player p = (Player) sender;
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled"))
		{
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			// Same rank set as kill, moderator and above; an unranked player reads as the empty
			// string and is refused.
			if(!(rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")))
			{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou dont have permission to use this command!"));
				return false;
			}
			else
			{
				if(args.length == 0)
				{
					// The world is looked up by the player's own world name, so the lookup finds
					// the world they stand in.
					String world = p.getWorld().getName();
					for(Entity entity : plugin.getServer().getWorld(world).getEntities())
					{
						if(entity.getType() != EntityType.PLAYER && entity.getType() != EntityType.ITEM_FRAME && entity.getType() != EntityType.MINECART
								&& entity.getType() != EntityType.ARMOR_STAND && entity.getType() != EntityType.DROPPED_ITEM)
							entity.remove();
					}
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAll entities has been &ckilled&a!"));
				}

				// Any argument is rejected, because players cannot target another world.
				if(!(args.length == 0))
				{
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /killmobs");
				}

				return true;
			}
		}
		// Reached only with rank mode off; the rank branch returns in every case.
		if(p.hasPermission("rabbitplugin.killmobs") || p.isOp())
		{
			if(args.length == 0)
			{
				String world = p.getWorld().getName();
				for(Entity entity : plugin.getServer().getWorld(world).getEntities())
				{
					if(entity.getType() != EntityType.PLAYER && entity.getType() != EntityType.ITEM_FRAME && entity.getType() != EntityType.MINECART
							&& entity.getType() != EntityType.ARMOR_STAND && entity.getType() != EntityType.DROPPED_ITEM)
						entity.remove();
				}
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aAll entities has been &ckilled&a!"));
			}
			if(!(args.length == 0))
			{
				p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /killmobs");
			}
		}
		else
		{
			// PREFIX goes through colour-code translation here, unlike in the rank-mode refusal.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.killmobs &4permission!"));
			return false;
		}

		return true;
	}
}
