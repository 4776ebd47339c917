/*
 * Handles most in-game player events for the plugin and keeps all per-player state in the plugin
 * configuration, mostly under lowercase-name keys such as money., rank., LoggedIn., Nick., Prefix.
 * and AFK. Mob kills and deposit signs add to the money balance, and the block shop deducts from
 * that same balance. Joining sets a player's LoggedIn value to the string false and freezes them.
 * While that value stays false, chat, commands other than /login and /register, block breaking,
 * block placing and damage to them are blocked. When RabbitRanks equals enabled, a stored rank
 * string decides tab names, chat formats and privileges; otherwise permission nodes or operator
 * status decide. The compass game selector and the two-level shop are recognised only by their
 * inventory titles.
 */
package me.MitaZo.RabbitPlugin.commands;

import java.util.ArrayList;

import me.MitaZo.RabbitPlugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Constructing a second instance would register every handler again, so each event, including the
 * kill rewards and shop purchases, would be processed twice.
 */
public class ListenerClass implements Listener{
    Integer value3, value4;

    /**
     * Supplies PREFIX, getConfig and saveConfig. Some handlers call plugin.getConfig() directly
     * and others use the cached config field.
     */
    Main plugin;
    /**
     * This is the object that getConfig returned at construction. Writes through it and through
     * plugin.getConfig() reach the same data only while the plugin keeps returning that same
     * object.
     */
    FileConfiguration config;

    public ListenerClass(Main plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.plugin = plugin;
        config = plugin.getConfig();
    }

