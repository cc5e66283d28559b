package com.lanvenex.transmissionsdk.connect;

/**
 * Connection constants of the TV's transmission server.
 */
public class Connect {
    /**
     * The ports the TV's transmission server listens on, tried in this order.
     */
    public static final int[] PORTS = {11111, 11357, 11358};
}
