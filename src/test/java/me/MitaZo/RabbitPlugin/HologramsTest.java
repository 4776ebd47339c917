/*
 * Checks the hologram commands: /hologram create spawns an invisible armour stand at the sender's
 * position whose visible custom name is the coloured message, and it records the raw message in
 * the config. /holograms lists the names, and /hologram delete removes the stand and its listing.
 * Duplicate names, unknown names, bad arguments and a plain member are refused without spawning
 * stands.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity.CraftArmorStand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

/** /hologram create|delete and /holograms. */
class HologramsTest extends ServerTest {

    /**
     * Custom names of every armour stand in the world, in entity order; used to count stands and
     * to see which one survived a delete.
     */
    List<String> stands(World w) {
        return w.getEntities().stream().filter(e -> e instanceof ArmorStand).map(Entity::getCustomName).collect(Collectors.toList());
    }

    @Test
    void moderatorCreatesListsAndDeletesAHologram() {
        login("Mo", "moderator");
        World world = server.getWorld("world");
        server.move("Mo", 5, 65, 5);
        assertPrinted(as("Mo", "/hologram create welcome &aHello there"), "[Mo] [RabbitPlugin] Hologram welcome was successfully created!");
        // Only one stand exists at this point, so the first one found is the new hologram.
        CraftArmorStand stand = (CraftArmorStand) world.getEntities().stream().filter(e -> e instanceof ArmorStand).findFirst().get();
        assertEquals("§aHello there", stand.getCustomName());
        assertTrue(stand.isCustomNameVisible());
        assertFalse(stand.isVisible());
        // The sender was moved to x = 5 before creating, and the stand must stand at that x.
        assertEquals(5.0, stand.getLocation().getX());
        // The config keeps the message with its & codes untranslated; only the stand's name
        // carries the § form.
        assertEquals("&aHello there", plugin().getConfig().getString("Hologram.Message.welcome"));
        // The listing prints each hologram name after a dash.
        assertPrinted(as("Mo", "/holograms"), "[Mo] - welcome");

        assertPrinted(as("Mo", "/hologram delete welcome"), "Hologram welcome was successfully deleted!");
        assertTrue(stands(world).isEmpty());
        assertNull(plugin().getConfig().get("Holograms.welcome"));
        assertNotPrinted(as("Mo", "/holograms"), "welcome");
    }

    @Test
    void deleteRemovesOnlyItsOwnStandAndNamesAreUnique() {
        login("Mo", "moderator");
        World world = server.getWorld("world");
        as("Mo", "/hologram create a First");
        as("Mo", "/hologram create b Second");
        assertPrinted(as("Mo", "/hologram create a Again"), "Hologram a already exits!");
        // The refused duplicate spawned no third stand.
        assertEquals(2, stands(world).size());
        as("Mo", "/hologram delete a");
        // Deleting a removes just the stand named First; the stand of b with Second stays.
        assertEquals(Collections.singletonList("Second"), stands(world));
        // A second delete of the same name is refused and changes nothing.
        assertPrinted(as("Mo", "/hologram delete a"), "Hologram a doesn't exits!");
        assertEquals(Collections.singletonList("Second"), stands(world));
    }

    @Test
    void wrongArgumentsAndLowRanksAreRefused() {
        login("Mo", "moderator");
        login("Bob");
        assertPrinted(as("Mo", "/hologram"), "Please use: /hologram <create/delete> <name> <message>");
        // An unknown subcommand gets the same usage line as no arguments at all.
        assertPrinted(as("Mo", "/hologram rename a b"), "Please use: /hologram <create/delete> <name> <message>");
        assertPrinted(as("Mo", "/holograms all"), "Please use: /holograms");
        assertPrinted(as("Bob", "/hologram create x Hi"), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        assertPrinted(as("Bob", "/holograms"), "You dont have permission to use this command!");
        // None of the refusals may have spawned a stand.
        assertTrue(stands(server.getWorld("world")).isEmpty());
        assertNull(plugin().getConfig().get("Holograms"));
    }
}
