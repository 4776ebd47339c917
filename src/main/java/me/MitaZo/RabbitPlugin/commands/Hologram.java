/*
 * Implements /hologram create and /hologram delete, which place and remove floating text made from
 * an invisible, gravity-free armor stand whose visible custom name is the message. Two config
 * entries per hologram tie the pieces together: Holograms.<name> keeps the spawn location and
 * Hologram.Message.<name> keeps the raw message with & codes. Delete needs both, because it finds
 * the stand by scanning the chunk at the saved location for an entity whose custom name equals the
 * colour-translated message. Access follows the two-mode gate used by the sibling commands, with
 * the rank table limited to moderator and above.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class Hologram implements CommandExecutor {

	Main plugin;

	public Hologram(Main instance) {
		plugin = instance;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			return false;
		}
		Player p = (Player) sender;

		if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

			final String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");

			if (rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {

				// Create needs at least three words: the subcommand, the name and one or more
				// message words.
				if(args.length >= 3) {
					if(args[0].equals("create")) {
						
						String name = args[1].toString();
						// Any value already stored under the name counts as taken, so a name can
						// be used only once across the whole config.
						if(plugin.getConfig().getString("Holograms." + name) == null) {
						
							final Location location = p.getLocation();
							
							// The player's current position, including world and facing, becomes
							// the hologram's anchor and is written to disk straight away.
							plugin.getConfig().set("Holograms." + name, location);
							plugin.saveConfig();
							
							ArmorStand stand = (ArmorStand) p.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
							StringBuilder str = new StringBuilder();
							// Joins the words from index 2 onward with spaces. For /hologram
							// create spawn &aHi there this gives "&aHi there " and the trim below
							// drops the trailing space.
							for(int i = 2; i < args.length; i++){
							str.append(args[i] + " ");
							}
							// The untranslated text is stored so delete can rebuild the exact
							// custom name later.
							plugin.getConfig().set("Hologram.Message." + name, str.toString().trim());
							plugin.saveConfig();
							// These settings keep the stand from falling and hide its body, so
							// only the name tag shows.
							stand.setGravity(false);
							stand.setVisible(false);
							stand.setCustomNameVisible(true);
							stand.setCustomName(ChatColor.translateAlternateColorCodes('&', str.toString().trim()));
							
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aHologram &6" + name + " &awas successfully created!"));
						}else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cHologram &6" + name + " &calready exits!"));
						}
						
					}else if(!args[0].equals("delete")) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /hologram <create/delete> <name> <message>");
					}
				}else if(args.length == 2) {
					// Exactly two words is the delete form: the subcommand and the name.
					if(args[0].equals("delete")) {
						
						String name = args[1].toString();
						if(plugin.getConfig().getString("Holograms." + name) != null) {
							
							// Reads the saved Location back. Its chunk bounds the search, so only
							// entities in that one chunk are checked.
							Location l = (Location) plugin.getConfig().get("Holograms." + name);
							
							for(Entity en : l.getChunk().getEntities()) {
								// Matching is by name text alone, so any entity in that chunk
								// carrying the same coloured name is removed too. The null check
								// skips unnamed entities.
								if ((
										en.getCustomName() != null) && 
										(en.getCustomName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Hologram.Message." + name))))) {
									en.remove();
								}
							}
							
							// Both keys are cleared only after the entity scan, because the scan
							// needs the stored message.
							plugin.getConfig().set("Hologram.Message." + name, null);
							plugin.getConfig().set("Holograms." + name, null);
							plugin.saveConfig();
							
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aHologram &6" + name + " &awas successfully deleted!"));
							
						}else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cHologram &6" + name + " &cdoesn't exits!"));
						}
						
					}
				}
				
				// Covers zero or one argument, the cases neither branch above handles.
				if(args.length != 2 && !(args.length >= 3)) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /hologram <create/delete> <name> <message>");
				}
			
				
			}else {
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}

		}else {
			
			if (p.hasPermission("rabbitplugin.hologram") || p.isOp()) {
				
				if(args.length >= 3) {
					if(args[0].equals("create")) {
						
						String name = args[1].toString();
						if(plugin.getConfig().getString("Holograms." + name) == null) {
						
							final Location location = p.getLocation();
							
							plugin.getConfig().set("Holograms." + name, location);
							plugin.saveConfig();
							
							ArmorStand stand = (ArmorStand) p.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
							StringBuilder str = new StringBuilder();
							for(int i = 2; i < args.length; i++){
							str.append(args[i] + " ");
							}
							plugin.getConfig().set("Hologram.Message." + name, str.toString().trim());
							plugin.saveConfig();
							stand.setGravity(false);
							stand.setVisible(false);
							stand.setCustomNameVisible(true);
							stand.setCustomName(ChatColor.translateAlternateColorCodes('&', str.toString().trim()));
							
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aHologram &6" + name + " &awas successfully created!"));
						}else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cHologram &6" + name + " &calready exits!"));
						}
						
					}else if(!args[0].equals("delete")) {
						p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /hologram <create/delete> <name> <message>");
					}
				}else if(args.length == 2) {
					if(args[0].equals("delete")) {
						
						String name = args[1].toString();
						if(plugin.getConfig().getString("Holograms." + name) != null) {
							
							Location l = (Location) plugin.getConfig().get("Holograms." + name);
							
							for(Entity en : l.getChunk().getEntities()) {
								if ((
										en.getCustomName() != null) && 
										(en.getCustomName().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Hologram.Message." + name))))) {
									en.remove();
								}
							}
							
							plugin.getConfig().set("Hologram.Message." + name, null);
							plugin.getConfig().set("Holograms." + name, null);
							plugin.saveConfig();
							
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aHologram &6" + name + " &awas successfully deleted!"));
							
						}else {
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cHologram &6" + name + " &cdoesn't exits!"));
						}
						
					}
				}
				
				if(args.length != 2 && !(args.length >= 3)) {
					p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /hologram <create/delete> <name> <message>");
				}
				
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.hologram &4permission!"));
			}
			
		}
		
		return true;
	}

}
