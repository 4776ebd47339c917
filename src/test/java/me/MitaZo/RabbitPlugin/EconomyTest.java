/*
 * Tests money kept under money.<lowercase name> in the plugin configuration. This covers admin
 * /money changes, buying from the /shop inventory, selling on [Deposit] signs, /pay between
 * players and rewards for killing mobs. Balances are doubles, and the first test traces half
 * dollars through every path. balance reads the stored value directly, and count totals one
 * material over all inventory slots. The remaining tests check the refusals: not enough money or
 * items, paying yourself, zero or malformed amounts, unknown players, missing rank, unfilled sign
 * lines and a full inventory.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Money, the shop, deposit signs, /pay and mob rewards; balances keep their cents. */
class EconomyTest extends ServerTest {

    /**
     * getDouble gives 0 for a missing key, so a player who never had money reads as 0.0.
     */
    double balance(String name) {
        return plugin().getConfig().getDouble("money." + name.toLowerCase());
    }

    /**
     * Sums every stack of the material, since items can be spread over several slots; 64
     * cobblestone minus 10 sold reads as 54.
     */
    static int count(CraftPlayer p, Material m) {
        return Arrays.stream(p.getInventory().getContents()).filter(i -> i != null && i.getType() == m).mapToInt(ItemStack::getAmount).sum();
    }

    @Test
    void balancesKeepTheirCentsThroughShopMoneySignsPayAndRewards() {
        login("Olga", "owner");
        CraftPlayer alice = login("Alice");
        login("Bob");
        assertPrinted(as("Olga", "/money set Alice 10"), "[Alice] [RabbitPlugin] Your money has been setted by Olga to $10");
        as("Alice", "/shop");
        server.click("Alice", 0, false);
        // The second click buys one GRASS at $1.5, so the balance goes from 10 to 8.5.
        server.click("Alice", 1, false);
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] You just buy GRASS for $1.5");
        assertEquals(1, count(alice, Material.GRASS));
        assertEquals(8.5, balance("Alice"));
        assertPrinted(as("Olga", "/money add Alice 10"), "[Alice] [RabbitPlugin] You just received $10 from Olga");
        // 8.5 plus the added 10 gives 18.5, and the message keeps the half dollar.
        assertPrinted(as("Alice", "/money"), "[Alice] [RabbitPlugin] Balance: $18.5");

