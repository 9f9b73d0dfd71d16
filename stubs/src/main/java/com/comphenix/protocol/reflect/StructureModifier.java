// Stand-in for ProtocolLib's access to a packet's fields of one type.
package com.comphenix.protocol.reflect;

public interface StructureModifier<T> {

    T read(int index);
}
