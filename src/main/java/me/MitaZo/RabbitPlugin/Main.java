/*
 * Bukkit plugin entry point that, once enabled, reads an update check into static fields, prepares
 * per-player cooldown maps and a RabbitRanks config default, then registers a listener, NMS
 * helpers, a below-name health display and an executor for each command name. Most executors are
 * built with this plugin, and shared data is read back through it. The static helpers send a
 * message to all online players and hash or verify passwords with salted PBKDF2. getRank,
 * getPassword and savePassword all work on the one plugin config, so ranks and passwords live in
 * the same file, and onDisable writes that file back to disk.
 */
package me.MitaZo.RabbitPlugin;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import me.MitaZo.RabbitPlugin.Generators.CubeGenerateProtect;
import me.MitaZo.RabbitPlugin.Generators.Methods;
import me.MitaZo.RabbitPlugin.Listeners.ProtectionPluginCommandExecutor;
import me.MitaZo.RabbitPlugin.Listeners.ProtectionPluginListener;
import me.MitaZo.RabbitPlugin.NMS.NMSUtil;
import me.MitaZo.RabbitPlugin.Updater.Updater;
import me.MitaZo.RabbitPlugin.commands.AddKit;
import me.MitaZo.RabbitPlugin.commands.Afk;
import me.MitaZo.RabbitPlugin.commands.Ban;
import me.MitaZo.RabbitPlugin.commands.Broadcast;
import me.MitaZo.RabbitPlugin.commands.Clear;
import me.MitaZo.RabbitPlugin.commands.ClearChat;
import me.MitaZo.RabbitPlugin.commands.Compass;
import me.MitaZo.RabbitPlugin.commands.Day;
import me.MitaZo.RabbitPlugin.commands.DeOp;
import me.MitaZo.RabbitPlugin.commands.DelKit;
import me.MitaZo.RabbitPlugin.commands.DelNick;
import me.MitaZo.RabbitPlugin.commands.DelPrefix;
import me.MitaZo.RabbitPlugin.commands.DelWarp;
import me.MitaZo.RabbitPlugin.commands.Enchant;
import me.MitaZo.RabbitPlugin.commands.EnderChest;
import me.MitaZo.RabbitPlugin.commands.Facebook;
import me.MitaZo.RabbitPlugin.commands.Feed;
import me.MitaZo.RabbitPlugin.commands.Fire;
import me.MitaZo.RabbitPlugin.commands.Fix;
import me.MitaZo.RabbitPlugin.commands.Fly;
import me.MitaZo.RabbitPlugin.commands.Gamemode;
import me.MitaZo.RabbitPlugin.commands.Gmail;
import me.MitaZo.RabbitPlugin.commands.Heal;
import me.MitaZo.RabbitPlugin.commands.Hologram;
import me.MitaZo.RabbitPlugin.commands.Holograms;
import me.MitaZo.RabbitPlugin.commands.Home;
import me.MitaZo.RabbitPlugin.commands.Hub;
import me.MitaZo.RabbitPlugin.commands.Info;
import me.MitaZo.RabbitPlugin.commands.Invsee;
import me.MitaZo.RabbitPlugin.commands.Kick;
import me.MitaZo.RabbitPlugin.commands.Kill;
import me.MitaZo.RabbitPlugin.commands.KillMobs;
import me.MitaZo.RabbitPlugin.commands.Kit;
import me.MitaZo.RabbitPlugin.commands.Kits;
import me.MitaZo.RabbitPlugin.commands.ListenerClass;
import me.MitaZo.RabbitPlugin.commands.Login;
import me.MitaZo.RabbitPlugin.commands.Money;
import me.MitaZo.RabbitPlugin.commands.Msg;
import me.MitaZo.RabbitPlugin.commands.Nick;
import me.MitaZo.RabbitPlugin.commands.Night;
import me.MitaZo.RabbitPlugin.commands.Op;
import me.MitaZo.RabbitPlugin.commands.Pay;
import me.MitaZo.RabbitPlugin.commands.Prefix;
import me.MitaZo.RabbitPlugin.commands.RabbitRanks;
import me.MitaZo.RabbitPlugin.commands.Rain;
import me.MitaZo.RabbitPlugin.commands.Rank;
import me.MitaZo.RabbitPlugin.commands.Register;
import me.MitaZo.RabbitPlugin.commands.Say;
import me.MitaZo.RabbitPlugin.commands.SetHome;
import me.MitaZo.RabbitPlugin.commands.SetHub;
import me.MitaZo.RabbitPlugin.commands.SetServerFacebook;
import me.MitaZo.RabbitPlugin.commands.SetServerGmail;
import me.MitaZo.RabbitPlugin.commands.SetServerName;
import me.MitaZo.RabbitPlugin.commands.SetSpawn;
import me.MitaZo.RabbitPlugin.commands.SetWarp;
import me.MitaZo.RabbitPlugin.commands.Shop;
import me.MitaZo.RabbitPlugin.commands.Skull;
import me.MitaZo.RabbitPlugin.commands.Spawn;
import me.MitaZo.RabbitPlugin.commands.Spawner;
import me.MitaZo.RabbitPlugin.commands.Speed;
import me.MitaZo.RabbitPlugin.commands.Sun;
import me.MitaZo.RabbitPlugin.commands.Tp;
import me.MitaZo.RabbitPlugin.commands.Tphere;
import me.MitaZo.RabbitPlugin.commands.UnBan;
import me.MitaZo.RabbitPlugin.commands.Update;
import me.MitaZo.RabbitPlugin.commands.Vanish;
import me.MitaZo.RabbitPlugin.commands.Warp;
import me.MitaZo.RabbitPlugin.commands.Warps;
import me.MitaZo.RabbitPlugin.commands.World;
import me.MitaZo.RabbitPlugin.commands.Xp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Bukkit creates this object, and the field initializers below run during that construction,
 * before onEnable has been called.
 */
