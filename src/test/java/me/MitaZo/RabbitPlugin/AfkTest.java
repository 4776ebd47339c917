/*
 * Drives the AFK cycle through a test server. /afk sets the flag and broadcasts it, and a /msg to
 * the away player gets a notice instead of being delivered. Moving then clears the flag,
 * broadcasts the return and lets messages through again, and /afk with an argument only prints the
 * usage.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /afk tells everyone, /msg to an AFK player is refused, moving ends it. */
class AfkTest extends ServerTest {

    @Test
    void afkUntilThePlayerMoves() {
        login("Alice");
        login("Bob");
        List<String> out = as("Alice", "/afk");
        assertPrinted(out, "[Alice] [RabbitPlugin] You are now AFK");
        assertTrue(out.contains("Alice is now AFK!"), out.toString());
        assertTrue(plugin().getConfig().getBoolean("AFK.alice"));
        assertPrinted(as("Bob", "/msg Alice hi"), "[Bob] [RabbitPlugin] Alice is AFK now!");

        // The move triggers the handler that ends AFK; takeOutput then collects the messages it
        // produced.
        server.move("Alice", 1, 64, 1);
        out = server.takeOutput();
        assertTrue(out.contains("Alice is no more AFK!"), out.toString());
        assertFalse(plugin().getConfig().getBoolean("AFK.alice"));
        assertPrinted(as("Bob", "/msg Alice hi"), "[Alice] [RabbitPlugin] Message from Bob: hi");
        assertPrinted(as("Alice", "/afk now"), "Please use: /afk");
    }
}
