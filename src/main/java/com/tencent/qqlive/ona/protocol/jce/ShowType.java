/*
 * Defines five display modes as singleton constants. Each constant pairs an int wire value with
 * its name. The constructor registers every constant in a shared array, and both convert methods
 * scan that array to map an int or a name back to its constant, returning null when nothing
 * matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class ShowType implements Serializable {
    public static final int _SHOW_ALL = 1;
    public static final int _SHOW_CLIENT_ONLY = 3;
    public static final int _SHOW_CREATOR_ONLY = 4;
    public static final int _SHOW_NOT_CREATOR_ONLY = 5;
    public static final int _SHOW_OWNER_ONLY = 2;
    /**
     * This must be declared before the constants because static fields initialize in text order,
     * so the constructors find the array already allocated. Its size of 5 matches constructor
     * indexes 0 to 4.
     */
    private static ShowType[] __values = new ShowType[5];
    private String __T = new String();
    private int __value = 0;
    public static final ShowType SHOW_ALL = new ShowType(0, 1, "SHOW_ALL");
    public static final ShowType SHOW_OWNER_ONLY = new ShowType(1, 2, "SHOW_OWNER_ONLY");
    public static final ShowType SHOW_CLIENT_ONLY = new ShowType(2, 3, "SHOW_CLIENT_ONLY");
    public static final ShowType SHOW_CREATOR_ONLY = new ShowType(3, 4, "SHOW_CREATOR_ONLY");
    public static final ShowType SHOW_NOT_CREATOR_ONLY = new ShowType(4, 5, "SHOW_NOT_CREATOR_ONLY");

    /**
     * This is a linear scan by wire value, and index and value differ by one: convert(3) returns
     * SHOW_CLIENT_ONLY, which is stored at index 2.
     */
    public static ShowType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static ShowType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    public int value() {
        return this.__value;
    }

    @Override
    public String toString() {
        return this.__T;
    }

    private ShowType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }
}
