/*
 * Maps integer offline-video codes 0 to 4 to named singletons. Each private constructor registers
 * its instance in __values, with the slot equal to the code. convert turns a code or a name back
 * into the singleton, and value() and toString() go the other way.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdOfflineVideoType implements Serializable {
    public static final int _EAdOfflineVideoInWifi = 1;
    public static final int _EAdOfflineVideoNoNetwork = 3;
    public static final int _EAdOfflineVideoPreDownload = 4;
    public static final int _EAdOfflineVideoUnknown = 0;
    public static final int _EAdOfflineVideoWwan = 2;
    /**
     * This array must be declared ahead of the constants, because their constructors run in text
     * order and write into it. Its five slots are all filled.
     */
    private static EAdOfflineVideoType[] __values = new EAdOfflineVideoType[5];
    public static final EAdOfflineVideoType EAdOfflineVideoInWifi = new EAdOfflineVideoType(1, 1, "EAdOfflineVideoInWifi");
    public static final EAdOfflineVideoType EAdOfflineVideoNoNetwork = new EAdOfflineVideoType(3, 3, "EAdOfflineVideoNoNetwork");
    public static final EAdOfflineVideoType EAdOfflineVideoPreDownload = new EAdOfflineVideoType(4, 4, "EAdOfflineVideoPreDownload");
    public static final EAdOfflineVideoType EAdOfflineVideoUnknown = new EAdOfflineVideoType(0, 0, "EAdOfflineVideoUnknown");
    public static final EAdOfflineVideoType EAdOfflineVideoWwan = new EAdOfflineVideoType(2, 2, "EAdOfflineVideoWwan");
    private String __T = new String();
    private int __value;

    private EAdOfflineVideoType(int index, int value, String aString) {
        this.__T = aString;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * A code from 0 to 4 is found at its own slot. For example, convert(3) returns
     * EAdOfflineVideoNoNetwork, while 5 or -1 returns null.
     */
    public static EAdOfflineVideoType convert(int value) {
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
     * Uses exact, case-sensitive equality on the names from toString. No match, or a null name,
     * returns null.
     */
    public static EAdOfflineVideoType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
