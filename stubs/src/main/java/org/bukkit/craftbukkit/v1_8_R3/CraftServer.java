// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.CraftServer): see README.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The stand-in server. Besides the Server members it offers the host API of the console verbs (one public
 * method each, also called by tests). Everything a player or the console would see is printed, colour codes
 * stripped, and kept until takeOutput().
 */
public class CraftServer implements Server {
    private final File pluginsDir;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> online = new LinkedHashMap<>(), known = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>(), banned = new HashSet<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<String> output = new ArrayList<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager(m -> print("[console] " + m));
    private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
    private final Logger logger = logger("");
    private final CommandSender console = new ConsoleSender();
    private long tick;

    public CraftServer(File serverDir) {
        this.pluginsDir = new File(serverDir, "plugins");
        new File(pluginsDir, "update").mkdirs();
        worlds.put("world", new CraftWorld("world"));
        // Only the world "world" exists at the start here, whereas CraftBukkit by default also
        // loads a nether world and an end world.
        Bukkit.setServer(this);
    }

    // ---------------------------------------------------------------- output

    /** Prints one line (colour codes stripped) and keeps it for takeOutput(). */
    public synchronized void print(String line) {
        String s = line.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
        output.add(s);
        System.out.println(s);
    }

    /** The lines printed since the last call. */
    public synchronized List<String> takeOutput() {
        List<String> out = new ArrayList<>(output);
        output.clear();
        return out;
    }

