// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.file.YamlConfiguration): see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A file configuration kept as YAML; a Location is written as a map tagged "==: org.bukkit.Location". */
public class YamlConfiguration extends FileConfiguration {
    private static final String LOCATION = "org.bukkit.Location";

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        if (file.isFile()) {
            try {
                Object data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                if (data instanceof Map) c.loadMap((Map<?, ?>) data, YamlConfiguration::fromYaml);
            } catch (Exception e) {
                // Errors go to standard error here, whereas Bukkit logs them through its server
                // logger.
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return c;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setIndent(2);
        String text = map.isEmpty() ? "" : new Yaml(o).dump(toYaml(this));
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static Object toYaml(Object v) {
        if (v instanceof MemorySection) {
            Map<String, Object> out = new LinkedHashMap<>();
            MemorySection s = (MemorySection) v;
            for (String k : s.getKeys(false)) out.put(k, toYaml(s.get(k)));
            return out;
        }
        if (v instanceof Location) {
            Location l = (Location) v;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("==", LOCATION);
            out.put("world", l.getWorld() == null ? null : l.getWorld().getName());
            out.put("x", l.getX());
            out.put("y", l.getY());
            out.put("z", l.getZ());
            out.put("yaw", (double) l.getYaw());
            out.put("pitch", (double) l.getPitch());
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put(String.valueOf(e.getKey()), toYaml(e.getValue()));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(toYaml(o));
            return out;
        }
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof String || v instanceof Number || v instanceof Boolean || v == null) return v;
        // Other objects are saved as their toString() here, whereas Bukkit saves any
        // ConfigurationSerializable, such as an ItemStack, as a tagged map.
        return v.toString();
    }

    private static Object fromYaml(Object v) {
        // Only a Location is rebuilt from a tagged map here, whereas Bukkit rebuilds every
        // registered serializable type.
        if (v instanceof Map && LOCATION.equals(((Map<?, ?>) v).get("=="))) {
            Map<?, ?> m = (Map<?, ?>) v;
            Object w = m.get("world");
            return new Location(w == null ? null : Bukkit.getWorld(w.toString()), num(m.get("x")), num(m.get("y")), num(m.get("z")),
                    (float) num(m.get("yaw")), (float) num(m.get("pitch")));
        }
        return v;
    }

    private static double num(Object o) { return o instanceof Number ? ((Number) o).doubleValue() : 0; }
}