public class Main extends JavaPlugin {
    public String PREFIX = "\u00a77[\u00a72RabbitPlugin\u00a77] ";
    public static String BROADCASTPREFIX = "\u00a77[\u00a76Broadcast\u00a7c++\u00a77] ";
    /**
     * Set in onEnable just before registerHealthBar, which dereferences it; calling
     * registerHealthBar any earlier would throw a NullPointerException.
     */
    private Scoreboard s;
    /**
     * Stays null until onEnable assigns it, so getInstance returns null before the plugin is
     * enabled.
     */
    private static Main instance;

    /**
     * These five fields are written once in onEnable from the Updater's getters and keep their
     * defaults until then.
     */
    public static boolean update = false;
    public static String name = "";
    public static Updater.ReleaseType type = null;
    public static String version = "";
    public static String link = "";

    /**
     * Keyed by Player object rather than by name. Both maps are null until onEnable creates them.
     */
    public HashMap<Player, Integer> cooldownTime;
    public HashMap<Player, BukkitRunnable> cooldownTask;

    /**
     * Evaluated during construction, not in onEnable.
     */
    public File file = this.getFile();

    /**
     * These three are constructed with a plugin whose onEnable has not run yet, so getInstance is
     * still null while they are being built.
     */
    public final ProtectionPluginListener ppl = new ProtectionPluginListener(this);
    public final CubeGenerateProtect cgp = new CubeGenerateProtect(this);
    public final ProtectionPluginCommandExecutor ce = new ProtectionPluginCommandExecutor(this);

    public final Methods m = new Methods();
    public ArrayList<Location> protectedBlocks = new ArrayList<Location>();
    public Location l1 = null;
    public Location l2 = null;
    public int ID = 0;

