/*
 * Builds two enchanted stick items and registers a shaped crafting recipe for each with the
 * server, but only while the config key RabbitCustomItems equals "enabled". Both methods follow
 * the same steps: create a one-stick stack, give its meta a colored name, a Knockback enchant and
 * one lore line, write the meta back, then wrap the item in a 3x3 recipe and add it to the server.
 */
package me.MitaZo.RabbitPlugin.Listeners;

import java.util.ArrayList;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItems implements Listener{
	public void rabbitStick(){
		// The enabled check runs on each call, so with any other config value this method
		// registers nothing.
		if(Main.getInstance().getConfig().get("RabbitCustomItems").equals("enabled")){
		ItemStack item = new ItemStack(Material.STICK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lRabbit &6&lGolden &c&lStick"));
		// The true flag lets the Knockback level go past its normal enchanting maximum.
		meta.addEnchant(Enchantment.KNOCKBACK, 5, true);
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.translateAlternateColorCodes('&', "&6Push player to the sky"));
		meta.setLore(lore);
		// The meta is a separate object, so the changes only reach the item once it is set back
		// here, before the item becomes the recipe result.
		item.setItemMeta(meta);
		
		ShapedRecipe r = new ShapedRecipe(item);
		// Eight gold ingots ('#') surround a single stick ('$') in the centre slot.
		r.shape("###", "#$#", "###");
		r.setIngredient('#', Material.GOLD_INGOT);
		r.setIngredient('$', Material.STICK);
		Main.getInstance().getServer().addRecipe(r);
		}
		
	}
	
	public void rabbitStickPlus(){
		if(Main.getInstance().getConfig().get("RabbitCustomItems").equals("enabled")){
			ItemStack item = new ItemStack(Material.STICK, 1);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lRabbit &b&lDiamond &c&lStick"));
			// Same build as rabbitStick, but with Knockback 10 and a ring of diamonds instead of
			// gold ingots.
			meta.addEnchant(Enchantment.KNOCKBACK, 10, true);
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.translateAlternateColorCodes('&', "&6Push player to the sky"));
			meta.setLore(lore);
			item.setItemMeta(meta);
			
			ShapedRecipe r = new ShapedRecipe(item);
			r.shape("###", "#$#", "###");
			r.setIngredient('#', Material.DIAMOND);
			r.setIngredient('$', Material.STICK);
			Main.getInstance().getServer().addRecipe(r);
		}
	}
	
}
