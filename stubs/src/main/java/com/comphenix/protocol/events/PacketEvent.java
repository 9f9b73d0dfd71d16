// Stand-in for ProtocolLib's packet event.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

/**
 * An interface here, unlike ProtocolLib's concrete event class.
 */
public interface PacketEvent {

    Player getPlayer();

    PacketType getPacketType();

    PacketContainer getPacket();

    void setCancelled(boolean cancelled);
}
