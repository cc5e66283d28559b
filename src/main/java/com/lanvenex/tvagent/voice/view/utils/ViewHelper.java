/*
 * Static helpers for voice views: one sets a single margin or all four margins and can request a
 * relayout, and another shows a text view with its text or hides it when the text is empty.
 */
package com.lanvenex.tvagent.voice.view.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 语音View工具类
 */
public class ViewHelper {

    /**
     * Direction codes for the single-side setMargin; any other value leaves the margins unchanged.
     */
    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int BOTTOM = 3;
    public static final int RIGHT = 4;

    /**
     * 设置指定边距
     */
    public static void setMargin(View target, int dir, int margin, boolean layout) {
        // Views whose layout params are not margin params are skipped silently, as are null views.
        if (target == null || !(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        switch (dir) {
            case LEFT:
                lp.leftMargin = margin;
                break;
            case TOP:
                lp.topMargin = margin;
                break;
            case RIGHT:
                lp.rightMargin = margin;
                break;
            case BOTTOM:
                lp.bottomMargin = margin;
                break;
            default:
                break;
        }
        // Pass false when more layout changes follow, so one later requestLayout covers them all.
        if (layout) {
            target.requestLayout();
        }
    }

    /**
     * 设置Margin
     */
    public static void setMargin(View target, int left, int top, int right, int bottom, boolean layout) {
        if (target == null || !(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        if (layout) {
            target.requestLayout();
        }
    }

    /**
     * 设置文字
     */
    public static void setTextOrGone(TextView tv, String text) {
        if (tv == null) return;
        // TextUtils.isEmpty treats both null and the empty string as empty, so either one sets the
        // view to GONE and leaves its old text in place.
        if (!TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
