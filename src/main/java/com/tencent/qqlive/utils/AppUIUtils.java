/*
 * Reads display metrics, dimensions and colours from a given Context or from the shared resources
 * in Utils, converts dp to pixels, and widens a view's touch area. Screen width and height follow
 * the current orientation, so they swap when the device turns; getVerticalScreenWidth is the one
 * value that stays fixed.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Screen sizes, dimensions and small view helpers.
 */
public class AppUIUtils {

    public static DisplayMetrics getDeviceDisplayMetrics(Context context) {
        return context == null ? Utils.getResources().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 truncates to 28.
        return (int) (dp * Utils.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimen(Resources res, int resId) {
        try {
            // A missing resource id answers 0 instead of throwing.
            return (res == null ? Utils.getResources() : res).getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getScreenWidth() {
        return Utils.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthIntPx() {
        return getScreenWidth();
    }

    public static int getScreenHeightIntPx() {
        return getScreenHeight();
    }

    /** The width of the screen held upright: the shorter side. */
    public static int getVerticalScreenWidth() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /**
     * dp sizes for the current screen: the first value is for a portrait screen, the fallback for
     * a landscape one (or where no value is given), both in dp.
     */
    public static int getCurrentDimensionPixelSize(int[] dps, int fallbackDp) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        boolean portrait = Utils.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        // Example: dps {16} with fallback 12 gives 16 dp in portrait and 12 dp in landscape; a
        // null or empty array gives 12 dp in either.
        int dp = portrait && dps != null && dps.length > 0 ? dps[0] : fallbackDp;
        return dip2px(dp);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context == null ? Utils.getResources() : context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier answers 0 when the system has no such dimension, which is read as a height
        // of zero.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static Drawable getColorFilterDrawable(int drawableId, int colorId) {
        try {
            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            Drawable drawable = Utils.getResources().getDrawable(drawableId).mutate();
            drawable.setColorFilter(ColorUtils.getColor(colorId), PorterDuff.Mode.SRC_IN);
            return drawable;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Grows the view's touch area by the given margins, through its parent's touch delegate. */
    public static void expandTouchAreaAdvanced(final View view, final int left, final int top,
            final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posting defers the hit-rect read to a later turn of the parent's message queue rather
        // than reading it now.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            // A parent holds one touch delegate, so expanding a second child of the same parent
            // replaces the first child's expansion.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
