/*
 * Checks private messages, console say, broadcasts and chat clearing. A broadcast reaches every
 * online player three ways: a prefixed chat line, the action bar and a title. Players need a rank
 * for /broadcast, while the console may send it but must give a message.
 */
package me.MitaZo.RabbitPlugin;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /msg, say, /broadcast (chat line, action bar and title), /cc. */
class MessagesTest extends ServerTest {

    @Test
    void msgSayBroadcastAndClearChat() {
        login("Alice", "moderator");
        login("Bob");
        assertPrinted(as("Alice", "/msg Bob hi there"), "[Bob] [RabbitPlugin] Message from Alice: hi there");
        assertPrinted(console("say hello all"), "[Console] hello all");
        List<String> out = as("Alice", "/broadcast Server &cnews");
        for (String who : new String[] {"Alice", "Bob"}) {
            // The &c code does not appear in any of the three expected texts.
            assertPrinted(out, "[" + who + "] [Broadcast++] Server news");
            assertPrinted(out, "[" + who + " actionbar] Server news");
            assertPrinted(out, "[" + who + " title] Server news");
        }
        assertPrinted(as("Alice", "/cc"), "Alice has just cleared the chat!");
    }

    @Test
    void broadcastNeedsAMessageAndARank() {
        login("Bob");
        assertPrinted(console("broadcast"), "[console] [RabbitPlugin] Please use: /broadcast <message>");
        List<String> out = as("Bob", "/broadcast hi");
        assertPrinted(out, "[Bob] [RabbitPlugin] You dont have permission to use this command!");
        // The refused broadcast showed no title to anyone.
        assertNotPrinted(out, "[Bob title]");
        // The console broadcast reaches the member as a title.
        assertPrinted(console("broadcast Hello"), "[Bob title] Hello");
    }
}
