/*
 * Covers the item commands run by an owner: /spawner give with the mob kind kept in the item lore,
 * placing and silk-touch mining of spawners, /enchant and its alias /enc, /skull, & colour codes
 * on sign lines, and read-only /ec and /invsee views. It also checks that blaze-rod lightning
 * follows the rank system while ranks are on and a permission once they are off. Refusal messages
 * for bad arguments, unknown names and low ranks are matched exactly. The dropped helper reads the
 * stacks lying in the world so mined blocks can be checked.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Enchanting, skulls, spawners, ender chests, inventories, blaze-rod lightning and sign colours. */
class ItemsTest extends ServerTest {

    /**
     * Collects the stack of every dropped item entity in the world; the cast to CraftItem gives
     * access to that stack.
     */
    List<ItemStack> dropped(World w) {
        return w.getEntities().stream().filter(e -> e instanceof Item).map(e -> ((CraftItem) e).getItemStack()).collect(Collectors.toList());
    }

    @Test
    void ownerUsesTheItemCommands() {
        CraftPlayer olga = login("Olga", "owner");
        login("Bob");
        World world = olga.getWorld();
        // a zombie spawner keeps its kind when placed and when mined with silk touch
        as("Olga", "/clear");
        as("Olga", "/spawner give Olga zombie");
        // The given spawner item carries its kind only as the single lore line "Zombie Spawner".
        assertEquals(Collections.singletonList("Zombie Spawner"), olga.getItemInHand().getItemMeta().getLore());
        server.place("Olga", 3, 64, 3);
        // Placing it reads that lore back and sets the placed spawner's mob type to zombie.
        assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) world.getBlockAt(3, 64, 3).getState()).getSpawnedType());
        server.hold("Olga", Material.DIAMOND_PICKAXE, 1);
        // /enc works like /enchant; silk at level 1 gives the held pickaxe silk touch before
        // mining.
        as("Olga", "/enc silk 1");
        server.breakBlock("Olga", 3, 64, 3);
        assertEquals(Material.AIR, world.getBlockAt(3, 64, 3).getType());
        List<ItemStack> drops = dropped(world);
        assertEquals(1, drops.size());
        assertEquals(Material.MOB_SPAWNER, drops.get(0).getType());
        // The single drop is a spawner item whose lore again names the zombie kind, so the kind
        // survives a place-and-mine cycle.
        assertEquals(Collections.singletonList("Zombie Spawner"), drops.get(0).getItemMeta().getLore());

        server.hold("Olga", Material.DIAMOND_SWORD, 1);
        as("Olga", "/enchant sharpness 5");
        assertEquals(5, olga.getItemInHand().getEnchantments().get(Enchantment.DAMAGE_ALL));
        as("Olga", "/enc max");
        // max raises sharpness from 5 to 10 and adds looting at 10; only these two enchantments
        // are checked.
        assertEquals(10, olga.getItemInHand().getEnchantments().get(Enchantment.DAMAGE_ALL));
        assertEquals(10, olga.getItemInHand().getEnchantments().get(Enchantment.LOOT_BONUS_MOBS));

        assertPrinted(as("Olga", "/skull Bob"), "[Olga] [RabbitPlugin] Added Bob's skull to your inventory");
        assertTrue(olga.getInventory().contains(Material.SKULL_ITEM));

        // The sign lines are given with & codes and must be stored with § codes.
        server.sign("Olga", 1, 64, 1, new String[] {"&aHi", "&bthere", "", ""});
        Sign sign = (Sign) world.getBlockAt(1, 64, 1).getState();
        assertEquals("§aHi", sign.getLine(0));
        assertEquals("§bthere", sign.getLine(1));
    }

    @Test
    void enchantRefusesBadLevelsUnknownNamesEmptyHandsAndLowRanks() {
        CraftPlayer olga = login("Olga", "owner");
        login("Vera", "vip");
        as("Olga", "/clear");
        // After /clear the hand holds air, which the refusal names as AIR.
        assertPrinted(as("Olga", "/enchant sharpness 1"), "[Olga] [RabbitPlugin] You cant enchant AIR!");
        server.hold("Olga", Material.DIAMOND_SWORD, 1);
        assertPrinted(as("Olga", "/enchant sharpness x"), "x must be number!");
        // 1000 is the highest level accepted, so 1001 is refused.
        assertPrinted(as("Olga", "/enchant sharpness 1001"), "Max enchant level is 1000!");
        assertPrinted(as("Olga", "/enchant glow 1"), "glow doesnt exists!");
        assertPrinted(as("Olga", "/enchant"), "Please use: /enchant <type/max> {level}");
        // None of the refused attempts may leave an enchantment on the sword.
        assertTrue(olga.getItemInHand().getEnchantments().isEmpty());
        server.hold("Olga", Material.DIRT, 1);
        // max is refused for dirt, which the message names by its material.
        assertPrinted(as("Olga", "/enchant max"), "You cant enchant DIRT!");
        server.hold("Vera", Material.DIAMOND_SWORD, 1);
        // A vip rank is too low for /enchant.
        assertPrinted(as("Vera", "/enchant sharpness 1"), "You dont have permission to use this command!");
    }

    @Test
    void itemCommandsRefuseUnknownPlayersKindsAndWrongArguments() {
        CraftPlayer olga = login("Olga", "owner");
        as("Olga", "/clear");
        assertPrinted(as("Olga", "/spawner give Olga dragon"), "[Olga] [RabbitPlugin] Unkown entity type dragon");
        assertPrinted(as("Olga", "/spawner give Nobody pig"), "Nobody is not a Player!");
        assertPrinted(as("Olga", "/spawner give Olga"), "Please use: /spawner give <player> <entity>");
        assertPrinted(as("Olga", "/skull Nobody"), "Nobody is not a Player!");
        // None of the refusals may have put a spawner or a skull in the inventory.
        assertFalse(olga.getInventory().contains(Material.MOB_SPAWNER) || olga.getInventory().contains(Material.SKULL_ITEM));
        assertPrinted(as("Olga", "/invsee"), "Please use: /invsee <player>");
        assertPrinted(as("Olga", "/invsee Nobody"), "Nobody is not a Player!");
        assertPrinted(as("Olga", "/ec Nobody"), "Nobody is not a Player!");
    }

    @Test
    void aPlainSpawnerIsAPigAndBreaksWithoutSilkTouchWithoutDrop() {
        CraftPlayer olga = login("Olga", "owner");
        World world = olga.getWorld();
        server.hold("Olga", Material.MOB_SPAWNER, 1);
        server.place("Olga", 4, 64, 4);
        // A spawner item without the kind lore places as a pig spawner.
        assertEquals(EntityType.PIG, ((CreatureSpawner) world.getBlockAt(4, 64, 4).getState()).getSpawnedType());
        server.hold("Olga", Material.DIAMOND_PICKAXE, 1);
        server.breakBlock("Olga", 4, 64, 4);
        assertEquals(Material.AIR, world.getBlockAt(4, 64, 4).getType());
        // Mining without silk touch removes the block and leaves no drop.
        assertTrue(dropped(world).isEmpty());
    }

    @Test
    void itemsCannotBeTakenFromEnderChestAndInventoryViews() {
        CraftPlayer olga = login("Olga", "owner");
        CraftPlayer bob = login("Bob");
        bob.getEnderChest().addItem(new ItemStack(Material.DIAMOND));
        server.hold("Bob", Material.GOLD_INGOT, 1);
        as("Olga", "/ec Bob");
        // The click in the viewed ender chest must not move the diamond: it stays in the view and
        // never reaches the viewer's own inventory.
        server.click("Olga", 0, false);
        assertTrue(olga.getOpenInventory().contains(Material.DIAMOND));
        as("Olga", "/invsee Bob");
        server.click("Olga", 1, false);
        // The same holds for the inventory view: the gold ingot put in the member's hand stays
        // where it is.
        assertTrue(olga.getOpenInventory().contains(Material.GOLD_INGOT));
        assertFalse(olga.getInventory().contains(Material.DIAMOND) || olga.getInventory().contains(Material.GOLD_INGOT));
    }

    @Test
    void lightningNeedsAnAdminRankOrWithRanksOffAnOp() {
        CraftPlayer bob = login("Bob");
        server.hold("Bob", Material.BLAZE_ROD, 1);
        // As a plain member this use makes no strike, which the count of one after the admin use
        // confirms.
        server.use("Bob");
        console("rank set Bob admin");
        server.use("Bob");
        // Exactly one strike exists after the use as admin.
        assertEquals(1, bob.getWorld().getEntities().stream().filter(e -> e instanceof LightningStrike).count());
        console("rabbitranks disabled");
        server.use("Bob");
        // With ranks off the admin rank no longer counts and the member is not an op, so the use
        // is refused with the permission message.
        assertPrinted(server.takeOutput(), "[Bob] [RabbitPlugin] You dont have rabbitplugin.lightning permission!");
        // The count stays at one, so the refused use spawned nothing.
        assertEquals(1, bob.getWorld().getEntities().stream().filter(e -> e instanceof LightningStrike).count());
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        assertUnrankedIsRefused("/enchant sharpness 1");
    }
}
