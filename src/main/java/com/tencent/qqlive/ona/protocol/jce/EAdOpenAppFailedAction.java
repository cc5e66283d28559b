/*
 * Maps integer codes 0 to 2 to named singletons. The constructors register each one in __values,
 * slot equal to code, and the convert methods scan it by code or by name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdOpenAppFailedAction implements Serializable {
    public static final int _EAdopenAppFailedNone = 0;
    public static final int _EAdopenAppFailedToDownload = 2;
    public static final int _EAdopenAppFailedToWebview = 1;
    /**
     * This array is declared before the constants because their constructors fill it during class
     * initialization. Its length, three, matches the number of constants.
     */
    private static EAdOpenAppFailedAction[] __values = new EAdOpenAppFailedAction[3];
    public static final EAdOpenAppFailedAction EAdopenAppFailedNone = new EAdOpenAppFailedAction(0, 0, "EAdopenAppFailedNone");
    public static final EAdOpenAppFailedAction EAdopenAppFailedToDownload = new EAdOpenAppFailedAction(2, 2, "EAdopenAppFailedToDownload");
    public static final EAdOpenAppFailedAction EAdopenAppFailedToWebview = new EAdOpenAppFailedAction(1, 1, "EAdopenAppFailedToWebview");
    private String __T = new String();
    private int __value;

    private EAdOpenAppFailedAction(int index, int value, String aString) {
        this.__T = aString;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * For example, convert(2) returns EAdopenAppFailedToDownload, while any code outside 0 to 2
     * returns null.
     */
    public static EAdOpenAppFailedAction convert(int value) {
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
     * The match is exact and case-sensitive, and the names spell "open" in lower case. So
     * convert("EAdOpenAppFailedNone") returns null; only "EAdopenAppFailedNone" matches.
     */
    public static EAdOpenAppFailedAction convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
