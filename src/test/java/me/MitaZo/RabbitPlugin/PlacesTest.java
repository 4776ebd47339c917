/*
 * Exercises the plug-in's place commands through the ServerTest helpers. An owner records spawn,
 * home, a warp and the hub at positions set with server.move, then players travel to them, and the
 * test checks both the chat output and the coordinates with assertAt. Later steps depend on
 * earlier ones: a rejoin lands at the recorded hub, and a death respawns a player at home or, with
 * no home, at the hub. The second test checks that unset places are reported and that joining and
 * dying leave players where they started. The third checks rank refusals and usage lines.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Places (spawn, home, warps, hub, teleports, worlds). */
class PlacesTest extends ServerTest {

    @Test
    void playersSetAndVisitPlaces() {
        // Olga gets the owner rank so the set and teleport commands pass the rank gate, while Bob
        // keeps the default rank.
        CraftPlayer olga = login("Olga", "owner");
        CraftPlayer bob = login("Bob");
        // Each place is recorded at the player's current location, so the move before each set
        // command decides the coordinates asserted later: spawn 10,64,10, home 20,64,20, warp
        // arena 30,64,30 and hub 40,70,40.
        server.move("Olga", 10, 64, 10);
        assertPrinted(as("Olga", "/setspawn"), "[Olga] [RabbitPlugin] You successfully set the spawn!");
        server.move("Olga", 20, 64, 20);
        assertPrinted(as("Olga", "/sethome"), "You successfully set your home!");
        server.move("Olga", 30, 64, 30);
        assertPrinted(as("Olga", "/setwarp arena"), "You successfully set the Warp arena!");
        server.move("Olga", 40, 70, 40);
        assertPrinted(as("Olga", "/sethub"), "You successfully set the hub!");

        assertPrinted(as("Bob", "/spawn"), "[Bob] [RabbitPlugin] You have been teleported to spawn!");
        assertAt(bob, 10, 64, 10);
        assertPrinted(as("Olga", "/home"), "[Olga] [RabbitPlugin] Welcome Olga to your home!");
        assertAt(olga, 20, 64, 20);
        assertPrinted(as("Bob", "/warps"), "[Bob] - arena");
        assertPrinted(as("Bob", "/warp arena"), "You have been teleported to warp arena!");
        assertAt(bob, 30, 64, 30);
        assertPrinted(as("Bob", "/hub"), "[Bob] [RabbitPlugin] You have been teleported to hub!");
        assertAt(bob, 40, 70, 40);
        // /tp moves Olga to Bob, who is still at the hub, so she ends at 40,70,40, and the message
        // goes to Bob.
        assertPrinted(as("Olga", "/tp Bob"), "[Bob] [RabbitPlugin] Olga has been teleported to you");
        assertAt(olga, 40, 70, 40);
        server.move("Olga", 5, 64, 5);
        // /tphere pulls Bob to Olga's new spot, 5,64,5.
        assertPrinted(as("Olga", "/tphere Bob"), "You have teleported Bob to you");
        assertAt(bob, 5, 64, 5);
        assertPrinted(as("Olga", "/delwarp arena"), "You successfully removed the Warp arena!");
        // Deleting the warp removes its Warps.arena entry from the config, so the next /warp arena
        // fails and Bob stays at 5,64,5.
        assertNull(plugin().getConfig().get("Warps.arena"));
        assertPrinted(as("Bob", "/warp arena"), "Warp arena doesnt exist!");
        assertAt(bob, 5, 64, 5);

        // a joining player lands at the hub
        bob = rejoin("Bob");
        // rejoin leaves the join output unread, so takeOutput here sees the hub teleport made on
        // join.
        assertPrinted(server.takeOutput(), "[Bob] [RabbitPlugin] You have been teleported to hub!");
        assertAt(bob, 40, 70, 40);
        // respawn at home, else at the hub
        server.move("Olga", 0, 64, 0);
        server.die("Olga");
        // Olga has a home and respawns there, while Bob has none and falls back to the hub at
        // 40,70,40.
        assertAt(olga, 20, 64, 20);
        server.move("Bob", 0, 64, 0);
        server.die("Bob");
        assertAt(bob, 40, 70, 40);

        // Once mars is created Olga is teleported into it, and the assertions expect the same
        // coordinates she had after respawning, 20,64,20, now in mars.
        assertPrinted(as("Olga", "/world create mars"), "World is created!");
        assertNotNull(server.getWorld("mars"));
        assertPrinted(as("Olga", "/world tp mars"), "You have been teleported to World: mars");
        assertEquals("mars", olga.getWorld().getName());
        assertAt(olga, 20, 64, 20);
    }

    @Test
    void placesNotSetYetAreReportedAndJoinAndRespawnStayPut() {
        // No places are set, so every command below fails and fresh players stay at their starting
        // point 0,64,0 in the world named world.
        CraftPlayer olga = login("Olga", "owner");
        CraftPlayer bob = login("Bob");
        assertPrinted(as("Bob", "/home"), "[Bob] [RabbitPlugin] You must first setup your home!");
        assertPrinted(as("Bob", "/spawn"), "Spawn comming soon!");
        assertPrinted(as("Bob", "/hub"), "Hub comming soon!");
        assertPrinted(as("Bob", "/warp nowhere"), "Warp nowhere doesnt exist!");
        assertPrinted(as("Olga", "/delwarp nowhere"), "[Olga] [RabbitPlugin] Warp doesnt exist!");
        assertPrinted(as("Olga", "/world tp nowhere"), "World: nowhere doesn't exist!");
        assertAt(bob, 0, 64, 0);
        assertAt(olga, 0, 64, 0);
        assertEquals("world", olga.getWorld().getName());

        // With no hub set, rejoining prints no hub teleport and Bob stays at 0,64,0. A death with
        // neither home nor hub also returns Olga to 0,64,0.
        bob = rejoin("Bob");
        assertNotPrinted(server.takeOutput(), "teleported to hub");
        assertAt(bob, 0, 64, 0);
        server.move("Olga", 9, 64, 9);
        server.die("Olga");
        assertAt(olga, 0, 64, 0);
    }

    @Test
    void settingPlacesNeedsARankAndTheRightArguments() {
        login("Olga", "owner");
        login("Bob");
        // A default-rank player gets the same refusal from each privileged command, and nothing
        // those commands would write appears: no Hub or Spawn entry in the config and no world x.
        for (String cmd : new String[] {"/setspawn", "/sethub", "/setwarp x", "/delwarp x", "/tp Olga", "/tphere Olga", "/world create x"})
            assertPrinted(as("Bob", cmd), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        assertNull(plugin().getConfig().get("Hub"));
        assertNull(plugin().getConfig().get("Spawn"));
        assertNull(server.getWorld("x"));

        // With the gate passed, missing arguments bring a usage line and an unknown name is
        // reported as not a player.
        assertPrinted(as("Olga", "/setwarp"), "Please use: /setwarp <warp>");
        assertPrinted(as("Olga", "/delwarp"), "Please use: /delwarp <warp>");
        assertPrinted(as("Olga", "/warp"), "Please use: /warp <warp>");
        assertPrinted(as("Olga", "/tp"), "Please use: /tp <Player>");
        assertPrinted(as("Olga", "/tp Nobody"), "Nobody is not a Player!");
        assertPrinted(as("Olga", "/tphere Nobody"), "Nobody is not a Player!");
        assertPrinted(as("Olga", "/world mars"), "Please use: /world <create/tp> <name>");
        // The console is refused for /spawn because the command needs a player.
        assertPrinted(console("spawn"), "[console] [RabbitPlugin] You must to be a player to run this command!");
    }
}
