package org.cybergarage.util;

/**
 * Settings of the UPnP stack.
 */
public final class CyberSetting {

    private static volatile boolean enableIPV6 = false;

    /**
     * Whether discovery also searches on IPv6 (multicast FF02::C).
     */
    public static void setEnableIPV6(boolean enable) {
        enableIPV6 = enable;
    }

    public static boolean isEnableIPV6() {
        return enableIPV6;
    }
}
