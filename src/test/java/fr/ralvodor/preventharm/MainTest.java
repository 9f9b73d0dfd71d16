/*
 * Checks the plugin class named in plugin.yml by enabling it through Start against Mockito mocks,
 * then calling the listeners it registered as the server would and verifying the calls it makes
 * back. A URL handler installed before the tests answers update checks with the static latest
 * string. Each Start.enable call installs a fresh server and ProtocolLib manager, so every verify
 * in a test refers to the plugin enabled last.
 */
package fr.ralvodor.preventharm;

import static com.comphenix.protocol.PacketType.Play.Client.CUSTOM_PAYLOAD;
import static com.comphenix.protocol.PacketType.Play.Client.POSITION;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.*;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.*;

import java.io.*;
import java.net.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.*;
import org.junit.*;
import org.mockito.ArgumentCaptor;

public class MainTest {

    // The update server's answer; no test reaches the network.
    private static String latest = "";

    @BeforeClass
    public static void answerUpdateChecks() {
        // The JVM accepts this factory only once; a second call anywhere in the same JVM throws an
        // Error.
        URL.setURLStreamHandlerFactory(protocol -> new URLStreamHandler() {

            @Override
            protected URLConnection openConnection(final URL url) throws IOException {
                final URLConnection connection = mock(URLConnection.class);
                // The stream is built at each open, so the next update check sees whatever latest
                // holds at that moment.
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
        // Captures the WDL|INIT listener so the test can deliver a message to it directly.
        verify(messenger).registerIncomingPluginChannel(eq(plugin), eq("WDL|INIT"), listener.capture());
        verify(messenger).registerOutgoingPluginChannel(plugin, "WDL|CONTROL");

        final Player player = mock(Player.class);
        listener.getValue().onPluginMessageReceived("WDL|INIT", player, new byte[0]);
        // Whatever arrives on WDL|INIT, the reply is the same five-byte message on WDL|CONTROL.
        verify(player).sendPluginMessage(plugin, "WDL|CONTROL", new byte[5]);

        plugin.onDisable();
        verify(messenger).unregisterIncomingPluginChannel(plugin);
    }

    @Test
    public void updateCheckTellsLatestFromOutdated() throws Exception {
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Start routes console messages to System.out, so this collects what the plugin prints.
        System.setOut(new PrintStream(printed));
        MainTest.latest = "1.0";
        Start.enable(false);
        MainTest.latest = "0.9";
        Start.enable(false);
        // (?s) lets dots cross line breaks, and the latest-version text must come before the
        // outdated one.
        assertTrue(printed.toString().matches("(?s).*latest version.*outdated version.*"));
    }

    @Test
    public void jigsawDropsBookPayloadsWithoutBookAndHighMoves() throws Exception {
        final JavaPlugin plugin = Start.enable(true);
        final ArgumentCaptor<PacketAdapter> captor = ArgumentCaptor.forClass(PacketAdapter.class);
        verify(ProtocolLibrary.getProtocolManager()).addPacketListener(captor.capture());
        final PacketAdapter listener = captor.getValue();
        // Deep stubs let chained calls such as getItemInHand().getType() be stubbed; unstubbed
        // ones give null or 0.0.
        final Player player = mock(Player.class, RETURNS_DEEP_STUBS);

        MainTest.receive(listener, player, CUSTOM_PAYLOAD, 0, true);
        MainTest.receive(listener, player, CUSTOM_PAYLOAD, 0, true);
        final ArgumentCaptor<Runnable> kick = ArgumentCaptor.forClass(Runnable.class);
        // verify defaults to exactly once, so two bookless payloads must schedule a single kick,
        // with no delay.
        verify(Bukkit.getScheduler()).scheduleSyncDelayedTask(eq(plugin), kick.capture(), eq(0L));
        kick.getValue().run();
        verify(player).kickPlayer("§4Jigsaw §cis not allowed");
        when(player.getItemInHand().getType()).thenReturn(Material.BOOK_AND_QUILL);
        MainTest.receive(listener, player, CUSTOM_PAYLOAD, 0, false);

        when(player.getLocation().getY()).thenReturn(64.9);
        // From y 64.9, a move to 264.5 rises 199.6 and is dropped, while 264 rises 199.1 and
        // passes.
        MainTest.receive(listener, player, POSITION, 264.5, true);
        MainTest.receive(listener, player, POSITION, 264, false);
        // With the bypass permission, the rise that was dropped before passes.
        when(player.hasPermission("preventharm.bypass.jigsawcrash")).thenReturn(true);
        MainTest.receive(listener, player, POSITION, 264.5, false);
    }

    // ProtocolLib hands a listener only packets of the types it listens to.
    private static void receive(final PacketAdapter listener, final Player player, final PacketType type, final double y, final boolean cancelled) {
        final PacketEvent event = mock(PacketEvent.class, RETURNS_DEEP_STUBS);
        when(event.getPlayer()).thenReturn(player);
        when(event.getPacketType()).thenReturn(type);
        // Every fake packet reads as channel MC|BSign in string field 0 and y in double field 1.
        when(event.getPacket().getStrings().read(0)).thenReturn("MC|BSign");
        when(event.getPacket().getDoubles().read(1)).thenReturn(y);
        if (listener.types.contains(type)) {
            listener.onPacketReceiving(event);
        }
        // Only setCancelled(true) is counted; a call with false goes unchecked.
        verify(event, times(cancelled ? 1 : 0)).setCancelled(true);
    }
}
