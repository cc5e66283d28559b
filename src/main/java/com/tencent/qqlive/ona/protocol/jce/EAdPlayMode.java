/*
 * Maps integer play-mode codes to named singletons. Each private constructor stores its instance
 * in __values at a given slot, and the convert methods scan that array by code or by name. From
 * slot 5 onward, slot and code differ, and the codes skip 5, 7 and 9.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdPlayMode implements Serializable {
    public static final int _EAdPlayModeClose = 4;
    public static final int _EAdPlayModeDLNA = 6;
    public static final int _EAdPlayModeHotSpotLive = 14;
    public static final int _EAdPlayModeHotSpotNormal = 13;
    public static final int _EAdPlayModeHotspot = 8;
    public static final int _EAdPlayModeLive = 2;
    public static final int _EAdPlayModeMultiCameraVideo = 12;
    public static final int _EAdPlayModeNormal = 1;
    public static final int _EAdPlayModeOffline = 3;
    public static final int _EAdPlayModeUnknown = 0;
    public static final int _EAdPlayModeVerticalVideo = 15;
    public static final int _EAdPlayModeWhyMeDetail = 10;
    public static final int _EAdPlayModeWhyMeTab = 11;
    /**
     * This array must precede the constants, because each constructor writes into it during class
     * initialization. Its thirteen slots, 0 to 12, are each filled once, holding codes 0 to 4, 6,
     * 8 and 10 to 15.
     */
    private static EAdPlayMode[] __values = new EAdPlayMode[13];
    public static final EAdPlayMode EAdPlayModeClose = new EAdPlayMode(4, 4, "EAdPlayModeClose");
    /**
     * This constant takes slot 5 but code 6. Later constants keep slot and code apart in the same
     * way.
     */
    public static final EAdPlayMode EAdPlayModeDLNA = new EAdPlayMode(5, 6, "EAdPlayModeDLNA");
    public static final EAdPlayMode EAdPlayModeHotSpotLive = new EAdPlayMode(11, 14, "EAdPlayModeHotSpotLive");
    public static final EAdPlayMode EAdPlayModeHotSpotNormal = new EAdPlayMode(10, 13, "EAdPlayModeHotSpotNormal");
    public static final EAdPlayMode EAdPlayModeHotspot = new EAdPlayMode(6, 8, "EAdPlayModeHotspot");
    public static final EAdPlayMode EAdPlayModeLive = new EAdPlayMode(2, 2, "EAdPlayModeLive");
    public static final EAdPlayMode EAdPlayModeMultiCameraVideo = new EAdPlayMode(9, 12, "EAdPlayModeMultiCameraVideo");
    public static final EAdPlayMode EAdPlayModeNormal = new EAdPlayMode(1, 1, "EAdPlayModeNormal");
    public static final EAdPlayMode EAdPlayModeOffline = new EAdPlayMode(3, 3, "EAdPlayModeOffline");
    public static final EAdPlayMode EAdPlayModeUnknown = new EAdPlayMode(0, 0, "EAdPlayModeUnknown");
    public static final EAdPlayMode EAdPlayModeVerticalVideo = new EAdPlayMode(12, 15, "EAdPlayModeVerticalVideo");
    public static final EAdPlayMode EAdPlayModeWhyMeDetail = new EAdPlayMode(7, 10, "EAdPlayModeWhyMeDetail");
    public static final EAdPlayMode EAdPlayModeWhyMeTab = new EAdPlayMode(8, 11, "EAdPlayModeWhyMeTab");
    private String __T = new String();
    private int __value;

    /**
     * A new constant needs an unused slot and a longer array. Reusing a slot silently replaces its
     * entry, and an index beyond the length fails class loading.
     */
    private EAdPlayMode(int index, int value, String aString) {
        this.__T = aString;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans by code, not by slot. For example, convert(13) returns EAdPlayModeHotSpotNormal from
     * slot 10, while the skipped codes 5, 7 and 9 return null.
     */
    public static EAdPlayMode convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Matches the exact, case-sensitive name from toString. An unknown name or null returns null.
     */
    public static EAdPlayMode convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
