// Stand-in for the Bukkit API (org.bukkit.configuration): only what the plug-in and the stand-in server call.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A configuration section kept in memory; keys keep their insertion order. */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public MemorySection() {
    }

    @Override
    public Object get(String path) {
        String[] parts = path.split("\\.", -1);
        MemorySection section = parentOf(parts);
        return section == null ? null : section.map.get(parts[parts.length - 1]);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored in this stub, so only this section's own top-level keys come
        // back, whereas Bukkit with deep set to true also lists nested keys as dotted paths.
        return new LinkedHashSet<>(map.keySet());
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public void set(String path, Object value) {
        String[] parts = path.split("\\.", -1);
        MemorySection section = value == null ? parentOf(parts) : parentFor(parts);
        if (section == null) {
            return;
        }
        String last = parts[parts.length - 1];
        if (value == null) {
            section.map.remove(last);
        } else {
            section.map.put(last, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        String[] parts = path.split("\\.", -1);
        MemorySection created = new MemorySection();
        parentFor(parts).map.put(parts[parts.length - 1], created);
        return created;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> result = new ArrayList<>();
        // Every list element is turned into text with String.valueOf in this stub, unlike Bukkit,
        // which keeps only strings, numbers, booleans and characters and skips other elements.
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                result.add(String.valueOf(element));
            }
        }
        return result;
    }

    /** Walks to the parent section of the last path part, or null if a part is missing. */
    private MemorySection parentOf(String[] parts) {
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                return null;
            }
            section = (MemorySection) next;
        }
        return section;
    }

    /** Walks to the parent section of the last path part, creating missing sections. */
    private MemorySection parentFor(String[] parts) {
        MemorySection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                next = new MemorySection();
                section.map.put(parts[i], next);
            }
            section = (MemorySection) next;
        }
        return section;
    }
}
