// Stand-in for ProtocolLib's listener registry.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;

public interface ProtocolManager {

    void addPacketListener(PacketAdapter listener);
}
