package fr.ralvodor.preventharm.pluginmessage;

import fr.ralvodor.preventharm.Main;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class CancelModWorldDownloader implements PluginMessageListener {

    @Override
    public void onPluginMessageReceived(final String channel, final Player player, final byte[] message) {

        // The int 0 names section 0; its boolean, false, denies every permission not sent.
        player.sendPluginMessage(Main.getInstance(), "WDL|CONTROL", new byte[5]);
    }

}
