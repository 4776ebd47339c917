/*
 * Tests /cube end to end. An owner marks corners at 0, 64, 0 and 1, 65, 1 and builds with ID 1,
 * which yields a 2×2×2 box of stone. Breaking a box block is refused with a message, while an
 * unprotected block breaks normally. Another test mines a protected spawner with a silk-touch
 * pickaxe. The last checks that bad corners, arguments, ranks and the console are refused and
 * leave the world and the protected set untouched.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

/** Cube protection. */
class CubeTest extends ServerTest {

    @Test
    void ownerBuildsAProtectedBox() {
        login("Olga", "owner");
        // The player starts at 0, 64, 0, so pos1 takes that block position.
        assertPrinted(as("Olga", "/cube pos1"), "[Olga] [RabbitPlugin] Position 1 set to 0, 64, 0!");
        server.move("Olga", 1, 65, 1);
        assertPrinted(as("Olga", "/cube pos2"), "Position 2 set to 1, 65, 1!");
        // Both corners are inclusive, so x, y and z each span two blocks and 2 × 2 × 2 gives the
        // reported 8.
        assertPrinted(as("Olga", "/cube 1"), "You successfully built 8 blocks of STONE!");

        World w = server.getWorld("world");
        for (int x = 0; x <= 1; x++)
            for (int y = 64; y <= 65; y++)
                for (int z = 0; z <= 1; z++)
                    assertEquals(Material.STONE, w.getBlockAt(x, y, z).getType(), x + "," + y + "," + z);

        server.breakBlock("Olga", 0, 64, 0);
        assertPrinted(server.takeOutput(), "[Olga] [RabbitPlugin] This block is protected!");
        assertEquals(Material.STONE, w.getBlockAt(0, 64, 0).getType());

        // This block lies outside the box and is placed directly, so it never enters
        // protectedBlocks and must break normally.
        w.getBlockAt(2, 64, 0).setType(Material.STONE);
        server.breakBlock("Olga", 2, 64, 0);
        assertNotPrinted(server.takeOutput(), "protected");
        assertEquals(Material.AIR, w.getBlockAt(2, 64, 0).getType());
    }

    @Test
    void aProtectedSpawnerStaysWhenMinedWithSilkTouch() {
        login("Olga", "owner");
        as("Olga", "/cube pos1");
        as("Olga", "/cube pos2");
        // Both corners are the same block, so the box is one block; the assertion below shows ID
        // 52 builds a MOB_SPAWNER.
        as("Olga", "/cube 52");
        server.hold("Olga", Material.DIAMOND_PICKAXE, 1);
        as("Olga", "/enc silk 1");
        server.breakBlock("Olga", 0, 64, 0);
        // Even with silk touch, the protected spawner must stay in place.
        assertEquals(Material.MOB_SPAWNER, server.getWorld("world").getBlockAt(0, 64, 0).getType());
    }

    @Test
    void cubeRefusesWithoutCornersNumbersOrRank() {
        login("Olga", "owner");
        login("Bob");
        assertPrinted(as("Olga", "/cube 1"), "Please set both corners first: /cube pos1 and /cube pos2");
        as("Olga", "/cube pos1");
        // One corner alone is not enough; both must be set.
        assertPrinted(as("Olga", "/cube 1"), "Please set both corners first");
        as("Olga", "/cube pos2");
        assertPrinted(as("Olga", "/cube stone"), "[Olga] [RabbitPlugin] stone is not a number!");
        assertPrinted(as("Olga", "/cube 9999"), "There is no block with ID 9999!");
        // Both IDs are refused with the same message, because cube treats an unknown ID and a
        // non-block material alike.
        assertPrinted(as("Olga", "/cube 276"), "There is no block with ID 276!");
        assertPrinted(as("Olga", "/cube"), "Please use: /cube <pos1/pos2/ID>");
        assertPrinted(as("Bob", "/cube 1"), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        assertPrinted(console("cube pos1"), "You must to be a player to run this command!");
        // After all the refusals nothing was built and nothing protected.
        assertEquals(Material.AIR, server.getWorld("world").getBlockAt(0, 64, 0).getType());
        assertTrue(plugin().protectedBlocks.isEmpty());
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        assertUnrankedIsRefused("/cube pos1");
    }
}
