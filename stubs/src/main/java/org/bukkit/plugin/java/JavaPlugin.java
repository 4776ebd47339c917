// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.java.JavaPlugin): see README.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Base of a plug-in's main class. The no-arg constructor takes its server, file, description and data
 * folder from the loader (JavaPluginLoader), which sets them just before it instantiates the main class.
 */
public abstract class JavaPlugin implements Plugin {
    static final ThreadLocal<Object[]> INIT = new ThreadLocal<>();

    private final Server server;
    private final File file;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Logger logger;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private FileConfiguration config;
    boolean enabled;

    public JavaPlugin() {
        Object[] init = INIT.get();
        if (init == null) throw new IllegalStateException("JavaPlugin requires the server's plug-in loader");
        server = (Server) init[0];
        file = (File) init[1];
        description = (PluginDescriptionFile) init[2];
        dataFolder = (File) init[3];
        logger = (Logger) init[4];
        for (String name : description.getCommands().keySet()) commands.put(name.toLowerCase(), new PluginCommand(name, this));
    }

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public final String getName() { return description.getName(); }

    @Override
    public final PluginDescriptionFile getDescription() { return description; }

    @Override
    public final File getDataFolder() { return dataFolder; }

    protected File getFile() { return file; }

    @Override
    public final Server getServer() { return server; }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public final boolean isEnabled() { return enabled; }

    /** The command of that name from plugin.yml, null if it has none. */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    /** plugins/<name>/config.yml, read on first use. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + new File(dataFolder, "config.yml"), e);
        }
    }
}
