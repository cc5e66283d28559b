/*
 * Process-wide singleton that keeps the last crash time in memory and in shared preferences, and
 * uses it to suppress ads for a configured interval after a crash.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

public class QAdPlayController {

    private final static String TAG = "QdPlayController";
    private static QAdPlayController mQAdPlayController;
    private long lastCrashTime;
    private static SharedPreferences mPreferences;
    private static final String adFreeVideoList = "adFreeInterval";
    private static final String CRASH_TIME = "crash_time";

    /**
     * Synchronized lazy creation, so the stored crash time is loaded from preferences once per
     * process.
     */
    public static synchronized QAdPlayController getInstance() {
        if (mQAdPlayController == null) {
            mQAdPlayController = new QAdPlayController();
            mQAdPlayController.initAdPlayedInfo();
        }

        return mQAdPlayController;
    }

    private void initAdPlayedInfo() {
        mPreferences = QADUtil.getSharedPreferences(adFreeVideoList);
        long time = mPreferences.getLong(CRASH_TIME, 0);

        lastCrashTime = time;
    }

    public long getLastCrashTime() {
        return lastCrashTime;
    }

    /**
     * 直接取 lastCrashTime
     *
     * @return
     */
    public boolean isNoAdForCrash() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastCrashTime;
        // Example: with a configured interval of 30 the window is 30000 ms, so a crash 10 s ago
        // returns true. The time is then cleared, so the next call returns false. A stored time in
        // the future gives a negative interval and never matches.
        if (intervalTime > 0 && intervalTime <= QAdInsideConfigHelper.getCrashPlayInterval() * 1000L) {
            lastCrashTime = 0;
            saveCrashTimeToSp(0);
            return true;
        }

        return false;
    }

    public void saveCrashTimeToSp(long timestamp) {
        // commit writes synchronously. Any failure is swallowed, and the in-memory time is left as
        // the caller set it.
        try {
            SharedPreferences.Editor edit = mPreferences.edit();
            edit.putLong(CRASH_TIME, timestamp).commit();
        } catch (Throwable throwable) {
        }
    }

    public void setCrashTime() {
        lastCrashTime = System.currentTimeMillis();
        saveCrashTimeToSp(lastCrashTime);
    }

}
