/*
 * Measures text with a new TextPaint on each call, converting dp font sizes to pixels from the
 * display density. QAdFeedUIHelper adds these heights and widths when sizing title and bottom
 * regions.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.Utils;

class QAdUIMeasureUtils {

    /**
     * Returns dp times density plus 0.5 without rounding, so 15 dp at density 3 gives 45.5 px.
     */
    private static float dip2px(float dpValue) {
        final float scale = Utils.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    public static float getFontHeightByDip(float dip) {
        return getFontHeightByPx(dip2px(dip));
    }

    public static float getFontHeightByPx(float size) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(size);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // One line's full height is the ascent magnitude plus descent plus leading.
        return (fm.descent + fm.leading) + Math.abs(fm.ascent);
    }

    public static float getFontWidthByDip(String text, float fontSizeDip) {
        float width = getFontWidthByPx(text, dip2px(fontSizeDip));
        return width;
    }

    public static float getFontWidthByPx(String text, float fontSizePx) {
        // Null or empty text returns 0 before any paint is built.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSizePx);
        float textWidth = textPaint.measureText(text);
        return textWidth;
    }
}