    /**
     * Takes the package name of the running server implementation class, turns each dot into a
     * comma and splits on commas, so index 3 is the fourth dotted segment. For a package named
     * a.b.c.d.e the result is d. A package with fewer than four segments makes the index throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getServerVersion() {
        String name = Bukkit.getServer().getClass().getPackage().getName();
        return name.replace(".", ",").split(",")[3];
    }

    /**
     * Each kill handler receives every EntityDeathEvent and filters by type itself. getKiller
     * yields a Player only for player kills, so the instanceof test also rejects deaths with no
     * killer. PigZombie is a subtype of Zombie in this API and has its own handler, so it is
     * excluded here to keep a pigman kill from paying both rewards.
     */
    @EventHandler
    public void killZombie(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();
        if (killer instanceof Player && entity instanceof Zombie && !(entity instanceof PigZombie)) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            // Balances are keyed by the lowercase name, the same key the shop and the deposit sign
            // use. Names that differ only in case therefore share one balance.
            String path = "money." + player.getName().toLowerCase();


            // A first kill finds no entry and starts from 0.0, which stores 10.0. A player holding
            // 25.5 ends with 35.5.
            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            config.set(path, moneycount + 10);
            // Saving on every kill writes the new balance to disk at once instead of waiting for
            // some later save.
            plugin.saveConfig();
            // The amount in the message is typed separately from the amount added, so a change to
            // the reward has to be made in both places.
            player.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cZombie&a - &c$10 &ais added into your wallet"));
        } 

    }
    /**
     * Pays 8 for a spider. CaveSpider extends Spider, so the exclusion keeps a cave spider from
     * matching both this handler and killCaveSpider.
     */
    @EventHandler
    public void killSpider(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();
        if (killer instanceof Player && entity instanceof Spider && !(entity instanceof CaveSpider)) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            // Same read-add-save pattern as killZombie: a balance of 2.0 becomes 10.0.
            config.set(path, moneycount + 8);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cSpider&a - &c$8 &ais added into your wallet"));
        } 

    }

    /**
     * No subtype is excluded, so every entity the API reports as a Skeleton pays 12.
     */
    @EventHandler
    public void killSkeleton(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof Skeleton) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            config.set(path, moneycount + 12);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cSkeleton&a - &c$12 &ais added into your wallet"));
        } 
    }

    /**
     * Pays 8, the same as a plain spider. Only the CaveSpider subtype matches here, and killSpider
     * excludes it.
     */
    @EventHandler
    public void killCaveSpider(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof CaveSpider) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            // An absent balance becomes 8.0; an existing 12.0 becomes 20.0.
            config.set(path, moneycount + 8);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cCave Spider&a - &c$8 &ais added into your wallet"));
        } 

    }

    /**
     * Pays 15 per creeper killed by a player. Creepers that die in their own explosion have no
     * player killer and pay nothing.
     */
    @EventHandler
    public void killCreeper(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof Creeper) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            // For example, 100.0 becomes 115.0 and is saved immediately.
            config.set(path, moneycount + 15);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cCreeper&a - &c$15 &ais added into your wallet"));
        } 

    }

    /**
     * Pays 50 per enderman, the same amount as killBlaze.
     */
    @EventHandler
    public void killEnderman(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof Enderman) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            config.set(path, moneycount + 50);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cEnderman&a - &c$50 &ais added into your wallet"));
        } 

    }

    /**
     * Matches only PigZombie, the case killZombie excludes, so a pigman kill pays 20 and never the
     * zombie's 10.
     */
    @EventHandler
    public void killZombiePigman(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof PigZombie) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            config.set(path, moneycount + 20);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cZombie Pigman&a - &c$20 &ais added into your wallet"));
        } 

    }

    /**
     * Pays 3, the smallest reward. Any subtype of Slime in this API also passes the instanceof
     * test and pays the same.
     */
    @EventHandler
    public void killSlime(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof Slime) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            // Each slime killed pays separately, so three kills starting from nothing leave 9.0.
            config.set(path, moneycount + 3);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cSlime&a - &c$3 &ais added into your wallet"));
        } 

    }

    /**
     * Pays 50 per blaze, using the same path and message pattern as the other kill handlers.
     */
    @EventHandler
    public void killBlaze(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof Blaze) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            config.set(path, moneycount + 50);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cBlaze&a - &c$50 &ais added into your wallet"));
        } 

    }

    /**
     * Pays 70, the largest reward among the kill handlers.
     */
    @EventHandler
    public void killGhast(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        Entity killer = e.getEntity().getKiller();

        if (killer instanceof Player && entity instanceof Ghast) {
            Player player = (Player)killer;
            double moneycount = 0.0;
            String path = "money." + player.getName().toLowerCase();

            if (config.contains(path)) {
                moneycount = config.getDouble(path);
            }
            // A balance of 30.0 becomes 100.0 after one ghast.
            config.set(path, moneycount + 70);
            plugin.saveConfig();
            player.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou have killed a &cGhast&a - &c$70 &ais added into your wallet"));
        } 

    }

    /**
     * Runs on every join alongside onLogin, which handles the same event. This method reads rank
     * and Password entries, while onLogin only writes LoggedIn, so the two do not depend on each
     * other's order.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String pname = p.getName();
        String passwordPath = "Password." + p.getName().toLowerCase();
        PlayerInventory inv = p.getInventory();

        // A first-time player gets the member rank stored and saved before anything below reads
        // the rank.
        if (plugin.getConfig().getString("rank." + pname.toLowerCase()) == null) {
            String path = "rank." + pname.toLowerCase();
            config.set(path, "member");
            plugin.saveConfig();
        }
        // contains checks only the material, so any compass, renamed or not, stops a new Play a
        // Game compass from being added.
        if (!inv.contains(Material.COMPASS)) {
            ItemStack compass = new ItemStack(Material.COMPASS);
            ItemMeta meta = compass.getItemMeta();
            // OnCompass looks for this name after colour translation, so the two texts must stay
            // in step.
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&lPlay a Game"));
            compass.setItemMeta(meta);
            inv.addItem(compass);
        }

        try {

            // The Hub entry is cast straight to Location. A differently typed entry makes the cast
            // throw, the empty catch swallows it, and the player stays at the join position
            // without the message.
            Location l = (Location) plugin.getConfig().get("Hub");
            p.teleport(l);
            p.sendMessage(this.plugin.PREFIX + ChatColor.GOLD + "You have been teleported to hub!");
        }catch(Exception e1) {              
        };

        // RabbitRanks has to be present, because its value is compared directly. Only the exact
        // text enabled selects rank-based display.
        if (plugin.getConfig().getString("RabbitRanks").equals("enabled")) {

            // The empty default lets a missing rank fall into the reset below instead of failing
            // on equals.
            String rank = config.getString("rank." + p.getName().toLowerCase(), "");

            // Any value outside the ten known ranks, the empty default included, is rewritten to
            // member and saved. After this step, exactly one of the rank branches below applies.
            if (!rank.equals("member") && !rank.equals("memberplus") && !rank.equals("vip") && !rank.equals("vipplus") && !rank.equals("builder") && !rank.equals("moderator") && !rank.equals("moderatorplus") && !rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
                String path = "rank." + pname.toLowerCase();
                config.set(path, "member");
                plugin.saveConfig();
                rank = "member";
            }

            // Each branch sets both the tab-list name and the join message. ServerSettings.Name is
            // read again at every join, and a missing entry prints as null in the text.
            if (rank.equals("member")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&aMember&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&aMember&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("memberplus")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&aMember+&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&aMember+&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("vip")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&6VIP&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&6VIP&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("vipplus")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&6VIP+&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&6VIP+&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("builder")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&3Builder&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&3Builder&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("moderator")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&9Moderator&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&9Moderator&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("moderatorplus")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&9Moderator+&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&9Moderator+&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            // Admin and coowner give the player name in the join message their own colour codes;
            // the other ranks share one.
            if (rank.equals("admin")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&cAdmin&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&cAdmin&7] &4" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
            }

            if (rank.equals("coowner")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&bCO-Owner&7] " + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&bCO-Owner&7] &6" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));

            }

            // Owner is the only rank whose tab-list name also has a colour code placed before the
            // name.
            if (rank.equals("owner")) {
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7[&3Owner&7] &c" + p.getName()));
                e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &7[&3Owner&7] &c" + pname + ChatColor.GOLD + " in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));

            }



        } else {
            // With ranks disabled, the tab name gets a single colour code and the join message has
            // no rank tag.
            p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', "&7" + p.getName()));
            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', "&6Welcome &c" + pname + " &6in " + plugin.getConfig().getString("ServerSettings.Name") + "!"));
        }

        // A stored Password entry selects the login prompt, whatever its value; no entry selects
        // the register prompt.
        if (config.contains(passwordPath)) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /login <password>"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /login <password>"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /login <password>"));
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /register <password> <password>"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /register <password> <password>"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease use: /register <password> <password>"));
        }           
        // The update notice needs Main.update to be true in both modes. The name, type, version
        // and link fields of Main fill the message text.
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            String rank = config.getString("rank." + p.getName().toLowerCase(), "");
            // In rank mode, only admin, coowner and owner see the update notice.
            if ((rank.equals("owner") || (rank.equals("coowner") || (rank.equals("admin")) ) )) {
                if(Main.update) {
                    p.sendMessage(this.plugin.PREFIX +"An update is available: " + Main.name + ", a " + Main.type + " for " + Main.version + " available at " + Main.link);
                    p.sendMessage(this.plugin.PREFIX +"Type /update if you would like to automatically update.");
                }
            }
        }else if((p.hasPermission("rabbitplugin.update") || p.isOp()) && Main.update) {
            // With ranks disabled, the rabbitplugin.update permission or operator status decides
            // who sees the notice.
            p.sendMessage(this.plugin.PREFIX +"An update is available: " + Main.name + ", a " + Main.type + " for " + Main.version + " available at " + Main.link);
            p.sendMessage(this.plugin.PREFIX +"Type /update if you would like to automatically update.");
        }
    }
    /**
     * Resets LoggedIn to the string false in memory only. The value reaches disk at the next
     * saveConfig call from any handler, and onLogin writes and saves false again at the next join.
     */
    @EventHandler
    public void OnQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();

        plugin.getConfig().set(loggedInPath, "false");

        // The leave text is built with fixed ChatColor constants, so & codes in the server name
        // are not translated here.
        e.setQuitMessage(ChatColor.RED + p.getName() + ChatColor.GOLD + " is leaved " + plugin.getConfig().getString("ServerSettings.Name") + ".");
    }
    /**
     * Because of ignoreCancelled, chat already cancelled by another listener never reaches this
     * method. LoggedIn is compared as text, so only the exact string false blocks chat. A missing
     * entry makes equals throw, the catch swallows it, and the message is not cancelled here.
     */
    @EventHandler(ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // The message becomes part of the chat format string, so '%' must be escaped
        String m = e.getMessage().replace("%", "%%");
        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();
        String LoggedIn = plugin.getConfig().getString(loggedInPath);
        // The empty default keeps the rank comparisons below from throwing when no rank is stored.
        String rank = config.getString("rank." + p.getName().toLowerCase(), "");

        try {
            if(LoggedIn.equals("false")) {
                // Cancelling stops the message from being shown, but the format code below still
                // runs on the cancelled event.
                e.setCancelled(true);
                p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cPlease use: /login <password>"));
            } else {
                e.setCancelled(false);
            }
        }catch(Exception e1) {}

        // Rank mode picks one of four shapes by which of Nick and Prefix exist. A rank outside the
        // ten known values matches no inner branch and leaves the server's default format in
        // place.
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            // With neither a nick nor a prefix, the rank tag is followed by the account name. For
            // example, a vip saying hi gets [VIP], then the name, a colon and hi, with the & codes
            // translated.
            if (plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) == null && plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) == null) {
				if (rank.equals("member")) {
		            	String member = ChatColor.translateAlternateColorCodes('&', "&7[&aMember&7] " + p.getName() + "&7: " + m);
		            e.setFormat(member);
		            }
				if (rank.equals("memberplus")) {
		            	String memberplus = ChatColor.translateAlternateColorCodes('&', "&7[&aMember+&7] " + p.getName() + "&7: " + m);
		            e.setFormat(memberplus);
		            }
				if (rank.equals("vip")) {
		            	String vip = ChatColor.translateAlternateColorCodes('&', "&7[&6VIP&7] " + p.getName() + "&7: " + m);
		            e.setFormat(vip);
		            } 	
				if (rank.equals("vipplus")) {
		            	String vipplus = ChatColor.translateAlternateColorCodes('&', "&7[&6VIP+&7] " + p.getName() + "&7: " + m);
		            e.setFormat(vipplus);
		            }
				if (rank.equals("builder")) {
		            	String builder = ChatColor.translateAlternateColorCodes('&', "&7[&3Builder&7] " + p.getName() + "&7: " + m);
		            e.setFormat(builder);
		            }
				if (rank.equals("moderator")) {
		            	String moderator = ChatColor.translateAlternateColorCodes('&', "&7[&9Moderator&7] " + p.getName() + "&7: " + m);
		            e.setFormat(moderator);
		            }
				if (rank.equals("moderatorplus")) {
		            	String moderatorplus = ChatColor.translateAlternateColorCodes('&', "&7[&9Moderator+&7] " + p.getName() + "&7: " + m);
		            e.setFormat(moderatorplus);
		            }
				if (rank.equals("admin")) {
		            	String admin = ChatColor.translateAlternateColorCodes('&', "&7[&cAdmin&7] &4" + p.getName() + "&7: " + m);
		            e.setFormat(admin);
		            }
				if (rank.equals("coowner")) {
		            	String coowner = ChatColor.translateAlternateColorCodes('&', "&7[&bCO-Owner&7] &6" + p.getName() + "&7: " + m);
		            e.setFormat(coowner);
		            }
				if (rank.equals("owner")) {
		            	String owner = ChatColor.translateAlternateColorCodes('&', "&7[&3Owner&7] &c" + p.getName() + "&7: " + m);
		            e.setFormat(owner);
		            }
			} else if (plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) == null && plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) != null) {
	            // With a nick and no prefix, the stored nick replaces the account name and the
	            // rank tag stays.
	            String nick = plugin.getConfig().getString("Nick." + p.getName().toLowerCase());
	            if (rank.equals("member")) {
	            	String member = ChatColor.translateAlternateColorCodes('&', "&7[&aMember&7] " + nick + "&7: " + m);
	            e.setFormat(member);
	            }
			if (rank.equals("memberplus")) {
	            	String memberplus = ChatColor.translateAlternateColorCodes('&', "&7[&aMember+&7] " + nick + "&7: " + m);
	            e.setFormat(memberplus);
	            }
			if (rank.equals("vip")) {
	            	String vip = ChatColor.translateAlternateColorCodes('&', "&7[&6VIP&7] " + nick + "&7: " + m);
	            e.setFormat(vip);
	            } 	
			if (rank.equals("vipplus")) {
	            	String vipplus = ChatColor.translateAlternateColorCodes('&', "&7[&6VIP+&7] " + nick + "&7: " + m);
	            e.setFormat(vipplus);
	            }
			if (rank.equals("builder")) {
	            	String builder = ChatColor.translateAlternateColorCodes('&', "&7[&3Builder&7] " + nick + "&7: " + m);
	            e.setFormat(builder);
	            }
			if (rank.equals("moderator")) {
	            	String moderator = ChatColor.translateAlternateColorCodes('&', "&7[&9Moderator&7] " + nick + "&7: " + m);
	            e.setFormat(moderator);
	            }
			if (rank.equals("moderatorplus")) {
	            	String moderatorplus = ChatColor.translateAlternateColorCodes('&', "&7[&9Moderator+&7] " + nick + "&7: " + m);
	            e.setFormat(moderatorplus);
	            }
			if (rank.equals("admin")) {
	            	String admin = ChatColor.translateAlternateColorCodes('&', "&7[&cAdmin&7] &4" + nick + "&7: " + m);
	            e.setFormat(admin);
	            }
			if (rank.equals("coowner")) {
	            	String coowner = ChatColor.translateAlternateColorCodes('&', "&7[&bCO-Owner&7] &6" + nick + "&7: " + m);
	            e.setFormat(coowner);
	            }
			if (rank.equals("owner")) {
	            	String owner = ChatColor.translateAlternateColorCodes('&', "&7[&3Owner&7] &c" + nick + "&7: " + m);
	            e.setFormat(owner);
	            }
	        } else if (plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) != null && plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) != null) {
					// When a prefix exists, the rank tag is dropped. All ten rank branches below
					// build the same prefix plus nick text, so the rank only decides whether a
					// format is set at all.
					String prefix = plugin.getConfig().getString("Prefix." + p.getName().toLowerCase());
	        		String nick = plugin.getConfig().getString("Nick." + p.getName().toLowerCase());
	        		if (rank.equals("member")) {
		            	String member = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(member);
		            }
				if (rank.equals("memberplus")) {
		            	String memberplus = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(memberplus);
		            }
				if (rank.equals("vip")) {
		            	String vip = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(vip);
		            } 	
				if (rank.equals("vipplus")) {
		            	String vipplus = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(vipplus);
		            }
				if (rank.equals("builder")) {
		            	String builder = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(builder);
		            }
				if (rank.equals("moderator")) {
		            	String moderator = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(moderator);
		            }
				if (rank.equals("moderatorplus")) {
		            	String moderatorplus = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(moderatorplus);
		            }
				if (rank.equals("admin")) {
		            	String admin = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(admin);
		            }
				if (rank.equals("coowner")) {
		            	String coowner = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(coowner);
		            }
				if (rank.equals("owner")) {
		            	String owner = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
		            e.setFormat(owner);
		            }
	        } else if (plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) == null && plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) != null) {
					// With a prefix and no nick, the prefix comes before the real account name.
					// Again, all ten ranks produce identical text.
					String prefix = plugin.getConfig().getString("Prefix." + p.getName().toLowerCase());
	        		if (rank.equals("member")) {
		            	String member = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(member);
		            }
				if (rank.equals("memberplus")) {
		            	String memberplus = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(memberplus);
		            }
				if (rank.equals("vip")) {
		            	String vip = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(vip);
		            } 	
				if (rank.equals("vipplus")) {
		            	String vipplus = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(vipplus);
		            }
				if (rank.equals("builder")) {
		            	String builder = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(builder);
		            }
				if (rank.equals("moderator")) {
		            	String moderator = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(moderator);
		            }
				if (rank.equals("moderatorplus")) {
		            	String moderatorplus = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(moderatorplus);
		            }
				if (rank.equals("admin")) {
		            	String admin = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(admin);
		            }
				if (rank.equals("coowner")) {
		            	String coowner = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(coowner);
		            }
				if (rank.equals("owner")) {
		            	String owner = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
		            e.setFormat(owner);
		            }
	        }

        } else if (plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) != null && plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) == null) {
            // With ranks disabled, the same four nick and prefix combinations are handled without
            // any rank check, so every player gets a custom format. Here the nick alone replaces
            // the name.
            String nick = plugin.getConfig().getString("Nick." + p.getName().toLowerCase());

            String format = ChatColor.translateAlternateColorCodes('&', nick + "&7: " + m);
            e.setFormat(format);
        } else if (plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) != null && plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) == null) {
            // With a prefix and no nick, the prefix is followed by the account name.
            String prefix = plugin.getConfig().getString("Prefix." + p.getName().toLowerCase());
            String format = ChatColor.translateAlternateColorCodes('&', prefix + p.getName() + "&7: " + m);
            e.setFormat(format);
        } else if (plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) != null && plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) != null) {
            // With both present, the prefix is followed by the nick, the same shape as in rank
            // mode.
            String nick = plugin.getConfig().getString("Nick." + p.getName().toLowerCase());
            String prefix = plugin.getConfig().getString("Prefix." + p.getName().toLowerCase());

            String format = ChatColor.translateAlternateColorCodes('&', prefix + nick + "&7: " + m);
            e.setFormat(format);
        } else if (plugin.getConfig().getString("Nick." + p.getName().toLowerCase()) == null && plugin.getConfig().getString("Prefix." + p.getName().toLowerCase()) == null) {
            // With neither present, the format is just the account name, a colon and the message.
            String format = ChatColor.translateAlternateColorCodes('&', p.getName() + "&7: " + m);
            e.setFormat(format);
        }

    }
    /**
     * The kick reason is inserted before colour translation, so & codes inside the reason are also
     * turned into colours.
     */
    @EventHandler
    public void onKick(PlayerKickEvent e) {
        Player p = e.getPlayer();
        String m = e.getReason();

        e.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', "&c" + p.getName() + "&6has been just kicked for: &c" + m + ""));
    }
    /**
     * The vanilla death message is kept and only gets a colour in front.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        e.setDeathMessage(ChatColor.BLUE + e.getDeathMessage());

        Player p = e.getEntity();

        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            String rank = config.getString("rank." + p.getName().toLowerCase(), "");
            // In rank mode, six ranks keep inventory and level: vipplus, moderator, moderatorplus,
            // admin, coowner and owner. Member, memberplus, vip and builder lose both.
            if ((rank.equals("vipplus") || (rank.equals("moderator") || (rank.equals("moderatorplus") || (rank.equals("admin") || (rank.equals("coowner") || (rank.equals("owner")) ) )  ) ) )) {
                e.setKeepInventory(true);
                e.setKeepLevel(true);
            }
        }else if(p.hasPermission("rabbitplugin.saveinv") || p.isOp()) {

            // With ranks disabled, the rabbitplugin.saveinv permission or operator status grants
            // the same keep-inventory and keep-level behaviour.
            e.setKeepInventory(true);
            e.setKeepLevel(true);
        }
    }
    /**
     * Home entries are keyed by the exact-case player name, unlike the lowercase keys used
     * elsewhere, so an entry stored under another case is not found. A non-null getString result
     * is taken to mean a Location is stored, and the object is cast. Only the Hub fallback is
     * wrapped in try, so a wrongly typed Home entry throws out of this handler.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getString("Home." + p.getName()) != null) {
            e.setRespawnLocation((Location) plugin.getConfig().get("Home." + p.getName()));
        } else {
            try {
                // A differently typed Hub value throws and is swallowed, leaving the respawn
                // location the server chose.
                e.setRespawnLocation((Location) plugin.getConfig().get("Hub"));
            }catch(Exception e1) {}
        }
    }
    /**
     * Applies to every entity that takes damage, not only players, because the key is built from
     * getName. An entity with no LoggedIn entry makes equals throw, and the catch leaves the event
     * as it was, so mobs take damage normally. A player whose entry is false takes no damage.
     */
    @EventHandler(ignoreCancelled = true)
    public void onDamage(EntityDamageEvent e) {
        Entity p = e.getEntity();

        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();

        String LoggedIn = plugin.getConfig().getString(loggedInPath);

        try {
            if(LoggedIn.equals("false")) {
                e.setCancelled(true);
            } else {
                e.setCancelled(false);
            }
        }catch(Exception e1) {}
    }
    /**
     * Only the first space-separated word is checked, ignoring case. /LOGIN pw passes, while
     * /loginx and /l do not. Any other command is cancelled with a message while LoggedIn is
     * false.
     */
    @EventHandler(ignoreCancelled = true)
    public void onLoginCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();

        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();

        String LoggedIn = plugin.getConfig().getString(loggedInPath);

        try {
            if(LoggedIn.equals("false")) {
                // A message with no space gives the whole text as the first word, so /login alone
                // also passes.
                String commandWord = e.getMessage().split(" ")[0];
                if(commandWord.equalsIgnoreCase("/login") || commandWord.equalsIgnoreCase("/register")) {
                    e.setCancelled(false);
                } else {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&cYou must first Login!"));
                    e.setCancelled(true);
                }
            } else {
                e.setCancelled(false);
            }
        }catch(Exception e1) {}
    }
    /**
     * Sets the mob type of a placed spawner from the first lore line of the item in hand. A lore
     * line such as Zombie Spawner gives ZOMBIE, its first word in upper case. An item without lore
     * is treated as Pig Spawner. The first word must be the name of an EntityType constant, or
     * valueOf throws IllegalArgumentException, which nothing here catches.
     */
    @EventHandler
    public void onSpawnerPlaced(BlockPlaceEvent evt){
        ItemStack item = evt.getItemInHand();

        // Returns early when nothing is held in the placing hand.
        if(item == null) {
            return;
        }

        if(!item.getType().equals(Material.MOB_SPAWNER)) {
            return;
        }

        String sType;
        if(item.getItemMeta().getLore() == null) {
            sType = "Pig Spawner";
        } else {
            sType = item.getItemMeta().getLore().get(0);
        }

        Block placedBlock = evt.getBlock();
        // Setting the type again makes sure the state read next is a CreatureSpawner before it is
        // cast.
        placedBlock.setType(Material.MOB_SPAWNER);

        CreatureSpawner s = (CreatureSpawner)placedBlock.getState();
        s.setSpawnedType(EntityType.valueOf(sType.split(" ")[0].toUpperCase()));
    }
    /**
     * HIGHEST priority with ignoreCancelled makes this run after lower-priority listeners, and
     * only if none of them cancelled the break. A break that onLoginBreak cancels therefore never
     * drops a spawner here.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerMineSpawner(BlockBreakEvent evt){
        if(!evt.getBlock().getType().equals(Material.MOB_SPAWNER)) {
            return;
        }

        // Without Silk Touch on the held item, the break goes on normally.
        if(!evt.getPlayer().getItemInHand().getEnchantments().containsKey(Enchantment.SILK_TOUCH)) {
            return;
        }

        // The break is cancelled so the default break behaviour does not run. The state is read
        // while the block is still a spawner, then the block is removed by hand after the item has
        // been dropped.
        evt.setCancelled(true);
        CreatureSpawner s = (CreatureSpawner)evt.getBlock().getState();
        // The dropped item comes from Spawner.getSpawnerItem, called with a count of 1 and the
        // type read from the block.
        s.getWorld().dropItem(s.getLocation(), Spawner.getSpawnerItem(1, s.getSpawnedType()));

        evt.getBlock().setType(Material.AIR);
    }
    /**
     * Cancels block breaking while LoggedIn is exactly false. A missing entry throws inside the
     * try and leaves the event as it was.
     */
    @EventHandler(ignoreCancelled = true)
    public void onLoginBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();

        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();

        String LoggedIn = plugin.getConfig().getString(loggedInPath);

        try {
            if(LoggedIn.equals("false")) {
                e.setCancelled(true);
            } else {
                e.setCancelled(false);
            }
        }catch(Exception e1) {}
    }
    /**
     * The same LoggedIn gate as onLoginBreak, applied to block placement.
     */
    @EventHandler(ignoreCancelled = true)
    public void onLoginPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();

        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();

        String LoggedIn = plugin.getConfig().getString(loggedInPath);

        try {
            if(LoggedIn.equals("false")) {
                e.setCancelled(true);
            } else {
                e.setCancelled(false);
            }
        }catch(Exception e1) {}
    }
    /**
     * Freezes every joining player. Integer.MAX_VALUE as the duration keeps the effects on until
     * they are removed. Walk and fly speed are set to 0. LoggedIn is saved as the string false,
     * which the chat, command, block and damage handlers compare against.
     */
    @EventHandler
    public void onLogin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        String loggedInPath = "LoggedIn." + p.getName().toLowerCase();  

        PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1, false, true);
        PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1, false, true);
        PotionEffect jump = new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -127, false, true);

        p.addPotionEffect(slow);
        p.addPotionEffect(blindness);
        p.addPotionEffect(jump);
        p.setWalkSpeed(0);
        p.setFlySpeed(0);

        // Saving at once puts the false value on disk, so the login gate does not depend on any
        // later save.
        plugin.getConfig().set(loggedInPath, "false");
        plugin.saveConfig();
    }
    /**
     * A blaze rod in hand strikes lightning at the block the player is looking at, up to 200
     * blocks away, on any interact action. In rank mode only admin, coowner and owner can do this,
     * and others get nothing. With ranks disabled, the rabbitplugin.lightning permission or
     * operator status is required.
     */
    @EventHandler
    public void onPlayerInteractBlock(PlayerInteractEvent event) {

        Player player = event.getPlayer();
        if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
            String rank = config.getString("rank." + player.getName().toLowerCase(), "");

            if (rank.equals("admin") || rank.equals("coowner") || rank.equals("owner")) {

                try {
                    // Exceptions from the target lookup or the strike are swallowed, so a failed
                    // strike produces no message.
                    if(player.getItemInHand().getType() == Material.BLAZE_ROD) {
                        player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                    }
                }catch(Exception e) {}
            }
        }else if(player.hasPermission("rabbitplugin.lightning") || player.isOp()) {
            try {
                if(player.getItemInHand().getType() == Material.BLAZE_ROD) {
                    player.getWorld().strikeLightning(player.getTargetBlock(null, 200).getLocation());
                }
            }catch(Exception e) {}
        }else if(player.getItemInHand().getType() == Material.BLAZE_ROD) {
            // This refusal message is reached only with ranks disabled, for a player without
            // permission who holds a blaze rod.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX +"&4You dont have &2" + "rabbitplugin.lightning" +" &4permission!"));
        }
    }

    /**
     * Handles a sign whose first line is [deposit] in any case. An authorised creator gets the
     * first line rewritten to exactly [Deposit], which is the text onDeposit compares with equals.
     */
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        if(e.getLine(0).equalsIgnoreCase("[deposit]")) {
            Player p = e.getPlayer();
            if(plugin.getConfig().getString("RabbitRanks").equals("enabled")) {
                String rank = config.getString("rank." + p.getName().toLowerCase(), "");
                // In rank mode, only admin, coowner and owner may create deposit signs; for anyone
                // else the sign change is cancelled and a message sent.
                if (!rank.equals("admin") && !rank.equals("coowner") && !rank.equals("owner")) {
                    p.sendMessage(this.plugin.PREFIX + ChatColor.translateAlternateColorCodes('&', "&4You dont have permission to make &6[Deposit] &4signs!"));
                    e.setCancelled(true);
                    return;
                }
            } else if(!p.hasPermission("rabbitplugin.deposit") && !p.isOp()) {
                // With ranks disabled, the rabbitplugin.deposit permission or operator status is
                // required.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.PREFIX + "&4You dont have &2rabbitplugin.deposit &4permission!"));
                e.setCancelled(true);
                return;
            }
            // The remaining sign lines hold the amount, the numeric material id and the price,
            // which onDeposit parses as integers.
            e.setLine(0, ChatColor.translateAlternateColorCodes('&', "[Deposit]"));
            e.setLine(1, ChatColor.translateAlternateColorCodes('&', e.getLine(1)));
            e.setLine(2, ChatColor.translateAlternateColorCodes('&', e.getLine(2)));
            e.setLine(3, ChatColor.translateAlternateColorCodes('&', e.getLine(3)));
        }
    }
    @EventHandler
    public void onDeposit(PlayerInteractEvent e) {
        try {
            if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if(e.getClickedBlock().getState() instanceof Sign) {
                    Sign s = (Sign)e.getClickedBlock().getState();

                    Player p = e.getPlayer();

                    if(s.getLine(0).equals("[Deposit]")) {
                        // An empty line among the three value lines ends the handler with a
                        // message, before any parsing is done.
                        if(s.getLine(1).equals("") || s.getLine(2).equals("") || s.getLine(3).equals("")) {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cPlease fill all lines!"));
                            return;
                        }

                        String amountText = s.getLine(1).toString();
                        String itemIdText = s.getLine(2).toString();
                        String priceText = s.getLine(3).toString();

                        int itemId = Integer.parseInt(itemIdText);
                        int amount = Integer.parseInt(amountText);

                        // Material.getMaterial(int) looks the material up by numeric id, so the
                        // third sign line must hold a number.
                        ItemStack item = new ItemStack(Material.getMaterial(itemId));
                        int price = Integer.parseInt(priceText);


                        Inventory inv = p.getInventory();

                        // containsAtLeast counts items similar to this plain stack, so held items
                        // with custom names or lore do not count toward the amount.
                        if(inv.containsAtLeast(item, amount)) {
                            // getDouble gives 0 when no balance exists, so a first sale starts
                            // from 0.
                            double money = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                            // The removed stack is built with matchMaterial on the same id text,
                            // not from the item created above.
                            inv.removeItem(new ItemStack(Material.matchMaterial(itemIdText), amount));
                            p.updateInventory();
                            // The integer price is added to the double balance: a balance of 7.5
                            // and a price of 20 store 27.5.
                            plugin.getConfig().set("money." + p.getName().toLowerCase(), money+price);
                            plugin.saveConfig();
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just &csell &6" + amount + "x " + item.getType().name() + " &afor: &c$" + price));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a" + amount + "x " + item.getType().name() + "&c!"));

                        }
                    }
                }

            }
        }catch(Exception e1) {}
    }

    /**
     * Handles clicks in the game selector that OnCompass opens, matched by its exact title. The
     * event is cancelled before any lookup, so items cannot be taken out even if the code below
     * throws.
     */
    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        HumanEntity p = e.getWhoClicked();

        if(!"§c§lRabbit Game Selector".equals(e.getInventory().getName())) {
            return;
        }
        e.setCancelled(true);

        try {
            // Entries are checked from Compass.0 upward, and the method returns at the first
            // missing index. Entries must therefore be numbered without gaps for later ones to
            // respond.
            if (plugin.getConfig().get("Compass.0") == null) {
                e.setCancelled(true);
                return;
            }
            // Matching uses contains on the display name, so every entry whose name appears inside
            // the clicked item's name runs its command. With Compass.0.name set to Sky and
            // Compass.1.name to SkyWars, clicking the SkyWars item runs both commands.
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.0.name")))) {
                // The command is sent with the clicking player as sender, so that player's own
                // permissions apply to it.
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.0.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.1") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.1.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.1.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.2") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.2.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.2.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.3") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.3.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.3.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.4") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.4.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.4.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.5") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.5.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.5.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.6") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.6.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.6.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.7") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.7.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.7.command"));
            }
            e.setCancelled(true);

            if (plugin.getConfig().get("Compass.8") == null) {
                e.setCancelled(true);
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.8.name")))) {
                Bukkit.getServer().dispatchCommand(p, plugin.getConfig().getString("Compass.8.command"));
            }
            e.setCancelled(true);
        } catch (Exception ex) {
            // A click on an empty slot has no display name to read. The exception ends up here,
            // and the event stays cancelled from the earlier call.
            return;
        }

    }

    /**
     * Opens the game selector only for a right click in the air while holding the Play a Game
     * compass; right-clicking a block does nothing. Each of the nine slots is filled from
     * Compass.N.ID and Compass.N.name when that entry exists. Unlike onInvClick, a missing index
     * does not stop later slots from being filled.
     */
    @EventHandler
    public void OnCompass(PlayerInteractEvent e) {
        try {
            if(e.getMaterial().equals(Material.COMPASS)) {
                if(e.getItem().getItemMeta().getDisplayName().contains("§c§lPlay a Game")) {
                    if(e.getAction().equals(Action.RIGHT_CLICK_AIR)) {

                        Player p = e.getPlayer();

                        // This title must match the one onInvClick tests, or clicks in the menu
                        // are not handled.
                        Inventory inv = Bukkit.getServer().createInventory(null, 9, "§c§lRabbit Game Selector");
                        if (plugin.getConfig().get("Compass.0") != null) {
                            // Compass.N.ID is read as an int and looked up with
                            // Material.getMaterial(int). The lore is set to an empty list.
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.0.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.0.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(0, item1);
                        }
                        if (plugin.getConfig().get("Compass.1") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.1.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.1.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(1, item1);
                        }
                        if (plugin.getConfig().get("Compass.2") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.2.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.2.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(2, item1);
                        }
                        if (plugin.getConfig().get("Compass.3") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.3.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.3.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(3, item1);
                        }
                        if (plugin.getConfig().get("Compass.4") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.4.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.4.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(4, item1);
                        }
                        if (plugin.getConfig().get("Compass.5") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.5.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.5.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(5, item1);
                        }
                        if (plugin.getConfig().get("Compass.6") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.6.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.6.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(6, item1);
                        }
                        if (plugin.getConfig().get("Compass.7") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.7.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.7.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(7, item1);
                        }
                        if (plugin.getConfig().get("Compass.8") != null) {
                            ItemStack item1 = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("Compass.8.ID")));
                            ItemMeta item1Meta = item1.getItemMeta();
                            ArrayList<String> item1Lore = new ArrayList<String>();
                            item1Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Compass.8.name")));
                            item1Meta.setLore(item1Lore);
                            item1.setItemMeta(item1Meta);
                            inv.setItem(8, item1);
                        }

                        // The menu is opened only after all nine entries have been processed, so a
                        // failure in any entry prevents it from opening.
                        p.openInventory(inv);

                    }
                }
            }
        }catch (Exception ex) {
            // Any failure, such as a bad material id, is logged as a warning instead of opening a
            // partly built menu.
            plugin.getLogger().warning("Could not open the game selector: " + ex);
        }
    }

    /**
     * Any inventory with exactly this title becomes view-only, because every click in it is
     * cancelled.
     */
    @EventHandler
    public void onEnderInvClick(InventoryClickEvent e){
        if(e.getInventory().getName().equals("§1EnderChest"))
            e.setCancelled(true);
    }

    /**
     * Same rule for inventories with this title: every click is cancelled, so the contents can be
     * viewed but not changed.
     */
    @EventHandler
    public void onInvseeClick(InventoryClickEvent e){
        if(e.getInventory().getName().equals("§2Inventory"))
            e.setCancelled(true);
    }

    /**
     * Runs on every movement event, so any movement clears a stored AFK flag. getBoolean treats a
     * missing entry as false, which returns early. The cleared flag is set in memory only and
     * reaches disk at the next save.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(plugin.getConfig().getBoolean("AFK." + p.getName().toLowerCase())) {
            plugin.getConfig().set("AFK." + p.getName().toLowerCase(), false);
            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&6You are not longer beeing &6AFK"));
            // The broadcast reaches every online player, while the line above goes only to the
            // player who moved.
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&c"  + p.getName() + " &6is no more &cAFK&6!"));
        } else {
            return;

        }
    }
    /**
     * Translates & colour codes on every non-empty line of every sign, deposit signs included,
     * with no permission check.
     */
    @EventHandler
    public void onSignColor(SignChangeEvent e) {
        String line0 = e.getLine(0).toString();
        String line1 = e.getLine(1).toString();
        String line2 = e.getLine(2).toString();
        String line3 = e.getLine(3).toString();
        if (!line0.equals("")) {
            e.setLine(0, ChatColor.translateAlternateColorCodes('&', line0));
        }
        if (!line1.equals("")) {
            e.setLine(1, ChatColor.translateAlternateColorCodes('&', line1));
        }
        if (!line2.equals("")) {
            e.setLine(2, ChatColor.translateAlternateColorCodes('&', line2));
        }
        if (!line3.equals("")) {
            e.setLine(3, ChatColor.translateAlternateColorCodes('&', line3));
        }
    }
    /**
     * The top-level shop menu, recognised by its title. Every click is cancelled. Clicking an item
     * whose name contains the Blocks label opens a 45-slot Blocks menu with twelve items in slots
     * 0 to 11. Lore prices are display text only; the amounts actually charged are hard-coded in
     * onItemClickShop and must be kept equal.
     */
    @EventHandler
    public void onBlockClickShop(InventoryClickEvent e) {
        HumanEntity p = e.getWhoClicked();
        if ("§2§lRabbit Shop".equals(e.getInventory().getName())) {
            e.setCancelled(true);

            try {

                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§bBlocks")) {
                    Inventory inv = Bukkit.getServer().createInventory(null, 45, "§2§lBlocks");
                    ItemStack item0 = new ItemStack(Material.STONE);
                    ItemMeta item0Meta = item0.getItemMeta();
                    ArrayList<String> item0Lore = new ArrayList<String>();
                    // Shown unit price. onItemClickShop charges 3 for one stone and 64 times that,
                    // 192, for a stack.
                    item0Lore.add("§aPrice: $3");
                    // The §5 prefix is part of what onItemClickShop matches, so renaming an item
                    // here needs the same change there.
                    item0Meta.setDisplayName("§5Stone");
                    item0Meta.setLore(item0Lore);
                    item0.setItemMeta(item0Meta);
                    inv.setItem(0, item0);
                    ItemStack item1 = new ItemStack(Material.GRASS);
                    ItemMeta item1Meta = item1.getItemMeta();
                    ArrayList<String> item1Lore = new ArrayList<String>();
                    // Fractional prices work because balances are doubles: one grass costs 1.5 and
                    // a stack 96.
                    item1Lore.add("§aPrice: $1.5");
                    item1Meta.setDisplayName("§5Grass");
                    item1Meta.setLore(item1Lore);
                    item1.setItemMeta(item1Meta);
                    inv.setItem(1, item1);
                    ItemStack item2 = new ItemStack(Material.DIRT);
                    ItemMeta item2Meta = item2.getItemMeta();
                    ArrayList<String> item2Lore = new ArrayList<String>();
                    item2Lore.add("§aPrice: $1");
                    item2Meta.setDisplayName("§5Dirt");
                    item2Meta.setLore(item2Lore);
                    item2.setItemMeta(item2Meta);
                    inv.setItem(2, item2);
                    ItemStack item3 = new ItemStack(Material.COBBLESTONE);
                    ItemMeta item3Meta = item3.getItemMeta();
                    ArrayList<String> item3Lore = new ArrayList<String>();
                    item3Lore.add("§aPrice: $2");
                    item3Meta.setDisplayName("§5Cobblestone");
                    item3Meta.setLore(item3Lore);
                    item3.setItemMeta(item3Meta);
                    inv.setItem(3, item3);
                    ItemStack item4 = new ItemStack(Material.WOOD);
                    ItemMeta item4Meta = item4.getItemMeta();
                    ArrayList<String> item4Lore = new ArrayList<String>();
                    item4Lore.add("§aPrice: $2");
                    item4Meta.setDisplayName("§5Wood");
                    item4Meta.setLore(item4Lore);
                    item4.setItemMeta(item4Meta);
                    inv.setItem(4, item4);
                    ItemStack item5 = new ItemStack(Material.GRAVEL);
                    ItemMeta item5Meta = item5.getItemMeta();
                    ArrayList<String> item5Lore = new ArrayList<String>();
                    item5Lore.add("§aPrice: $2");
                    item5Meta.setDisplayName("§5Gravel");
                    item5Meta.setLore(item5Lore);
                    item5.setItemMeta(item5Meta);
                    inv.setItem(5, item5);
                    ItemStack item6 = new ItemStack(Material.SAND);
                    ItemMeta item6Meta = item6.getItemMeta();
                    ArrayList<String> item6Lore = new ArrayList<String>();
                    item6Lore.add("§aPrice: $2");
                    item6Meta.setDisplayName("§5Sand");
                    item6Meta.setLore(item6Lore);
                    item6.setItemMeta(item6Meta);
                    inv.setItem(6, item6);
                    ItemStack item7 = new ItemStack(Material.GLASS);
                    ItemMeta item7Meta = item7.getItemMeta();
                    ArrayList<String> item7Lore = new ArrayList<String>();
                    item7Lore.add("§aPrice: $3");
                    item7Meta.setDisplayName("§5Glass");
                    item7Meta.setLore(item7Lore);
                    item7.setItemMeta(item7Meta);
                    inv.setItem(7, item7);
                    ItemStack item8 = new ItemStack(Material.BRICK);
                    ItemMeta item8Meta = item8.getItemMeta();
                    ArrayList<String> item8Lore = new ArrayList<String>();
                    item8Lore.add("§aPrice: $2.5");
                    item8Meta.setDisplayName("§5Brick");
                    item8Meta.setLore(item8Lore);
                    item8.setItemMeta(item8Meta);
                    inv.setItem(8, item8);
                    ItemStack item9 = new ItemStack(Material.OBSIDIAN);
                    ItemMeta item9Meta = item9.getItemMeta();
                    ArrayList<String> item9Lore = new ArrayList<String>();
                    // The most expensive item here: 25 each, 1600 per stack in onItemClickShop.
                    item9Lore.add("§aPrice: $25");
                    item9Meta.setDisplayName("§5Obsidian");
                    item9Meta.setLore(item9Lore);
                    item9.setItemMeta(item9Meta);
                    inv.setItem(9, item9);
                    ItemStack item10 = new ItemStack(Material.NETHERRACK);
                    ItemMeta item10Meta = item10.getItemMeta();
                    ArrayList<String> item10Lore = new ArrayList<String>();
                    item10Lore.add("§aPrice: $10");
                    item10Meta.setDisplayName("§5Netherrack");
                    item10Meta.setLore(item10Lore);
                    item10.setItemMeta(item10Meta);
                    inv.setItem(10, item10);
                    ItemStack item11 = new ItemStack(Material.ENDER_STONE);
                    ItemMeta item11Meta = item11.getItemMeta();
                    ArrayList<String> item11Lore = new ArrayList<String>();
                    item11Lore.add("§aPrice: $15");
                    item11Meta.setDisplayName("§5End Stone");
                    item11Meta.setLore(item11Lore);
                    item11.setItemMeta(item11Meta);
                    inv.setItem(11, item11);
                    p.openInventory(inv);

                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                }
            }catch (Exception ex) {
                // A click on an empty slot throws on the missing meta and ends here, with the
                // event already cancelled.
                return;
            }
        }

    }
    /**
     * Sells from the Blocks menu. A left click buys one item at the unit price, and any other
     * click buys a stack of 64 at 64 times that price. The balance is checked, reduced and saved
     * before the items are added, and anything that does not fit is dropped at the player's feet.
     */
    @EventHandler
    public void onItemClickShop(InventoryClickEvent e) {
        HumanEntity p = e.getWhoClicked();
        if ("§2§lBlocks".equals(e.getInventory().getName())) {
            e.setCancelled(true);
            try {
                // Names are matched with contains. The §5 prefix keeps §5Stone from matching §5End
                // Stone, where a space, not §5, comes before Stone.
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Stone")) {

                    if(e.isLeftClick() ) {
                        double amount = 3;
                        // getDouble gives 0 for a player with no balance, so that player can buy
                        // nothing.
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        // A balance equal to the price is enough: 3.0 buys one stone and leaves
                        // 0.0.
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            // addItem returns the items it could not place, and each one is
                            // dropped at the player's location, so nothing paid for is lost when
                            // the inventory is full.
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.STONE)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            // The message names the clicked item's material enum name, not its
                            // display name.
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // Stack price is 64 times the unit price: 64 × 3 = 192.
                        double amount = 192;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.STONE, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Grass")) {

                    if(e.isLeftClick() ) {
                        // Grass costs 1.5 each. Someone with 2.0 can buy one and is left with 0.5.
                        double amount = 1.5;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.GRASS)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 1.5 = 96 for a stack of grass.
                        double amount = 96;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.GRASS, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Dirt")) {
                    if(e.isLeftClick() ) {
                        // Dirt costs 1 each, so the stack price below equals the stack size, 64.
                        double amount = 1;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.DIRT)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        double amount = 64;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.DIRT, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }

                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Cobblestone")) {
                    if(e.isLeftClick() ) {
                        double amount = 2;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.COBBLESTONE)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 2 = 128. Wood, gravel and sand use the same pair of prices.
                        double amount = 128;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }

                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Wood")) {

                    if(e.isLeftClick() ) {
                        double amount = 2;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.WOOD)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        double amount = 128;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.WOOD, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Gravel")) {
                    if(e.isLeftClick() ) {
                        double amount = 2;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.GRAVEL)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        double amount = 128;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.GRAVEL, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Sand")) {
                    if(e.isLeftClick() ) {
                        double amount = 2;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.SAND)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        double amount = 128;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.SAND, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Glass")) {

                    if(e.isLeftClick() ) {
                        double amount = 3;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.GLASS)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 3 = 192, the same as stone.
                        double amount = 192;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.GLASS, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    }

                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Brick")) {

                    if(e.isLeftClick() ) {
                        double amount = 2.5;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.BRICK)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 2.5 = 160, so a balance of 159.9 is refused.
                        double amount = 160;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.BRICK, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Obsidian")) {
                    if(e.isLeftClick() ) {
                        double amount = 25;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.OBSIDIAN)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 25 = 1600 for a stack of obsidian.
                        double amount = 1600;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.OBSIDIAN, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5Netherrack")) {
                    if(e.isLeftClick() ) {
                        double amount = 10;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.NETHERRACK)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 10 = 640 for a stack of netherrack.
                        double amount = 640;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.NETHERRACK, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }
                // Checked last. It cannot be confused with the stone entry because the text
                // searched for here is §5End Stone.
                if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§5End Stone")) {

                    if(e.isLeftClick() ) {
                        double amount = 15;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.ENDER_STONE)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy &6" + e.getCurrentItem().getType().name() + ""));
                        }
                    } else {
                        // 64 × 15 = 960 for a stack of end stone.
                        double amount = 960;
                        double PPM = plugin.getConfig().getDouble("money." + p.getName().toLowerCase());
                        String PPL = "money." + p.getName().toLowerCase();
                        if(PPM >= amount) {
                            plugin.getConfig().set(PPL, PPM - amount);
                            plugin.saveConfig();
                            for (ItemStack left : p.getInventory().addItem(new ItemStack(Material.ENDER_STONE, 64)).values()) p.getWorld().dropItem(p.getLocation(), left);
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&aYou just buy stuck of &6" + e.getCurrentItem().getType().name() + " &afor &c$" + amount + ""));
                        } else {
                            p.sendMessage(this.plugin.PREFIX +ChatColor.translateAlternateColorCodes('&', "&cYou dont have &a$" + amount + " &cto buy stuck of &6" + e.getCurrentItem().getType().name() + ""));
                        }

                    }
                    e.setCancelled(true);
                }
            }catch (Exception ex) {
                // Any exception, such as a click on an empty slot, ends the handler here. The
                // event stays cancelled, and no balance change is made after the point of failure.
                return;
            }
        }
    }
}
