/*
 * Maps two integer view-type codes, 150 and 273, to named singletons. The constructors register
 * each singleton in __values, and the convert methods scan it by code or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdONAViewType implements Serializable {
    public static final int _EnumAdONABrandImageAdPoster = 273;
    public static final int _EnumAdONALeftImageRightTextAdPoster = 150;
    /**
     * This array is declared before the constants so it exists when their constructors write into
     * it. Its length, two, must match the number of constants.
     */
    private static EAdONAViewType[] __values = new EAdONAViewType[2];
    public static final EAdONAViewType EnumAdONABrandImageAdPoster = new EAdONAViewType(1, 273, "EnumAdONABrandImageAdPoster");
    public static final EAdONAViewType EnumAdONALeftImageRightTextAdPoster = new EAdONAViewType(0, 150, "EnumAdONALeftImageRightTextAdPoster");
    private String __T = new String();
    private int __value;

    private EAdONAViewType(int index, int value, String aString) {
        this.__T = aString;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(273) skips slot 0, which holds code 150, and returns
     * EnumAdONABrandImageAdPoster from slot 1. Any other code returns null.
     */
    public static EAdONAViewType convert(int value) {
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
     * Only the exact, case-sensitive names match. Anything else, including null, returns null.
     */
    public static EAdONAViewType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
