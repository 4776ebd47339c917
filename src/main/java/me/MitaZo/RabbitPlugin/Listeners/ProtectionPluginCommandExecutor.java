/*
 * Handles /cube, which fills the box between two marked corners with one block type and protects
 * every block in it. A player first stores the corners with pos1 and pos2, then gives a numeric
 * block ID. onCommand refuses non-players and checks the sender's rank or permission before
 * handing the arguments to cube. The corners and the chosen ID are fields on the shared plugin
 * object (l1, l2, ID), so one pair of corners serves every player. cube stores plugin.ID before
 * calling plugin.cgp.generateCube, which reads all three fields.
 */
package me.MitaZo.RabbitPlugin.Listeners;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ProtectionPluginCommandExecutor implements CommandExecutor {

	Main plugin;
	
	public ProtectionPluginCommandExecutor(Main instance){
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (!(sender instanceof Player))
		{
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			// Returning false makes Bukkit also show the command's usage text; every other path
			// returns true.
			return false;
		}
		
		Player p = (Player) sender;
		
		// Only the exact value "enabled" selects the rank check, and then only admin, coowner and
		// owner may build; any other value falls back to the rabbitplugin.cube permission or
		// operator status.
		if (plugin.getConfig().getString("RabbitRanks").equals("enabled"))
		{
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
			
			if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))
			{
				cube(p, args);
			}
			else
			{
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
		}
		else
		{
			if (p.hasPermission("rabbitplugin.cube") || p.isOp())
			{
				cube(p, args);
			}
			else
			{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.cube &4permission!"));
			}
		}
		return true;
	}
	
	private void cube(Player p, String[] args)
	{
		if (args.length != 1)
		{
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /cube <pos1/pos2/ID>"));
			return;
		}
		
		if (args[0].equalsIgnoreCase("pos1"))
		{
			// Taking the block's location drops the fractional part, so a player standing at 0.7,
			// 64, 0.3 stores the corner 0, 64, 0.
			plugin.l1 = p.getLocation().getBlock().getLocation();
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aPosition 1 set to &6" + position(plugin.l1) + "&a!"));
			return;
		}
		
		if (args[0].equalsIgnoreCase("pos2"))
		{
			plugin.l2 = p.getLocation().getBlock().getLocation();
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aPosition 2 set to &6" + position(plugin.l2) + "&a!"));
			return;
		}
		
		int id;
		try
		{
			id = Integer.parseInt(args[0]);
		}
		catch (NumberFormatException e)
		{
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + args[0] + " &cis not a number!"));
			return;
		}
		
		// Refuses an ID with no material and also a material that is not a block, so only
		// placeable types reach generateCube.
		if (Material.getMaterial(id) == null || !Material.getMaterial(id).isBlock())
		{
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cThere is no block with ID &6" + id + "&c!"));
			return;
		}
		
		// The ID is validated before the corners, so "/cube 1" without corners gets this message,
		// while "/cube stone" gets the number error.
		if (plugin.l1 == null || plugin.l2 == null)
		{
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease set both corners first: /cube pos1 and /cube pos2"));
			return;
		}
		
		// Must be set before generateCube, which reads the material from plugin.ID rather than
		// taking it as an argument.
		plugin.ID = id;
		int count = plugin.cgp.generateCube();
		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully built &6" + count + " &ablocks of &6" + Material.getMaterial(id).name() + "&a!"));
	}
	
	private String position(Location l)
	{
		return l.getBlockX() + ", " + l.getBlockY() + ", " + l.getBlockZ();
	}
}
