/*
 * Turns two opposite corners into the list of every block location in the box between them, in the
 * first corner's world.
 */
package me.MitaZo.RabbitPlugin.Generators;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.World;

public class Methods {

	//every block location of the box between two corners, both corners included
	public ArrayList<Location> getLocations(Location l1, Location l2)
	{
		ArrayList<Location> locations = new ArrayList<Location>();
		World world = l1.getWorld();
		
		// Each axis is sorted, so the corners can come in any order: corners (5,64,2) and (3,64,4)
		// give x 3..5, y 64..64 and z 2..4, which is 3*1*3 = 9 locations, with z changing fastest.
		int minX = Math.min(l1.getBlockX(), l2.getBlockX());
		int minY = Math.min(l1.getBlockY(), l2.getBlockY());
		int minZ = Math.min(l1.getBlockZ(), l2.getBlockZ());
		int maxX = Math.max(l1.getBlockX(), l2.getBlockX());
		int maxY = Math.max(l1.getBlockY(), l2.getBlockY());
		int maxZ = Math.max(l1.getBlockZ(), l2.getBlockZ());
		
		for (int x = minX; x <= maxX; x++)
		{
			for (int y = minY; y <= maxY; y++)
			{
				for (int z = minZ; z <= maxZ; z++)
				{
					locations.add(world.getBlockAt(x, y, z).getLocation());
				}
			}
		}
		return locations;
	}
}
