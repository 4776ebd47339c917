// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.MemorySection): see README.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section of keys to values, dotted paths reaching into child sections. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String path;

    protected MemorySection() { this.root = this; this.path = ""; }

    protected MemorySection(MemorySection parent, String key) {
        this.root = parent.root;
        this.path = parent.path.isEmpty() ? key : parent.path + "." + key;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof MemorySection) {
                for (String k : ((MemorySection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + k);
            }
        }
        return keys;
    }

    /**
     * Unlike Bukkit, there is no defaults section and no configurable path separator: paths always
     * split on '.', and a missing path gives null, so getString, getInt, getBoolean and
     * getConfigurationSection give null, 0, false and null instead of default values.
     */
    @Override
    public Object get(String path) {
        if (path.isEmpty()) return this;
        MemorySection s = this;
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            Object o = s.map.get(parts[i]);
            if (!(o instanceof MemorySection)) return null;
            s = (MemorySection) o;
        }
        return s.map.get(parts[parts.length - 1]);
    }

    /** Stores value at path, creating sections on the way; null removes the key. */
    @Override
    public void set(String path, Object value) {
        MemorySection s = this;
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            Object o = s.map.get(parts[i]);
            if (!(o instanceof MemorySection)) {
                if (value == null) return;
                MemorySection child = new MemorySection(s, parts[i]);
                s.map.put(parts[i], child);
                o = child;
            }
            s = (MemorySection) o;
        }
        String key = parts[parts.length - 1];
        if (value == null) s.map.remove(key);
        else s.map.put(key, value);
    }

    /** Turns a plain map (as YAML reads it) into child sections under this one. */
    protected void loadMap(Map<?, ?> values, java.util.function.Function<Object, Object> convert) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object v = convert.apply(e.getValue());
            if (v instanceof Map) {
                MemorySection child = new MemorySection(this, key);
                child.loadMap((Map<?, ?>) v, convert);
                map.put(key, child);
            } else {
                map.put(key, v);
            }
        }
    }

    @Override
    public boolean contains(String path) { return get(path) != null; }

    @Override
    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    @Override
    public String getString(String path, String def) {
        Object v = get(path);
        return v == null ? def : v.toString();
    }

    @Override
    public int getInt(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    @Override
    public boolean getBoolean(String path) {
        Object v = get(path);
        return v instanceof Boolean && (Boolean) v;
    }

    /**
     * Keeps any Number, such as a BigDecimal, where Bukkit keeps only String, Boolean, Character
     * and the primitive wrapper types.
     */
    @Override
    public List<String> getStringList(String path) {
        Object v = get(path);
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
            }
        }
        return out;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "', root='" + root.getClass().getSimpleName() + "']";
    }
}
