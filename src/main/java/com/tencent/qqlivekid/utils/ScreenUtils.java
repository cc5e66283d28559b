package com.tencent.qqlivekid.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.fragment.BaseFragment;

/**
 * Screen sizes, dimensions, colours and fragment switching for views; the work is done by
 * AppUtils and AppUIUtils.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return AppUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppUtils.getScreenHeight();
    }

    public static int getScreenWidth(Context context) {
        return AppUIUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return AppUIUtils.getScreenHeight(context);
    }

    /**
     * The height of the activity's visible window area, without the status bar; other contexts
     * get the screen height.
     */
    public static int getWindowHeight(Context context) {
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (rect.height() > 0) {
                return rect.height();
            }
        }
        return getScreenHeight(context);
    }

    public static int dpToPx(float dp) {
        return AppUIUtils.dip2px(dp);
    }

    public static int getColor(int resId) {
        return AppUIUtils.getColor(resId);
    }

    public static int getDimenPixel(int resId) {
        return AppUIUtils.getDimen(resId);
    }

    public static int getDimensionPixel(int resId) {
        return AppUIUtils.getDimen(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return AppUIUtils.getDimen(resId);
    }

    /**
     * Hides the current fragment and shows the new one in the container.
     */
    public static void switchFragment(FragmentManager fm, int containerId, BaseFragment newFragment, String tag,
                                      BaseFragment currentFragment) {
        AppUIUtils.showFragment(fm, containerId, newFragment, tag, currentFragment);
    }
}
