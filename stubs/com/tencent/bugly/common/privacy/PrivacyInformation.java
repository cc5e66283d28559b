// Replacement for the crash-report SDK's device information (not to be had): reads what Android itself reports.
package com.tencent.bugly.common.privacy;

import android.os.Build;

public class PrivacyInformation {
    private static final PrivacyInformation INSTANCE = new PrivacyInformation();

    public static PrivacyInformation getInstance() {
        return INSTANCE;
    }

    public int getAndroidFrameworkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
