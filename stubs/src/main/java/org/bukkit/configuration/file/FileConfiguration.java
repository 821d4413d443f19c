// Stand-in for Bukkit's FileConfiguration: one YAML file's values, with no defaults behind them.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {
    public String getString(String path) {
        return (String) values.get(path);
    }

    public int getInt(String path) {
        return values.get(path) instanceof Integer value ? value : 0;
    }
}
