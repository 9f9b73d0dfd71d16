package fr.ralvodor.preventharm;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.*;

import com.comphenix.protocol.*;

import java.io.*;
import java.net.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.*;
import org.junit.*;
import org.mockito.ArgumentCaptor;

public class MainTest {

    // What the update server answers; no test reaches the network.
    private static String latest = "";

    @BeforeClass
    public static void answerUpdateChecks() {
        URL.setURLStreamHandlerFactory(protocol -> new URLStreamHandler() {

            @Override
            protected URLConnection openConnection(final URL url) throws IOException {
                final URLConnection connection = mock(URLConnection.class);
                when(connection.getInputStream()).thenReturn(new ByteArrayInputStream(MainTest.latest.getBytes()));
                return connection;
            }
        });
    }

    @Test
    public void enableRegistersChannelsAndTurnsWorldDownloaderOff() throws Exception {
        final JavaPlugin plugin = Start.enable(false);
        final Messenger messenger = plugin.getServer().getMessenger();
        final ArgumentCaptor<PluginMessageListener> listener = ArgumentCaptor.forClass(PluginMessageListener.class);
        verify(ProtocolLibrary.getProtocolManager(), never()).addPacketListener(any());
        verify(messenger).registerIncomingPluginChannel(eq(plugin), eq("WDL|INIT"), listener.capture());
        verify(messenger).registerOutgoingPluginChannel(plugin, "WDL|CONTROL");

        final Player player = mock(Player.class);
        listener.getValue().onPluginMessageReceived("WDL|INIT", player, new byte[0]);
        verify(player).sendPluginMessage(plugin, "WDL|CONTROL", new byte[5]);

        plugin.onDisable();
        verify(messenger).unregisterIncomingPluginChannel(plugin);
    }

    @Test
    public void updateCheckTellsLatestFromOutdated() throws Exception {
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        MainTest.latest = "1.0";
        Start.enable(false);
        MainTest.latest = "0.9";
        Start.enable(false);
        assertTrue(printed.toString().matches("(?s).*latest version.*outdated version.*"));
    }
}
