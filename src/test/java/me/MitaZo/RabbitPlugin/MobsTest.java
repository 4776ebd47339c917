/*
 * Checks /killmobs: it removes zombies, creepers and skeletons but leaves players, armour stands,
 * item frames and minecarts. A player runs it with no arguments, while the console must name a
 * world. Unknown worlds, wrong argument counts and a vip rank are refused and kill nothing.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

/** /killmobs removes mobs but keeps players, armour stands, item frames, minecarts and items. */
class MobsTest extends ServerTest {

    /**
     * Types of every entity in the world, duplicates kept.
     */
    List<EntityType> types(World w) {
        return w.getEntities().stream().map(Entity::getType).collect(Collectors.toList());
    }

    /**
     * One of each kind at 1, 64, 1: two mobs that must die and three non-living entities that must
     * stay.
     */
    void spawnSome() {
        for (EntityType t : new EntityType[] {EntityType.ZOMBIE, EntityType.CREEPER, EntityType.ARMOR_STAND, EntityType.ITEM_FRAME, EntityType.MINECART})
            server.spawn(t, 1, 64, 1);
    }

    @Test
    void moderatorAndConsoleKillTheMobsOfAWorld() {
        login("Mo", "moderator");
        World world = server.getWorld("world");
        spawnSome();
        assertPrinted(as("Mo", "/killmobs"), "[Mo] [RabbitPlugin] All entities has been killed!");
        List<EntityType> left = types(world);
        assertFalse(left.contains(EntityType.ZOMBIE) || left.contains(EntityType.CREEPER));
        // The player who ran the command survives as well.
        assertTrue(left.contains(EntityType.PLAYER) && left.contains(EntityType.ARMOR_STAND)
                && left.contains(EntityType.ITEM_FRAME) && left.contains(EntityType.MINECART));

        server.spawn(EntityType.SKELETON, 2, 64, 2);
        // The console names the world explicitly.
        assertPrinted(console("killmobs world"), "[console] [RabbitPlugin] All entities has been killed!");
        assertFalse(types(world).contains(EntityType.SKELETON));
        // The armour stand survives the second run too.
        assertTrue(types(world).contains(EntityType.ARMOR_STAND));
    }

    @Test
    void unknownWorldsMissingWorldsExtraArgumentsAndLowRanksAreRefused() {
        login("Mo", "moderator");
        login("Vera", "vip");
        World world = server.getWorld("world");
        server.spawn(EntityType.ZOMBIE, 1, 64, 1);
        assertPrinted(console("killmobs nowhere"), "[console] [RabbitPlugin] nowhere is not a world!");
        assertPrinted(console("killmobs"), "Please use: /killmobs <world>");
        // A player passing a world gets the player usage line, which takes no argument.
        assertPrinted(as("Mo", "/killmobs world"), "[Mo] [RabbitPlugin] Please use: /killmobs");
        assertPrinted(as("Vera", "/killmobs"), "[Vera] [RabbitPlugin] You dont have permission to use this command!");
        // None of the refusals may have removed the zombie.
        assertTrue(types(world).contains(EntityType.ZOMBIE));
    }
}
