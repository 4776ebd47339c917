package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a fresh folder with the plug-in loaded from the test class path. */
abstract class ServerTest {
    /**
     * Each test gets a fresh folder, so config.yml and saved ranks never carry over.
     */
    @TempDir
    Path dir;
    CraftServer server;

    /** config.yml written before the plug-in enables; nothing listens on port 1, so the Updater fails fast. */
    String seedConfig() {
        return "UpdaterHost: http://localhost:1\n";
    }

    @BeforeEach
    void startServer() throws IOException {
        start(seedConfig());
    }

    @AfterEach
    void stopServer() {
        // The server is null when a test has already stopped it itself, as StartStopTest does.
        if (server != null)
            server.stop();
    }

    /** Players named in online are on the server before the plug-in is enabled, as after a reload. */
    void start(String config, String... online) throws IOException {
        // This is the plug-in's data folder, where config.yml is read and saved.
        Path data = dir.resolve("plugins/RabbitPlugin");
        Files.createDirectories(data);
        // With null, any config.yml already there is kept, such as the one saved by the last stop.
        if (config != null)
            Files.write(data.resolve("config.yml"), config.getBytes(StandardCharsets.UTF_8));
        server = new CraftServer(dir.toFile());
        for (String name : online)
            server.join(name, false);
        server.loadPlugin(ServerTest.class.getClassLoader(), new File("target/RabbitPlugin.jar"));
        server.enablePlugins();
        // Start-up output is dropped, so a test's first assertion sees only its own lines.
        server.takeOutput();
    }

    Main plugin() {
        return Main.getInstance();
    }

    List<String> console(String line) {
        server.consoleCommand(line);
        // Every helper drains the output, so lines from an earlier step never satisfy a later
        // assertion.
        return server.takeOutput();
    }

    List<String> as(String player, String text) {
        server.as(player, text);
        return server.takeOutput();
    }

    /** A new player who has registered, so the login gate is open. */
    CraftPlayer login(String name) {
        CraftPlayer p = server.join(name, false);
        server.as(name, "/register pw pw");
        server.takeOutput();
        return p;
    }

    CraftPlayer login(String name, String rank) {
        CraftPlayer p = login(name);
        console("rank set " + name + " " + rank);
        return p;
    }

    void restart(String config, String... online) throws IOException {
        server.stop();
        start(config, online);
    }

    /** Nora was online before the plug-in was enabled, so has no rank entry: each command refuses her. */
    void assertUnrankedIsRefused(String... commands) throws IOException {
        restart(null, "Nora");
        for (String command : commands)
            assertPrinted(as("Nora", command), "[Nora] [RabbitPlugin] You dont have permission to use this command!");
    }

    List<String> show(String player) {
        server.show(player);
        return server.takeOutput();
    }

    /** The player leaves and comes back, then logs in; the output is left for the test to take. */
    CraftPlayer rejoin(String name) {
        server.quit(name);
        CraftPlayer p = server.join(name, false);
        server.as(name, "/login pw");
        return p;
    }

    static void assertAt(Player p, double x, double y, double z) {
        Location l = p.getLocation();
        // The coordinates are joined into one string so a failure shows all three. The doubles
        // must match exactly.
        assertEquals(x + "," + y + "," + z, l.getX() + "," + l.getY() + "," + l.getZ(), p.getName() + "'s location");
    }

    static void assertPrinted(List<String> out, String fragment) {
        // A fragment may be any part of a line, and the match is case-sensitive.
        assertTrue(out.stream().anyMatch(l -> l.contains(fragment)), "no line with '" + fragment + "' in " + out);
    }

    static void assertNotPrinted(List<String> out, String fragment) {
        assertTrue(out.stream().noneMatch(l -> l.contains(fragment)), "a line with '" + fragment + "' in " + out);
    }
}
