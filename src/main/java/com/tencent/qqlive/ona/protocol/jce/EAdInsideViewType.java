/*
 * Maps integer view-type codes 0 to 14 to named singleton objects. Each private constructor
 * registers its instance in the shared __values array, with the slot equal to the code. The
 * convert methods scan that array to recover a singleton from a code or a name. The int constants
 * give the same codes as compile-time values for switch statements.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * Serializing an instance writes its name and code. Deserializing builds a new object that is
 * distinct from these singletons, so compare by value() rather than with ==.
 */
public final class EAdInsideViewType implements Serializable {
    /**
     * Each int constant equals the value() of the same-named singleton below. Change both
     * together.
     */
    public static final int _EEnumAdInsideAdxPauseItem = 2;
    public static final int _EEnumAdInsideAnchorRichMediaItem = 7;
    public static final int _EEnumAdInsideCoolAdxPauseItem = 10;
    public static final int _EEnumAdInsideCoolSpaPauseItem = 9;
    public static final int _EEnumAdInsideCornerItem = 5;
    public static final int _EEnumAdInsideEmptyItem = 3;
    public static final int _EEnumAdInsideHlsVideoItem = 13;
    public static final int _EEnumAdInsideImageAdItem = 11;
    public static final int _EEnumAdInsideInteractVideoItem = 12;
    public static final int _EEnumAdInsideNormalCornerItem = 6;
    public static final int _EEnumAdInsideStandardPauseItem = 1;
    public static final int _EEnumAdInsideVideoInsertReporterItem = 8;
    public static final int _EEnumAdInsideVideoItem = 4;
    public static final int _EEnumAdInsideVideoPauseItemList = 14;
    public static final int _EEnumAdInsideViewUnknown = 0;
    /**
     * This array must come before the constants: static fields initialize in text order, and each
     * constructor writes into it. Its fifteen slots are each filled exactly once, and convert
     * reads every slot.
     */
    private static EAdInsideViewType[] __values = new EAdInsideViewType[15];
    public static final EAdInsideViewType EEnumAdInsideAdxPauseItem = new EAdInsideViewType(2, 2, "EEnumAdInsideAdxPauseItem");
    public static final EAdInsideViewType EEnumAdInsideAnchorRichMediaItem = new EAdInsideViewType(7, 7, "EEnumAdInsideAnchorRichMediaItem");
    public static final EAdInsideViewType EEnumAdInsideCoolAdxPauseItem = new EAdInsideViewType(10, 10, "EEnumAdInsideCoolAdxPauseItem");
    public static final EAdInsideViewType EEnumAdInsideCoolSpaPauseItem = new EAdInsideViewType(9, 9, "EEnumAdInsideCoolSpaPauseItem");
    public static final EAdInsideViewType EEnumAdInsideCornerItem = new EAdInsideViewType(5, 5, "EEnumAdInsideCornerItem");
    public static final EAdInsideViewType EEnumAdInsideEmptyItem = new EAdInsideViewType(3, 3, "EEnumAdInsideEmptyItem");
    public static final EAdInsideViewType EEnumAdInsideHlsVideoItem = new EAdInsideViewType(13, 13, "EEnumAdInsideHlsVideoItem");
    public static final EAdInsideViewType EEnumAdInsideImageAdItem = new EAdInsideViewType(11, 11, "EEnumAdInsideImageAdItem");
    public static final EAdInsideViewType EEnumAdInsideInteractVideoItem = new EAdInsideViewType(12, 12, "EEnumAdInsideInteractVideoItem");
    public static final EAdInsideViewType EEnumAdInsideNormalCornerItem = new EAdInsideViewType(6, 6, "EEnumAdInsideNormalCornerItem");
    public static final EAdInsideViewType EEnumAdInsideStandardPauseItem = new EAdInsideViewType(1, 1, "EEnumAdInsideStandardPauseItem");
    public static final EAdInsideViewType EEnumAdInsideVideoInsertReporterItem = new EAdInsideViewType(8, 8, "EEnumAdInsideVideoInsertReporterItem");
    public static final EAdInsideViewType EEnumAdInsideVideoItem = new EAdInsideViewType(4, 4, "EEnumAdInsideVideoItem");
    public static final EAdInsideViewType EEnumAdInsideVideoPauseItemList = new EAdInsideViewType(14, 14, "EEnumAdInsideVideoPauseItemList");
    public static final EAdInsideViewType EEnumAdInsideViewUnknown = new EAdInsideViewType(0, 0, "EEnumAdInsideViewUnknown");
    private String __T = new String();
    private int __value;

    /**
     * Stores the instance at the given index. A new constant needs an unused index and a longer
     * array, or class loading fails with an out-of-range index.
     */
    private EAdInsideViewType(int index, int value, String aString) {
        this.__T = aString;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Because each slot equals its code, a code from 0 to 14 is found at that slot. For example,
     * convert(14) returns EEnumAdInsideVideoPauseItemList after fifteen checks. A code of 15 or a
     * negative code returns null.
     */
    public static EAdInsideViewType convert(int value) {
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
     * Compares each exact, case-sensitive name from toString. An unmatched name or null returns
     * null.
     */
    public static EAdInsideViewType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
