/*
 * Looks up a drawable resource ID by name in the app's own package.
 */
package com.tencent.qqlivekid.utils;

import android.content.Context;

import app.util.LogStringUtil;

public class ResourcesUtils {

    private static final String TAG = "ResourcesUtils";

    public static int getDrawableIdentifier(Context context, String drawable) {
        if (null != context) {
            // getIdentifier returns 0 when no such drawable exists; that 0 is logged and returned,
            // and a null context also gives 0, so callers test for 0.
            int identifier = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
            if (identifier == 0) {
                LogStringUtil.logDebugConcat("\u8d44\u6e90\u6ca1\u6709\u627e\u5230, drawable = ", drawable, TAG);
            }
            return identifier;
        }
        return 0;
    }
}