        server.hold("Alice", Material.COBBLESTONE, 64);
        // Creates a deposit sign at 2, 64, 2; the right click below sells 10 held cobblestone for
        // $5.
        server.sign("Olga", 2, 64, 2, new String[] {"[Deposit]", "10", "4", "5"});
        server.rightClick("Alice", 2, 64, 2);
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] You just sell 10x COBBLESTONE for: $5");
        assertEquals(54, count(alice, Material.COBBLESTONE));
        // 64 − 10 leaves 54 cobblestone, and 18.5 + 5 gives 23.5.
        assertEquals(23.5, balance("Alice"));

        assertPrinted(as("Alice", "/pay Bob 3"), "[Bob] [RabbitPlugin] Alice payed you 3$!");
        // Paying 3 moves exactly 3: Alice 23.5 → 20.5, Bob 0 → 3.0.
        assertEquals(20.5, balance("Alice"));
        assertEquals(3.0, balance("Bob"));
        server.killMob("Alice", EntityType.ZOMBIE);
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] You have killed a Zombie - $10 is added into your wallet");
        // The zombie reward of 10 lifts 20.5 to 30.5.
        assertPrinted(as("Olga", "/money info Alice"), "[Olga] [RabbitPlugin] Alice have: $30.5");
    }

    @Test
    void eachOfTheTenMobKindsPaysItsRewardOnceAndOtherMobsNothing() {
        login("Alice");
        // Each row pairs a mob type with its expected reward; the COW row with 0 checks that an
        // unlisted mob pays nothing.
        Object[][] rewards = {{"ZOMBIE", 10}, {"SPIDER", 8}, {"SKELETON", 12}, {"CAVE_SPIDER", 8}, {"CREEPER", 15},
                {"ENDERMAN", 50}, {"PIG_ZOMBIE", 20}, {"SLIME", 3}, {"BLAZE", 50}, {"GHAST", 70}, {"COW", 0}};
        for (Object[] r : rewards) {
            double before = balance("Alice");
            server.killMob("Alice", EntityType.valueOf((String) r[0]));
            // Discards the kill messages so they do not pile up in later output.
            server.takeOutput();
            // Compares the balance change with a tolerance of 1e-9, because balances are doubles.
            assertEquals((int) r[1], balance("Alice") - before, 1e-9, (String) r[0]);
        }
    }

    @Test
    void payRefusesMissingMoneySelfZeroUnknownPlayersAndBadAmounts() {
        login("Olga", "owner");
        login("Alice");
        login("Bob");
        as("Olga", "/money set Alice 5");
        assertPrinted(as("Alice", "/pay Bob 6"), "[Alice] [RabbitPlugin] You dont have 6$ to pay Bob");
        assertPrinted(as("Alice", "/pay Alice 1"), "You cant pay to yourself!");
        assertPrinted(as("Alice", "/pay Bob 0"), "You cant send $0 to Bob");
        // /pay takes whole numbers only, even though balances can hold cents.
        assertPrinted(as("Alice", "/pay Bob 1.5"), "1.5 is not a number!");
        assertPrinted(as("Alice", "/pay Nobody 1"), "Nobody is not a Player!");
        assertPrinted(as("Alice", "/pay Bob"), "Please use: /pay <player> <amount>");
        // None of the refused payments moved any money.
        assertEquals(5.0, balance("Alice"));
        assertEquals(0.0, balance("Bob"));
    }

    @Test
    void moneyChangesNeedAnAdminANamedPlayerAndAnAmountInRange() {
        login("Olga", "owner");
        login("Bob");
        // Bob has only the default rank, so his attempt to set his own money must change nothing.
        as("Bob", "/money set Bob 500");
        assertPrinted(as("Olga", "/money set Bob 0"), "You cant set $0 to Bob");
        // Even exactly 1000000 is refused.
        assertPrinted(as("Olga", "/money add Bob 1000000"), "You cant send more then $1000000 to Bob");
        assertPrinted(as("Olga", "/money add Bob ten"), "ten is not a number!");
        // take is not a subcommand, so only the usage is printed.
        assertPrinted(as("Olga", "/money take Bob 5"), "Please use: /money <give/set> <player> <amount>");
        assertPrinted(as("Olga", "/money give Nobody 5"), "Nobody is not a Player!");
        assertPrinted(as("Olga", "/money info Nobody"), "Nobody is not a Player!");
        // No refusal above, including Bob's own, may have created his money key.
        assertFalse(plugin().getConfig().contains("money.bob"));
        assertPrinted(as("Olga", "/money give Bob 5"), "You just send $5 to Bob");
        assertEquals(5.0, balance("Bob"));
    }

    @Test
    void depositSignsNeedAnAdminEnoughItemsAndFilledLines() {
        login("Olga", "owner");
        CraftPlayer alice = login("Alice");
        server.sign("Alice", 1, 64, 1, new String[] {"[deposit]", "1", "4", "1000"});
        // A member cannot create a deposit sign, and the next line checks the sign text was not
        // rewritten.
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] You dont have permission to make [Deposit] signs!");
        assertNotEquals("[Deposit]", ((Sign) server.getWorld("world").getBlockAt(1, 64, 1).getState()).getLine(0));
        server.hold("Alice", Material.COBBLESTONE, 9);
        server.sign("Olga", 2, 64, 2, new String[] {"[deposit]", "10", "4", "5"});
        // An admin's lower-case "[deposit]" is rewritten to the canonical "[Deposit]".
        assertEquals("[Deposit]", ((Sign) server.getWorld("world").getBlockAt(2, 64, 2).getState()).getLine(0));
        server.rightClick("Alice", 2, 64, 2);
        // Holding 9 when the sign asks for 10 is refused and nothing is taken.
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] You dont have 10x COBBLESTONE!");
        assertEquals(9, count(alice, Material.COBBLESTONE));
        server.hold("Alice", Material.COBBLESTONE, 1);
        server.rightClick("Alice", 2, 64, 2);
        // With 10 held, the sale empties the stack and pays $5.
        assertPrinted(server.takeOutput(), "You just sell 10x COBBLESTONE for: $5");
        assertEquals(0, count(alice, Material.COBBLESTONE));

        server.sign("Olga", 3, 64, 3, new String[] {"[Deposit]", "", "4", "5"});
        server.hold("Alice", Material.COBBLESTONE, 64);
        server.rightClick("Alice", 3, 64, 3);
        // The missing second line is only detected on use, and neither items nor money move.
        assertPrinted(server.takeOutput(), "Please fill all lines!");
        assertEquals(64, count(alice, Material.COBBLESTONE));
        assertEquals(5.0, balance("Alice"));
    }

    @Test
    void shopSellsOneOrAStackOnlyForEnoughMoney() {
        CraftPlayer alice = login("Alice");
        as("Alice", "/shop");
        server.click("Alice", 0, false);
        server.click("Alice", 1, false);
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] You dont have $1.5 to buy GRASS");
        assertEquals(0, count(alice, Material.GRASS));
        // Sets the balance directly in the configuration, bypassing commands.
        plugin().getConfig().set("money.alice", 100.0);
        server.click("Alice", 1, true);
        // Passing true to click buys a whole stack: 64 × 1.5 = 96, so 100 falls to 4.0.
        assertPrinted(server.takeOutput(), "You just buy stuck of GRASS for $96");
        assertEquals(64, count(alice, Material.GRASS));
        assertEquals(4.0, balance("Alice"));
        // Fills every empty one of the 36 main slots with dirt so the next purchase has no free
        // slot.
        for (int slot = 0; slot < 36; slot++)
            if (alice.getInventory().getItem(slot) == null)
                alice.getInventory().setItem(slot, new ItemStack(Material.DIRT, 64));
        server.click("Alice", 1, false);
        // A purchase with a full inventory still charges $1.5 (4.0 → 2.5), and the grass is
        // dropped into the world.
        assertEquals(2.5, balance("Alice"));
        server.showWorld("world");
        assertPrinted(server.takeOutput(), "entity: DROPPED_ITEM");
        // /shop refuses any argument.
        assertPrinted(as("Alice", "/shop now"), "Please use: /shop");
    }
}
