package org.cybergarage.util;

/**
 * Settings of the UPnP stack.
 */
public final class CyberSetting {

    private static volatile boolean enableIPV6 = false;
    private static volatile int ssdpPort = 1900;

    /**
     * Whether discovery also searches on IPv6 (multicast FF02::C).
     */
    public static void setEnableIPV6(boolean enable) {
        enableIPV6 = enable;
    }

    public static boolean isEnableIPV6() {
        return enableIPV6;
    }

    /**
     * The port on this machine's loopback that discovery searches (where the renderers answer).
     */
    public static void setSsdpPort(int port) {
        ssdpPort = port;
    }

    public static int getSsdpPort() {
        return ssdpPort;
    }
}
