// Stand-in for Bukkit's JavaPlugin; the host sets its fields.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    /**
     * Public, host-set fields; Bukkit keeps these private and sets them on construction.
     */
    public Server server;
    public PluginDescriptionFile description;
    public boolean enabled;

    public Server getServer() {
        return this.server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void onLoad() {
    }
}
