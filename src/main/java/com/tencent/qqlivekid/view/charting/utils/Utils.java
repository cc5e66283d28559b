package com.tencent.qqlivekid.view.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

/** Measuring helpers of the charts. */
public class Utils {
    /** The size of the text drawn with the paint: its advance width and its bounds' height. */
    public static FSize calcTextSize(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new FSize(paint.measureText(text), bounds.height());
    }
}
