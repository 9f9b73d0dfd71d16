// Plays the Minecraft server; Mockito stands in for it and ProtocolLib.
package org.bukkit;

import static org.mockito.Mockito.*;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Start {

    public static JavaPlugin enable(final boolean protocolLib) throws Exception {
        final Server server = mock(Server.class, RETURNS_DEEP_STUBS);
        when(server.getConsoleSender()).thenReturn(System.out::println);
        when(server.getPluginManager().getPlugin("ProtocolLib").isEnabled()).thenReturn(protocolLib);
        Bukkit.server = server;
        ProtocolLibrary.manager = mock(ProtocolManager.class);
        final PluginDescriptionFile description = new PluginDescriptionFile(Start.class.getResourceAsStream("/plugin.yml"));
        // Unlike Bukkit, fields are set only after construction, and onLoad never runs before
        // onEnable.
        final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
        plugin.server = server;
        plugin.description = description;
        plugin.enabled = true;
        plugin.onEnable();
        return plugin;
    }

    public static void main(final String[] args) throws Exception {
        final JavaPlugin plugin = Start.enable(args.length > 0);
        plugin.enabled = false;
        plugin.onDisable();
    }
}
