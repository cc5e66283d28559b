/*
 * Reads the saveImage.js asset once and keeps the text in a static field, so later calls return
 * the cached script.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.module.kid.jsapi.utils.JSApiUtils;

public class SaveImageJSUtils {

    private static String sNativeJs;

    public static String getNativeJs(Context context) {
        // An empty string counts as not cached, so a failed asset read (which returns "") is
        // retried on the next call.
        if (!TextUtils.isEmpty(sNativeJs)) {
            return sNativeJs;
        }
        String nativeJs = JSApiUtils.getFromAssets(context, "jsapi/saveImage.js");

        sNativeJs = nativeJs;
        return sNativeJs;
    }

}
