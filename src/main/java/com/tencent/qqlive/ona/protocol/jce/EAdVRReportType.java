/*
 * Models an enumeration of eight report types as a plain class. The private constructor stores
 * each constant's wire value and name and registers it in a static table. convert scans that table
 * to turn an int back into its constant.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * Report types of an order's VR report map, by wire value (the values of IVRParamsParser.PARAM_TYPE_*).
 */
public final class EAdVRReportType implements Serializable {
    /**
     * Here each wire value from 0 to 7 equals its table index. A value of 0 is a named constant,
     * not a missing value.
     */
    public static final int _AD_VR_REPORT_TYPE_UNKNOWN = 0;
    public static final int _AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK = 1;
    public static final int _AD_VR_REPORT_TYPE_HEADER_CLICK = 2;
    public static final int _AD_VR_REPORT_TYPE_ACTION_BTN_CLICK = 3;
    public static final int _AD_VR_REPORT_TYPE_POSTER_CLICK = 4;
    public static final int _AD_VR_REPORT_TYPE_COMMON_PLAY = 5;
    public static final int _AD_VR_REPORT_TYPE_COMMON_DOWNLOAD = 6;
    public static final int _AD_VR_REPORT_TYPE_SKIP_CLICK = 7;
    /**
     * This must be declared before the constants so the array exists when the constructors fill
     * it. The length of 8 must match the constant count, or convert would hit a null slot.
     */
    private static final EAdVRReportType[] __values = new EAdVRReportType[8];
    public static final EAdVRReportType AD_VR_REPORT_TYPE_UNKNOWN = new EAdVRReportType(0, _AD_VR_REPORT_TYPE_UNKNOWN, "AD_VR_REPORT_TYPE_UNKNOWN");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK = new EAdVRReportType(1, _AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK, "AD_VR_REPORT_TYPE_COMMON_EXPOSURE_CLICK");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_HEADER_CLICK = new EAdVRReportType(2, _AD_VR_REPORT_TYPE_HEADER_CLICK, "AD_VR_REPORT_TYPE_HEADER_CLICK");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_ACTION_BTN_CLICK = new EAdVRReportType(3, _AD_VR_REPORT_TYPE_ACTION_BTN_CLICK, "AD_VR_REPORT_TYPE_ACTION_BTN_CLICK");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_POSTER_CLICK = new EAdVRReportType(4, _AD_VR_REPORT_TYPE_POSTER_CLICK, "AD_VR_REPORT_TYPE_POSTER_CLICK");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_COMMON_PLAY = new EAdVRReportType(5, _AD_VR_REPORT_TYPE_COMMON_PLAY, "AD_VR_REPORT_TYPE_COMMON_PLAY");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_COMMON_DOWNLOAD = new EAdVRReportType(6, _AD_VR_REPORT_TYPE_COMMON_DOWNLOAD, "AD_VR_REPORT_TYPE_COMMON_DOWNLOAD");
    public static final EAdVRReportType AD_VR_REPORT_TYPE_SKIP_CLICK = new EAdVRReportType(7, _AD_VR_REPORT_TYPE_SKIP_CLICK, "AD_VR_REPORT_TYPE_SKIP_CLICK");
    private final String __T;
    private final int __value;

    /**
     * Saves the name and wire value, then registers this instance at the given index for convert
     * to find.
     */
    private EAdVRReportType(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /** The constant of this wire value, or null for a value none has. */
    public static EAdVRReportType convert(int value) {
        // This is a linear scan over 8 slots. For example, convert(4) returns
        // AD_VR_REPORT_TYPE_POSTER_CLICK, while convert(8) or any negative value returns null.
        for (EAdVRReportType v : __values) {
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
