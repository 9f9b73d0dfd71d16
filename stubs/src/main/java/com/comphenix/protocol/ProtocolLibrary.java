// Stand-in for ProtocolLib's entry point; the host sets its manager.
package com.comphenix.protocol;

public final class ProtocolLibrary {

    public static ProtocolManager manager;

    public static ProtocolManager getProtocolManager() {
        return ProtocolLibrary.manager;
    }
}