    private Logger logger(String name) {
        Logger l = Logger.getAnonymousLogger();
        l.setUseParentHandlers(false);
        String prefix = name.isEmpty() ? "" : "[" + name + "] ";
        l.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                print("[console] " + prefix + new SimpleFormatter().formatMessage(r) + (r.getThrown() == null ? "" : ": " + r.getThrown()));
                if (r.getThrown() != null) r.getThrown().printStackTrace();
            }
            @Override public void flush() {}
            @Override public void close() {}
        });
        return l;
    }

    private final class ConsoleSender implements CommandSender {
        @Override public String getName() { return "CONSOLE"; }
        @Override public void sendMessage(String message) { for (String s : message.split("\n", -1)) print("[console] " + s); }
        @Override public boolean hasPermission(String name) { return true; }
        @Override public boolean isOp() { return true; }
        @Override public void setOp(boolean value) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
    }

    // ---------------------------------------------------------------- plug-ins

    /** Loads each plugins/*.jar with its own class loader. */
    public void loadPlugins() {
        // Jars load in file-name order here, whereas Bukkit orders plug-ins by the depend and
        // softdepend entries in their plugin.yml.
        File[] jars = pluginsDir.listFiles((d, n) -> n.endsWith(".jar"));
        if (jars == null) return;
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()), jar);
            } catch (Exception e) {
                print("[console] Could not load '" + jar + "': " + e);
            }
        }
    }

    /** Reads plugin.yml through cl and makes the main class (its file, description and data folder set before). */
    public Plugin loadPlugin(ClassLoader cl, File file) {
        try {
            Plugin p = JavaPluginLoader.load(this, cl, file, pluginsDir, this::logger);
            plugins.add(p);
            p.getLogger().info("Loading " + p.getDescription().getFullName());
            return p;
        } catch (Throwable e) {
            print("[console] Could not load '" + file + "': " + e);
            e.printStackTrace();
            return null;
        }
    }

    public void enablePlugins() {
        for (Plugin p : plugins) {
            if (p.isEnabled()) continue;
            p.getLogger().info("Enabling " + p.getDescription().getFullName());
            JavaPluginLoader.setEnabled(p, true);
            try {
                p.onEnable();
            } catch (Throwable e) {
                print("[console] Error occurred while enabling " + p.getDescription().getFullName() + ": " + e);
                e.printStackTrace();
                disable(p);
            }
        }
    }

    private void disable(Plugin p) {
        if (!p.isEnabled()) return;
        try {
            p.getLogger().info("Disabling " + p.getDescription().getFullName());
            p.onDisable();
        } catch (Throwable e) {
            print("[console] Error occurred while disabling " + p.getDescription().getFullName() + ": " + e);
            e.printStackTrace();
        }
        JavaPluginLoader.setEnabled(p, false);
        pluginManager.unregister(p);
        for (Task t : tasks) if (t.plugin == p) t.cancel();
    }

    /** onDisable of each plug-in. */
    public void stop() {
        for (Plugin p : plugins) disable(p);
    }

    // ---------------------------------------------------------------- commands

    /** A command typed on the console (a leading '/' is allowed). */
    public void consoleCommand(String line) {
        dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Only enabled plug-ins' commands are searched here, whereas CraftBukkit's command map
        // also holds built-in commands such as /help and /version.
        String[] parts = commandLine.split(" ");
        String label = parts[0].toLowerCase();
        PluginCommand cmd = null;
        for (Plugin p : plugins) {
            if (p.isEnabled() && p instanceof JavaPlugin && (cmd = ((JavaPlugin) p).getCommand(label)) != null) break;
        }
        if (cmd == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            cmd.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            print("[console] Unhandled exception executing command '" + commandLine + "' in plugin "
                    + cmd.getPlugin().getDescription().getFullName() + ": " + e);
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    // ---------------------------------------------------------------- players

    /** The online player acting in a verb; one who is dead respawns first (as a client clicks Respawn). */
    private CraftPlayer player(String name) {
        CraftPlayer p = getPlayerExact(name);
        if (p == null) print("[console] " + name + " is not online");
        else if (p.isDead()) respawn(p);
        return p;
    }

    private void cancelled(CraftPlayer p, String what) { print("[console] " + p.getName() + "'s " + what + " was cancelled"); }

    public CraftPlayer getPlayerExact(String name) { return online.get(name.toLowerCase()); }

    public boolean isOp(String name) { return ops.contains(name.toLowerCase()); }

    public void setOp(String name, boolean op) {
        if (op) ops.add(name.toLowerCase());
        else ops.remove(name.toLowerCase());
    }

    public boolean isBanned(String name) { return banned.contains(name.toLowerCase()); }

    /** Keeps or lifts a ban by name; an online player is not kicked by it. */
    public void setBanned(String name, boolean ban) {
        if (ban) banned.add(name.toLowerCase());
        else banned.remove(name.toLowerCase());
    }

    /** A player joins (at the world spawn the first time); null, with a console line, when the name is banned. */
    public CraftPlayer join(String name, boolean op) {
        // No login events are called here, so plug-ins cannot refuse a player, whereas CraftBukkit
        // calls AsyncPlayerPreLoginEvent and PlayerLoginEvent before PlayerJoinEvent.
        if (isBanned(name)) {
            print("[console] " + name + " was refused: banned from this server");
            return null;
        }
        CraftPlayer p = getPlayerExact(name);
        if (p != null) {
            print("[console] " + name + " is already online");
            return p;
        }
        p = known.get(name.toLowerCase());
        if (p == null) {
            p = new CraftPlayer(this, name, worlds.get("world").getSpawnLocation());
            known.put(name.toLowerCase(), p);
        }
        if (op) setOp(name, true);
        online.put(name.toLowerCase(), p);
        ((CraftWorld) p.getWorld()).addEntity(p);
        PlayerJoinEvent e = new PlayerJoinEvent(p, name + " joined the game.");
        pluginManager.callEvent(e);
        broadcastLine(e.getJoinMessage());
        return p;
    }

    public void quit(String name) {
        CraftPlayer p = player(name);
        if (p == null) return;
        PlayerQuitEvent e = new PlayerQuitEvent(p, name + " left the game.");
        pluginManager.callEvent(e);
        broadcastLine(e.getQuitMessage());
        remove(p);
    }

    private void remove(CraftPlayer p) {
        online.remove(p.getName().toLowerCase());
        p.closeInventory();
        p.remove();
    }

    /** PlayerKickEvent; unless cancelled the player gets the reason, leaves (PlayerQuitEvent) and the leave message is shown. */
    public void kick(CraftPlayer p, String reason) {
        if (!p.isOnline()) return;
        PlayerKickEvent e = new PlayerKickEvent(p, reason, p.getName() + " left the game.");
        pluginManager.callEvent(e);
        if (e.isCancelled()) return;
        print("[" + p.getName() + " kicked] " + e.getReason());
        pluginManager.callEvent(new PlayerQuitEvent(p, null));
        broadcastLine(e.getLeaveMessage());
        remove(p);
    }

    private void broadcastLine(String message) {
        if (message != null && !message.isEmpty()) print(message);
    }

    /** '/...' is a command (PlayerCommandPreprocessEvent first), anything else is chat. */
    public void as(String name, String text) {
        CraftPlayer p = player(name);
        if (p == null) return;
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, text);
            pluginManager.callEvent(e);
            if (!e.isCancelled()) dispatchCommand(p, e.getMessage().substring(1));
        } else {
            AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
            pluginManager.callEvent(e);
            // Here the chat event runs on the calling thread and the line is printed once, whereas
            // CraftBukkit calls it off the main thread for player chat and sends the line to each
            // recipient.
            if (!e.isCancelled()) print(String.format(e.getFormat(), p.getName(), e.getMessage()));
        }
    }

    /** A new stack in the first empty slot, which becomes the held slot. */
    public void hold(String name, Material m, int amount) {
        CraftPlayer p = player(name);
        if (p == null) return;
        CraftInventoryPlayer inv = p.getInventory();
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) {
                inv.setItem(i, new ItemStack(m, amount));
                inv.setHeldItemSlot(i);
                return;
            }
        }
        print("[console] " + name + " has no empty slot");
    }

    private ItemStack held(CraftPlayer p) {
        ItemStack s = p.getItemInHand();
        return s.getType() == Material.AIR ? null : s;
    }

    /** Right-click into the air with the held item. */
    public void use(String name) {
        CraftPlayer p = player(name);
        if (p != null) pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held(p), null));
    }

    public void rightClick(String name, int x, int y, int z) {
        CraftPlayer p = player(name);
        if (p != null) pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, held(p), p.getWorld().getBlockAt(x, y, z)));
    }

    /** A click on a slot of the open inventory (the player's own when none is open); unless cancelled the item moves to the player. */
    public void click(String name, int slot, boolean right) {
        CraftPlayer p = player(name);
        if (p == null) return;
        Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
        if (slot < 0 || slot >= inv.getSize()) {
            print("[console] no slot " + slot + " in " + inv.getName());
            return;
        }
        InventoryClickEvent e = new InventoryClickEvent(p, inv, slot, right);
        pluginManager.callEvent(e);
        ItemStack item = inv.getItem(slot);
        if (e.isCancelled()) cancelled(p, "inventory click");
        else if (item != null && inv != p.getInventory()) {
            inv.setItem(slot, null);
            p.getInventory().addItem(item);
        }
    }

    /** Places the held item's block; a cancelled BlockPlaceEvent puts the old block back. */
    public void place(String name, int x, int y, int z) {
        CraftPlayer p = player(name);
        if (p == null) return;
        ItemStack item = held(p);
        if (item == null) {
            print("[console] " + name + " holds nothing to place");
            return;
        }
        Material m = item.getType() == Material.SIGN ? Material.SIGN_POST : item.getType() == Material.SKULL_ITEM ? Material.SKULL : item.getType();
        if (!m.isBlock()) {
            print("[console] " + item.getType() + " is not a block");
            return;
        }
        if (placeBlock(p, x, y, z, m, item) && p.getGameMode() != org.bukkit.GameMode.CREATIVE) {
            CraftInventoryPlayer inv = p.getInventory();
            item.setAmount(item.getAmount() - 1);
            if (item.getAmount() <= 0) inv.setItem(inv.getHeldItemSlot(), null);
        }
    }

    private boolean placeBlock(CraftPlayer p, int x, int y, int z, Material m, ItemStack item) {
        Block b = p.getWorld().getBlockAt(x, y, z);
        Material before = b.getType();
        b.setType(m);
        BlockPlaceEvent e = new BlockPlaceEvent(b, item, p);
        pluginManager.callEvent(e);
        if (e.isCancelled()) {
            b.setType(before);
            cancelled(p, "block place");
        }
        return !e.isCancelled();
    }

    public void breakBlock(String name, int x, int y, int z) {
        CraftPlayer p = player(name);
        if (p == null) return;
        Block b = p.getWorld().getBlockAt(x, y, z);
        BlockBreakEvent e = new BlockBreakEvent(b, p);
        pluginManager.callEvent(e);
        // No items drop here, whereas CraftBukkit drops the broken block's items for a player who
        // is not in creative mode.
        if (e.isCancelled()) cancelled(p, "block break");
        else b.setType(Material.AIR);
    }

    /** A sign is placed (BlockPlaceEvent) and written (SignChangeEvent); the event's lines are stored. */
    public void sign(String name, int x, int y, int z, String[] lines) {
        CraftPlayer p = player(name);
        if (p == null) return;
        if (!placeBlock(p, x, y, z, Material.SIGN_POST, new ItemStack(Material.SIGN))) return;
        String[] l = Arrays.copyOf(lines, 4);
        for (int i = 0; i < 4; i++) if (l[i] == null) l[i] = "";
        SignChangeEvent e = new SignChangeEvent(p.getWorld().getBlockAt(x, y, z), p, l);
        pluginManager.callEvent(e);
        if (e.isCancelled()) cancelled(p, "sign text");
        else ((CraftWorld) p.getWorld()).signs.put(CraftWorld.key(x, y, z), e.getLines().clone());
    }

    /** PlayerMoveEvent, then (unless cancelled) the player is there. */
    public void move(String name, double x, double y, double z) {
        CraftPlayer p = player(name);
        if (p == null) return;
        Location from = p.getLocation();
        PlayerMoveEvent e = new PlayerMoveEvent(p, from, new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch()));
        pluginManager.callEvent(e);
        if (e.isCancelled()) cancelled(p, "move");
        else if (p.teleport(e.getTo())) print("[console] " + name + " moved to " + where(p.getLocation()));
    }

    /** Spawns an entity in the world "world". */
    public Entity spawn(EntityType type, double x, double y, double z) {
        World w = worlds.get("world");
        return w.spawnEntity(new Location(w, x, y, z), type);
    }

    /** A new mob of that kind, where the player is, is killed by the player. */
    public void killMob(String name, EntityType type) {
        CraftPlayer p = player(name);
        if (p == null) return;
        Entity e = p.getWorld().spawnEntity(p.getLocation(), type);
        if (!(e instanceof LivingEntity)) {
            e.remove();
            print("[console] " + type + " is not a mob");
            return;
        }
        killEntity((LivingEntity) e, p);
    }

    /** A living entity dies: players go through die(), mobs are removed after EntityDeathEvent. */
    public void killEntity(LivingEntity e, Player killer) {
        if (e instanceof CraftPlayer) {
            if (!((CraftPlayer) e).isDead()) die((CraftPlayer) e);
            return;
        }
        ((CraftLivingEntity) e).setKiller(killer);
        // Here the mob is removed before its death event and the event gets an empty drop list,
        // whereas CraftBukkit passes the mob's loot.
        e.remove();
        pluginManager.callEvent(new EntityDeathEvent(e, new ArrayList<>()));
    }

    /** EntityDamageEvent; true when it was not cancelled. */
    public boolean damageEvent(Entity e, double amount) {
        EntityDamageEvent ev = new EntityDamageEvent(e, amount);
        pluginManager.callEvent(ev);
        if (ev.isCancelled() && e instanceof CraftPlayer) cancelled((CraftPlayer) e, "damage");
        return !ev.isCancelled();
    }

    /** The player dies (PlayerDeathEvent) and respawns (PlayerRespawnEvent). */
    public void die(String name) {
        CraftPlayer p = player(name);
        if (p == null) return;
        die(p);
        respawn(p);
    }

    /** PlayerDeathEvent; unless kept the inventory drops and the level is lost; the player stays dead until respawn. */
    private void die(CraftPlayer p) {
        CraftInventoryPlayer inv = p.getInventory();
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack s : inv.getContents()) if (s != null) drops.add(s);
        for (ItemStack s : new ItemStack[] {inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots()}) if (s != null) drops.add(s);
        PlayerDeathEvent e = new PlayerDeathEvent(p, drops, p.getName() + " died");
        pluginManager.callEvent(e);
        broadcastLine(e.getDeathMessage());
        if (!e.getKeepInventory()) {
            for (ItemStack s : e.getDrops()) p.getWorld().dropItem(p.getLocation(), s);
            inv.clear();
        }
        if (!e.getKeepLevel()) p.setLevel(0);
        p.setDead();
    }

    /** PlayerRespawnEvent (world spawn by default), then the player lives again there. */
    private void respawn(CraftPlayer p) {
        // The bed spawn is not considered here, whereas CraftBukkit starts from the player's bed
        // when one is set.
        PlayerRespawnEvent r = new PlayerRespawnEvent(p, worlds.get("world").getSpawnLocation());
        pluginManager.callEvent(r);
        p.resetAfterDeath();
        p.teleport(r.getRespawnLocation());
    }

    /** EntityDamageEvent; unless cancelled the player's health goes down by 1. */
    public void hurt(String name) {
        CraftPlayer p = player(name);
        if (p != null) p.damage(1);
    }

    // ---------------------------------------------------------------- time

    private final class Task implements BukkitTask {
        final Plugin plugin; final Runnable runnable; final long period; long next; boolean cancelled;

        Task(Plugin plugin, Runnable runnable, long next, long period) { this.plugin = plugin; this.runnable = runnable; this.next = next; this.period = period; }

        @Override public void cancel() { cancelled = true; }
    }

    /** Runs the runnable after delay ticks, then every period ticks (once when period <= 0). */
    public BukkitTask schedule(Plugin plugin, Runnable r, long delay, long period) {
        Task t = new Task(plugin, r, tick + Math.max(0, delay), period);
        tasks.add(t);
        return t;
    }

    /** Time passes: 20 ticks a second; due tasks run, effects and fire wear off, world time moves on. */
    public void waitSeconds(int seconds) {
        // Ticks pass only inside this method, whereas a real server runs 20 ticks a second on its
        // own.
        for (int i = 0; i < seconds * 20; i++) {
            tick++;
            for (CraftWorld w : worlds.values()) {
                w.setTime(w.getTime() + 1);
                for (Entity e : w.getEntities()) ((CraftEntity) e).tick();
            }
            for (Task t : new ArrayList<>(tasks)) {
                if (t.cancelled || tick < t.next) continue;
                try {
                    t.runnable.run();
                } catch (Throwable e) {
                    print("[console] Task for " + t.plugin.getDescription().getFullName() + " generated an exception: " + e);
                    e.printStackTrace();
                }
                if (t.period > 0) t.next += t.period;
                else t.cancel();
            }
            tasks.removeIf(t -> t.cancelled);
        }
    }

    // ---------------------------------------------------------------- showing state

    private static String item(ItemStack s) {
        if (s == null) return "-";
        org.bukkit.inventory.meta.ItemMeta m = s.getItemMeta();
        String extra = m == null ? "" : (m.hasDisplayName() ? " \"" + m.getDisplayName() + "\"" : "")
                + (m.hasLore() ? " lore=" + m.getLore() : "") + (m.hasEnchants() ? " " + enchants(s) : "");
        return s.getType() + "x" + s.getAmount() + (s.getDurability() != 0 ? " damage=" + s.getDurability() : "") + extra;
    }

    private static String enchants(ItemStack s) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        s.getEnchantments().forEach((k, v) -> j.add(k.getName() + ":" + v));
        return j.toString();
    }

    private static String slots(Inventory inv) {
        StringJoiner j = new StringJoiner(" ");
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) j.add(i + ":" + item(inv.getItem(i)));
        return j.length() == 0 ? "empty" : j.toString();
    }

    private static String where(Location l) {
        return (l.getWorld() == null ? "?" : l.getWorld().getName()) + " " + l.getX() + "," + l.getY() + "," + l.getZ();
    }

    /** Prints the player's state. */
    public void show(String name) {
        CraftPlayer p = getPlayerExact(name) != null ? getPlayerExact(name) : known.get(name.toLowerCase());
        if (p == null) {
            print("[console] " + name + " has never joined");
            return;
        }
        String h = "[show " + p.getName() + "] ";
        print(h + "location: " + where(p.getLocation()) + (p.isOnline() ? "" : " (offline)"));
        print(h + "game mode: " + p.getGameMode() + ", health: " + p.getHealth() + (p.isDead() ? " (dead)" : "") + ", food: " + p.getFoodLevel() + ", level: " + p.getLevel()
                + ", fire: " + p.getFireTicks());
        print(h + "flight: allowed=" + p.getAllowFlight() + " flying=" + p.isFlying() + ", walk speed: " + p.getWalkSpeed() + ", fly speed: " + p.getFlySpeed());
        print(h + "op: " + p.isOp() + ", banned: " + p.isBanned());
        StringJoiner fx = new StringJoiner(" ");
        for (PotionEffect e : p.getEffects().values()) fx.add(e.getType().getName() + ":" + e.getAmplifier());
        print(h + "effects: " + (fx.length() == 0 ? "none" : fx.toString()));
        CraftInventoryPlayer inv = p.getInventory();
        print(h + "inventory: " + slots(inv) + " (held " + inv.getHeldItemSlot() + ")");
        print(h + "armour: helmet=" + item(inv.getHelmet()) + " chestplate=" + item(inv.getChestplate()) + " leggings=" + item(inv.getLeggings())
                + " boots=" + item(inv.getBoots()));
        print(h + "ender chest: " + slots(p.getEnderChest()));
        Inventory open = p.getOpenInventory();
        print(h + "open inventory: " + (open == null ? "none" : open.getName() + " [" + slots(open) + "]"));
        print(h + "list name: " + p.getPlayerListName());
    }

    /** Prints a world's time, weather, entities and the blocks that are not air. */
    public void showWorld(String name) {
        CraftWorld w = worlds.get(name.toLowerCase());
        if (w == null) {
            print("[console] no world " + name);
            return;
        }
        String h = "[world " + w.getName() + "] ";
        print(h + "time: " + w.getTime() + ", storm: " + w.hasStorm() + ", thundering: " + w.isThundering());
        for (Entity e : w.getEntities()) {
            String s = e instanceof CraftEntity.CraftItem ? " " + item(((CraftEntity.CraftItem) e).getItemStack()) : "";
            if (e instanceof Player) s = " " + e.getName();
            print(h + "entity: " + e.getType() + " at " + where(e.getLocation()) + s
                    + (e.getCustomName() == null ? "" : " name=\"" + e.getCustomName() + "\"" + (e.isCustomNameVisible() ? "" : " (hidden)")));
        }
        for (Map.Entry<String, Material> b : w.getBlocks().entrySet()) {
            String[] sign = w.signs.get(b.getKey());
            EntityType sp = w.spawners.get(b.getKey());
            print(h + "block: " + b.getValue() + " at " + b.getKey() + (sign == null ? "" : " lines=" + String.join("|", sign))
                    + (sp == null ? "" : " spawns=" + sp));
        }
    }

    // ---------------------------------------------------------------- Server

    @Override public Collection<CraftPlayer> getOnlinePlayers() { return new ArrayList<>(online.values()); }

    /** The online player of that name (any case), else the one whose name starts with it most closely. */
    @Override
    public Player getPlayer(String name) {
        CraftPlayer exact = getPlayerExact(name);
        if (exact != null) return exact;
        CraftPlayer found = null;
        for (CraftPlayer p : online.values()) {
            if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || p.getName().length() < found.getName().length())) found = p;
        }
        return found;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        CraftPlayer p = known.get(name.toLowerCase());
        return p != null ? p : new CraftOfflinePlayer(name);
    }

    private final class CraftOfflinePlayer implements OfflinePlayer {
        private final String name;

        CraftOfflinePlayer(String name) { this.name = name; }

        @Override public String getName() { return name; }
        @Override public boolean isBanned() { return CraftServer.this.isBanned(name); }
        @Override public void setBanned(boolean b) { CraftServer.this.setBanned(name, b); }
        @Override public boolean isOnline() { return getPlayerExact(name) != null; }
        @Override public boolean hasPlayedBefore() { return false; }
        @Override public boolean isOp() { return CraftServer.this.isOp(name); }
        @Override public void setOp(boolean value) { CraftServer.this.setOp(name, value); }
    }

    @Override public World getWorld(String name) { return worlds.get(name.toLowerCase()); }

    @Override
    public World createWorld(WorldCreator creator) {
        // Here the new world starts empty, whereas CraftBukkit loads it from disk or generates it
        // with the creator's settings.
        return worlds.computeIfAbsent(creator.name().toLowerCase(), k -> new CraftWorld(creator.name()));
    }

    @Override public SimplePluginManager getPluginManager() { return pluginManager; }
    @Override public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        return new CraftInventory(owner, size, title, InventoryType.CHEST);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new CraftInventory(owner, type.getDefaultSize(), title, type);
    }

    /**
     * Recipes are only collected here and no crafting reads them, whereas CraftBukkit adds them to
     * the game's crafting.
     */
    @Override public boolean addRecipe(Recipe recipe) { recipes.add(recipe); return true; }

    /** Shows the message once (every player and the console receive it); returns how many players got it. */
    @Override
    public int broadcastMessage(String message) {
        // Here every online player is counted, whereas Bukkit sends the message only to senders
        // with the bukkit.broadcast.user permission and counts only those.
        print(message);
        return online.size();
    }

    @Override public File getUpdateFolderFile() { return new File(pluginsDir, "update"); }
    @Override public Logger getLogger() { return logger; }
}
