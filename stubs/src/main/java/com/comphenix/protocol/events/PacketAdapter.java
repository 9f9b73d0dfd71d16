// Stand-in for ProtocolLib's listener of the packet types it keeps.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {

    public final List<PacketType> types;

    public PacketAdapter(final Plugin plugin, final ListenerPriority priority, final PacketType... types) {
        this.types = Arrays.asList(types);
    }

    public abstract void onPacketReceiving(PacketEvent event);
}
