/*
 * Checks /ban and /unban. A moderator's ban kicks the target, and server.join for that name
 * returns null until the console unbans it. The second test shows that an unknown name, a missing
 * argument and a member-ranked sender are each refused without recording a ban.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** /ban: the banned player is kicked and cannot join until /unban. */
class BanTest extends ServerTest {

    @Test
    void bannedPlayerIsKickedAndRefusedUntilUnbanned() {
        login("Alice", "moderator");
        login("Bob");
        List<String> out = as("Alice", "/ban Bob");
        assertPrinted(out, "[Alice] [RabbitPlugin] You have banned Bob");
        assertPrinted(out, "[Bob kicked] [RabbitPlugin] You are banned from this server!");
        assertFalse(Bukkit.getOfflinePlayer("Bob").isOnline());
        assertNull(server.join("Bob", false));
        console("unban Bob");
        assertNotNull(server.join("Bob", false));
    }

    @Test
    void unknownPlayerMissingArgumentAndLowRankAreRefused() {
        login("Bob");
        assertPrinted(console("ban Nobody"), "[console] [RabbitPlugin] Nobody is not a player!");
        // Confirms that the refusal for an unknown name did not create a ban record for it.
        assertFalse(Bukkit.getOfflinePlayer("Nobody").isBanned());
        assertPrinted(console("ban"), "[console] [RabbitPlugin] Please use: /ban <player>");
        assertPrinted(as("Bob", "/ban Bob"), "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        // Bob's attempt to ban himself must leave him unbanned, proving the rank check runs before
        // the ban.
        assertFalse(Bukkit.getOfflinePlayer("Bob").isBanned());
    }
}
