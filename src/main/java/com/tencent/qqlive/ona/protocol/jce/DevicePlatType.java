/*
 * Models a closed set of four device platform types as singleton constants. Each constant has a
 * wire value from 5 to 8 and a display name. The private constructor registers each constant into
 * a static array at the slot given by its index, and the two convert methods scan that array by
 * wire value or by name. The int constants duplicate each instance's value() for code that works
 * with raw numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * Instances exist only as the four constants, so identity comparison with == distinguishes
 * platforms.
 */
public final class DevicePlatType implements Serializable {
    // Must be initialized before the constants below, whose constructors register into it.
    private static DevicePlatType[] __values = new DevicePlatType[4];
    public static final DevicePlatType DEV_PLAT_APAD = new DevicePlatType(1, 6, "DEV_PLAT_APAD");
    public static final DevicePlatType DEV_PLAT_APHONE = new DevicePlatType(3, 8, "DEV_PLAT_APHONE");
    public static final DevicePlatType DEV_PLAT_IPAD = new DevicePlatType(0, 5, "DEV_PLAT_IPAD");
    public static final DevicePlatType DEV_PLAT_IPHONE = new DevicePlatType(2, 7, "DEV_PLAT_IPHONE");
    public static final int _DEV_PLAT_APAD = 6;
    public static final int _DEV_PLAT_APHONE = 8;
    public static final int _DEV_PLAT_IPAD = 5;
    public static final int _DEV_PLAT_IPHONE = 7;
    private int __value;
    private String __T = "";

    /**
     * index is the array slot (0 to 3) and value is the wire number (5 to 8). For example,
     * DEV_PLAT_IPAD takes slot 0 and value 5.
     */
    private DevicePlatType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    public final String toString() {
        return this.__T;
    }

    public final int value() {
        return this.__value;
    }

    /**
     * Linear scan by wire value. For example, convert(7) reaches slot 2 and returns
     * DEV_PLAT_IPHONE, while a number outside 5 to 8, such as 4, matches nothing and returns null.
     */
    public static DevicePlatType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * The name match is exact and case-sensitive against toString. "DEV_PLAT_APAD" returns the
     * slot-1 constant, while "dev_plat_apad" or a null name returns null.
     */
    public static DevicePlatType convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }
}
