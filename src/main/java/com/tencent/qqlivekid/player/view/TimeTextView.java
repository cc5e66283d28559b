/*
 * Shows a millisecond time as "mm:ss" below one hour and "h:mm:ss" from one hour up, optionally
 * prefixed with "- ". One StringBuilder-backed Formatter is reused for every update. Ordinary
 * requestLayout calls are swallowed, and setTime triggers layout itself only when the text width
 * may have changed, avoiding a layout pass on each tick.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.qqlivekid.ResourceAttrs;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.Formatter;
import java.util.Locale;

public class TimeTextView extends CustomTextView {


    private static final String TIME_FORMAT_WITHOUT_HOUR = "%02d:%02d";
    private static final String TIME_FORMAT_WITH_HOUR = "%d:%02d:%02d";
    /**
     * Formatter appends to this buffer, so setTime clears it with setLength(0) before each format.
     */
    private final StringBuilder FORMAT_BUILDER = new StringBuilder();

    private final Formatter FORMATTER = new Formatter(FORMAT_BUILDER, Locale.getDefault());

    /**
     * Read from index 0 of ResourceAttrs.Time; false when no attributes are given.
     */
    private boolean isDenominator;
    private long timeMs;

    public TimeTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs == null) {
            isDenominator = false;
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceAttrs.Time);
            isDenominator = ta.getBoolean(0, false);
            ta.recycle();
        }
        // A zero time always passes the unchanged check, so the view starts showing "00:00".
        setTime(0);
    }


    public long getTimeMs() {
        return timeMs;
    }

    private void realRequstLayout() {
        // Calls the superclass directly because the override below drops every request.
        super.requestLayout();
    }

    @Override
    public void requestLayout() {
        // 禁止内部时分秒更新的时候就刷新整个view导致频繁的layout/measure

    }

    public void setTime(long timeMs) {
        setTime(timeMs, false);
    }

    public void setTime(long timeMs, boolean isMird) {
        // Skips identical positive times; zero or negative times always reformat. A change of
        // isMird alone at the same time is ignored.
        if (this.timeMs == timeMs && timeMs > 0) {
            return;
        }
        this.timeMs = timeMs;
        // Example: 3725000 ms is 3725 s, that is 1 h, 2 min, 5 s, shown as "1:02:05"; 125000 ms
        // shows "02:05". A negative time such as -5000 clamps every part to 0, giving "00:00".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (seconds < 0) {
            seconds = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        CharSequence oldText;
        CharSequence newText;
        FORMAT_BUILDER.setLength(0);
        String flagStr = "";
        if (isMird) {
            flagStr = "- ";
        }
        oldText = getText() == null ? "" : getText();
        if (hours > 0) {
            newText = flagStr + FORMATTER.format(TIME_FORMAT_WITH_HOUR, hours, minutes, seconds).toString();
            setText(newText);
        } else {
            newText = flagStr + FORMATTER.format(TIME_FORMAT_WITHOUT_HOUR, minutes, seconds).toString();
            setText(newText);
        }
        if (isNeedRequestLayout(oldText, newText)) {
            realRequstLayout();
        }
    }

    /**
     * 是否需要重新测量和布局
     */
    private boolean isNeedRequestLayout(CharSequence oldText, CharSequence newText) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Layout is requested when there are no params, the width is not WRAP_CONTENT, the
        // manufacturer matches the given string, or the old and new text measure to different
        // widths.
        return lp == null
                || lp.width != ViewGroup.LayoutParams.WRAP_CONTENT
                || "Xiaomi".equals(Build.MANUFACTURER)
                || getPaint().measureText(oldText, 0, oldText.length()) != getPaint().measureText(newText, 0, newText.length());
    }
}
