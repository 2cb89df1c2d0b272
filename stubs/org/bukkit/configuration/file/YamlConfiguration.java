// Stand-in for the Bukkit API (org.bukkit.configuration.file): only what the plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A configuration stored as YAML (block style). */
public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
    }

    /** Loads a file; a missing or empty file gives an empty configuration. Never throws. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) {
            return config;
        }
        try {
            config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Prints to standard error; Bukkit logs this through the server logger at level
            // SEVERE.
            System.err.println("Cannot load configuration from " + file + ": " + e);
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        Yaml yaml = new Yaml(options);
        Map<String, Object> root = toMap(this);
        return root.isEmpty() ? "" : yaml.dump(root);
    }

    /** Adds the YAML text's mappings to this configuration. */
    @Override
    public void loadFromString(String contents) {
        // A top level that is not a mapping is silently ignored here, and a parse error escapes as
        // a SnakeYAML exception, while Bukkit throws InvalidConfigurationException in both cases.
        Object root = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        if (root instanceof Map) {
            fill(this, (Map<?, ?>) root);
        }
    }

    private static void fill(ConfigurationSection section, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map) {
                fill(section.createSection(key), (Map<?, ?>) value);
            } else if (value != null) {
                section.set(key, value);
            }
        }
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            result.put(key, toYaml(section.get(key)));
        }
        return result;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSection) {
            return toMap((ConfigurationSection) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(toYaml(element));
            }
            return list;
        }
        return value;
    }
}
