/*
 * Handles /addkit <name>, which copies the sender's inventory and armour into the plugin
 * configuration under kits.<name> and saves it to disk. onCommand refuses non-players and checks
 * rank (admin, coowner, owner when RabbitRanks is "enabled") or the rabbitplugin.addkit
 * permission. addKit refuses a name that already exists. Each non-empty inventory slot is then
 * written with its type, amount and any display name, lore and enchantments, and each worn armour
 * piece with its type only.
 */
package me.MitaZo.RabbitPlugin.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class AddKit implements CommandExecutor {
	
	Main plugin;
		   
    public AddKit(Main instance){
            plugin = instance;
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
    	if (!(sender instanceof Player))
    	{
    		sender.sendMessage(this.plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
    		// Returning false makes Bukkit also print the command's usage; the permission paths
    		// return true instead.
    		return false;
    	}
    	
    	Player p = (Player) sender;
    	{
			if (plugin.getConfig().getString("RabbitRanks").equals("enabled"))
			{
				String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");
				
				if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))
		    	{
					addKit(p, args);
		    	}
		    	else{
		    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
		    	}
			} 
			else{
				if (p.hasPermission("rabbitplugin.addkit") || p.isOp())
				{
					addKit(p, args);
				}	
				else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX+"&4You dont have &2rabbitplugin.addkit &4permission!"));
				}

			}
    	}
    	return true;
    }

    // Saves the player's inventory and armour as kits.<name> in the form Kit reads
    private void addKit(Player p, String[] args)
    {
		// Exactly one argument is needed, so a kit name cannot contain spaces.
		if(args.length == 1){
    		String kitName = args[0].toString();
    		FileConfiguration config = plugin.getConfig();
    		
    		// Refusing an existing section keeps a new kit from merging its slots into an older
    		// kit's entries.
    		if(config.getConfigurationSection("kits." + kitName) != null)
    		{
    			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6"+kitName+" &calready exists!"));
    			return;
    		}
    		
    		String path = "kits."+kitName+".";
    		PlayerInventory inv = p.getInventory();
    		ItemStack[] contents = inv.getContents();
    		// The slot index is the key, so empty slots leave gaps; items in slots 0 and 8 are
    		// stored as items.0 and items.8.
    		for (int slot = 0; slot < contents.length; slot++) {
    			ItemStack stack = contents[slot];
    			if(stack == null || stack.getType() == Material.AIR) { continue; }
    			String slotPath = path + "items."+slot+".";
    			config.set(slotPath+"type", stack.getType().name());
    			config.set(slotPath+"amount", stack.getAmount());
    			ItemMeta meta = stack.getItemMeta();
    			if(meta != null && meta.hasDisplayName()) { config.set(slotPath+"name", meta.getDisplayName()); }
    			if(meta != null && meta.hasLore()) { config.set(slotPath+"lore", meta.getLore()); }
    			if(!stack.getEnchantments().isEmpty()) {
    				List<String> enchants = new ArrayList<String>();
    				for (Map.Entry<Enchantment, Integer> e : stack.getEnchantments().entrySet()) {
    					// Each enchantment becomes one string of its name, a colon and its level;
    					// an enchantment at level 3 is stored as its name followed by ":3".
    					enchants.add(e.getKey().getName() + ":" + e.getValue());
    				}
    				config.set(slotPath+"enchants", enchants);
    			}
    		}
    		String[] armorNames = {"helmet", "chestplate", "leggings", "boots"};
    		ItemStack[] armor = {inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots()};
    		for (int i = 0; i < armor.length; i++) {
    			// Armour keeps only its material name under armor.helmet and the like; its amount,
    			// name, lore and enchantments are not written.
    			if(armor[i] != null && armor[i].getType() != Material.AIR) { config.set(path+"armor."+armorNames[i], armor[i].getType().name()); }
    		}
    		// Writes the configuration to disk, so the kit survives a restart.
    		plugin.saveConfig();
    		
    		p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou successfully added kit &6"+kitName+"&a!"));
		}
		else
		{
			p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /addkit <name>"));
		}
    }
}
