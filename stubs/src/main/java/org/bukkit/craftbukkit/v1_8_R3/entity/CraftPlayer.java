// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer): see README.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player of the stand-in: what it receives is printed as "[name] text". */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final CraftServer server;
    private final String name;
    private final EntityPlayer handle;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final CraftInventory enderChest = new CraftInventory(this, 27, "container.enderchest", InventoryType.ENDER_CHEST);
    private Inventory openInventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20, level;
    private boolean allowFlight, flying;
    private float walkSpeed = 0.2f, flySpeed = 0.1f;
    private String playerListName;
    private boolean dead;

    public CraftPlayer(CraftServer server, String name, Location location) {
        super(EntityType.PLAYER, location);
        this.server = server;
        this.name = name;
        this.playerListName = name;
        this.handle = new EntityPlayer(this);
    }

    public EntityPlayer getHandle() { return handle; }

    public CraftServer getServer() { return server; }

    @Override protected CraftServer server() { return server; }

    @Override public String getName() { return name; }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n", -1)) server.print("[" + name + "] " + line);
    }

    /**
     * Only op status counts; Bukkit also applies permission defaults and attachments, granting
     * non-ops a permission whose default is true.
     */
    @Override public boolean hasPermission(String permission) { return isOp(); }
    @Override public boolean isOp() { return server.isOp(name); }
    @Override public void setOp(boolean value) { server.setOp(name, value); }
    @Override public boolean isBanned() { return server.isBanned(name); }
    @Override public void setBanned(boolean banned) { server.setBanned(name, banned); }
    /**
     * Fixed to true, where CraftBukkit reports whether the player has joined before.
     */
    @Override public boolean hasPlayedBefore() { return true; }
    @Override public boolean isOnline() { return server.getPlayerExact(name) == this; }
    /**
     * Always the loopback address on port 25565, not the connecting client's address.
     */
    @Override public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565); }
    @Override public void kickPlayer(String message) { server.kick(this, message); }
    @Override public void setPlayerListName(String name) { this.playerListName = name == null ? this.name : name; }
    public String getPlayerListName() { return playerListName; }

    @Override public CraftInventoryPlayer getInventory() { return inventory; }
    @Override public Inventory getEnderChest() { return enderChest; }

    /** The held stack, or an AIR stack of 0 when the hand is empty. */
    @Override
    public ItemStack getItemInHand() {
        ItemStack s = inventory.getItem(inventory.getHeldItemSlot());
        return s != null ? s : new ItemStack(Material.AIR, 0);
    }

    @Override
    public InventoryView openInventory(Inventory inv) {
        openInventory = inv;
        // Only records the inventory and returns an empty view, not one of the opened inventory.
        return new InventoryView() {};
    }

    public Inventory getOpenInventory() { return openInventory; }
    public void closeInventory() { openInventory = null; }

    @Override public GameMode getGameMode() { return gameMode; }

    /** Creative and spectator may fly (spectators do), survival and adventure may not. */
    @Override
    public void setGameMode(GameMode mode) {
        // Unlike CraftBukkit, no PlayerGameModeChangeEvent fires and the same mode is not skipped,
        // so setGameMode(SURVIVAL) on a survival player given allowFlight clears it.
        if (mode == null) throw new IllegalArgumentException("Mode cannot be null");
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        flying = mode == GameMode.SPECTATOR || (flying && allowFlight);
    }

    @Override public int getFoodLevel() { return foodLevel; }
    @Override public void setFoodLevel(int value) { foodLevel = value; }
    @Override public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    @Override public void giveExpLevels(int amount) { level = Math.max(0, level + amount); }
    @Override public boolean getAllowFlight() { return allowFlight; }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight) flying = false;
    }

    @Override public boolean isFlying() { return flying; }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    public float getWalkSpeed() { return walkSpeed; }
    public float getFlySpeed() { return flySpeed; }
    @Override public void setWalkSpeed(float value) { checkSpeed(value); walkSpeed = value; }
    @Override public void setFlySpeed(float value) { checkSpeed(value); flySpeed = value; }

    private static void checkSpeed(float value) {
        if (value < -1 || value > 1) throw new IllegalArgumentException(value + " is not between -1 and 1");
    }

    /**
     * Does nothing; CraftBukkit resends the inventory to the client.
     */
    @Override public void updateInventory() {}

    public boolean isDead() { return dead; }

    public void setDead() {
        dead = true;
        health = 0;
        openInventory = null;
    }

    /** A new life after death: full health and food, no fire or effects. */
    public void resetAfterDeath() {
        dead = false;
        health = 20;
        foodLevel = 20;
        fireTicks = 0;
        effects.clear();
        openInventory = null;
    }

    @Override
    public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
