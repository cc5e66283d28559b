/*
 * Answers screen-shape questions for the running device: whether the display has a notch, probed
 * through one system feature flag and two vendor classes reached by reflection, plus the status
 * bar height from framework resources. All methods are static and keep no state, and each notch
 * probe turns its own failure into false.
 */
package com.tencent.qqlive.qadutils.tools;

import android.content.Context;
import android.os.Build;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

public class CameraNotchFitUtil {

    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;
    public static final int NOTCH_IN_SCREEN_VOIO   = 0x00000020;


    /**
     * Depends only on the SDK level being P or higher, not on the display.
     */
    public static boolean isAndroidPNotch(Context context) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuits in order: the feature-flag check runs first, and each reflection probe runs
     * only if the earlier ones returned false.
     */
    public static boolean hasNotchInScreen(Context context) {
        return hasNotchInOppo(context)
                || hasNotchInScreenAtVoio(context) || hasNotchInHuaWei(context);
    }

    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        ClassLoader classLoader = context.getClassLoader();
        try {
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method[] methods = FtFeature.getDeclaredMethods();
            if(methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    // Uses the first declared method with this name, ignoring case, and passes
                    // NOTCH_IN_SCREEN_VOIO as its argument; a missing class or a null result ends
                    // in the catch with false.
                    if(method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        ret = (boolean) ReflectMonitor.invoke(method, FtFeature , NOTCH_IN_SCREEN_VOIO);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean hasNotchInHuaWei(Context context) {
        ClassLoader cl = context.getClassLoader();
        boolean ret = false;
        try {
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Finds only a public, no-argument method; a missing class or method is logged and ret
            // stays false.
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) ReflectMonitor.invoke(get, HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            QAdLog.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            QAdLog.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            QAdLog.e("test", "hasNotchInScreen Exception");
        }
        return ret;
    }

    public static boolean hasNotchInOppo(Context context) {
        Boolean ret = false;
        try {
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            QAdLog.e("test", "hasNotchInScreen Exception");
        }
        return ret;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        // An id of 0 means the dimension is absent, so -1 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }
}
