/*
 * Extends the shared core system utility with ad-side helpers. A network check stores its last
 * result in a static field, and a numeric network-type code is built on that check and on the
 * inherited net status. The rest are an API-level test for picture-in-picture and passthroughs for
 * the user map and the device value.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.ads.service.AdStore;

import java.util.HashMap;

public class SystemUtil extends AdCoreSystemUtil {

    /**
     * Three-state cache shared by all callers: -1 before any completed check, 0 when not
     * connected, 1 when connected.
     */
    private static int isNetworkAvailable = -1;

    /**
     * Returns "0" when offline, otherwise "1" for wifi and "2", "3" or "4" for 2g, 3g or 4g; for
     * example a connected "4g" status gives "4". The inherited getNetStatus strings are compared
     * exactly, case included.
     */
    public static String getNewNetType(Context context) {
        if (isNetworkAvailable(context)) {
            String netStatus = getNetStatus(context);
            if ("wifi".equals(netStatus)) {
                return "1";
            }
            if ("2g".equals(netStatus)) {
                return "2";
            }
            if ("3g".equals(netStatus)) {
                return "3";
            }
            if ("4g".equals(netStatus)) {
                return "4";
            }
            // unknown mobile network types are reported as 3g
            return "3";
        }
        return "0";
    }

    public static HashMap<String, String> getUserMap() {
        return AdCoreSystemUtil.getUserMap();
    }

    public static boolean isStandByPictureInPicture() {
        // True on API level 26 (O) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Each call with a non-null context rewrites the cache from the active network. It counts as
     * connected only when the info exists, isAvailable() holds and its state is CONNECTED. With a
     * null context, or when an exception is swallowed, the field is left unchanged and the
     * previous result is returned; before any check that value is -1, which reads as false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    isNetworkAvailable = 0;
                } else {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isNetworkAvailable = 1;
                        } else {
                            isNetworkAvailable = 0;
                        }
                    } else {
                        isNetworkAvailable = 0;
                    }
                }
            }
        } catch (Exception e) {
        }
        return isNetworkAvailable == 1;
    }

    public static final String getDevice() {
        return String.valueOf(AdStore.getInstance().getDevice());
    }

}