    /**
     * Order matters here: the maps, NMS setup and scoreboard are prepared before any command
     * executor is bound.
     */
    public void onEnable(){
        PluginDescriptionFile pdfFile = getDescription();
        Logger logger = this.getLogger();
        logger.info(pdfFile.getName() + " has been Enabled!");
        instance = this;

        // NO_DOWNLOAD and false are passed as given, and the getters are read right after
        // construction, so the static fields keep whatever the Updater reports at that moment.
        Updater updater = new Updater(this, 272549, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
        // True only for UPDATE_AVAILABLE; every other result, failures included, leaves it false.
        update = (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE);
        name = updater.getLatestName();
        version = updater.getLatestGameVersion();
        type = updater.getLatestType();
        link = updater.getLatestFileLink();

        // Created before the executors are bound, so commands never see these maps as null once
        // enabled.
        cooldownTime = new HashMap<>();
        cooldownTask = new HashMap<>();

        // Only a missing key is filled in, so an existing value such as "disabled" is kept. The
        // default reaches disk only when saveConfig runs in onDisable.
        if(getConfig().get("RabbitRanks") == null)
            getConfig().set("RabbitRanks", "enabled");

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(this.ppl, this);

        // Runs before anything can call broadcast, which calls NMSUtil.getNMS for each player.
        NMSUtil.setupNMS();
        this.s = Bukkit.getScoreboardManager().getMainScoreboard();
        registerHealthBar();

        // The object is not kept; only its construction with this plugin matters here.
        new ListenerClass(this);

        // getCommand returns null for a name not declared in plugin.yml, so an undeclared name
        // here throws a NullPointerException and stops the remaining commands from being bound.
        this.getCommand("night").setExecutor(new Night(this));
        this.getCommand("day").setExecutor(new Day(this));
        this.getCommand("ban").setExecutor(new Ban(this));
        this.getCommand("clear").setExecutor(new Clear(this));
        this.getCommand("feed").setExecutor(new Feed(this));
        // gm and gamemode each get their own Gamemode object; the same holds for cc, fb, enc and
        // ec, so the two objects share no instance fields.
        this.getCommand("gm").setExecutor(new Gamemode(this));
        this.getCommand("gamemode").setExecutor(new Gamemode(this));
        this.getCommand("heal").setExecutor(new Heal(this));
        this.getCommand("info").setExecutor(new Info(this));
        this.getCommand("kick").setExecutor(new Kick(this));
        this.getCommand("kill").setExecutor(new Kill(this));
        this.getCommand("msg").setExecutor(new Msg(this));
        this.getCommand("speed").setExecutor(new Speed(this));
        this.getCommand("tp").setExecutor(new Tp(this));
        this.getCommand("tphere").setExecutor(new Tphere(this));
        this.getCommand("unban").setExecutor(new UnBan(this));
        this.getCommand("op").setExecutor(new Op(this));
        this.getCommand("deop").setExecutor(new DeOp(this));
        this.getCommand("xp").setExecutor(new Xp(this));
        this.getCommand("clearchat").setExecutor(new ClearChat(this));
        this.getCommand("cc").setExecutor(new ClearChat(this));
        this.getCommand("fly").setExecutor(new Fly(this));
        this.getCommand("spawn").setExecutor(new Spawn(this));
        this.getCommand("setspawn").setExecutor(new SetSpawn(this));
        this.getCommand("home").setExecutor(new Home(this));
        this.getCommand("sethome").setExecutor(new SetHome(this));
        this.getCommand("warp").setExecutor(new Warp(this));
        this.getCommand("setwarp").setExecutor(new SetWarp(this));
        this.getCommand("gmail").setExecutor(new Gmail(this));
        this.getCommand("facebook").setExecutor(new Facebook(this));
        this.getCommand("fb").setExecutor(new Facebook(this));
        this.getCommand("pay").setExecutor(new Pay(this));
        this.getCommand("fire").setExecutor(new Fire(this));
        this.getCommand("register").setExecutor(new Register(this));
        this.getCommand("login").setExecutor(new Login(this));
        this.getCommand("sun").setExecutor(new Sun(this));
        this.getCommand("rain").setExecutor(new Rain(this));
        this.getCommand("rank").setExecutor(new Rank(this));
        this.getCommand("money").setExecutor(new Money(this));
        this.getCommand("setservername").setExecutor(new SetServerName(this));
        this.getCommand("setserverfacebook").setExecutor(new SetServerFacebook(this));
        this.getCommand("setservergmail").setExecutor(new SetServerGmail(this));
        this.getCommand("hub").setExecutor(new Hub(this));
        this.getCommand("sethub").setExecutor(new SetHub(this));
        this.getCommand("compass").setExecutor(new Compass(this));
        this.getCommand("world").setExecutor(new World(this));
        this.getCommand("broadcast").setExecutor(new Broadcast(this));
        this.getCommand("killmobs").setExecutor(new KillMobs(this));
        // Binds the existing ce field instead of a new object, so cube uses the same executor
        // built at construction.
        this.getCommand("cube").setExecutor(this.ce);
        this.getCommand("enderchest").setExecutor(new EnderChest(this));
        this.getCommand("update").setExecutor(new Update(this));
        this.getCommand("invsee").setExecutor(new Invsee(this));
        this.getCommand("say").setExecutor(new Say(this));
        this.getCommand("admin").setExecutor(new Vanish(this));
        this.getCommand("afk").setExecutor(new Afk(this));
        this.getCommand("nick").setExecutor(new Nick(this));
        this.getCommand("fix").setExecutor(new Fix(this));
        this.getCommand("shop").setExecutor(new Shop(this));
        this.getCommand("warps").setExecutor(new Warps(this));
        this.getCommand("delwarp").setExecutor(new DelWarp(this));
        this.getCommand("hologram").setExecutor(new Hologram(this));
        this.getCommand("holograms").setExecutor(new Holograms(this));
        this.getCommand("addkit").setExecutor(new AddKit(this));
        this.getCommand("kit").setExecutor(new Kit(this));
        this.getCommand("delkit").setExecutor(new DelKit(this));
        this.getCommand("kits").setExecutor(new Kits(this));
        this.getCommand("enchant").setExecutor(new Enchant(this));
        this.getCommand("enc").setExecutor(new Enchant(this));
        this.getCommand("rabbitranks").setExecutor(new RabbitRanks(this));
        this.getCommand("prefix").setExecutor(new Prefix(this));
        this.getCommand("delprefix").setExecutor(new DelPrefix(this));
        this.getCommand("delnick").setExecutor(new DelNick(this));
        this.getCommand("skull").setExecutor(new Skull(this));
        this.getCommand("spawner").setExecutor(new Spawner(this));
        this.getCommand("ec").setExecutor(new EnderChest(this));
    }

    /**
     * Writes the whole config, including passwords and ranks, because getPassword and getRank
     * return this same config.
     */
    public void onDisable(){
        saveConfig();
        PluginDescriptionFile pdfFile = getDescription();
        Logger logger = this.getLogger();
        logger.info(pdfFile.getName() + " has been Disabled!");
    }

    public static Main getInstance(){
        return instance;
    }

    /**
     * Matches names exactly and case-sensitively, so "steve" does not find "Steve". Returns null
     * when no online player matches.
     */
    public Player getPlayer(String name){
        for(Player p : Bukkit.getOnlinePlayers())
            if(p.getName().equals(name))
                return p;
        return null;
    }

    /**
     * '&' codes are translated first, so "&aHi" arrives coloured. Each player gets it three ways:
     * in chat with BROADCASTPREFIX, and in the action bar and the title without it. 30, 50 and 30
     * are passed to sendTitle as given.
     */
    public static void broadcast(String msg){
        msg = ChatColor.translateAlternateColorCodes('&', msg);
        for(Player p : Bukkit.getOnlinePlayers()){
            p.sendMessage(Main.BROADCASTPREFIX + msg);
            NMSUtil.getNMS().sendActionbar(p, msg);
            NMSUtil.getNMS().sendTitle(p, msg, 30, 50, 30);
        }
    }

    // Password.<name> keeps "PBKDF2$<salt>$<hash>", never the password itself
    public static String hashPassword(String password){
        // A fresh 16-byte salt on every call means hashing the same password twice gives two
        // different stored strings, so checkPassword has to read the salt back from the stored
        // value.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // The standard Base64 alphabet contains no '$', so splitting on '$' later gives exactly
        // three parts. With a 16-byte salt and a 32-byte hash, this produces "PBKDF2$" followed by
        // 24 characters, a '$' and 44 characters.
        return "PBKDF2$" + Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(pbkdf2(password, salt));
    }

    // A stored value without the PBKDF2 form is a password kept in plain text by an earlier version
    public static boolean checkPassword(String password, String stored){
        // No stored value, for example a name that never registered, always fails.
        if(stored == null)
            return false;
        if(!stored.startsWith("PBKDF2$"))
            return stored.equals(password);
        // split takes a regex, so the '$' must be escaped. parts[0] is "PBKDF2", parts[1] the salt
        // and parts[2] the hash.
        String[] parts = stored.split("\\$");
        // The hash is recomputed with the stored salt. MessageDigest.isEqual compares whole
        // arrays, so a mismatch takes the same time wherever the bytes differ.
        return MessageDigest.isEqual(pbkdf2(password, Base64.getDecoder().decode(parts[1])), Base64.getDecoder().decode(parts[2]));
    }

    private static byte[] pbkdf2(String password, byte[] salt){
        try {
            // 65536 iterations with a 256-bit key length give a 32-byte result, the length stored
            // after the second '$'.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // The checked exception is wrapped so callers need no try block. It is thrown only if
            // the algorithm or key spec is rejected.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the same object as getPassword and getConfig, so rank and password data share
     * config.yml.
     */
    public FileConfiguration getRank(){
        return getConfig();
    }

    public FileConfiguration getPassword(){
        return getConfig();
    }

    /**
     * Saves the entire config, not only the password entries.
     */
    public void savePassword(){
        saveConfig();
    }

    public FileConfiguration getMessages(){
        // Read from disk on every call, so edits to the returned object are lost unless the caller
        // saves them. A missing file yields an empty configuration.
        return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
    }

    public void registerHealthBar(){
        // Bukkit refuses to register an objective whose name already exists, so any "health"
        // objective left from an earlier enable is removed first.
        if(s.getObjective("health") != null)
            s.getObjective("health").unregister();
        // The "health" criterion makes the server keep each player's score equal to their health,
        // and BELOW_NAME shows it under their name tag.
        Objective o = s.registerNewObjective("health", "health");
        o.setDisplayName(ChatColor.RED + "\u2764");
        o.setDisplaySlot(DisplaySlot.BELOW_NAME);
    }
}
