/*
 * Opens a nine-slot menu whose slots 0 to 8 each hold one category icon, an item renamed in aqua
 * with a single gold lore line "[Click to View]". Who may open it depends on the config value
 * RabbitRanks: when it is "enabled", the player's stored rank must be one of ten listed ranks,
 * otherwise the player needs rabbitplugin.shop or operator status. Both access branches build the
 * identical menu from their own copy of the code, so a change to icons, names or slots has to be
 * made in both to keep the two modes consistent. The command takes no arguments; any argument gets
 * a usage message instead of the menu.
 */
package me.MitaZo.RabbitPlugin.commands;

import java.util.ArrayList;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Shop implements CommandExecutor{
    /**
     * Shared plugin instance supplying the config and the chat PREFIX put in front of every reply.
     */
    Main plugin;

    public Shop(Main instance) {
        this.plugin = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only players can have a menu opened for them, so other senders are refused; returning
        // false also makes Bukkit print the command's registered usage.
        if(!(sender instanceof  Player)){
            sender.sendMessage(plugin.PREFIX + ChatColor.RED + "You must to be a player to run this command!");
            return false;
        }
        Player p = (Player) sender;

        // Only the exact value "enabled" selects rank mode; other values send the player through
        // the permission check in the else branch.
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")){
            // Rank lookup uses the lowercased name under "rank.", defaulting to "" so an unranked
            // player matches none of the accepted ranks below.
            String rank = plugin.getConfig().getString("rank." + p.getName().toLowerCase(), "");

            // Comparisons are exact and case-sensitive: a stored value of "VIP" would not match
            // "vip" and the player would be refused.
            if(rank.equals("member") || rank.equals("memberplus") || rank.equals("vip") || rank.equals("vipplus") || rank.equals("builder") || rank.equals("moderator") ||
                    rank.equals("moderatorplus") || rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")){

                if (args.length == 0) {
                    // A null holder means the inventory belongs to no block or entity; size 9 is a
                    // single row, which fixes the slot indices used below at 0 through 8.
                    Inventory inv = Bukkit.getServer().createInventory(null, 9, ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Rabbit" + " Shop");

                    // Each icon follows the same four steps: take the item's meta, set name and
                    // lore on it, apply it back with setItemMeta, then place the item in its slot;
                    // skipping setItemMeta would leave the item without the name and lore.
                    ItemStack item0 = new ItemStack(Material.GRASS);
                    ItemMeta item0Meta = item0.getItemMeta();
                    ArrayList<String> item0Lore = new ArrayList<>();
                    item0Lore.add(ChatColor.GOLD + "[Click to View]");
                    item0Meta.setDisplayName(ChatColor.AQUA + "Blocks");
                    item0Meta.setLore(item0Lore);
                    item0.setItemMeta(item0Meta);
                    // Slot 0 is the leftmost position of the row; each later icon takes the next
                    // index, so the order of blocks here is the left-to-right order the player
                    // sees.
                    inv.setItem(0, item0);


                    ItemStack item1 = new ItemStack(Material.YELLOW_FLOWER);
                    ItemMeta item1Meta = item1.getItemMeta();
                    ArrayList<String> item1Lore = new ArrayList<>();
                    item1Lore.add(ChatColor.GOLD + "[Click to View]");
                    item1Meta.setDisplayName(ChatColor.AQUA + "Decoration");
                    item1Meta.setLore(item1Lore);
                    item1.setItemMeta(item1Meta);
                    inv.setItem(1, item1);


                    // WOOL without a data value is the default white variant, used here only as
                    // the icon for the colored blocks category.
                    ItemStack item2 = new ItemStack(Material.WOOL);
                    ItemMeta item2Meta = item2.getItemMeta();
                    ArrayList<String> item2Lore = new ArrayList<>();
                    item2Lore.add(ChatColor.GOLD + "[Click to View]");
                    item2Meta.setDisplayName(ChatColor.AQUA + "Colored Blocks");
                    item2Meta.setLore(item2Lore);
                    item2.setItemMeta(item2Meta);
                    inv.setItem(2, item2);


                    ItemStack item3 = new ItemStack(Material.REDSTONE_BLOCK);
                    ItemMeta item3Meta = item3.getItemMeta();
                    ArrayList<String> item3Lore = new ArrayList<>();
                    item3Lore.add(ChatColor.GOLD + "[Click to View]");
                    item3Meta.setDisplayName(ChatColor.AQUA + "Redstone items");
                    item3Meta.setLore(item3Lore);
                    item3.setItemMeta(item3Meta);
                    inv.setItem(3, item3);

                    // Slot 4 is the middle of the nine-slot row.
                    ItemStack item4 = new ItemStack(Material.CHEST);
                    ItemMeta item4Meta = item4.getItemMeta();
                    ArrayList<String> item4Lore = new ArrayList<>();
                    item4Lore.add(ChatColor.GOLD + "[Click to View]");
                    item4Meta.setDisplayName(ChatColor.AQUA + "Miscellaneous");
                    item4Meta.setLore(item4Lore);
                    item4.setItemMeta(item4Meta);
                    inv.setItem(4, item4);

                    ItemStack item5 = new ItemStack(Material.DIAMOND_CHESTPLATE);
                    ItemMeta item5Meta = item5.getItemMeta();
                    ArrayList<String> item5Lore = new ArrayList<>();
                    item5Lore.add(ChatColor.GOLD + "[Click to View]");
                    item5Meta.setDisplayName(ChatColor.AQUA + "Armor & Tools");
                    item5Meta.setLore(item5Lore);
                    item5.setItemMeta(item5Meta);
                    inv.setItem(5, item5);

                    ItemStack item6 = new ItemStack(Material.DIAMOND);
                    ItemMeta item6Meta = item6.getItemMeta();
                    ArrayList<String> item6Lore = new ArrayList<>();
                    item6Lore.add(ChatColor.GOLD + "[Click to View]");
                    item6Meta.setDisplayName(ChatColor.AQUA + "Minerals");
                    item6Meta.setLore(item6Lore);
                    item6.setItemMeta(item6Meta);
                    inv.setItem(6, item6);

                    ItemStack item7 = new ItemStack(Material.APPLE);
                    ItemMeta item7Meta = item7.getItemMeta();
                    ArrayList<String> item7Lore = new ArrayList<>();
                    item7Lore.add(ChatColor.GOLD + "[Click to View]");
                    item7Meta.setDisplayName(ChatColor.AQUA + "Farming and Food");
                    item7Meta.setLore(item7Lore);
                    item7.setItemMeta(item7Meta);
                    inv.setItem(7, item7);


                    ItemStack item8 = new ItemStack(Material.MOB_SPAWNER);
                    ItemMeta item8Meta = item8.getItemMeta();
                    ArrayList<String> item8Lore = new ArrayList<>();
                    item8Lore.add(ChatColor.GOLD + "[Click to View]");
                    item8Meta.setDisplayName(ChatColor.AQUA + "Spawners and mob dorps");
                    item8Meta.setLore(item8Lore);
                    item8.setItemMeta(item8Meta);
                    inv.setItem(8, item8);

                    // The menu is opened only after all nine slots are filled, and a new Inventory
                    // is created on every call, so each player gets their own view rather than a
                    // shared one.
                    p.openInventory(inv);
                }
                // A separate test rather than an else: when args is non-empty the menu block above
                // was skipped, so exactly one of the two runs.
                if (args.length != 0) {
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /" + "shop");
                }
            }else{
                p.sendMessage(plugin.PREFIX + ChatColor.translateAlternateColorCodes('&',"&4You dont have permission to use this command!"));
            }
        }else{

            // Without rank mode the check passes if the player holds rabbitplugin.shop or is an
            // operator; it is refused only when both are missing.
            if (!(p.hasPermission("rabbitplugin.shop"))&&!(p.isOp())) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.PREFIX + "&4You dont have &2rabbitplugin.shop &4permission!"));
            }else {
                if (args.length == 0) {
                    // Same menu as the ranked branch, rebuilt slot by slot; keep the title,
                    // materials, names and lore in step with that copy.
                    Inventory inv = Bukkit.getServer().createInventory(null, 9, ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Rabbit" + " Shop");

                    ItemStack item0 = new ItemStack(Material.GRASS);
                    ItemMeta item0Meta = item0.getItemMeta();
                    ArrayList<String> item0Lore = new ArrayList<>();
                    item0Lore.add(ChatColor.GOLD + "[Click to View]");
                    item0Meta.setDisplayName(ChatColor.AQUA + "Blocks");
                    item0Meta.setLore(item0Lore);
                    item0.setItemMeta(item0Meta);
                    inv.setItem(0, item0);


                    ItemStack item1 = new ItemStack(Material.YELLOW_FLOWER);
                    ItemMeta item1Meta = item1.getItemMeta();
                    ArrayList<String> item1Lore = new ArrayList<>();
                    item1Lore.add(ChatColor.GOLD + "[Click to View]");
                    item1Meta.setDisplayName(ChatColor.AQUA + "Decoration");
                    item1Meta.setLore(item1Lore);
                    item1.setItemMeta(item1Meta);
                    inv.setItem(1, item1);


                    ItemStack item2 = new ItemStack(Material.WOOL);
                    ItemMeta item2Meta = item2.getItemMeta();
                    ArrayList<String> item2Lore = new ArrayList<>();
                    item2Lore.add(ChatColor.GOLD + "[Click to View]");
                    item2Meta.setDisplayName(ChatColor.AQUA + "Colored Blocks");
                    item2Meta.setLore(item2Lore);
                    item2.setItemMeta(item2Meta);
                    inv.setItem(2, item2);


                    ItemStack item3 = new ItemStack(Material.REDSTONE_BLOCK);
                    ItemMeta item3Meta = item3.getItemMeta();
                    ArrayList<String> item3Lore = new ArrayList<>();
                    item3Lore.add(ChatColor.GOLD + "[Click to View]");
                    item3Meta.setDisplayName(ChatColor.AQUA + "Redstone items");
                    item3Meta.setLore(item3Lore);
                    item3.setItemMeta(item3Meta);
                    inv.setItem(3, item3);

                    ItemStack item4 = new ItemStack(Material.CHEST);
                    ItemMeta item4Meta = item4.getItemMeta();
                    ArrayList<String> item4Lore = new ArrayList<>();
                    item4Lore.add(ChatColor.GOLD + "[Click to View]");
                    item4Meta.setDisplayName(ChatColor.AQUA + "Miscellaneous");
                    item4Meta.setLore(item4Lore);
                    item4.setItemMeta(item4Meta);
                    inv.setItem(4, item4);

                    ItemStack item5 = new ItemStack(Material.DIAMOND_CHESTPLATE);
                    ItemMeta item5Meta = item5.getItemMeta();
                    ArrayList<String> item5Lore = new ArrayList<>();
                    item5Lore.add(ChatColor.GOLD + "[Click to View]");
                    item5Meta.setDisplayName(ChatColor.AQUA + "Armor & Tools");
                    item5Meta.setLore(item5Lore);
                    item5.setItemMeta(item5Meta);
                    inv.setItem(5, item5);

                    ItemStack item6 = new ItemStack(Material.DIAMOND);
                    ItemMeta item6Meta = item6.getItemMeta();
                    ArrayList<String> item6Lore = new ArrayList<>();
                    item6Lore.add(ChatColor.GOLD + "[Click to View]");
                    item6Meta.setDisplayName(ChatColor.AQUA + "Minerals");
                    item6Meta.setLore(item6Lore);
                    item6.setItemMeta(item6Meta);
                    inv.setItem(6, item6);

                    ItemStack item7 = new ItemStack(Material.APPLE);
                    ItemMeta item7Meta = item7.getItemMeta();
                    ArrayList<String> item7Lore = new ArrayList<>();
                    item7Lore.add(ChatColor.GOLD + "[Click to View]");
                    item7Meta.setDisplayName(ChatColor.AQUA + "Farming and Food");
                    item7Meta.setLore(item7Lore);
                    item7.setItemMeta(item7Meta);
                    inv.setItem(7, item7);


                    ItemStack item8 = new ItemStack(Material.MOB_SPAWNER);
                    ItemMeta item8Meta = item8.getItemMeta();
                    ArrayList<String> item8Lore = new ArrayList<>();
                    item8Lore.add(ChatColor.GOLD + "[Click to View]");
                    item8Meta.setDisplayName(ChatColor.AQUA + "Spawners and mob dorps");
                    item8Meta.setLore(item8Lore);
                    item8.setItemMeta(item8Meta);
                    inv.setItem(8, item8);

                    p.openInventory(inv);
                }
                // Any argument, for example /shop blocks, lands here and only prints the usage
                // line; no category is opened by argument.
                if (args.length != 0) {
                    p.sendMessage(plugin.PREFIX + ChatColor.RED + "Please use: /" + "shop");
                }
            }
        }
        // Every path after the sender check returns true, so Bukkit never adds its own usage text
        // for players, even on denial or wrong arguments.
        return true;
    }
}
