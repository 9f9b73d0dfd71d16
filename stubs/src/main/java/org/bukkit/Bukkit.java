// Stand-in for Bukkit's static access to the server, which Start sets.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    static Server server;

    public static ConsoleCommandSender getConsoleSender() {
        return Bukkit.server.getConsoleSender();
    }

    public static Server getScheduler() {
        return Bukkit.server;
    }
}
