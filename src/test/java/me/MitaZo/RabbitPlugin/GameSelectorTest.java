/*
 * Drives the compass game selector end to end: an owner writes a slot entry with /compass set
 * under the Compass.<slot> config keys, using the selector compass opens an inventory built from
 * those entries, and clicking a slot runs the stored command as the clicking player. Refused
 * commands are checked to leave the Compass section unwritten.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

/** The "Play a Game" compass opens the selector; clicking an item runs its command. */
class GameSelectorTest extends ServerTest {

    @Test
    void ownerSetsUpTheSelectorAndAPlayerUsesIt() {
        CraftPlayer olga = login("Olga", "owner");
        server.move("Olga", 30, 64, 30);
        as("Olga", "/setwarp arena");
        // The arguments are slot, item ID, display name and command; the name is a single word and
        // everything after it becomes the command.
        assertPrinted(as("Olga", "/compass set 0 276 &bArena /warp arena"), "You successfully setted up compass configurations!");
        assertEquals(276, plugin().getConfig().getInt("Compass.0.ID"));
        assertEquals("&bArena", plugin().getConfig().getString("Compass.0.name"));
        // The leading slash of the given command is stripped before saving, so "/warp arena" is
        // stored as "warp arena".
        assertEquals("warp arena", plugin().getConfig().getString("Compass.0.command"));

        CraftPlayer bob = login("Bob");
        server.use("Bob");
        Inventory selector = bob.getOpenInventory();
        assertEquals("§c§lRabbit Game Selector", selector.getName());
        // Item ID 276 from the command shows up as a diamond sword in slot 0.
        assertEquals(Material.DIAMOND_SWORD, selector.getItem(0).getType());
        // The & code in the stored name is turned into a § colour code only when the item is
        // shown.
        assertEquals("§bArena", selector.getItem(0).getItemMeta().getDisplayName());
        server.click("Bob", 0, false);
        assertPrinted(server.takeOutput(), "[Bob] [RabbitPlugin] You have been teleported to warp arena!");
        // The warp was saved at 30, 64, 30 before the entry was made, so the click must teleport
        // the member there.
        assertAt(bob, 30, 64, 30);

        as("Olga", "/clear");
        as("Olga", "/compass");
        // /compass alone puts the "Play a Game" compass into the owner's hand after /clear emptied
        // it.
        assertEquals("§c§lPlay a Game", olga.getItemInHand().getItemMeta().getDisplayName());
    }

    @Test
    void onlyThePlayAGameCompassOpensTheSelector() {
        login("Olga", "owner");
        as("Olga", "/compass set 0 1 Stone say hi");
        CraftPlayer bob = login("Bob");
        as("Olga", "/clear Bob");
        server.hold("Bob", Material.COMPASS, 1);
        server.use("Bob");
        // A compass without that display name opens nothing, even with an entry configured.
        assertNull(bob.getOpenInventory());
    }

    @Test
    void compassSetRefusesMembersBadSlotsIdsAndMissingArguments() {
        login("Olga", "owner");
        login("Bob");
        assertPrinted(as("Bob", "/compass set 0 1 Stone say hi"), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        // Valid slots are 0 to 8, so 9 is refused.
        assertPrinted(as("Olga", "/compass set 9 1 Stone say hi"), "You can only choose slot number between 0 and 8!");
        assertPrinted(as("Olga", "/compass set x 1 Stone say hi"), "x is not a number!");
        assertPrinted(as("Olga", "/compass set 0 y Stone say hi"), "y is not a number!");
        // 9999 parses as a number but matches no item, so it gets its own message.
        assertPrinted(as("Olga", "/compass set 0 9999 Stone say hi"), "9999 is invalid id!");
        assertPrinted(as("Olga", "/compass set 0 1"), "Please use: /compass set <slot> <item id> <display name> <command>");
        assertNull(plugin().getConfig().get("Compass"));
    }
}
