package com.tencent.qqlivekid.utils;

import android.content.res.TypedArray;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fragment.BaseFragment;

/**
 * Fragment switching, system bars and the sizes that fragments and their views lay out with; the
 * work is done by AppUtils and AppUIUtils.
 */
public final class FragmentUtils {
    /** The flags AppUIUtils.hideSystemBars sets: immersive, fullscreen, navigation hidden. */
    private static final int HIDE_SYSTEM_BARS_FLAGS = 0x1706;

    private FragmentUtils() {
    }

    /**
     * Hides the current fragment and shows the new one in the container.
     */
    public static void showFragment(FragmentManager fm, int containerId, BaseFragment showFragment, String tag,
                                    BaseFragment lastFragment) {
        AppUIUtils.showFragment(fm, containerId, showFragment, tag, lastFragment);
    }

    /**
     * Hides the system bars of the window again, as after the system has shown them.
     */
    public static void updateSystemUi(Window window) {
        AppUIUtils.hideSystemUIBar(window, HIDE_SYSTEM_BARS_FLAGS);
    }

    public static void setSystemUiFlags(Window window, int flags) {
        AppUIUtils.hideSystemUIBar(window, flags);
    }

    public static int getScreenWidth() {
        return AppUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppUtils.getScreenHeight();
    }

    public static int getDimensionPixelSize(int resId) {
        return AppUIUtils.getDimen(resId);
    }

    /**
     * The first attribute's dimension in the app theme, in pixels; defValue when the theme does
     * not set it.
     */
    public static int getAttrDimensionPixelSize(int[] attrs, int defValue) {
        TypedArray ta = QQLiveKidApplication.getAppContext().obtainStyledAttributes(attrs);
        try {
            return ta.getDimensionPixelSize(0, defValue);
        } finally {
            ta.recycle();
        }
    }
}
