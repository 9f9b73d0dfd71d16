// Stand-in for ProtocolLib's packet types.
package com.comphenix.protocol;

public final class PacketType {

    public static final class Play {

        public static final class Client {

            /**
             * Bare tokens here, unlike ProtocolLib's, which carry packet ids.
             */
            public static final PacketType CUSTOM_PAYLOAD = new PacketType(), POSITION = new PacketType();
        }
    }
}
