/*
 * Puts enchantments on the item a player is holding. It can add one named enchantment at a chosen
 * level, or a fixed set at level 10 picked by the item's type. onCommand first turns away senders
 * that are not players. It then picks how to authorize from the plugin config: a rank stored per
 * player name when RabbitRanks is enabled, otherwise a permission node or operator status. Both
 * authorized branches handle arguments the same way: two arguments mean a name and a level, a
 * single "max" means the preset for the item's type, and anything else gets a usage message.
 * Enchantments are added to the item's meta, and the meta is then written back to the held stack.
 */
package me.MitaZo.RabbitPlugin.commands;

import me.MitaZo.RabbitPlugin.Main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no per-call state, only the plugin reference, so one registered instance can serve every
 * invocation; all working values are locals of onCommand.
 */
public class Enchant implements CommandExecutor{
	
	/**
	 * Used for the PREFIX on messages and for reading the config, which is looked up fresh on each
	 * call rather than cached here.
	 */
	Main plugin;
	/**
	 * Stores the plugin so this executor can reach its config and PREFIX; the field is assigned
	 * only here.
	 */
	public Enchant(Main instance) {
		plugin = instance;
	}
	
	/**
	 * The early exits (console sender, bad level, empty hand in single-enchant mode) return false,
	 * which Bukkit treats as a failed command and answers with the usage text from the plugin
	 * description. Every other path, including a refused rank, an unknown enchant name and the
	 * usage message below, falls through to return true after sending its own message.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only a player has an item in hand, so any other sender is refused before the cast below.
		if(!(sender instanceof Player))
		{
			// This message adds ChatColor.RED directly instead of using & codes, so it does not go
			// through translateAlternateColorCodes.
			sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
			return false;
		}
		
		// The cast is safe only because of the instanceof check above; everything after it works
		// on the player's own hand.
		Player p = (Player) sender;
		
		// These are declared once and shared by both authorization branches; level is assigned
		// only after the numeric check passes, so every later use of it sits behind that check.
		String enchant = "";
		String levelText = "";
		int level;
		ItemStack item;
		ItemMeta meta;
		
		// The config value must be exactly "enabled", case-sensitive, to use ranks; any other
		// string sends the call to the permission branch.
		if(plugin.getConfig().getString("RabbitRanks").equals("enabled"))
		{
			// Ranks are keyed by the lowercased player name, so "Steve" is looked up under
			// rank.steve. A player with no entry gets the empty default and fails the check below.
			String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");

			// Only these three exact rank strings are accepted, compared case-sensitively, so a
			// stored "Admin" is refused.
			if(rank.equals("admin") || rank.equals("coowner") || rank.equals("owner"))
			{
				// Two arguments select single-enchant mode: args[0] is the enchant name and
				// args[1] the level.
				if(args.length == 2)
				{
					enchant = args[0].toString();
					levelText = args[1].toString();
					// isNumeric accepts only digit characters, so signs and decimals are rejected.
					// For example "-3" and "2.5" both get the must-be-number message, while "0"
					// passes as level 0.
					if(StringUtils.isNumeric(levelText))
					{
						level = Integer.parseInt(levelText);
						// Upper bound on the requested level. For example "1500" is refused here
						// and the method returns before the held item is read, while "1000" is
						// accepted.
						if(level > 1000)
						{
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cMax enchant level is 1000!"));
							return false;
						}
					}else{
						// The rejected text is echoed back in gold so the player can see which
						// argument was wrong.
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + levelText + " &cmust be number!"));
						return false;
					}
					
					// The held stack is read only after the level is valid, so bad input never
					// reaches the item.
					item = p.getItemInHand();
					// An empty hand shows up as AIR and is rejected here, before getItemMeta is
					// called on it.
					if(item.getType().equals(Material.AIR))
					{
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant enchant &6AIR&c!"));
						return false;
					}
					// All single-enchant edits go into this meta object and reach the item only at
					// setItemMeta below.
					meta = item.getItemMeta();
					
					// Names are matched case-sensitively against both the lowercase Bukkit
					// constant name and a shorter in-game name. For example "power" and
					// "arrow_damage" both select ARROW_DAMAGE, but "Power" matches nothing.
					if(enchant.equals("arrow_damage") || enchant.equals("power"))
					{
						// The true argument lets the level go past the enchantment's normal
						// maximum, which is what allows levels such as 50 or 1000 from the check
						// above.
						meta.addEnchant(Enchantment.ARROW_DAMAGE, level, true);
						
					}else if(enchant.equals("arrow_fire") || enchant.equals("fire")) {
						
						meta.addEnchant(Enchantment.ARROW_FIRE, level, true);
						
					}else if(enchant.equals("arrow_infinite") || enchant.equals("infinity")) {
						
						meta.addEnchant(Enchantment.ARROW_INFINITE, level, true);
						
					}else if(enchant.equals("arrow_knockback") || enchant.equals("punch")) {
						
						meta.addEnchant(Enchantment.ARROW_KNOCKBACK, level, true);
						
					}else if(enchant.equals("damage_all") || enchant.equals("sharpness")) {
						
						meta.addEnchant(Enchantment.DAMAGE_ALL, level, true);
						
					}else if(enchant.equals("damage_arthropods") || enchant.equals("arthropods")) {
						
						meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, level, true);
						
					}else if(enchant.equals("dig_speed") || enchant.equals("efficiency")) {
						
						meta.addEnchant(Enchantment.DIG_SPEED, level, true);
						
					}else if(enchant.equals("durability") || enchant.equals("unbreaking")) {
						
						meta.addEnchant(Enchantment.DURABILITY, level, true);
						
					}else if(enchant.equals("fire_aspect") || enchant.equals("fireaspect")) {
						
						meta.addEnchant(Enchantment.FIRE_ASPECT, level, true);
						
					}else if(enchant.equals("knockback") || enchant.equals("Knockback")) {
						
						// The two spellings differ only in the capital K, so "knockback" and
						// "Knockback" are accepted but "KNOCKBACK" is not; lure below follows the
						// same pattern.
						meta.addEnchant(Enchantment.KNOCKBACK, level, true);
						
					}else if(enchant.equals("lure") || enchant.equals("Lure")) {
						
						meta.addEnchant(Enchantment.LURE, level, true);
						
					}else if(enchant.equals("luck") || enchant.equals("luck_of_the_sea")) {
						
						meta.addEnchant(Enchantment.LUCK, level, true);
						
					}else if(enchant.equals("oxygen") || enchant.equals("respiration")) {
						
						meta.addEnchant(Enchantment.OXYGEN, level, true);
						
					}else if(enchant.equals("protection_environmental") || enchant.equals("protection")) {
						
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
						
					}else if(enchant.equals("protection_explosions") || enchant.equals("blast_protection") || enchant.equals("blast")) {
						
						// Some enchantments take three spellings: "blast", "blast_protection" and
						// "protection_explosions" all resolve to PROTECTION_EXPLOSIONS, and fall
						// and projectile work the same way.
						meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
						
					}else if(enchant.equals("protection_fall") || enchant.equals("feather_falling") || enchant.equals("fall")) {
						
						meta.addEnchant(Enchantment.PROTECTION_FALL, level, true);
						
					}else if(enchant.equals("protection_fire") || enchant.equals("fire_protection")) {
						
						meta.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
						
					}else if(enchant.equals("protection_projectile") || enchant.equals("projectile_protection") || enchant.equals("projectile")) {
						
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
						
					}else if(enchant.equals("silk_touch") || enchant.equals("silk")) {
						
						meta.addEnchant(Enchantment.SILK_TOUCH, level, true);
						
					}else{
						// An unrecognized name only produces this message. The method still goes
						// on to the write-back below with the meta unchanged and returns true.
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + enchant + " &cdoesnt exists!"));
					}
					// Writes the edited meta back onto the held stack; the addEnchant calls above
					// act on the meta object, not on the item itself.
					item.setItemMeta(meta);
					
				}else if (args.length == 1 && args[0].equals("max")){
					// Preset mode: each enchantment is set to level 10, and which set is used
					// depends on the material group of the held item.
					item = p.getItemInHand();
					// Each group is matched against an explicit list of materials. A type outside
					// every list, including AIR, reaches the final else, and no meta is read for
					// it.
					if(item.getType().equals(Material.BOW))
					{
						meta = item.getItemMeta();
						// Bow preset, five enchantments. Because each call sets a fixed level,
						// running max twice gives the same result as running it once.
						meta.addEnchant(Enchantment.ARROW_FIRE, 10, true);
						meta.addEnchant(Enchantment.ARROW_DAMAGE, 10, true);
						meta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
						meta.addEnchant(Enchantment.ARROW_KNOCKBACK, 10, true);
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_SWORD) 
							|| item.getType().equals(Material.STONE_SWORD) 
							|| item.getType().equals(Material.IRON_SWORD)
							|| item.getType().equals(Material.GOLD_SWORD)
							|| item.getType().equals(Material.DIAMOND_SWORD))
					{
						// Swords of all five listed materials get the same six enchantments,
						// including LOOT_BONUS_MOBS, which no other group in this preset receives.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.KNOCKBACK, 10, true);
						meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
						meta.addEnchant(Enchantment.FIRE_ASPECT, 10, true);
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_PICKAXE) 
							|| item.getType().equals(Material.STONE_PICKAXE) 
							|| item.getType().equals(Material.IRON_PICKAXE)
							|| item.getType().equals(Material.GOLD_PICKAXE)
							|| item.getType().equals(Material.DIAMOND_PICKAXE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						// Pickaxes get DURABILITY, SILK_TOUCH and DIG_SPEED; spades further down
						// get the same three.
						meta.addEnchant(Enchantment.SILK_TOUCH, 10, true);
						meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_AXE) 
							|| item.getType().equals(Material.STONE_AXE) 
							|| item.getType().equals(Material.IRON_AXE)
							|| item.getType().equals(Material.GOLD_AXE)
							|| item.getType().equals(Material.DIAMOND_AXE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						// Axes get the pickaxe set plus DAMAGE_ALL and DAMAGE_ARTHROPODS, five in
						// total.
						meta.addEnchant(Enchantment.SILK_TOUCH, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
						meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_SPADE) 
							|| item.getType().equals(Material.STONE_SPADE) 
							|| item.getType().equals(Material.IRON_SPADE)
							|| item.getType().equals(Material.GOLD_SPADE)
							|| item.getType().equals(Material.DIAMOND_SPADE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.SILK_TOUCH, 10, true);
						meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.FISHING_ROD))
					{
						// Fishing rods are a single material, so they are compared directly; they
						// get DURABILITY, LURE and LUCK.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.LURE, 10, true);
						meta.addEnchant(Enchantment.LUCK, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_HELMET) 
							|| item.getType().equals(Material.IRON_HELMET) 
							|| item.getType().equals(Material.GOLD_HELMET)
							|| item.getType().equals(Material.DIAMOND_HELMET)
							|| item.getType().equals(Material.CHAINMAIL_HELMET))
					{
						// Helmets get the largest set, eight, and are the only group given
						// WATER_WORKER and OXYGEN.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						meta.addEnchant(Enchantment.WATER_WORKER, 10, true);
						meta.addEnchant(Enchantment.OXYGEN, 10, true);
						meta.addEnchant(Enchantment.DEPTH_STRIDER, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_CHESTPLATE) 
							|| item.getType().equals(Material.IRON_CHESTPLATE) 
							|| item.getType().equals(Material.GOLD_CHESTPLATE)
							|| item.getType().equals(Material.DIAMOND_CHESTPLATE)
							|| item.getType().equals(Material.CHAINMAIL_CHESTPLATE))
					{
						// Chestplates are the only group in this preset given
						// PROTECTION_EXPLOSIONS.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_LEGGINGS) 
							|| item.getType().equals(Material.IRON_LEGGINGS) 
							|| item.getType().equals(Material.GOLD_LEGGINGS)
							|| item.getType().equals(Material.DIAMOND_LEGGINGS)
							|| item.getType().equals(Material.CHAINMAIL_LEGGINGS))
					{
						// Leggings get just the five enchantments shared by every armor group
						// here: DURABILITY, THORNS, PROTECTION_FIRE, PROTECTION_PROJECTILE and
						// PROTECTION_ENVIRONMENTAL.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_BOOTS) 
							|| item.getType().equals(Material.IRON_BOOTS) 
							|| item.getType().equals(Material.GOLD_BOOTS)
							|| item.getType().equals(Material.DIAMOND_BOOTS)
							|| item.getType().equals(Material.CHAINMAIL_BOOTS))
					{
						// Boots add PROTECTION_FALL and DEPTH_STRIDER to that shared armor five,
						// for seven in total.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FALL, 10, true);
						meta.addEnchant(Enchantment.DEPTH_STRIDER, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						item.setItemMeta(meta);
					}else{
						// Names the held type by its material name, for example AIR for an empty
						// hand; the item is left as it was.
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant enchant &6" + p.getItemInHand().getType().name() + "&c!"));
					}
				}else{
					// Any other argument shape ends here, for example no arguments, three
					// arguments, or one argument other than the exact lowercase "max".
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /enchant <type/max> {level}"));
				}
			}else{
				// Players whose rank is missing or is not one of the three accepted values get
				// this message, and the method still returns true.
				p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to use this command!"));
			}
			
		}else{
			
			// With ranks disabled, either the permission node or operator status is enough.
			if(p.hasPermission("rabbitplugin.enchant") || p.isOp()){
				
				// From here on this branch repeats the rank branch step for step, so a change to
				// validation, aliases or presets has to be made in both copies to keep the two
				// modes consistent.
				if(args.length == 2)
				{
					enchant = args[0].toString();
					levelText = args[1].toString();
					if(StringUtils.isNumeric(levelText))
					{
						level = Integer.parseInt(levelText);
						// Same cap of 1000 as the rank branch, with the same early false return.
						if(level > 1000)
						{
							p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cMax enchant level is 1000!"));
							return false;
						}
					}else{
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + levelText + " &cmust be number!"));
						return false;
					}
					
					item = p.getItemInHand();
					// As in the rank branch, an empty hand is refused before its meta is read.
					if(item.getType().equals(Material.AIR))
					{
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant enchant &6AIR&c!"));
						return false;
					}
					meta = item.getItemMeta();
					
					// Same alias table as the rank branch, kept as a separate copy with identical
					// entries.
					if(enchant.equals("arrow_damage") || enchant.equals("power"))
					{
						meta.addEnchant(Enchantment.ARROW_DAMAGE, level, true);
						
					}else if(enchant.equals("arrow_fire") || enchant.equals("fire")) {
						
						meta.addEnchant(Enchantment.ARROW_FIRE, level, true);
						
					}else if(enchant.equals("arrow_infinite") || enchant.equals("infinity")) {
						
						meta.addEnchant(Enchantment.ARROW_INFINITE, level, true);
						
					}else if(enchant.equals("arrow_knockback") || enchant.equals("punch")) {
						
						meta.addEnchant(Enchantment.ARROW_KNOCKBACK, level, true);
						
					}else if(enchant.equals("damage_all") || enchant.equals("sharpness")) {
						
						meta.addEnchant(Enchantment.DAMAGE_ALL, level, true);
						
					}else if(enchant.equals("damage_arthropods") || enchant.equals("arthropods")) {
						
						meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, level, true);
						
					}else if(enchant.equals("dig_speed") || enchant.equals("efficiency")) {
						
						meta.addEnchant(Enchantment.DIG_SPEED, level, true);
						
					}else if(enchant.equals("durability") || enchant.equals("unbreaking")) {
						
						meta.addEnchant(Enchantment.DURABILITY, level, true);
						
					}else if(enchant.equals("fire_aspect") || enchant.equals("fireaspect")) {
						
						meta.addEnchant(Enchantment.FIRE_ASPECT, level, true);
						
					}else if(enchant.equals("knockback") || enchant.equals("Knockback")) {
						
						meta.addEnchant(Enchantment.KNOCKBACK, level, true);
						
					}else if(enchant.equals("lure") || enchant.equals("Lure")) {
						
						meta.addEnchant(Enchantment.LURE, level, true);
						
					}else if(enchant.equals("luck") || enchant.equals("luck_of_the_sea")) {
						
						meta.addEnchant(Enchantment.LUCK, level, true);
						
					}else if(enchant.equals("oxygen") || enchant.equals("respiration")) {
						
						meta.addEnchant(Enchantment.OXYGEN, level, true);
						
					}else if(enchant.equals("protection_environmental") || enchant.equals("protection")) {
						
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
						
					}else if(enchant.equals("protection_explosions") || enchant.equals("blast_protection") || enchant.equals("blast")) {
						
						meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
						
					}else if(enchant.equals("protection_fall") || enchant.equals("feather_falling") || enchant.equals("fall")) {
						
						meta.addEnchant(Enchantment.PROTECTION_FALL, level, true);
						
					}else if(enchant.equals("protection_fire") || enchant.equals("fire_protection")) {
						
						meta.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
						
					}else if(enchant.equals("protection_projectile") || enchant.equals("projectile_protection") || enchant.equals("projectile")) {
						
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
						
					}else if(enchant.equals("silk_touch") || enchant.equals("silk")) {
						
						meta.addEnchant(Enchantment.SILK_TOUCH, level, true);
						
					}else{
						// Unknown names are reported here in the same way, without stopping the
						// write-back below.
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&6" + enchant + " &cdoesnt exists!"));
					}
					// Also runs after an unknown name, writing the unchanged meta back.
					item.setItemMeta(meta);
					
				}else if (args.length == 1 && args[0].equals("max")){
					// Preset mode for permission holders, with the same material groups and level
					// 10 as the rank branch.
					item = p.getItemInHand();
					if(item.getType().equals(Material.BOW))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.ARROW_FIRE, 10, true);
						meta.addEnchant(Enchantment.ARROW_DAMAGE, 10, true);
						meta.addEnchant(Enchantment.ARROW_INFINITE, 10, true);
						meta.addEnchant(Enchantment.ARROW_KNOCKBACK, 10, true);
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_SWORD) 
							|| item.getType().equals(Material.STONE_SWORD) 
							|| item.getType().equals(Material.IRON_SWORD)
							|| item.getType().equals(Material.GOLD_SWORD)
							|| item.getType().equals(Material.DIAMOND_SWORD))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.KNOCKBACK, 10, true);
						meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
						meta.addEnchant(Enchantment.FIRE_ASPECT, 10, true);
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_PICKAXE) 
							|| item.getType().equals(Material.STONE_PICKAXE) 
							|| item.getType().equals(Material.IRON_PICKAXE)
							|| item.getType().equals(Material.GOLD_PICKAXE)
							|| item.getType().equals(Material.DIAMOND_PICKAXE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.SILK_TOUCH, 10, true);
						meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_AXE) 
							|| item.getType().equals(Material.STONE_AXE) 
							|| item.getType().equals(Material.IRON_AXE)
							|| item.getType().equals(Material.GOLD_AXE)
							|| item.getType().equals(Material.DIAMOND_AXE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.SILK_TOUCH, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ALL, 10, true);
						meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
						meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.WOOD_SPADE) 
							|| item.getType().equals(Material.STONE_SPADE) 
							|| item.getType().equals(Material.IRON_SPADE)
							|| item.getType().equals(Material.GOLD_SPADE)
							|| item.getType().equals(Material.DIAMOND_SPADE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.SILK_TOUCH, 10, true);
						meta.addEnchant(Enchantment.DIG_SPEED, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.FISHING_ROD))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.LURE, 10, true);
						meta.addEnchant(Enchantment.LUCK, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_HELMET) 
							|| item.getType().equals(Material.IRON_HELMET) 
							|| item.getType().equals(Material.GOLD_HELMET)
							|| item.getType().equals(Material.DIAMOND_HELMET)
							|| item.getType().equals(Material.CHAINMAIL_HELMET))
					{
						// The helmet set here matches the rank branch's eight enchantments; the
						// other preset groups in this branch repeat their counterparts in the same
						// way.
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						meta.addEnchant(Enchantment.WATER_WORKER, 10, true);
						meta.addEnchant(Enchantment.OXYGEN, 10, true);
						meta.addEnchant(Enchantment.DEPTH_STRIDER, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_CHESTPLATE) 
							|| item.getType().equals(Material.IRON_CHESTPLATE) 
							|| item.getType().equals(Material.GOLD_CHESTPLATE)
							|| item.getType().equals(Material.DIAMOND_CHESTPLATE)
							|| item.getType().equals(Material.CHAINMAIL_CHESTPLATE))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_LEGGINGS) 
							|| item.getType().equals(Material.IRON_LEGGINGS) 
							|| item.getType().equals(Material.GOLD_LEGGINGS)
							|| item.getType().equals(Material.DIAMOND_LEGGINGS)
							|| item.getType().equals(Material.CHAINMAIL_LEGGINGS))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						item.setItemMeta(meta);
					}else if(item.getType().equals(Material.LEATHER_BOOTS) 
							|| item.getType().equals(Material.IRON_BOOTS) 
							|| item.getType().equals(Material.GOLD_BOOTS)
							|| item.getType().equals(Material.DIAMOND_BOOTS)
							|| item.getType().equals(Material.CHAINMAIL_BOOTS))
					{
						meta = item.getItemMeta();
						meta.addEnchant(Enchantment.DURABILITY, 10, true);
						meta.addEnchant(Enchantment.THORNS, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_FALL, 10, true);
						meta.addEnchant(Enchantment.DEPTH_STRIDER, 10, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
						item.setItemMeta(meta);
					}else{
						// Reached for any type outside the groups above, with the same wording as
						// the rank branch.
						p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou cant enchant &6" + p.getItemInHand().getType().name() + "&c!"));
					}
				}else{
					// Same usage text as the rank branch, sent for any argument shape other than
					// two arguments or a lone "max".
					p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cPlease use: /enchant <type/max> {level}"));
				}
			}else{
				// Unlike the other messages, PREFIX goes through the color translation here too,
				// so any & codes in the prefix are converted in this message only.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.enchant &4permission!"));
			}
		}
		// Every path that did not return early ends here with true, so Bukkit does not add its
		// usage message to the ones already sent above.
		return true;
	}
	
}
