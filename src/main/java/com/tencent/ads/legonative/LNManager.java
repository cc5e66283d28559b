package com.tencent.ads.legonative;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.legonative.loader.ResourceLoader;

/**
 * Entry of the canvas (lego native) pages of the ad SDK: AdManager hands it the app context (init,
 * called by name), and ads preload their canvas page description before it is opened.
 */
public class LNManager {
    private static Context sAppContext;

    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /** Fetches the canvas page at url into the resource cache; page 0 or less preloads nothing. */
    public static void preload(String url, int page) {
        if (page <= 0 || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        ResourceLoader.getInstance().loadFile(1, url, null, null);
    }
}
