/*
 * Filters incoming packets through a ProtocolLib listener that enable adds. Book sign and edit
 * payloads sent without a book and quill in hand are cancelled and lead to a kick, while moves
 * climbing more than 200 blocks are only cancelled. enable also sets the plugin reference that the
 * scheduled kick and cooldown tasks need.
 */
package fr.ralvodor.preventharm.protocollib;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CancelModCrashJigsaw {

    /**
     * Players who already have a kick pending, kept in a thread-safe list because both the
     * listener and scheduled tasks use it.
     */
    private static List<Player> cooldown = new CopyOnWriteArrayList<>();
    private static Plugin plugin;

    public static void enable(final Plugin plugin) {


        CancelModCrashJigsaw.plugin = plugin;

        final ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();

        protocolManager.addPacketListener(new PacketAdapter(plugin, ListenerPriority.NORMAL, PacketType.Play.Client.CUSTOM_PAYLOAD, PacketType.Play.Client.POSITION) {

            @Override
            public void onPacketReceiving(final PacketEvent event) {

                final Player player = event.getPlayer();

                // Players with this permission skip both checks.
                if (player.hasPermission("preventharm.bypass.jigsawcrash")) {
                    return;
                }

                if (event.getPacketType().equals(PacketType.Play.Client.CUSTOM_PAYLOAD)) {
                    final String channel = event.getPacket().getStrings().read(0);
                    if (channel.equals("MC|BSign") || channel.equals("MC|BEdit")) {
                        // Holding a real book and quill makes the payload legitimate, so it passes
                        // untouched.
                        if (player.getItemInHand().getType() == Material.BOOK_AND_QUILL) {
                            return;
                        }
                        event.setCancelled(true);
                        CancelModCrashJigsaw.punish(player);
                    }
                } else if (event.getPacketType().equals(PacketType.Play.Client.POSITION)) {

                    // With the player at Y 64.7, the cast gives 64, so a move to Y 264.5 is
                    // cancelled and a move to 264.0 passes.
                    final int before = (int) player.getLocation().getY();
                    final double next = event.getPacket().getDoubles().read(1);

                    // Drop moves that jump more than 200 blocks upward
                    if (before + 200 < next) {
                        event.setCancelled(true);
                    }
                }
            }
        });
    }

    private static void punish(final Player player) {
        // The cooldown stops a flood of bad payloads from scheduling many kicks for one player.
        if (!CancelModCrashJigsaw.cooldown.contains(player)) {
            CancelModCrashJigsaw.cooldown.add(player);
            // A delay of 0 runs the kick on the main server thread at the next tick, not inside
            // the packet handler.
            Bukkit.getScheduler().scheduleSyncDelayedTask(CancelModCrashJigsaw.plugin, () -> {
                player.kickPlayer("§4Jigsaw §cis not allowed");
                CancelModCrashJigsaw.removeCooldown(player);
            }, 0L);
        }
    }

    private static void removeCooldown(final Player player) {
        // The entry stays for 20 ticks, so packets still arriving from the kicked connection
        // cannot queue a second kick.
        Bukkit.getScheduler().scheduleSyncDelayedTask(CancelModCrashJigsaw.plugin, () -> CancelModCrashJigsaw.cooldown.remove(player), 20L);
    }

}
