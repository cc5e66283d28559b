/*
 * Maps integer action-type codes to named singleton objects. Each private constructor call stores
 * its instance in the shared __values array at a given slot. The two convert methods scan that
 * array to turn a wire code or a name back into its singleton. value() yields the code to write
 * and toString() the name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdActionType implements Serializable {
    public static final int _EAdActionDoubleLinkOpenApp = 4;
    public static final int _EAdActionDownLoad = 1;
    public static final int _EAdActionNoAction = 999;
    public static final int _EAdActionOpenApp = 2;
    public static final int _EAdActionOpenCanvas = 103;
    public static final int _EAdActionOpenH5 = 0;
    public static final int _EAdActionOpenJDH5 = 3;
    public static final int _EAdActionOpenMiniGame = 104;
    public static final int _EAdActionOpenMiniProgram = 102;
    public static final int _EAdActionOpenNativePage = 101;
    public static final int _EAdActionOpenWx = 100;
    public static final int _EAdActionUniversalLink = 5;
    /**
     * This array must be declared before the constants below. Static fields initialize in text
     * order, and each constructor writes into the array. Its length equals the twelve constants,
     * and each slot from 0 to 11 is filled once.
     */
    private static EAdActionType[] __values = new EAdActionType[12];
    public static final EAdActionType EAdActionDoubleLinkOpenApp = new EAdActionType(4, 4, "EAdActionDoubleLinkOpenApp");
    public static final EAdActionType EAdActionDownLoad = new EAdActionType(1, 1, "EAdActionDownLoad");
    /**
     * Slot and code differ here: this constant sits in slot 11 but carries code 999.
     */
    public static final EAdActionType EAdActionNoAction = new EAdActionType(11, 999, "EAdActionNoAction");
    public static final EAdActionType EAdActionOpenApp = new EAdActionType(2, 2, "EAdActionOpenApp");
    public static final EAdActionType EAdActionOpenCanvas = new EAdActionType(9, _EAdActionOpenCanvas, "EAdActionOpenCanvas");
    public static final EAdActionType EAdActionOpenH5 = new EAdActionType(0, 0, "EAdActionOpenH5");
    public static final EAdActionType EAdActionOpenJDH5 = new EAdActionType(3, 3, "EAdActionOpenJDH5");
    public static final EAdActionType EAdActionOpenMiniGame = new EAdActionType(10, _EAdActionOpenMiniGame, "EAdActionOpenMiniGame");
    public static final EAdActionType EAdActionOpenMiniProgram = new EAdActionType(8, _EAdActionOpenMiniProgram, "EAdActionOpenMiniProgram");
    public static final EAdActionType EAdActionOpenNativePage = new EAdActionType(7, _EAdActionOpenNativePage, "EAdActionOpenNativePage");
    public static final EAdActionType EAdActionOpenWx = new EAdActionType(6, 100, "EAdActionOpenWx");
    public static final EAdActionType EAdActionUniversalLink = new EAdActionType(5, 5, "EAdActionUniversalLink");
    private String __T = new String();
    private int __value;

    /**
     * Adding a constant needs a free slot and a longer array. Otherwise class initialization fails
     * on an out-of-range index, or it silently replaces an entry.
     */
    private EAdActionType(int index, int value, String aString) {
        this.__T = aString;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans linearly by code. For example, convert(999) checks slots 0 to 10, then returns
     * EAdActionNoAction from slot 11, while an unused code such as 6 returns null.
     */
    public static EAdActionType convert(int value) {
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
     * Matches the exact, case-sensitive name that toString returns. An unknown name or null
     * returns null.
     */
    public static EAdActionType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
