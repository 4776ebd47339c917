/*
 * Checks that enabling the plug-in registers what it declares and that stopping the server writes
 * config.yml. Command names are read from the plugin.yml on the class path, and each one must have
 * an executor. The health scoreboard objective must exist, and the join and block listeners must
 * respond. Last, a config value is set in memory, the server is stopped and the saved file is read
 * back.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/** The server enables the plug-in with everything registered; stop saves config.yml. */
class StartStopTest extends ServerTest {

    @Test
    void enableRegistersCommandsListenersAndHealthBarAndStopSavesConfig() throws Exception {
        List<String> names;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            // A command entry is a line with exactly two spaces of indent followed by a word and a
            // colon. Unindented keys and more deeply indented keys such as usage lines do not
            // match.
            Pattern entry = Pattern.compile("^  (\\w+):");
            names = r.lines().map(entry::matcher).filter(Matcher::find).map(m -> m.group(1)).collect(Collectors.toList());
        }
        // 75 is the number of matched entries, so this count must change whenever a command is
        // added or removed.
        assertEquals(75, names.size());
        for (String name : names)
            assertNotNull(plugin().getCommand(name).getExecutor(), "no executor for " + name);
        assertNotNull(Bukkit.getScoreboardManager().getMainScoreboard().getObjective("health"));

        // ListenerClass greets a joining player; the protection listener guards protected blocks
        server.join("Alice", false);
        assertPrinted(server.takeOutput(), "[Alice] Please use: /register <password> <password>");
        as("Alice", "/register pw pw");
        // The location is added straight to protectedBlocks, so the attempt to break the block at
        // 5,64,5 is refused.
        plugin().protectedBlocks.add(new Location(Bukkit.getWorld("world"), 5, 64, 5));
        server.breakBlock("Alice", 5, 64, 5);
        assertPrinted(server.takeOutput(), "[Alice] [RabbitPlugin] This block is protected!");

        plugin().getConfig().set("ServerSettings.Name", "Warren");
        server.stop();
        // server is set to null so the shared @AfterEach does not stop it a second time.
        server = null;
        String saved = new String(Files.readAllBytes(dir.resolve("plugins/RabbitPlugin/config.yml")), StandardCharsets.UTF_8);
        // The saved file must hold both the name set in memory and the RabbitRanks value.
        assertTrue(saved.contains("Name: Warren") && saved.contains("RabbitRanks: enabled"), saved);
    }
}
