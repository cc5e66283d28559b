// Stand-in for the video platform's CKey SDK (com.tencent.qqlive.ck, native key generation), which
// can't be had: it makes no key, so the video info requests go out without one.
package com.tencent.qqlive.ck;

/**
 * The CKey of a video info request, and the flags the last key was made with.
 */
public class CKeyFacade {

    /** No key can be made here: the request goes without one. */
    public static String getCKey(int encryptVer, long serverTime, String vid, int platform, String appVersion,
            String reserved, String guid) {
        return "";
    }

    /** No key can be made here: the request goes without one. */
    public static String getCKey(int encryptVer, long serverTime, String vid, int platform, String appVersion,
            String randKey, int fd, String reserved, String guid, String tag) {
        return "";
    }

    /** The repack flag of the last key; null while no key has been made. */
    public static String getflag_repack() {
        return null;
    }

    /** The treg flag of the last key; null while no key has been made. */
    public static String getflag_treg() {
        return null;
    }
}
