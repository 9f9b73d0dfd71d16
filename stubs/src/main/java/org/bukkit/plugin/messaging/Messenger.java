// Stand-in for Bukkit's plugin channel registry.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's Messenger has more methods, such as per-channel unregistering.
 */
public interface Messenger {

    void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);

    void registerOutgoingPluginChannel(Plugin plugin, String channel);

    void unregisterIncomingPluginChannel(Plugin plugin);

    void unregisterOutgoingPluginChannel(Plugin plugin);
}
