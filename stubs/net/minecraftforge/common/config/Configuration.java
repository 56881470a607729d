// Stand-in for Forge's net.minecraftforge.common.config.Configuration: one "category.key=value" line per property, each after its "# comment".
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, String> saved = new LinkedHashMap<String, String>();
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && equals > 0) {
                    saved.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        } catch (IOException e) {
            // Read errors throw here, while Forge's configuration logs them and carries on.
            throw new IllegalStateException(e);
        }
    }

    /** The saved property, or a new one holding the default, which counts as a change. */
    public Property get(String category, String key, int defaultValue, String comment) {
        String name = category + "." + key;
        Property property = properties.get(name);
        if (property == null) {
            String value = saved.get(name);
            // A saved value that is not a number stays as written and getInt falls back to the
            // default, while Forge rewrites such a value to the default.
            property = new Property(value == null ? Integer.toString(defaultValue) : value, defaultValue, comment);
            property.changed = value == null;
            properties.put(name, property);
        }
        return property;
    }

    public boolean hasChanged() {
        for (Property property : properties.values()) {
            if (property.changed) {
                return true;
            }
        }
        return false;
    }

    public void save() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Property> entry : properties.entrySet()) {
            text.append("# ").append(entry.getValue().comment).append('\n');
            text.append(entry.getKey()).append('=').append(entry.getValue().value).append('\n');
            entry.getValue().changed = false;
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
