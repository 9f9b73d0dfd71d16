// Stand-in for Bukkit's plugin description: plugin.yml, read as properties.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PluginDescriptionFile extends Properties {

    public PluginDescriptionFile(final InputStream stream) throws IOException {
        // Read as properties, not YAML as Bukkit does.
        this.load(stream);
    }

    public String getName() {
        return this.getProperty("name");
    }

    public String getVersion() {
        return this.getProperty("version");
    }
}
