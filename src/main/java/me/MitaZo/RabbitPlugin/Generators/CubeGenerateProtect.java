package me.MitaZo.RabbitPlugin.Generators;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Location;
import org.bukkit.Material;

public class CubeGenerateProtect {

	Main plugin;
	
	public CubeGenerateProtect(Main instance){
		plugin = instance;
	}
	
	//builds the box from plugin.l1 to plugin.l2 of block plugin.ID, protects it and returns how many blocks it built
	public int generateCube()
	{
		Material material = Material.getMaterial(plugin.ID);
		int count = 0;
		
		for (Location l : plugin.m.getLocations(plugin.l1, plugin.l2))
		{
			l.getBlock().setType(material);
			if (!plugin.protectedBlocks.contains(l))
			{
				plugin.protectedBlocks.add(l);
			}
			count++;
		}
		return count;
	}
}
