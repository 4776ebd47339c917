/*
 * Tests the day, night, sun and rain commands. A moderator changes the world they stand in, while
 * the console must name a world, and the results are read straight from CraftWorld. The second
 * test checks that unknown or missing worlds, extra arguments and low ranks are refused and leave
 * the time and weather unchanged.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Time and weather, by a player in their world or by the console for a named world. */
class TimeWeatherTest extends ServerTest {

    @Test
    void moderatorAndConsoleSetTimeAndWeather() {
        login("Mo", "moderator");
        CraftWorld world = (CraftWorld) server.getWorld("world");
        assertPrinted(as("Mo", "/night"), "[Mo] [RabbitPlugin] The time was set to Night");
        // Night sets the world time to 14000, and day sets it to 0.
        assertEquals(14000, world.getTime());
        as("Mo", "/day");
        assertEquals(0, world.getTime());
        assertPrinted(as("Mo", "/rain"), "The weather was setted to Rain");
        assertTrue(world.hasStorm());
        // Thunder is switched on by hand so that /sun is shown to clear it as well as the storm.
        world.setThundering(true);
        as("Mo", "/sun");
        assertFalse(world.hasStorm() || world.isThundering());

        assertPrinted(console("night world"), "[console] [RabbitPlugin] The time was set to Night in world");
        assertEquals(14000, world.getTime());
        assertPrinted(console("day world"), "The time was set to Day in world");
        assertEquals(0, world.getTime());
        assertPrinted(console("rain world"), "The weather was setted to Rain in world");
        assertTrue(world.hasStorm());
        assertPrinted(console("sun world"), "The weather was setted to Sun in world");
        assertFalse(world.hasStorm());
    }

    @Test
    void unknownWorldsMissingWorldsLowRanksAndExtraArgumentsAreRefused() {
        login("Mo", "moderator");
        CraftPlayer bob = login("Bob");
        CraftWorld world = (CraftWorld) bob.getWorld();
        long time = world.getTime();
        for (String verb : new String[] {"day", "night", "sun", "rain"}) {
            // For each verb, the console needs exactly one known world, a player must give no
            // argument, and a default-rank player is refused.
            assertPrinted(console(verb + " nowhere"), "[console] [RabbitPlugin] nowhere is not a world!");
            assertPrinted(console(verb), "Please use: /" + verb + " <world>");
            assertPrinted(as("Mo", "/" + verb + " world"), "[Mo] [RabbitPlugin] Please use: /" + verb);
            assertPrinted(as("Bob", "/" + verb), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        }
        // Time and storm state are read before and after the loop, so any refused command that
        // still acted would show here.
        assertEquals(time, world.getTime());
        assertFalse(world.hasStorm());
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        // A player with no rank entry is refused /day.
        assertUnrankedIsRefused("/day");
    }
}
