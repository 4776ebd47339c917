/*
 * Checks the log-in gate: a joining player is blinded and slowed and cannot chat, run other
 * commands, place blocks or take damage until /register on first join or /login later succeeds.
 * After that the effects are gone and chat carries the rank prefix. Passwords are stored under
 * Password.<lower-case name> in a form that differs from the password itself, and a plain-text
 * value found there still logs in and is then rewritten. A block break that another listener
 * cancelled must stay cancelled.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

/** A joining player is held until /register (first time) or /login. */
class LoginTest extends ServerTest {

    @Test
    void newPlayerIsHeldUntilRegistered() {
        CraftPlayer alice = server.join("Alice", false);
        server.takeOutput();
        // While held, the player carries blindness and slowness.
        assertPrinted(show("Alice"), "BLINDNESS");
        assertPrinted(show("Alice"), "SLOW");

        // Plain chat is swallowed: the sender is told to log in and no chat line is printed.
        List<String> out = as("Alice", "hello");
        assertPrinted(out, "[Alice] [RabbitPlugin] Please use: /login <password>");
        assertNotPrinted(out, "Alice: hello");
        assertPrinted(as("Alice", "/info"), "[Alice] [RabbitPlugin] You must first Login!");
        // A command whose arguments merely contain /login is still blocked.
        assertPrinted(as("Alice", "/info /login"), "[Alice] [RabbitPlugin] You must first Login!");
        server.hold("Alice", Material.DIRT, 1);
        server.place("Alice", 3, 64, 3);
        server.showWorld("world");
        // The placed dirt must not appear in the world dump, so placing is blocked while held.
        assertNotPrinted(server.takeOutput(), "DIRT");
        server.hurt("Alice");
        // Damage leaves health at the full 20.
        assertEquals(20.0, alice.getHealth());

        assertPrinted(as("Alice", "/register pw pw"), "[Alice] [RabbitPlugin] You are successfully registered!");
        // The stored value is not the plain password.
        assertNotEquals("pw", plugin().getConfig().getString("Password.alice"));
        assertNotPrinted(show("Alice"), "BLINDNESS");
        // Once registered, chat goes through with the member rank prefix.
        assertPrinted(as("Alice", "hello"), "[Member] Alice: hello");
        server.place("Alice", 3, 64, 3);
        server.showWorld("world");
        assertPrinted(server.takeOutput(), "DIRT");
        server.breakBlock("Alice", 3, 64, 3);
        server.showWorld("world");
        assertNotPrinted(server.takeOutput(), "DIRT");
        server.hurt("Alice");
        // Now damage applies, taking health from 20 to 19.
        assertEquals(19.0, alice.getHealth());
    }

    @Test
    void returningPlayerLogsInOnlyWithTheRightPassword() {
        login("Alice");
        server.quit("Alice");
        server.join("Alice", false);
        // The join reminder carries no plugin prefix, unlike the replies to commands.
        assertPrinted(server.takeOutput(), "[Alice] Please use: /login <password>");
        // A registered name cannot register again.
        assertPrinted(as("Alice", "/register pw pw"), "You are already registred!");

        assertPrinted(as("Alice", "/login nope"), "[Alice] [RabbitPlugin] Wrong Password!!!");
        // A wrong password keeps the player held.
        assertPrinted(as("Alice", "/info"), "You must first Login!");
        assertPrinted(as("Alice", "/login pw"), "[Alice] [RabbitPlugin] You are successfully logged in!");
        assertNotPrinted(show("Alice"), "BLINDNESS");
        assertPrinted(as("Alice", "hi"), "[Member] Alice: hi");
    }

    @Test
    void badRegisterAndLoginArgumentsAreRefused() {
        server.join("Alice", false);
        server.takeOutput();
        assertPrinted(as("Alice", "/register a b"), "Password doesnt match!");
        assertPrinted(as("Alice", "/register a"), "Please use: /register <password> <password>");
        assertPrinted(as("Alice", "/login a"), "You are not registered yet!");
        assertPrinted(as("Alice", "/login"), "Please use: /login <password>");
        // None of the refused attempts may create a Password entry.
        assertFalse(plugin().getConfig().contains("Password.alice"));
        assertPrinted(as("Alice", "hi"), "Please use: /login <password>");
        // Both commands refuse the console.
        assertPrinted(console("register a a"), "You must to be a player to run this command!");
        assertPrinted(console("login a"), "You must to be a player to run this command!");
    }

    @Test
    void aPasswordKeptInPlainTextByAnEarlierVersionStillLogsInAndIsThenHashed() throws IOException {
        // Restarts with a config that holds alice's password as the plain value pw.
        restart("UpdaterHost: http://localhost:1\nPassword:\n  alice: pw\n");
        server.join("Alice", false);
        assertPrinted(as("Alice", "/login nope"), "Wrong Password!!!");
        assertPrinted(as("Alice", "/login pw"), "You are successfully logged in!");
        // A successful log-in rewrites the entry so it no longer equals the password.
        assertNotEquals("pw", plugin().getConfig().getString("Password.alice"));
        rejoin("Alice");
        // After rejoining, the log-in must still succeed against the rewritten value.
        assertPrinted(server.takeOutput(), "You are successfully logged in!");
    }

    @Test
    void aBreakThatAnotherPluginCancelledStaysCancelled() {
        login("Alice");
        server.getPluginManager().registerEvents(new Listener() {
            // LOW priority makes this listener cancel the break early in the handler order.
            @EventHandler(priority = EventPriority.LOW)
            public void protect(BlockBreakEvent e) {
                e.setCancelled(true);
            }
        }, plugin());
        server.hold("Alice", Material.DIRT, 1);
        server.place("Alice", 3, 64, 3);
        server.breakBlock("Alice", 3, 64, 3);
        server.showWorld("world");
        // The dirt must still be there, so the plugin's own handling leaves the cancellation in
        // place.
        assertPrinted(server.takeOutput(), "DIRT");
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        // Only /login is checked here for a player without a rank.
        assertUnrankedIsRefused("/login pw");
    }
}
