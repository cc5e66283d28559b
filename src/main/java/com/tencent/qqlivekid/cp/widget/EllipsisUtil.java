/*
 * Measures the pixel width of a string as the given TextView's paint would draw it, returning zero
 * for null or empty text.
 */
package com.tencent.qqlivekid.cp.widget;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.qqlivekid.view.charting.utils.Utils;

public class EllipsisUtil {

    public static float getTextWidth(String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        float width = Utils.calcTextSize(textView.getPaint(), content).width;
        return width;
    }
}
