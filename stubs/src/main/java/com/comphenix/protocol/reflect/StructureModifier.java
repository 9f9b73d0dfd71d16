// Stand-in for ProtocolLib's packet field reader.
package com.comphenix.protocol.reflect;

public interface StructureModifier<T> {

    T read(int index);
}
