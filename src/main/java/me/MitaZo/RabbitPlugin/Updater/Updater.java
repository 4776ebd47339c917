package me.MitaZo.RabbitPlugin.Updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Asks the plug-in site's servermods files API, once and synchronously, for the newest file
 * of a project. NO_DOWNLOAD only compares versions; NO_VERSION_CHECK downloads the newest file
 * into the server's update folder. Failures end in a FAIL_ result; nothing is thrown.
 */
public class Updater {
    private static final String DEFAULT_HOST = "https://servermods.forgesvc.net";
    private static final int TIMEOUT = 5000;

    public enum UpdateType {
        /** Compare the newest file's version with the plug-in's own; download nothing. */
        NO_DOWNLOAD,
        /** Download the newest file, whatever its version. */
        NO_VERSION_CHECK
    }

    public enum UpdateResult {
        /** The newest file was downloaded into the update folder. */
        SUCCESS,
        /** The newest file has the plug-in's own version. */
        NO_UPDATE,
        /** The newest file has another version (NO_DOWNLOAD). */
        UPDATE_AVAILABLE,
        /** The update server could not be reached, or gave no file or an unreadable answer. */
        FAIL_DBO,
        /** The newest file's name has no " v<version>" at its end. */
        FAIL_NOVERSION,
        /** The newest file could not be downloaded or saved. */
        FAIL_DOWNLOAD
    }

    public enum ReleaseType {
        ALPHA, BETA, RELEASE
    }

    private final Plugin plugin;
    private final boolean announce;
    private UpdateResult result;
    private String latestName;
    private String latestGameVersion;
    private ReleaseType latestType;
    private String latestFileLink;

    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
        this.plugin = plugin;
        this.announce = announce;
        try {
            result = run(id, file, type);
        } catch (Exception e) {
            plugin.getLogger().log(Level.WARNING, "Could not ask the update server: " + e);
            result = UpdateResult.FAIL_DBO;
        }
    }

    private UpdateResult run(int id, File file, UpdateType type) throws Exception {
        String host = plugin.getConfig().getString("UpdaterHost");
        if (host == null || host.isEmpty())
            host = DEFAULT_HOST;
        while (host.endsWith("/"))
            host = host.substring(0, host.length() - 1);
        String query = host + "/servermods/files?projectIds=" + id;
        say("Asking " + query + " for the newest file");

        JSONArray files;
        HttpURLConnection con = open(query);
        try (Reader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
            files = (JSONArray) new JSONParser().parse(in);
        } finally {
            con.disconnect();
        }
        if (files.isEmpty()) {
            plugin.getLogger().warning("The update server has no file for project " + id);
            return UpdateResult.FAIL_DBO;
        }
        JSONObject latest = (JSONObject) files.get(files.size() - 1);
        latestName = (String) latest.get("name");
        latestGameVersion = (String) latest.get("gameVersion");
        latestFileLink = (String) latest.get("downloadUrl");
        String release = (String) latest.get("releaseType");
        if (release != null) {
            try {
                latestType = ReleaseType.valueOf(release.toUpperCase());
            } catch (IllegalArgumentException e) {
                // a release type this class does not know: left null
            }
        }
        say("The newest file is " + latestName);

        if (type == UpdateType.NO_DOWNLOAD) {
            int v = latestName == null ? -1 : latestName.lastIndexOf(" v");
            if (v < 0) {
                plugin.getLogger().warning("No version in the newest file's name: " + latestName);
                return UpdateResult.FAIL_NOVERSION;
            }
            String latestVersion = latestName.substring(v + 2).trim();
            if (latestVersion.equals(plugin.getDescription().getVersion()))
                return UpdateResult.NO_UPDATE;
            return UpdateResult.UPDATE_AVAILABLE;
        }
        return download(file);
    }

    private UpdateResult download(File file) {
        File folder = plugin.getServer().getUpdateFolderFile();
        File target = new File(folder, file.getName());
        say("Downloading " + latestFileLink);
        try {
            if (latestFileLink == null)
                throw new IOException("no download address");
            folder.mkdirs();
            HttpURLConnection con = open(latestFileLink);
            try (InputStream in = con.getInputStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            plugin.getLogger().warning("Could not download the update: " + e);
            target.delete();
            return UpdateResult.FAIL_DOWNLOAD;
        }
        say("Saved " + latestName + " as " + target.getPath());
        return UpdateResult.SUCCESS;
    }

    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection();
        con.setConnectTimeout(TIMEOUT);
        con.setReadTimeout(TIMEOUT);
        return con;
    }

    private void say(String message) {
        if (announce)
            plugin.getLogger().info(message);
    }

    public UpdateResult getResult() {
        return result;
    }

    public String getLatestName() {
        return latestName;
    }

    public String getLatestGameVersion() {
        return latestGameVersion;
    }

    public ReleaseType getLatestType() {
        return latestType;
    }

    public String getLatestFileLink() {
        return latestFileLink;
    }
}
