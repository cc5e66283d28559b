/*
 * Models four device-platform codes, 5 to 8, as fixed instances that can be looked up again by int
 * code or by label.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class DevicePlatType implements Serializable {


    public static final int _DEV_PLAT_IPAD = 5;

    public static final int _DEV_PLAT_APAD = 6;

    public static final int _DEV_PLAT_IPHONE = 7;

    public static final int _DEV_PLAT_APHONE = 8;

    private int value;

    private String label = new String();

    /**
     * Declared before the instances, so the array already exists when their constructors store
     * into it. Its length of 4 must match the number of instances.
     */
    private static DevicePlatType[] values = new DevicePlatType[4];

    private DevicePlatType(int __index, int _value, String _label) {
        this.label = _label;
        this.value = _value;
        values[__index] = this;
    };

    public static final DevicePlatType DEV_PLAT_IPAD = new DevicePlatType(0, 5, "DEV_PLAT_IPAD");

    public static final DevicePlatType DEV_PLAT_APAD = new DevicePlatType(1, 6, "DEV_PLAT_APAD");

    public static final DevicePlatType DEV_PLAT_IPHONE = new DevicePlatType(2, 7, "DEV_PLAT_IPHONE");

    public static final DevicePlatType DEV_PLAT_APHONE = new DevicePlatType(3, 8, "DEV_PLAT_APHONE");

    /**
     * Scans linearly by code. For example, convert(7) gives DEV_PLAT_IPHONE, while an unmatched
     * code such as 1 gives null.
     */
    public static DevicePlatType convert(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Matches the label exactly and case-sensitively, so a null or unknown string yields null.
     */
    public static DevicePlatType convert(String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(value)) {
                return values[i];
            }
        }
        return null;
    }

    public int value() {
        return this.value;
    }

    public String toString() {
        return this.label;
    }

}
