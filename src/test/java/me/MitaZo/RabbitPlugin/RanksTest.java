/*
 * Tests the rank system and the gate in front of each command. With ranks on, a player's stored
 * rank must reach the command's lowest rank; with ranks turned off through the console, the player
 * needs the rabbitplugin.<command> permission or op. Ranks are stored under rank.<lower-case name>
 * in the config and appear in the join message, the list name and chat, and vipplus keeps items
 * and levels on death. The RabbitRanks setting survives a restart, and bad input to /rank and
 * /rabbitranks is refused without changing the config.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Ranks, and the gate every command rests on: rank (ranks on) or rabbitplugin.<x> permission / op (ranks off). */
class RanksTest extends ServerTest {
    /**
     * A fragment of the rank refusal; assertPrinted matches substrings, so this also matches lines
     * that carry a player and plug-in prefix.
     */
    static final String NO_RANK = "You dont have permission to use this command!";

    @Test
    void rankShowsInJoinMessageListNameAndChat() {
        login("Alice");
        // Ranks are stored under the player's name in lower case, so Alice's rank is read from
        // rank.alice.
        List<String> out = console("rank set Alice owner");
        assertPrinted(out, "[console] [RabbitPlugin] You just give rank owner to Alice!");
        assertPrinted(out, "[Alice] [RabbitPlugin] CONSOLE just give you rank owner!");
        assertEquals("owner", plugin().getConfig().getString("rank.alice"));

        rejoin("Alice");
        // The word after "in" is the server name, which is not set in this test.
        assertPrinted(server.takeOutput(), "Welcome [Owner] Alice in null!");
        assertPrinted(show("Alice"), "list name: [Owner] Alice");
        // Chat is prefixed with the rank's label, such as [Owner] or [VIP].
        assertPrinted(as("Alice", "hi"), "[Owner] Alice: hi");

        login("Bob");
        assertPrinted(as("Alice", "/rank set Bob vip"), "[Bob] [RabbitPlugin] Alice just give you rank vip!");
        assertPrinted(as("Bob", "hey"), "[VIP] Bob: hey");
    }

    @Test
    void vipplusKeepsInventoryAndLevelOnDeathMemberDoesNot() {
        // Vic is vipplus, while Meg keeps the default rank.
        CraftPlayer vip = login("Vic", "vipplus");
        CraftPlayer member = login("Meg");
        // Both players carry three dirt and five levels into death, so rank is the only difference
        // between them.
        for (CraftPlayer p : new CraftPlayer[] {vip, member}) {
            server.hold(p.getName(), Material.DIRT, 3);
            p.giveExpLevels(5);
            server.die(p.getName());
        }
        assertTrue(vip.getInventory().contains(Material.DIRT));
        assertEquals(5, vip.getLevel());
        assertFalse(member.getInventory().contains(Material.DIRT));
        assertEquals(0, member.getLevel());
    }

    @Test
    void ownerCommandNeedsOwnerRankOrWithRanksOffOp() {
        login("Meg");
        login("Olga", "owner");
        // Meg's default rank is below owner, so the command is refused and ServerSettings.Name
        // stays unset.
        assertPrinted(as("Meg", "/setservername Nope"), NO_RANK);
        assertNull(plugin().getConfig().getString("ServerSettings.Name"));
        as("Olga", "/setservername Warren");
        assertEquals("Warren", plugin().getConfig().getString("ServerSettings.Name"));

        assertPrinted(console("rabbitranks disabled"), "You successfully disabled Rabbit Ranks!");
        // With ranks off, Olga's owner rank no longer counts and she lacks the permission, while
        // Meg passes once she is op.
        assertPrinted(as("Olga", "/setservername Nope"), "You dont have rabbitplugin.setservername permission!");
        console("op Meg");
        as("Meg", "/setservername Burrow");
        assertEquals("Burrow", plugin().getConfig().getString("ServerSettings.Name"));
    }

    /** Each command with arguments that, once past the gate, get its usage line. */
    static final String[] USAGE = {"register", "login", "rank", "nick", "delnick x", "prefix", "delprefix x", "kick x",
        "op", "deop", "unban", "info a b", "setservername", "setservergmail", "setserverfacebook", "gmail x", "facebook x"};

