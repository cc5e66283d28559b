package com.tencent.qqlivekid.base;

import com.tencent.qqlivekid.BuildConfig;

/**
 * The facts of this build that the settings screen shows under the version.
 */
public class AppBuildInfo {
    private static final AppBuildInfo INSTANCE = new AppBuildInfo();

    public static AppBuildInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Build type, version and the built-in theme, e.g. "release 6.7.7.792 (792), theme main 5.9.0".
     */
    public String getDescription() {
        return BuildConfig.BUILD_TYPE + " " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE
                + "), theme " + BuildConfig.theme_uiframe + " " + BuildConfig.theme_ver;
    }
}
