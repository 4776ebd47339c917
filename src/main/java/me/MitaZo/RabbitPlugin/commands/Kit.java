/*
 * Handles /kit <name>. After a rank or permission gate, it wipes the player's inventory and
 * rebuilds it from the config section kits.<name>, placing configured items into numbered slots
 * and equipping four armor pieces. Cooldowns live in two plugin maps keyed by the Player:
 * cooldownTime holds the seconds left and cooldownTask holds the countdown runnable. A kit can
 * only be taken when no cooldownTime entry exists. A successful grant starts a once-per-second
 * task that counts down from 300 and removes both entries at zero.
 */
package me.MitaZo.RabbitPlugin.commands;

import java.util.List;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Executor for the kit command; it keeps the plugin so it can reach the config, the chat prefix
 * and the two cooldown maps.
 */
public class Kit implements CommandExecutor{
    Main plugin;
    public Kit(Main instance) { this.plugin = instance;}

    /**
     * Returns false for console senders and for unknown kit names, which makes Bukkit show the
     * command's usage text. Every other path returns true after messaging the player.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player) sender;
        //if ranks are enabled or disabled
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            //check player rank
            String rank = plugin.getConfig().getString("rank."+p.getName().toLowerCase(), "");
            // This branch runs when RabbitRanks is exactly "enabled". The rank is read from
            // rank.<lowercased player name> with an empty default, so a player with no entry
            // matches none of these ten names and is refused.
            if(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") || rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){
                // Exactly one argument is required; zero, two or more arguments fall through to
                // the usage message below.
                if(args.length == 1){
                    String kitName = args[0].toString();
                    FileConfiguration config = plugin.getConfig();
                    // The cooldown check runs before the kit lookup, so a player still on cooldown
                    // gets the wait message even for a kit name that does not exist. The number
                    // shown is the seconds remaining, e.g. 297 about three seconds after a grant.
                    if(plugin.cooldownTime.containsKey(p)){
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cYou must wait &a" + plugin.cooldownTime.get(p) +" secounds&c!"));
                        return true;
                    }
                    // Kit names are matched directly as config keys under kits, so the argument
                    // must match the key's spelling and case.
                    if(config.getConfigurationSection("kits." + kitName) == null) {
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6" + kitName + " &cdoes not exist!"));
                        return false;
                    }
                    // The inventory is cleared before any item is built, so whatever the player
                    // carried is lost even when the kit defines no items.
                    p.getInventory().clear();
                    String path = "kits."+ kitName + ".";
                    ConfigurationSection itemsSection = config.getConfigurationSection(path+"items");
                    // A kit without an items section skips straight to armor.
                    if(itemsSection != null)
                    for (String slotKey : itemsSection.getKeys(false)) {
                        // Slot keys must be plain integers; slots 0 through 36 inclusive are used
                        // and any other number is skipped.
                        int slot = Integer.parseInt(slotKey);
                        if(slot < 0 || slot > 36) { continue; }
                        String slotPath = path + "items."+slot+".";
                        String type = config.getString(slotPath+"type");
                        String name = config.getString(slotPath+"name");
                        List<String> lore = config.getStringList(slotPath+"lore");
                        List<String> enchants = config.getStringList(slotPath+"enchants");
                        // A missing amount reads as 0.
                        int amount = config.getInt(slotPath+"amount");
                        ItemStack stack = new ItemStack(Material.matchMaterial(type.toUpperCase()),amount);
                        ItemMeta meta = stack.getItemMeta();
                        // Materials that carry no item meta are skipped, so that slot stays empty.
                        if(meta == null) { continue; }
                        if(name != null) { meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',name)); }
                        // Each lore line has its & colour codes translated in place; an empty lore
                        // list leaves the item's lore untouched.
                        if(!lore.isEmpty()) { lore.replaceAll(line -> ChatColor.translateAlternateColorCodes('&',line)); meta.setLore(lore); }
                        if(enchants != null) {
                            for (String enchant : enchants) {
                                // Each enchant entry has the form NAME:level. For example
                                // "sharpness:3" splits into "sharpness" and "3", giving SHARPNESS
                                // at level 3. Passing true lets the level go past the
                                // enchantment's normal maximum.
                                String[] indiEnchants = enchant.split(":");
                                meta.addEnchant(Enchantment.getByName(indiEnchants[0].toUpperCase()), Integer.parseInt(indiEnchants[1]), true);
                            }
                        }
                        stack.setItemMeta(meta);
                        p.getInventory().setItem(slot, stack);
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou just received kit &6"+ kitName +"&a!"));
                    }

                    // Armor is read from armor.helmet, armor.chestplate, armor.leggings and
                    // armor.boots under the kit. A missing key becomes AIR, which empties that
                    // armor slot.
                    String helmet = config.getString(path+"armor.helmet");
                    String chestplate = config.getString(path+"armor.chestplate");
                    String leggings = config.getString(path+"armor.leggings");
                    String boots = config.getString(path+"armor.boots");
                    p.getInventory().setHelmet(new ItemStack(helmet != null ? Material.matchMaterial(helmet.toUpperCase()) : Material.AIR));
                    p.getInventory().setChestplate(new ItemStack(chestplate != null ? Material.matchMaterial(chestplate.toUpperCase()) : Material.AIR));
                    p.getInventory().setLeggings(new ItemStack(leggings != null ? Material.matchMaterial(leggings.toUpperCase()) : Material.AIR));
                    p.getInventory().setBoots(new ItemStack(boots != null ? Material.matchMaterial(boots.toUpperCase()) : Material.AIR));
                    // Pushes the rebuilt inventory to the client so the changes show at once.
                    p.updateInventory();
                    // The cooldown starts only after the kit has been handed out, so a rejected
                    // request never starts one.
                    plugin.cooldownTime.put(p,300);
                    plugin.cooldownTask.put(p, new BukkitRunnable() {
                        @Override
                        public void run() {
                            // Each run subtracts one second. At 0, both map entries are removed
                            // and the task cancels itself, which lets the containsKey check above
                            // pass again.
                            plugin.cooldownTime.put(p,plugin.cooldownTime.get(p)-1);
                            if(plugin.cooldownTime.get(p) == 0) { plugin.cooldownTime.remove(p); plugin.cooldownTask.remove(p); this.cancel(); }
                        }
                    });
                    // The task first runs after 20 ticks and then every 20 ticks, about once per
                    // second at the normal 20 ticks per second, so the count of 300 lasts about
                    // five minutes.
                    plugin.cooldownTask.get(p).runTaskTimer(Main.getInstance(),20,20);
                    return true;
                }
                // Reached only when the argument count is not exactly one.
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&CPlease use: /kit <name>"));
            } else {
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cYou dont have permission to use this command!"));
            }
        } else {
            //without ranks
            if(p.hasPermission("rabbitplugin.kit") || p.isOp()){
                // Same kit flow as the ranked branch, but gated by the rabbitplugin.kit permission
                // or operator status instead of a rank.
                if(args.length == 1){
                    String kitName = args[0].toString();
                    FileConfiguration config = plugin.getConfig();
                    if(plugin.cooldownTime.containsKey(p)){
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&cYou must wait &a" + plugin.cooldownTime.get(p) +" secounds&c!"));
                        return true;
                    }
                    if(config.getConfigurationSection("kits." + kitName) == null) {
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&6" + kitName + " &cdoes not exist!"));
                        return false;
                    }
                    // As above, the inventory is wiped before the kit's items and armor are
                    // applied.
                    p.getInventory().clear();
                    String path = "kits."+ kitName + ".";
                    ConfigurationSection itemsSection = config.getConfigurationSection(path+"items");
                    if(itemsSection != null)
                    for (String slotKey : itemsSection.getKeys(false)) {
                        int slot = Integer.parseInt(slotKey);
                        if(slot < 0 || slot > 36) { continue; }
                        String slotPath = path + "items."+slot+".";
                        String type = config.getString(slotPath+"type");
                        String name = config.getString(slotPath+"name");
                        List<String> lore = config.getStringList(slotPath+"lore");
                        List<String> enchants = config.getStringList(slotPath+"enchants");
                        int amount = config.getInt(slotPath+"amount");
                        ItemStack stack = new ItemStack(Material.matchMaterial(type.toUpperCase()),amount);
                        ItemMeta meta = stack.getItemMeta();
                        if(meta == null) { continue; }
                        if(name != null) { meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',name)); }
                        if(!lore.isEmpty()) { lore.replaceAll(line -> ChatColor.translateAlternateColorCodes('&',line)); meta.setLore(lore); }
                        if(enchants != null) {
                            for (String enchant : enchants) {
                                String[] indiEnchants = enchant.split(":");
                                meta.addEnchant(Enchantment.getByName(indiEnchants[0].toUpperCase()), Integer.parseInt(indiEnchants[1]), true);
                            }
                        }
                        stack.setItemMeta(meta);
                        p.getInventory().setItem(slot, stack);
                        p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&aYou just received kit &6"+ kitName +"&a!"));
                    }

                    String helmet = config.getString(path+"armor.helmet");
                    String chestplate = config.getString(path+"armor.chestplate");
                    String leggings = config.getString(path+"armor.leggings");
                    String boots = config.getString(path+"armor.boots");
                    p.getInventory().setHelmet(new ItemStack(helmet != null ? Material.matchMaterial(helmet.toUpperCase()) : Material.AIR));
                    p.getInventory().setChestplate(new ItemStack(chestplate != null ? Material.matchMaterial(chestplate.toUpperCase()) : Material.AIR));
                    p.getInventory().setLeggings(new ItemStack(leggings != null ? Material.matchMaterial(leggings.toUpperCase()) : Material.AIR));
                    p.getInventory().setBoots(new ItemStack(boots != null ? Material.matchMaterial(boots.toUpperCase()) : Material.AIR));
                    p.updateInventory();
                    // The same 300-second countdown as the ranked branch, sharing the same maps,
                    // so the cooldown holds whichever branch granted the kit.
                    plugin.cooldownTime.put(p,300);
                    plugin.cooldownTask.put(p, new BukkitRunnable() {
                        @Override
                        public void run() {
                            plugin.cooldownTime.put(p,plugin.cooldownTime.get(p)-1);
                            if(plugin.cooldownTime.get(p) == 0) { plugin.cooldownTime.remove(p); plugin.cooldownTask.remove(p); this.cancel(); }
                        }
                    });
                    plugin.cooldownTask.get(p).runTaskTimer(Main.getInstance(),20,20);
                    return true;
                }
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&CPlease use: /kit <name>"));
            } else {
                // This denial message names the missing permission node.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.PREFIX + "&4You dont have &2rabbitplugin.kit &4permission!"));
            }
        }
        return true;
    }
}