    @Test
    void eachCommandRefusesTheRankBelowItsLowestAndAdmitsThatRank() {
        login("Low");
        login("High");
        String[] lowest = {"member", "member", "owner", "vip", "vip", "member", "admin", "vipplus",
            "owner", "owner", "moderator", "moderator", "owner", "owner", "owner", "member", "member"};
        String[] ranks = {"member", "memberplus", "vip", "vipplus", "moderator", "moderatorplus", "admin", "coowner", "owner"};
        // USAGE, lowest and ranks line up by index: lowest[i] names the least rank that admits
        // USAGE[i], and ranks runs from the least rank to the highest.
        for (int i = 0; i < USAGE.length; i++) {
            // High gets the lowest admitted rank and must pass, and Low gets the rank just below
            // it and must be refused. For example, delprefix x has lowest admin, at index 6, so
            // Low is set to moderatorplus. When the lowest is member, at index 0, no rank is below
            // it, so only the pass check runs.
            int admitted = Arrays.asList(ranks).indexOf(lowest[i]);
            console("rank set High " + lowest[i]);
            // Each USAGE entry lacks required arguments, so a "Please use:" line proves the gate
            // let the command through.
            assertPrinted(as("High", "/" + USAGE[i]), "Please use:");
            if (admitted > 0) {
                console("rank set Low " + ranks[admitted - 1]);
                assertPrinted(as("Low", "/" + USAGE[i]), NO_RANK);
            }
        }
    }

    @Test
    void withRanksOffEachCommandNeedsItsPermissionOrOp() {
        login("Nora");
        login("Otto");
        console("rabbitranks disabled");
        console("op Otto");
        for (String cmd : USAGE) {
            // The expected permission is rabbitplugin. followed by the command's first word, so
            // kick x gives rabbitplugin.kick.
            String refusal = "You dont have rabbitplugin." + cmd.split(" ")[0] + " permission!";
            assertPrinted(as("Nora", "/" + cmd), refusal);
            assertPrinted(as("Otto", "/" + cmd), "Please use:");
        }
        // /fb is checked against rabbitplugin.facebook, not a permission named after fb.
        assertPrinted(as("Nora", "/fb"), "You dont have rabbitplugin.facebook permission!");
    }

    @Test
    void ranksOffSurvivesRestartAndDropsRankFromJoinListNameChatAndDeath() throws Exception {
        login("Alice", "owner");
        console("rabbitranks disabled");
        // Stopping saves config.yml. start(null) writes no seed file, so the restarted plug-in
        // reads the saved config and RabbitRanks is still disabled.
        server.stop();
        start(null);
        assertEquals("disabled", plugin().getConfig().getString("RabbitRanks"));
        CraftPlayer alice = server.join("Alice", false);
        assertPrinted(server.takeOutput(), "Welcome Alice in null!");
        assertPrinted(show("Alice"), "list name: Alice");
        // Otto registers after the restart, and with ranks off neither the list name nor chat
        // carries a rank label.
        CraftPlayer otto = server.join("Otto", true);
        as("Otto", "/register pw pw");
        List<String> out = as("Otto", "hi");
        assertPrinted(out, "Otto: hi");
        assertNotPrinted(out, "[Member]");

        for (CraftPlayer p : new CraftPlayer[] {alice, otto}) {
            p.giveExpLevels(5);
            server.die(p.getName());
        }
        // With ranks off, the outcome of a death no longer follows rank: owner Alice loses her 5
        // levels while Otto keeps his.
        assertEquals(0, alice.getLevel());
        assertEquals(5, otto.getLevel());
    }

    @Test
    void rankAndRabbitRanksRefuseBadInput() {
        login("Alice");
        // An unknown player, an unknown rank and a missing rank are each refused, and Alice keeps
        // member, the rank she had after registering.
        assertPrinted(console("rank set Nobody vip"), "Nobody is not a Player!");
        assertPrinted(console("rank set Alice king"), "Rank king doesnt exists!");
        assertPrinted(console("rank set Alice"), "Please use: /rank set <player> <rank>");
        assertEquals("member", plugin().getConfig().getString("rank.alice"));
        console("rank set Alice owner");
        assertPrinted(as("Alice", "/rank set Nobody vip"), "Nobody is not a Player!");
        assertPrinted(as("Alice", "/rank set Alice king"), "Rank king doesnt exists!");
        // Setting one's own rank gives a different message from setting another player's.
        assertPrinted(as("Alice", "/rank set Alice owner"), "You just set your rank to owner!");

        assertPrinted(console("rabbitranks maybe"), "Please use: /rabbitranks <enabled/disabled>");
        assertPrinted(console("rabbitranks"), "Please use: /rabbitranks <enabled/disabled>");
        // /rabbitranks runs only from the console, even for an owner, so the setting stays
        // enabled.
        assertPrinted(as("Alice", "/rabbitranks disabled"), "You need to run this command in CONSOLE!");
        assertEquals("enabled", plugin().getConfig().getString("RabbitRanks"));
        console("rabbitranks disabled");
        assertPrinted(console("rabbitranks enabled"), "You successfully enabled Rabbit Ranks!");
        assertEquals("enabled", plugin().getConfig().getString("RabbitRanks"));
    }
}
