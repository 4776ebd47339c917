/*
 * Covers the kit commands: /addkit copies the sender's inventory slots and armour into the config
 * under kits.<name>, keeping each item's type, amount, display name and enchantments. /kit
 * rebuilds those stacks, lore included, in the same slots and records a cooldown, /kits lists the
 * names and /delkit removes the section. An existing name, a missing name and low ranks are
 * refused without writing the config.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** /addkit, /kit, /kits, /delkit. */
class KitsTest extends ServerTest {

    @Test
    void addKitThenKitGivesItBackAndDelKitDeletesIt() {
        CraftPlayer alice = login("Alice", "admin");
        // Starting from an empty inventory makes the slot numbers in the config predictable.
        alice.getInventory().clear();
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.setDisplayName("Blade");
        meta.setLore(Arrays.asList("Sharp", "Old"));
        meta.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
        sword.setItemMeta(meta);
        // Slot 3 holds a sword with a name, two lore lines and sharpness 2, so every stored field
        // is exercised.
        alice.getInventory().setItem(3, sword);
        // The apples end up in slot 0, which the items.0 keys below confirm.
        server.hold("Alice", Material.APPLE, 5);
        alice.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));

        assertPrinted(as("Alice", "/addkit starter"), "[Alice] [RabbitPlugin] You successfully added kit starter!");
        FileConfiguration config = plugin().getConfig();
        // Items are keyed by slot number, and the type is kept as the material name.
        assertEquals("APPLE", config.getString("kits.starter.items.0.type"));
        assertEquals(5, config.getInt("kits.starter.items.0.amount"));
        assertEquals("Blade", config.getString("kits.starter.items.3.name"));
        // Enchantments are kept as a list of NAME:level strings, here sharpness as DAMAGE_ALL at
        // level 2.
        assertEquals(Arrays.asList("DAMAGE_ALL:2"), config.getStringList("kits.starter.items.3.enchants"));
        // Armour is kept apart from the items, by piece name, as a material name.
        assertEquals("IRON_HELMET", config.getString("kits.starter.armor.helmet"));

        as("Alice", "/clear");
        // The helmet is removed so receiving the kit can be seen to put it back.
        alice.getInventory().setHelmet(null);
        assertPrinted(as("Alice", "/kit starter"), "You just received kit starter!");
        ItemStack[] items = alice.getInventory().getContents();
        assertEquals(Material.APPLE, items[0].getType());
        assertEquals(5, items[0].getAmount());
        // The sword lands in slot 3 again with its enchantment level intact.
        assertEquals(2, (int) items[3].getEnchantments().get(Enchantment.DAMAGE_ALL));
        assertEquals(Arrays.asList("Sharp", "Old"), items[3].getItemMeta().getLore());
        // The apples had no lore, and the rebuilt stack must not gain any.
        assertFalse(items[0].getItemMeta().hasLore());
        assertEquals(Material.IRON_HELMET, alice.getInventory().getHelmet().getType());
        assertPrinted(as("Alice", "/kits"), "- starter");

        assertPrinted(as("Alice", "/delkit starter"), "You successfully deleted kit starter!");
        assertNull(plugin().getConfig().get("kits.starter"));
    }

    @Test
    void anArmourOnlyKitGivesTheArmour() {
        CraftPlayer alice = login("Alice", "admin");
        alice.getInventory().clear();
        alice.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        as("Alice", "/addkit knight");
        // The kit holds only the helmet; the apple is put in hand after saving, so it is not part
        // of the kit.
        alice.getInventory().setHelmet(null);
        server.hold("Alice", Material.APPLE, 1);
        as("Alice", "/kit knight");
        assertEquals(Material.IRON_HELMET, alice.getInventory().getHelmet().getType());
        // Receiving a kit records the player in the plugin's cooldownTime map, even for an
        // armour-only kit.
        assertNotNull(plugin().cooldownTime.get(alice));
    }

    @Test
    void existingKitNameAndMissingNameAreRefused() {
        login("Alice", "admin");
        login("Bob");
        server.hold("Alice", Material.APPLE, 1);
        as("Alice", "/addkit starter");
        server.hold("Alice", Material.STONE, 3);
        // The duplicate is refused, and the stone held now is not written into the existing kit.
        assertPrinted(as("Alice", "/addkit starter"), "starter already exists!");
        assertNull(plugin().getConfig().get("kits.starter.items.2"));
        assertPrinted(as("Alice", "/addkit"), "Please use: /addkit <name>");
        assertPrinted(as("Bob", "/addkit mine"), "You dont have permission to use this command!");
        assertNull(plugin().getConfig().get("kits.mine"));
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        // Each of the three commands must be refused for a player without a rank.
        assertUnrankedIsRefused("/kits", "/addkit mine", "/delkit mine");
    }
}
