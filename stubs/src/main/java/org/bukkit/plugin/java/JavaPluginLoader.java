// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.java.JavaPluginLoader): see README.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.function.Function;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Reads plugin.yml through a class loader and makes the main class, its file and folder set first. */
public final class JavaPluginLoader {
    private JavaPluginLoader() {}

    public static Plugin load(Server server, ClassLoader loader, File file, File pluginsFolder, Function<String, Logger> loggers) throws Exception {
        URL yml = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource("plugin.yml") : null;
        if (yml == null) yml = loader.getResource("plugin.yml");
        if (yml == null) throw new InvalidDescriptionException("no plugin.yml in " + file);
        PluginDescriptionFile desc;
        try (InputStream in = yml.openStream()) {
            desc = new PluginDescriptionFile(in);
        }
        Object[] init = {server, file, desc, new File(pluginsFolder, desc.getName()), loggers.apply(desc.getName())};
        // A main class that isn't a JavaPlugin throws ClassCastException here, whereas Bukkit
        // throws InvalidPluginException.
        Class<? extends JavaPlugin> main = Class.forName(desc.getMain(), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin.INIT.set(init);
        try {
            return main.getDeclaredConstructor().newInstance();
        } finally {
            JavaPlugin.INIT.remove();
        }
    }

    /**
     * This only sets the flag, whereas Bukkit's enablePlugin and disablePlugin also call onEnable
     * or onDisable.
     */
    public static void setEnabled(Plugin plugin, boolean enabled) { ((JavaPlugin) plugin).enabled = enabled; }
}
