/*
 * Tests the update check against a FilesServer that serves jars from a temporary folder. Each jar
 * holds only a plugin.yml with a chosen version. After a restart with UpdaterHost pointing at that
 * server and Alice seeded as owner, Alice's join output shows whether an update was announced, and
 * the console's /update writes the download to plugins/update. The second test relies on the
 * unreachable host that ServerTest seeds and checks that the plug-in keeps working.
 */
package me.MitaZo.RabbitPlugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import servermods.FilesServer;

/** Updates, with the FilesServer standing in for the update server. */
class UpdaterTest extends ServerTest {
    @TempDir
    Path files;

    @Test
    void newerFileIsAnnouncedToOwnerAndDownloadedSameVersionIsNot() throws Exception {
        // getPort gives the port the FilesServer listens on, and that port is built into
        // UpdaterHost.
        FilesServer updates = FilesServer.start(0, files.toFile());
        try {
            // The seed config gives Alice the owner rank before she first joins, so she is the
            // owner the notice is shown to.
            String config = "UpdaterHost: http://localhost:" + updates.getPort() + "\nrank:\n  alice: owner\n";
            // The version comes from the plug-in's own description, so the first jar matches the
            // running version exactly.
            String version = plugin().getDescription().getVersion();

            jar("RabbitPlugin-" + version + ".jar", version);
            // Restarting reruns the check against the folder as it is now, and with only a
            // same-version jar there no notice is shown.
            restart(config);
            assertNotPrinted(join("Alice"), "An update is available");

            // A jar with version 99.0 is added, and the next restart announces it.
            byte[] newer = jar("RabbitPlugin-99.0.jar", "99.0");
            restart(config);
            assertPrinted(join("Alice"), "[Alice] [RabbitPlugin] An update is available: RabbitPlugin v99.0, a RELEASE for 1.8.8");
            console("update");
            // The downloaded file must equal the served jar byte for byte.
            assertArrayEquals(newer, Files.readAllBytes(dir.resolve("plugins/update/RabbitPlugin.jar")));
        } finally {
            // The FilesServer is stopped in finally, so a failed assertion does not leave it
            // running.
            updates.stop();
        }
    }

    @Test
    void unreachableUpdateServerLeavesPluginWorking() {
        // ServerTest seeds UpdaterHost http://localhost:1, where nothing listens
        assertTrue(plugin().isEnabled());
        // With the host unreachable, the console's /update writes no file and the server still
        // answers commands.
        console("update");
        assertFalse(Files.exists(dir.resolve("plugins/update/RabbitPlugin.jar")));
        assertPrinted(console("say hello"), "[Console] hello");
        login("Olga", "owner");
        List<String> out = as("Olga", "/update");
        // A player running /update gets an error line and no finished line.
        assertPrinted(out, "[Olga] [RabbitPlugin] Something went wrong!");
        assertNotPrinted(out, "Finished updating.");
    }

    /**
     * Joins without registering and returns what the join printed, including any update notice.
     */
    private List<String> join(String name) {
        server.join(name, false);
        return server.takeOutput();
    }

    /** A jar in the FilesServer's folder holding only a plugin.yml of RabbitPlugin at that version. */
    private byte[] jar(String fileName, String version) throws IOException {
        // The jar is built in memory so the same bytes can be written to the folder and returned
        // for comparison.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(bytes)) {
            out.putNextEntry(new JarEntry("plugin.yml"));
            out.write(("name: RabbitPlugin\nversion: " + version + "\nmain: me.MitaZo.RabbitPlugin.Main\n").getBytes(StandardCharsets.UTF_8));
        }
        // Jars are added beside the earlier ones, so at the second restart the folder holds both
        // the current-version jar and the 99.0 jar.
        Files.write(files.resolve(fileName), bytes.toByteArray());
        return bytes.toByteArray();
    }
}
