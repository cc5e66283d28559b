/*
 * Static helpers for device detection: a null-safe equality check, a reflective read of a system
 * property, and a set of predicates that test whether the current device belongs to a given
 * vendor. Each predicate combines the model string from DeviceUtils with Build.MANUFACTURER. None
 * of the helpers keeps state, so they can be called in any order.
 */
package com.tencent.qqlivekid.permission;

import android.os.Build;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;

import java.lang.reflect.Method;

public class OEMUtils {
    public static final String TAG = "OEMUtils";
    private static final String READ_BOY = "READBOY";
    private static final String S3 = "S3";

    /**
     * Two nulls compare equal, and one null against a non-null value gives false; otherwise the
     * result is first.equals(second).
     */
    public static boolean equals(Object first, Object second){
        boolean result = false;
        if(first == null && second == null){
            result = true;
        }else if(first != null && second != null){
            result = first.equals(second);
        }

        return result;
    }

    public static String getProperty(String key, String defaultValue) {
        String value = defaultValue;

        // The hidden SystemProperties class is reached by reflection and invoked through
        // ReflectMonitor. If the lookup or the call throws, the exception is logged and
        // defaultValue is returned unchanged.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            value = (String) ReflectMonitor.invoke(method, clazz, key, "");
            LogService.i(TAG, "OEMUtils -> getProperty: value = " + value);
        } catch(Exception e) {
            LogService.i(TAG, "OEMUtils -> getProperty: exception = " + e);
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Matches when the upper-cased model contains the token anywhere, or when the upper-cased
     * manufacturer equals it exactly. A null model only skips the first test, because && binds
     * tighter than ||. The sibling predicates below follow the same rule with their own token.
     */
    public static boolean isHuaWeiManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains("HUAWEI") || Build.MANUFACTURER.toUpperCase().compareTo("HUAWEI") == 0;
    }

    public static boolean isOppoManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains("OPPO") || Build.MANUFACTURER.toUpperCase().compareTo("OPPO") == 0;
    }

    public static boolean isVivoManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains("VIVO") || Build.MANUFACTURER.toUpperCase().compareTo("VIVO") == 0;
    }

    public static boolean isMEIZUManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains("MEIZU") || Build.MANUFACTURER.toUpperCase().compareTo("MEIZU") == 0;
    }

    public static boolean isXiaoMiManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains("XIAOMI") || Build.MANUFACTURER.toUpperCase().compareTo("XIAOMI") == 0;
    }

    public static boolean isLGManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains("LG") || Build.MANUFACTURER.toUpperCase().compareTo("LG") == 0;
    }

    public static boolean isREADBOYManufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains(READ_BOY) || Build.MANUFACTURER.toUpperCase().compareTo(READ_BOY) == 0;
    }

    /**
     * Because the model test is a substring match, a model such as "abc-s3x" (upper-cased to
     * "ABC-S3X") returns true here.
     */
    public static boolean isS3Manufacturer() {
        return DeviceUtils.getModel() != null && DeviceUtils.getModel().toUpperCase().contains(S3) || Build.MANUFACTURER.toUpperCase().compareTo(S3) == 0;
    }
}
