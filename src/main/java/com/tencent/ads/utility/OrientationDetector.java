/*
 * Gives a screen or ad orientation as one of the Configuration.ORIENTATION_* values. The
 * one-argument form reads the current configuration and returns 0, the undefined value, if that
 * throws. The five-argument form compares an ad's size with the screen size held in AdCoreUtils.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;

public class OrientationDetector {

    public static boolean isLandscape(Context c) {
        return getScreenOrientation(c) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context c) {
        return getScreenOrientation(c) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenOrientation(Context c) {
        int screenOr = 0;
        try {
            screenOr = c.getResources().getConfiguration().orientation;
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return screenOr;
    }

    /**
     * Sides are sorted into long and short, so rotation does not matter. Example on a 1920x1080
     * screen: a 1080x1920 ad matches the long side and is landscape; 1600x900 with non-zero layout
     * params reaches 0.8 of it (1536) and is undefined; 800x450 is portrait. A zero layout width
     * or height uses the context's current orientation.
     */
    public static int getScreenOrientation(Context context, int adWidth, int adHeight, int layoutParamsWidth, int layoutParamsHeight) {
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        int screenW = Math.max(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        int screenH = Math.min(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        int adW = Math.max(adWidth, adHeight);
        int adH = Math.min(adWidth, adHeight);

        SLog.d("OrientationDetector", "screenW: " + screenW + ", screenH:" + screenH + ", adW:" + adW + ", adH:" + adH);

        if (adW == screenW || adH == screenH) {

            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (layoutParamsWidth == 0 || layoutParamsHeight == 0) {

            orientation = context.getResources().getConfiguration().orientation;
        } else if (adW >= screenW * 0.8 || adH >= screenH * 0.8) {

            orientation = Configuration.ORIENTATION_UNDEFINED;
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        return orientation;
    }
}
