// Stand-in for the AutoSize screen adaptation library (com.android.autosize): applies the design
// density to a Resources object.
package com.android.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Writes density, scaledDensity and densityDpi into a Resources' DisplayMetrics, and does nothing
 * until AutoSizeConfig has been initialized. Adapting divides a screen side by the design size: in
 * landscape, 1920 px over 640 dp gives 3.0 and dpi 480. Cancelling restores the initial values.
 */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (resources == null || !config.isInitialized()) {
            return;
        }
        boolean landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        float density;
        if (config.isBaseOnWidth()) {
            density = config.getScreenWidth(!landscape) * 1f / config.getDesignWidthInDp();
        } else {
            int height = landscape ? Math.min(config.getScreenWidth(), config.getScreenHeight())
                    : Math.max(config.getScreenWidth(), config.getScreenHeight());
            density = height * 1f / config.getDesignHeightInDp();
        }
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        apply(resources.getDisplayMetrics(), density, scaledDensity, (int) (density * 160));
    }

    public static void cancelAdapt(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (resources == null || !config.isInitialized()) {
            return;
        }
        apply(resources.getDisplayMetrics(), config.getInitDensity(), config.getInitScaledDensity(),
                config.getInitDensityDpi());
    }

    private static void apply(DisplayMetrics dm, float density, float scaledDensity, int densityDpi) {
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = densityDpi;
    }
}
