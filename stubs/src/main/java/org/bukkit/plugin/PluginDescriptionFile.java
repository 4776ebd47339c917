// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.PluginDescriptionFile): see README.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** The plugin.yml of a plug-in: name, version, main class and commands. */
public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Map<String, Object> m;
        try {
            m = new Yaml().load(stream);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException("plugin.yml is not valid YAML: " + e.getMessage());
        }
        if (m == null || m.get("name") == null || m.get("main") == null) throw new InvalidDescriptionException("plugin.yml needs name and main");
        name = m.get("name").toString();
        // A missing version becomes the text "null", whereas Bukkit rejects a plugin.yml without a
        // version.
        version = String.valueOf(m.get("version"));
        main = m.get("main").toString();
        Object cmds = m.get("commands");
        if (cmds instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) cmds).entrySet()) {
                Map<String, Object> props = new LinkedHashMap<>();
                if (e.getValue() instanceof Map) props.putAll((Map<String, Object>) e.getValue());
                commands.put(e.getKey().toString(), props);
            }
        }
    }

    public String getName() { return name; }

    public String getVersion() { return version; }

    public String getMain() { return main; }

    public Map<String, Map<String, Object>> getCommands() { return commands; }

    public String getFullName() { return name + " v" + version; }
}
