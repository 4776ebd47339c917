/*
 * Tests how nicknames and prefixes shape a chat line. With ranks on, a line reads as a bracketed
 * rank label, a name, a colon and the text. A prefix replaces the label and a nickname replaces
 * the name, and deleting either restores the original. Further tests cover /nick set on another
 * player, which tells both sides, and chat with ranks off. They also cover colour codes and
 * percent signs, bad arguments, console use and an unranked player.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/** /nick, /nick set, /delnick, /prefix, /delprefix change the chat line. */
class ChatIdentityTest extends ServerTest {

    @Test
    void nickAndPrefixChangeTheChatLine() {
        login("Alice", "admin");
        login("Bob");
        assertPrinted(as("Alice", "/nick Ally"), "[Alice] [RabbitPlugin] Nickname successfully changed to: Ally");
        // The admin rank appears as the label [Admin] before the nickname.
        assertPrinted(as("Alice", "hi"), "[Admin] Ally: hi");
        assertPrinted(as("Alice", "/prefix Boss"), "You successfully changed your prefix!");
        assertPrinted(as("Alice", "hi"), "[Boss] Ally: hi");
        assertPrinted(as("Alice", "/delnick"), "You successfully deleted your nick!");
        assertPrinted(as("Alice", "hi"), "[Boss] Alice: hi");
        assertPrinted(as("Alice", "/delprefix"), "You successfully deleted your prefix!");
        assertPrinted(as("Alice", "hi"), "[Admin] Alice: hi");

        // Everything after the player name becomes the nickname, so "Bobby B" keeps its space.
        List<String> out = as("Alice", "/nick set Bob Bobby B");
        assertPrinted(out, "[Alice] [RabbitPlugin] You successfully changed Bob to: Bobby B");
        assertPrinted(out, "[Bob] [RabbitPlugin] Alice changed your nickname to: Bobby B");
        assertPrinted(as("Bob", "yo"), "[Member] Bobby B: yo");
    }

    @Test
    void withRanksOffTheChatLineHasNoRank() {
        // Otto joins through server.join and /register rather than login, so he has no rank; with
        // ranks then disabled, his chat line carries no rank label.
        server.join("Otto", true);
        as("Otto", "/register pw pw");
        console("rabbitranks disabled");
        assertTrue(as("Otto", "hi").contains("Otto: hi"));
        as("Otto", "/nick Ott");
        assertTrue(as("Otto", "hi").contains("Ott: hi"));
        as("Otto", "/prefix P");
        assertTrue(as("Otto", "hi").contains("[P] Ott: hi"));
        as("Otto", "/delnick");
        assertTrue(as("Otto", "hi").contains("[P] Otto: hi"));
    }

    @Test
    void colourCodesPercentSignsAndBadArguments() {
        login("Alice", "vip");
        as("Alice", "/nick &cBig Al");
        // The nickname is stored with its colour code untranslated.
        assertEquals("&cBig Al", plugin().getConfig().getString("Nick.alice"));
        // A message with % and %s must reach chat unchanged, which guards against the text being
        // treated as a format string.
        assertPrinted(as("Alice", "100% sure %s"), "[VIP] Big Al: 100% sure %s");

        assertPrinted(as("Alice", "/nick"), "Please use: /nick set <player> <nickname>");
        assertPrinted(as("Alice", "/nick set Nobody X"), "Nobody is not a Player!");
        assertPrinted(as("Alice", "/delnick now"), "Please use: /delnick");
        assertPrinted(as("Alice", "/prefix a b"), "Please use: /prefix <prefix>");
        // None of the malformed commands may leave a prefix behind or change the stored nickname.
        assertFalse(plugin().getConfig().contains("Prefix.alice"));
        assertEquals("&cBig Al", plugin().getConfig().getString("Nick.alice"));
        for (String cmd : new String[] {"nick X", "delnick", "prefix X", "delprefix"})
            assertPrinted(console(cmd), "You must to be a player to run this command!");
    }

    @Test
    void unrankedPlayersAreRefused() throws IOException {
        assertUnrankedIsRefused("/delnick");
    }
}
