/*
 * Checks at runtime whether optional ad features and listener methods exist, using Class.forName
 * for classes and reflection for methods.
 */
package com.tencent.ads.utility;

import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.lang.reflect.Method;

/**
 * 使用该Utils类来处理新旧功能兼容问题
 */
public class FeatureUtils {

    private final static String TAG = "FeatureUtils";

    public static void invokeOldAdListenerMethod(Object o, String m) {
        try {
            // getDeclaredMethod looks only at the object's own class, so a no-argument method
            // inherited from a superclass is not found; that case and any failure of the call are
            // logged, not thrown.
            Method method = o.getClass().getDeclaredMethod(m);
            ReflectMonitor.invoke(method, o);
        } catch (Throwable e) {
            SLog.e(TAG, "invokeOldAdListenerMethod failed: not support method " + m, e);
        }
    }

    public static boolean isSupportOfflineAd() {
        try {
            Class.forName("com.tencent.ads.offline.OfflineManager");
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isSupportAnchorAd() {
        try {
            Class.forName("com.tencent.ads.v2.anchorad.AnchorAdHelper");
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isSupportAdListener(Object o, String m, Class... c) {
        try {
            // Only an exact parameter-type match declared on the object's own class counts;
            // inherited methods and any lookup error give false.
            Method method = o.getClass().getDeclaredMethod(m, c);
            if (method != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
