package com.tencent.ads.legonative.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;

/** The canvas pages' helpers: the ad SDK's, plus streams of files and urls and drawables by name. */
public class Utils extends com.tencent.ads.utility.Utils {
    public static InputStream getStreamFromFile(String path) {
        try {
            return new FileInputStream(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static InputStream getStreamFromUrl(String url) {
        return fetchUrl(url);
    }

    /** The app's drawable of that name, 0 for none. */
    public static int getDrawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
