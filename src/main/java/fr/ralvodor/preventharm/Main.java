/*
 * Plugin entry point: on enable it stores the running instance, sends WDL|INIT messages to
 * CancelModWorldDownloader, adds the Jigsaw packet filter only when ProtocolLib is present and
 * enabled, then starts metrics and the update check. On disable it drops its plugin channel
 * registrations and reports to the console.
 */
package fr.ralvodor.preventharm;

import fr.ralvodor.api.Metrics;
import fr.ralvodor.preventharm.pluginmessage.CancelModWorldDownloader;
import fr.ralvodor.preventharm.protocollib.CancelModCrashJigsaw;
import fr.ralvodor.preventharm.update.Update;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable and read by Update.runChecks through getInstance; it stays null until enable
     * runs.
     */
    private static Plugin instance;

    public static Plugin getInstance() {
        return Main.instance;
    }

    @Override
    public void onDisable() {

        final ConsoleCommandSender console = Bukkit.getConsoleSender();
        final Messenger messenger = this.getServer().getMessenger();

        // Removes the WDL|INIT listener and the WDL|CONTROL registration, so no plugin messages
        // arrive after disable.
        messenger.unregisterIncomingPluginChannel(this);
        messenger.unregisterOutgoingPluginChannel(this);

        console.sendMessage("§4" + this.getDescription().getName() + "§c by Marlowe (v" + this.getDescription().getVersion() + ") is disabled.");
    }

    @Override
    public void onEnable() {

        // Must happen first, because Update.runChecks below reads the version through getInstance.
        Main.instance = this;

        final ConsoleCommandSender console = Bukkit.getConsoleSender();
        final Messenger messenger = this.getServer().getMessenger();

        // Messages on WDL|INIT go to CancelModWorldDownloader. WDL|CONTROL must be registered as
        // outgoing before this plugin can send on it.
        messenger.registerIncomingPluginChannel(this, "WDL|INIT", new CancelModWorldDownloader());
        messenger.registerOutgoingPluginChannel(this, "WDL|CONTROL");

        final Plugin protocolLib = this.getServer().getPluginManager().getPlugin("ProtocolLib");
        // An installed copy that failed to enable counts as missing, so the listener is only added
        // when ProtocolLib can serve it.
        if (protocolLib == null || !protocolLib.isEnabled()) {
            console.sendMessage("§4WARNING: §cWithout ProtocolLib, players can crash the server with the cheat Jigsaw.");
        } else {
            CancelModCrashJigsaw.enable(this);
        }

        new Metrics(this);
        Update.runChecks();

        console.sendMessage("§2" + this.getDescription().getName() + "§a by Marlowe (v" + this.getDescription().getVersion() + ") is activated.");

    }

    @Override
    public void onLoad() {
    }
}
