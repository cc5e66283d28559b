/*
 * Adds, detects and strips the "_first_frame" suffix that marks a first-frame request URL. A null
 * or empty URL passes through the append and strip methods unchanged.
 */
package com.tencent.qqlive.imagelib.inject.base;

import android.text.TextUtils;

public class ImageScheduleUtils {
    public static String appendFirstFrameSuffix(String url) {
        // The endsWith check keeps appending idempotent: "a.jpg_first_frame" comes back as is, not
        // doubled.
        if (!TextUtils.isEmpty(url) && !url.endsWith("_first_frame")) {
            return new StringBuilder(url).append("_first_frame").toString();
        }
        return url;
    }

    public static String getRealUrlString(String urlOperated) {
        if (hasFirstFrameSuffix(urlOperated)) {
            // strip the 12-character "_first_frame" suffix
            return urlOperated.substring(0, urlOperated.length() - 12);
        }
        return urlOperated;
    }

    public static boolean hasFirstFrameSuffix(String urlOperated) {
        return !TextUtils.isEmpty(urlOperated) && urlOperated.endsWith("_first_frame");
    }

}
