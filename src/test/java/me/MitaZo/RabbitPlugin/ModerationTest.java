/*
 * Checks /kick, /op, /deop and /unban from an owner and from the console. A kicked player goes
 * offline, op state flips each way with a notice to both sides, and an unbanned player can join
 * again. Unknown targets and wrong argument counts are refused with messages worded differently
 * for the console and for players, and /deop is refused for a player without a rank.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** /kick, /op, /deop, /unban (for /ban see BanTest). */
class ModerationTest extends ServerTest {

    /**
     * True when an online player has exactly this name.
     */
    static boolean online(String name) {
        return Bukkit.getOnlinePlayers().stream().anyMatch(p -> p.getName().equals(name));
    }

    @Test
    void ownerKicksOpsDeopsAndUnbans() {
        login("Alice", "owner");
        CraftPlayer bob = login("Bob");
        List<String> out = as("Alice", "/kick Bob too much spam");
        assertPrinted(out, "[Alice] [RabbitPlugin] You have kicked Bob");
        // The kick reason is shown with the plugin prefix in front of it.
        assertPrinted(out, "has been just kicked for: [RabbitPlugin] too much spam");
        assertFalse(online("Bob"));

        // The reference is taken from the rejoin before the op checks.
        bob = rejoin("Bob");
        out = as("Alice", "/op Bob");
        assertTrue(bob.isOp());
        assertPrinted(out, "[Bob] [RabbitPlugin] Alice is just opped you!");
        assertPrinted(out, "[Alice] [RabbitPlugin] You have just opped  Bob");
        assertPrinted(as("Alice", "/deop Bob"), "[Bob] [RabbitPlugin] Alice is just deopped you!");
        assertFalse(bob.isOp());

        server.quit("Bob");
        Bukkit.getOfflinePlayer("Bob").setBanned(true);
        // A banned player's join returns null.
        assertNull(server.join("Bob", false));
        assertPrinted(as("Alice", "/unban Bob"), "[Alice] [RabbitPlugin] You have unbanned Bob");
        assertNotNull(server.join("Bob", false));
    }

    @Test
    void consoleKicksOpsDeopsAndUnbans() {
        CraftPlayer bob = login("Bob");
        // The console op notice names CONSOLE as the sender.
        assertPrinted(console("op Bob"), "[Bob] CONSOLE opped you!");
        assertTrue(bob.isOp());
        assertPrinted(console("deop Bob"), "[console] [RabbitPlugin] You have deopped Bob");
        assertFalse(bob.isOp());
        assertPrinted(console("kick Bob bye now"), "[console] [RabbitPlugin] You have kicked Bob");
        assertFalse(online("Bob"));
        Bukkit.getOfflinePlayer("Bob").setBanned(true);
        assertPrinted(console("unban Bob"), "You have unbanned Bob");
        assertNotNull(server.join("Bob", false));
    }

    @Test
    void missingTargetsAndArgumentsAreRefused() {
        login("Alice", "owner");
        login("Bob");
        for (String cmd : new String[] {"kick Nobody x", "op Nobody", "deop Nobody"}) {
            // The console and a player get the same refusal in different capitalisation, so each
            // string is checked exactly.
            assertPrinted(console(cmd), "Nobody is not a player!");
            assertPrinted(as("Alice", "/" + cmd), "Nobody is not a Player!");
        }
        assertPrinted(console("kick Bob"), "Please use: /kick <player> <reason>");
        assertPrinted(console("op"), "Please use: /op <player>");
        assertPrinted(console("deop a b"), "Please use: /deop <player>");
        assertPrinted(console("unban"), "Please use: /unban <player>");
        // Player and console usage lines differ: braces here, angle brackets for the console.
        assertPrinted(as("Alice", "/kick Bob"), "Please use: /kick {player} {reason}");
        assertPrinted(as("Alice", "/op"), "Please use: /op <player>");
        assertPrinted(as("Alice", "/deop"), "Please use: /deop <player>");
        assertPrinted(as("Alice", "/unban a b"), "Please use: /unban <player>");
        assertTrue(online("Bob"));
        // None of the refused /op attempts may have made the member an op.
        assertFalse(Bukkit.getServer().getPlayer("Bob").isOp());

        as("Alice", "/kick");
        // A bare /kick with no arguments is expected to disconnect the sender.
        assertFalse(online("Alice"));
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        // Only /deop is checked here for a player without a rank.
        assertUnrankedIsRefused("/deop Nora");
    }
}
