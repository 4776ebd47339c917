/*
 * Tests the player-care commands, both on oneself and on a named target: heal, feed, fire, xp,
 * clear, fix, speed, fly, game mode, admin and kill. Most checks pair a chat line from
 * assertPrinted with state read straight from the CraftPlayer, so both the message and the effect
 * are covered. The tests cover an owner, an op with ranks switched off through the console,
 * refusals for low ranks and bad arguments, the console acting on a named player, and a player
 * with no rank entry. Each test starts a new server in a new folder, so state set in one does not
 * carry into another.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Player care, on oneself and on another player. */
class PlayerCareTest extends ServerTest {

    @Test
    void ownerCaresForHimselfAndForBob() {
        CraftPlayer olga = login("Olga", "owner");
        CraftPlayer bob = login("Bob");
        // server.hurt lowers Bob's health to 19.0, as later tests assert, so a return to 20.0
        // proves that /heal worked.
        server.hurt("Bob");
        bob.setFoodLevel(5);
        // /heal restores food as well as health, here from 5 to 20.
        assertPrinted(as("Olga", "/heal Bob"), "[Bob] [RabbitPlugin] You have been healed by Olga");
        assertEquals(20.0, bob.getHealth());
        assertEquals(20, bob.getFoodLevel());
        bob.setFoodLevel(5);
        as("Olga", "/feed Bob");
        assertEquals(20, bob.getFoodLevel());
        // /fire sets the target's fire ticks to 1000.
        as("Olga", "/fire Bob");
        assertEquals(1000, bob.getFireTicks());

        assertPrinted(as("Olga", "/xp give Bob 5"), "[Bob] [RabbitPlugin] Olga send you 5 exp levels!");
        assertEquals(5, bob.getLevel());
        assertPrinted(as("Olga", "/xp show Bob"), "[Olga] [RabbitPlugin] Bob have: 5 exp level!");

        // hold gives Bob five dirt, and /clear must empty every slot, where a slot counts as empty
        // when it is null or AIR.
        server.hold("Bob", Material.DIRT, 5);
        as("Olga", "/clear Bob");
        assertTrue(Arrays.stream(bob.getInventory().getContents()).allMatch(i -> i == null || i.getType() == Material.AIR));

        server.hold("Olga", Material.DIAMOND_SWORD, 1);
        // A durability of 200 marks the sword as worn, and /fix must bring it back to 0 or below.
        olga.getItemInHand().setDurability((short) 200);
        assertPrinted(as("Olga", "/fix"), "You have just fixed your DIAMOND_SWORD");
        assertTrue(olga.getItemInHand().getDurability() <= 0);

        // In these two cases the speed works out to the argument times 0.2: 3 gives a walk speed
        // of 0.6, and 2 while flying gives a fly speed of 0.4.
        as("Olga", "/speed 3");
        assertEquals(0.6f, olga.getWalkSpeed(), 1e-6);
        assertPrinted(as("Olga", "/fly"), "Set fly mode enabled for Olga");
        assertTrue(olga.isFlying());
        as("Olga", "/speed 2");
        assertEquals(0.4f, olga.getFlySpeed(), 1e-6);

        // an owner switches another player's flight
        assertPrinted(as("Olga", "/fly Bob"), "[Bob] [RabbitPlugin] Set fly mode enabled for Bob");
        assertTrue(bob.isFlying() && bob.getAllowFlight());
        // Bob is made to land before the second /fly Bob, which then turns off both his flying and
        // his allowed flight and leaves Olga, the caller, still flying.
        bob.setFlying(false); // Bob lands
        as("Olga", "/fly Bob");
        assertFalse(bob.isFlying() || bob.getAllowFlight());
        assertTrue(olga.isFlying());
        olga.setFlying(false);
        // With Olga landed, /fly turns her flight off and clears allow-flight.
        assertPrinted(as("Olga", "/fly"), "Set fly mode disabled for Olga");
        assertFalse(olga.getAllowFlight());

        // The mode is given as a number or a letter: 1 gives creative to Bob, and a gives
        // adventure to Olga.
        assertPrinted(as("Olga", "/gm 1 Bob"), "You set game mode creative to Bob");
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        as("Olga", "/gamemode a");
        assertEquals(GameMode.ADVENTURE, olga.getGameMode());
        // /admin toggles: the first call puts Olga in spectator, and the second puts her in
        // creative, not back in the adventure mode she had before.
        assertPrinted(as("Olga", "/admin"), "Admin mode is enabled!");
        assertEquals(GameMode.SPECTATOR, olga.getGameMode());
        assertPrinted(as("Olga", "/admin"), "Admin mode is disabled!");
        assertEquals(GameMode.CREATIVE, olga.getGameMode());

        // /kill prints both the plug-in's message to the victim and a death line.
        List<String> out = as("Olga", "/kill Bob");
        assertPrinted(out, "[Bob] [RabbitPlugin] You have been killed by Olga");
        assertPrinted(out, "Bob died");
    }

