package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Checks of the device: a Huawei phone with a notch (cut-out) in its screen, and the notch size.
 */
public class AdCheckUtils {
    private static final String HW_NOTCH_UTIL = "com.huawei.android.util.HwNotchSizeUtil";
    private static final String HW_DISPLAY_NOTCH_STATUS = "display_notch_status";

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * True when the phone's screen has a notch (Huawei's own API).
     */
    public static boolean SupportHuaweiNotchInScreen(Context context) {
        if (context == null) {
            return false;
        }
        try {
            Class<?> cls = context.getClassLoader().loadClass(HW_NOTCH_UTIL);
            Method method = cls.getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(cls);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The notch size in pixels {width, height}; {0, 0} when it can't be read.
     */
    public static int[] getNotchSize(Context context) {
        int[] size = new int[]{0, 0};
        if (context == null) {
            return size;
        }
        try {
            Class<?> cls = context.getClassLoader().loadClass(HW_NOTCH_UTIL);
            Method method = cls.getMethod("getNotchSize");
            size = (int[]) method.invoke(cls);
        } catch (Throwable e) {
            // not a Huawei notch phone
        }
        return size;
    }

    /**
     * False when the user hid the notch in the settings (the screen then has no cut-out to keep
     * clear of).
     */
    public static boolean shouldHandleHuaweiNotch() {
        return !isHuaweiNotchHidden();
    }

    private static boolean isHuaweiNotchHidden() {
        try {
            android.app.Application app = com.tencent.qqlive.qadconfig.util.QADUtilsConfig.getAppContext();
            return app != null && Settings.Secure.getInt(app.getContentResolver(), HW_DISPLAY_NOTCH_STATUS, 0) == 1;
        } catch (Throwable e) {
            return false;
        }
    }
}
