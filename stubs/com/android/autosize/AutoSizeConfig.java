// Stand-in for the AutoSize screen adaptation library (com.android.autosize): the screen and design
// sizes that densities are computed from. The design size comes from the manifest meta-data
// "design_width_in_dp" / "design_height_in_dp" when present.
package com.android.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Holds one shared record of the screen and design sizes. init captures the application's initial
 * density values and pixel size, and marks a pad when the smallest width is at least 600 dp. It
 * reads the design size from manifest meta-data and keeps 640×360 dp when that is absent. Until
 * init runs, isInitialized is false, because the initial density starts at -1.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application mApplication;
    private float mInitDensity = -1;
    private float mInitScaledDensity;
    private int mInitDensityDpi;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mDesignWidthInDp = 640;
    private int mDesignHeightInDp = 360;
    private boolean mBaseOnWidth = true;
    private boolean mIsPad;
    private OnAdaptListener mOnAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    AutoSizeConfig init(Application application) {
        mApplication = application;
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        mInitDensity = dm.density;
        mInitScaledDensity = dm.scaledDensity;
        mInitDensityDpi = dm.densityDpi;
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        Configuration config = application.getResources().getConfiguration();
        mIsPad = config.smallestScreenWidthDp >= 600;
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                mDesignWidthInDp = meta.getInt("design_width_in_dp", mDesignWidthInDp);
                mDesignHeightInDp = meta.getInt("design_height_in_dp", mDesignHeightInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // keep the default design size
        }
        return this;
    }

    boolean isInitialized() {
        return mInitDensity > 0;
    }

    Application getApplication() {
        return mApplication;
    }

    public AutoSizeConfig setOnAdaptListener(OnAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    public OnAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return mBaseOnWidth;
    }

    public boolean isPad() {
        return mIsPad;
    }

    public float getInitDensity() {
        return mInitDensity;
    }

    public float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    public int getInitDensityDpi() {
        return mInitDensityDpi;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    /** The screen width in the given orientation: the short side when vertical, else the long side. */
    public int getScreenWidth(boolean isVertical) {
        return isVertical ? Math.min(mScreenWidth, mScreenHeight) : Math.max(mScreenWidth, mScreenHeight);
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }
}
