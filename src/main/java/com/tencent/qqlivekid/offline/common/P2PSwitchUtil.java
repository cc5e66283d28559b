package com.tencent.qqlivekid.offline.common;

/**
 * Whether playback goes through the offline service's P2P proxy. A crash of the service process
 * turns it off for the rest of the run.
 */
public class P2PSwitchUtil {
    private static volatile boolean sUseP2P = true;

    public static boolean isUseP2P() {
        return sUseP2P;
    }

    public static void onP2PProcessCrash() {
        sUseP2P = false;
    }
}