    @Test
    void withRanksOffAnOpSwitchesAnotherPlayersFlightAndOthersAreRefused() {
        CraftPlayer opal = login("Opal");
        opal.setOp(true);
        CraftPlayer bob = login("Bob");
        // With ranks off, the gate falls back to rabbitplugin.<x> permissions or op. Opal passes
        // as op, and Bob is refused by a message that names both fly permissions.
        console("rabbitranks disabled");
        assertPrinted(as("Opal", "/fly Bob"), "[Bob] [RabbitPlugin] Set fly mode enabled for Bob");
        assertTrue(bob.isFlying());
        assertFalse(opal.isFlying());
        assertPrinted(as("Bob", "/fly Opal"), "You dont have <rabbitplugin.fly/rabbitplugin.givefly> permission!");
        // A non-number amount is rejected and no other step runs, so Opal's flight stays off.
        assertPrinted(as("Opal", "/xp give Bob abc"), "abc is not a number!");
        assertFalse(opal.isFlying());
        server.hurt("Bob");
        assertPrinted(as("Bob", "/heal"), "You dont have rabbitplugin.heal permission!");
        // 19.0 is Bob's health after one hurt, which shows the refused /heal had no effect.
        assertEquals(19.0, bob.getHealth());
    }

    @Test
    void lowRanksUnknownPlayersAndWrongArgumentsAreRefused() {
        login("Ada", "admin");
        login("Vera", "vip");
        CraftPlayer bob = login("Bob");
        server.hurt("Bob");
        // A vip may switch his own flight but not another player's. A default-rank Bob may not
        // heal, and a vip may neither kill nor give xp.
        assertPrinted(as("Vera", "/fly Bob"), "[Vera] [RabbitPlugin] You dont have permission to use this command!");
        assertFalse(bob.isFlying());
        assertPrinted(as("Vera", "/fly"), "Set fly mode enabled for Vera");
        assertPrinted(as("Bob", "/heal"), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        assertPrinted(as("Vera", "/kill Bob"), "You dont have permission to use this command!");
        assertPrinted(as("Vera", "/xp give Bob 5"), "You dont have permission to use this command!");

        // Ada, an admin, passes the gate, so these checks reach argument handling: unknown names,
        // too many arguments, a non-number amount, an unknown xp action, a missing speed, a speed
        // over the limit of 5 and a missing game mode.
        assertPrinted(as("Ada", "/fly Nobody"), "[Ada] [RabbitPlugin] Nobody is not a Player!");
        assertPrinted(as("Ada", "/fly Bob Vera"), "Please use: /fly {player}");
        assertPrinted(as("Ada", "/heal Nobody"), "Nobody is not a Player!");
        assertPrinted(as("Ada", "/xp give Nobody 5"), "[Ada] [RabbitPlugin] Nobody is not a player!");
        assertPrinted(as("Ada", "/xp give Bob abc"), "[Ada] [RabbitPlugin] abc is not a number!");
        assertPrinted(as("Ada", "/xp take Bob 5"), "Please use: /xp <show|give> <player> {amount}");
        assertPrinted(as("Ada", "/speed"), "Please type: /speed {int}");
        assertPrinted(as("Ada", "/speed 7"), "Max speed is: 5");
        assertPrinted(as("Ada", "/gm 1 Nobody"), "Nobody is not a Player!");
        assertPrinted(as("Ada", "/gm"), "Please use: /gm <mode> {player}");
        // None of the refused commands changed Bob: he is still in survival, at 19.0 health and
        // level 0, and not flying.
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals(19.0, bob.getHealth());
        assertEquals(0, bob.getLevel());
        assertFalse(bob.isFlying());
    }

    @Test
    void consoleCaresForANamedPlayerOnly() {
        CraftPlayer bob = login("Bob");
        server.hurt("Bob");
        // The console acts on a named player, and the fly toggle reports enabled, then disabled,
        // on the same Bob. Game mode 9 and unknown names are refused.
        assertPrinted(console("heal Bob"), "[console] [RabbitPlugin] You have healed Bob");
        assertEquals(20.0, bob.getHealth());
        assertPrinted(console("fly Bob"), "Fly mode enabled for Bob");
        assertTrue(bob.isFlying());
        bob.setFlying(false);
        assertPrinted(console("fly Bob"), "Fly mode disabled for Bob");
        assertFalse(bob.getAllowFlight());
        assertPrinted(console("gamemode 1 Bob"), "You set game mode creative to Bob");
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        assertPrinted(console("gamemode 9 Bob"), "9 isnt a game mode!");
        assertPrinted(console("heal Nobody"), "[console] [RabbitPlugin] Nobody is not a player!");
        assertPrinted(console("gamemode 1 Nobody"), "Nobody is not a player!");
        assertPrinted(console("kill"), "Please use: /kill <player>");
        // xp is refused for the console even when a player is named, so Bob's level stays 0.
        assertPrinted(console("xp give Bob 1"), "You must to be a player to run this command!");
        assertEquals(0, bob.getLevel());
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        // Each of these commands is refused for a player who was online before the plug-in enabled
        // and so has no rank entry.
        assertUnrankedIsRefused("/fire", "/xp give Nora 1", "/fix", "/fly", "/gm 1");
    }
}
