/*
 * Models an enumeration as a plain class. Each constant pairs a wire value with its name, and the
 * private constructor registers the constant in a static table. convert scans that table to map an
 * int back to its constant, while value and toString return the stored int and name. All twenty
 * constants are created once, during class initialisation, in source order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * Ad types by wire value (the values of AdConstants.AD_TYPE_*); convert gives the constant whose name describes a value.
 */
public final class EAdType implements Serializable {
    /**
     * The wire values run from -1 to 19 and skip 0, so they cannot serve as table indices. Each
     * constructor call therefore takes a separate index from 0 to 19.
     */
    public static final int _AD_TYPE_PAUSE_BLUR = -1;
    public static final int _AD_TYPE_LOADING = 1;
    public static final int _AD_TYPE_PAUSE = 2;
    public static final int _AD_TYPE_POSTROLL = 3;
    public static final int _AD_TYPE_MIDROLL = 4;
    public static final int _AD_TYPE_IVB = 5;
    public static final int _AD_TYPE_CORNER_SIGN = 6;
    public static final int _AD_TYPE_BARRAGE = 7;
    public static final int _AD_TYPE_CLICK_BUY = 8;
    public static final int _AD_TYPE_SUPER_CORNER = 9;
    public static final int _AD_TYPE_VIDEO_LOADING = 10;
    public static final int _AD_TYPE_PROGRESS_BAR = 11;
    public static final int _AD_TYPE_DIFINITION = 12;
    public static final int _AD_TYPE_CHILDREN = 13;
    public static final int _AD_TYPE_BARCODE = 14;
    public static final int _AD_TYPE_ANCHOR = 15;
    public static final int _AD_TYPE_WHOLE = 16;
    public static final int _AD_TYPE_CMIDROLL = 17;
    public static final int _AD_TYPE_SUPER_CORNER_SCENCE = 18;
    public static final int _AD_TYPE_LIVE_SUPER_CORNER = 19;
    /**
     * This declaration must stay above the constants. Static initialisers run in source order, so
     * the array must already exist when each constructor stores into it. Its length of 20 must
     * equal the number of constants, because convert calls value() on every slot and would throw
     * on an unfilled one.
     */
    private static final EAdType[] __values = new EAdType[20];
    /**
     * Index 0 holds wire value -1. From index 1 onward, index and value agree up to 19.
     */
    public static final EAdType AD_TYPE_PAUSE_BLUR = new EAdType(0, _AD_TYPE_PAUSE_BLUR, "AD_TYPE_PAUSE_BLUR");
    public static final EAdType AD_TYPE_LOADING = new EAdType(1, _AD_TYPE_LOADING, "AD_TYPE_LOADING");
    public static final EAdType AD_TYPE_PAUSE = new EAdType(2, _AD_TYPE_PAUSE, "AD_TYPE_PAUSE");
    public static final EAdType AD_TYPE_POSTROLL = new EAdType(3, _AD_TYPE_POSTROLL, "AD_TYPE_POSTROLL");
    public static final EAdType AD_TYPE_MIDROLL = new EAdType(4, _AD_TYPE_MIDROLL, "AD_TYPE_MIDROLL");
    public static final EAdType AD_TYPE_IVB = new EAdType(5, _AD_TYPE_IVB, "AD_TYPE_IVB");
    public static final EAdType AD_TYPE_CORNER_SIGN = new EAdType(6, _AD_TYPE_CORNER_SIGN, "AD_TYPE_CORNER_SIGN");
    public static final EAdType AD_TYPE_BARRAGE = new EAdType(7, _AD_TYPE_BARRAGE, "AD_TYPE_BARRAGE");
    public static final EAdType AD_TYPE_CLICK_BUY = new EAdType(8, _AD_TYPE_CLICK_BUY, "AD_TYPE_CLICK_BUY");
    public static final EAdType AD_TYPE_SUPER_CORNER = new EAdType(9, _AD_TYPE_SUPER_CORNER, "AD_TYPE_SUPER_CORNER");
    public static final EAdType AD_TYPE_VIDEO_LOADING = new EAdType(10, _AD_TYPE_VIDEO_LOADING, "AD_TYPE_VIDEO_LOADING");
    public static final EAdType AD_TYPE_PROGRESS_BAR = new EAdType(11, _AD_TYPE_PROGRESS_BAR, "AD_TYPE_PROGRESS_BAR");
    public static final EAdType AD_TYPE_DIFINITION = new EAdType(12, _AD_TYPE_DIFINITION, "AD_TYPE_DIFINITION");
    public static final EAdType AD_TYPE_CHILDREN = new EAdType(13, _AD_TYPE_CHILDREN, "AD_TYPE_CHILDREN");
    public static final EAdType AD_TYPE_BARCODE = new EAdType(14, _AD_TYPE_BARCODE, "AD_TYPE_BARCODE");
    public static final EAdType AD_TYPE_ANCHOR = new EAdType(15, _AD_TYPE_ANCHOR, "AD_TYPE_ANCHOR");
    public static final EAdType AD_TYPE_WHOLE = new EAdType(16, _AD_TYPE_WHOLE, "AD_TYPE_WHOLE");
    public static final EAdType AD_TYPE_CMIDROLL = new EAdType(17, _AD_TYPE_CMIDROLL, "AD_TYPE_CMIDROLL");
    public static final EAdType AD_TYPE_SUPER_CORNER_SCENCE = new EAdType(18, _AD_TYPE_SUPER_CORNER_SCENCE, "AD_TYPE_SUPER_CORNER_SCENCE");
    public static final EAdType AD_TYPE_LIVE_SUPER_CORNER = new EAdType(19, _AD_TYPE_LIVE_SUPER_CORNER, "AD_TYPE_LIVE_SUPER_CORNER");
    private final String __T;
    private final int __value;

    /**
     * Keeps the name for toString and the wire value for value(), then puts this instance into its
     * slot. Reusing an index would overwrite an earlier constant and leave another slot null.
     */
    private EAdType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /** The constant of this wire value, or null for a value none has. */
    public static EAdType convert(int value) {
        // Scans the slots in index order and returns the first match. For example, convert(2)
        // yields AD_TYPE_PAUSE and convert(-1) yields AD_TYPE_PAUSE_BLUR from slot 0, while
        // convert(0) or convert(20) falls through to null.
        for (EAdType v : __values) {
            if (v.value() == value) {
                return v;
            }
        }
        return null;
    }

    public int value() {
        return __value;
    }

    @Override
    public String toString() {
        return __T;
    }
}
