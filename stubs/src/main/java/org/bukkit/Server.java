// Stand-in for Bukkit's server, also its plugin manager and scheduler.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;

public interface Server {

    ConsoleCommandSender getConsoleSender();

    Messenger getMessenger();

    Server getPluginManager();

    Plugin getPlugin(String name);

    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
