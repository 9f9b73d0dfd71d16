// Stand-in for ProtocolLib's packet fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;

public interface PacketContainer {

    StructureModifier<String> getStrings();

    StructureModifier<Double> getDoubles();
}
