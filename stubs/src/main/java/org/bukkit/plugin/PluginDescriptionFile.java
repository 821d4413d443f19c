// Stand-in for Bukkit's PluginDescriptionFile: one plugin.yml.
package org.bukkit.plugin;

import java.util.List;
import java.util.Map;

public record PluginDescriptionFile(Map<String, Object> yml) {
    public String getName() {
        return (String) yml.get("name");
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public String getDescription() {
        return (String) yml.get("description");
    }

    /**
     * Ignores the authors key, which Bukkit also reads.
     */
    public List<String> getAuthors() {
        return List.of((String) yml.get("author"));
    }

    public String getWebsite() {
        return (String) yml.get("website");
    }
}
