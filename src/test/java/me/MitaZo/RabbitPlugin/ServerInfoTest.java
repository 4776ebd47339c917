/*
 * Tests the server-detail commands. An owner stores a name, a Gmail address and a Facebook link
 * under ServerSettings; other players read them back, the name appears in the join message, and
 * /info reports a player's state to a player or to the console. The second test checks that wrong
 * argument counts and console use leave the stored settings as they were.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /info, /setservername, /setservergmail, /setserverfacebook, /gmail, /facebook, /fb. */
class ServerInfoTest extends ServerTest {

    @Test
    void ownerSetsServerDetailsPlayersReadThem() {
        login("Alice", "owner");
        login("Bob");
        // This three-word name is accepted and later appears whole in Bob's join message.
        assertPrinted(as("Alice", "/setservername Rabbit Warren Two"), "The Server Name was changed to Rabbit Warren Two");
        assertPrinted(as("Alice", "/setservergmail warren@gmail.com"), "The Server Gmail was changed to warren@gmail.com");
        assertPrinted(as("Alice", "/setserverfacebook fb.com/warren"), "The Facebook Link was changed to fb.com/warren");
        assertPrinted(as("Bob", "/gmail"), "warren@gmail.com");
        assertPrinted(as("Bob", "/facebook"), "[Bob] fb.com/warren");
        // /fb gives the same line as /facebook.
        assertPrinted(as("Bob", "/fb"), "[Bob] fb.com/warren");
        rejoin("Bob");
        assertPrinted(server.takeOutput(), "Welcome [Member] Bob in Rabbit Warren Two!");

        List<String> out = as("Alice", "/info Bob");
        // Only the "IP: " label is matched, because the address itself is not checked.
        for (String line : new String[] {"Info for: Bob", "Gamemode: SURVIVAL", "IP: ", "Health: 20.0", "Food: 20", "XP Level: 0"})
            assertPrinted(out, line);
        // The console must name a player, while a player who gives no argument gets their own
        // info.
        assertPrinted(console("info Bob"), "Info for: Bob");
        assertPrinted(as("Alice", "/info"), "Info for: Alice");
    }

    @Test
    void badArgumentsLeaveTheSettingsAlone() {
        login("Alice", "owner");
        as("Alice", "/setservername Warren");
        // Four words for the name, two for the Gmail address and none for the link each bring a
        // usage line, and the stored settings stay as they were.
        assertPrinted(as("Alice", "/setservername a b c d"), "Please use: /SetServerName <Server Name>");
        assertPrinted(as("Alice", "/setservergmail a b"), "Please use: /SetServerGmail <Server Gmail>");
        assertPrinted(as("Alice", "/setserverfacebook"), "Please use: /SetServerFacebook <Facebook Link>");
        assertEquals("Warren", plugin().getConfig().getString("ServerSettings.Name"));
        assertFalse(plugin().getConfig().contains("ServerSettings.Gmail"));
        assertFalse(plugin().getConfig().contains("ServerSettings.Facebook"));
        assertPrinted(as("Alice", "/gmail x"), "Please use: /gmail");
        assertPrinted(as("Alice", "/fb x"), "Please use: /facebook");

        assertPrinted(as("Alice", "/info Nobody"), "Nobody is not a Player!");
        assertPrinted(as("Alice", "/info a b"), "Please use: /info {player}");
        assertPrinted(console("info Nobody"), "Nobody is not a player!");
        assertPrinted(console("info"), "Please use: /info <player>");
        // Each of these commands refuses the console.
        for (String cmd : new String[] {"setservername X", "setservergmail X", "setserverfacebook X", "gmail", "facebook"})
            assertPrinted(console(cmd), "You must to be a player to run this command!");
    }
}
