/*
 * Stores, through AppUtils preferences, when the app was first installed and when the current
 * version first ran, and turns those timestamps into 1-based day counts. checkInstall writes the
 * timestamps that both getters read. Each getter caches its result in a static field for the rest
 * of the process.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import java.util.Date;

public class InstallDate {

    final static String INSTALL_VERSION = "INSTALL_VERSION";

    final static String INSTALL_DATE = "INSTALL_DATE";

    public final static String UPDATE_DATE = "UPDATE_DATE";

    final static String UPDATE_VERSION = "UPDATE_VERSION";

    final static long sMilSecPerDay = 24 * 60 * 60 * 1000;

    /**
     * This is eight hours in milliseconds. Subtracting it before dividing puts day boundaries at
     * 08:00 UTC.
     */
    final static long sCst = 8 * 60 * 60 * 1000;

    static long sAfterInstallDays = -1;

    static long sAfterUpdateDays = -1;

    public static void checkInstall() {
        Date now = new Date();
        // The install entry is written only while INSTALL_VERSION is empty, so later upgrades
        // never move the install date.
        if (TextUtils.equals(AppUtils.getValueFromPreferences(INSTALL_VERSION, ""), "")) {
            AppUtils.setValueToPreferences(INSTALL_VERSION, "6.7.7.792");
            AppUtils.setValueToPreferences(INSTALL_DATE, now.getTime());
        }
        // The update date resets whenever the stored update version differs from the version
        // string in this code.
        if (!TextUtils.equals(AppUtils.getValueFromPreferences(UPDATE_VERSION, ""), "6.7.7.792")) {
            AppUtils.setValueToPreferences(UPDATE_VERSION, "6.7.7.792");
            AppUtils.setValueToPreferences(UPDATE_DATE, now.getTime());
        }
    }

    public static long getAfterInstallDays() {
        if (sAfterInstallDays != -1) {
            return sAfterInstallDays;
        }
        long installDate = AppUtils.getValueFromPreferences(INSTALL_DATE, 0L);
        // When no date is stored, the method returns 1 without caching, so a later call can still
        // pick up a stored date.
        if (installDate == 0) {
            return 1;
        }
        long now = System.currentTimeMillis();
        long installDay = (installDate - sCst) / sMilSecPerDay;
        long nowDay = (now - sCst) / sMilSecPerDay;
        // Same day gives 0 + 1 = 1, and the next day gives 2. The cached value is not recomputed
        // if the process runs past a day boundary.
        sAfterInstallDays = nowDay - installDay + 1;

        return sAfterInstallDays;
    }

    public static long getAfterUpdateDays() {
        if (sAfterUpdateDays != -1) {
            return sAfterUpdateDays;
        }
        long updateDate = AppUtils.getValueFromPreferences(UPDATE_DATE, 0L);
        if (updateDate == 0) {
            return 1;
        }
        long now = System.currentTimeMillis();
        long updateDay = (updateDate - sCst) / sMilSecPerDay;
        long nowDay = (now - sCst) / sMilSecPerDay;
        sAfterUpdateDays = nowDay - updateDay + 1;
        return sAfterUpdateDays;
    }
}
