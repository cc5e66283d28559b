/*
 * Keeps a process-wide running total of listening time in milliseconds, split into a banked total
 * and one open interval. startTiming stamps the interval start, stopTiming adds the elapsed time
 * to the total and clears the stamp, and getListenTime reports the banked total plus any open
 * interval in whole minutes. init restores the total and the out-of-control flag from preferences,
 * onListenExit closes the interval and saves both back, and resetTiming zeroes them in memory and
 * in preferences.
 */
package com.tencent.qqlivekid.utils;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.TimeZone;

public class ListenTimeUtil {

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile ListenTimeUtil sInstance = null;
    public static final int SECONDS_IN_DAY = 86400;
    /**
     * The 1000L literal keeps the product in long arithmetic: 86400 * 1000 = 86400000.
     */
    public static final long MILLIS_IN_DAY = SECONDS_IN_DAY * 1000L;
    private ListenerMgr<ListenExpireCallback> mListenerMgr = new ListenerMgr<ListenExpireCallback>();
    /**
     * Banked milliseconds from closed intervals; init loads it from preferences only while it is
     * still zero, so a total already built in memory is not overwritten.
     */
    private long mListenTime = 0;
    /**
     * Wall-clock milliseconds when the open interval began; 0 means no interval is open.
     */
    private long mStartTime = 0;
    private boolean mInit = false;
    /**
     * Limit in milliseconds, 360000000 by default (100 hours); onListenExit saves state only while
     * this is positive.
     */
    private long mSelectDuring = 360000000L;

    public interface ListenExpireCallback {
        void onListenExpire();
    }

    public static ListenTimeUtil getInstance() {
        if (null == sInstance) {
            synchronized (ListenTimeUtil.class) {
                if (null == sInstance) {
                    sInstance = new ListenTimeUtil();
                }
            }
        }
        return sInstance;
    }

    private ListenTimeUtil() {

    }

    public void init() {
        mInit = true;
        mIsOutOfControl = AppUtils.getValueFromPreferences(LISTEN_OUT_CONTROL, false);
        // Only an empty in-memory total is filled from preferences.
        if (mListenTime == 0) {
            mListenTime = AppUtils.getValueFromPreferences(LISTEN_TIME, 0L);
        }
    }

    public void onListenExit() {
        stopTiming();
        // A zero or negative limit skips saving, although the interval is still closed above.
        if (mSelectDuring > 0) {
            AppUtils.setValueToPreferences(LISTEN_OUT_CONTROL, mIsOutOfControl);
            if (mListenTime > 0) {
                AppUtils.setValueToPreferences(LISTEN_TIME, mListenTime);
            }
        }
    }

    public long getInterValDays(long time1, long time2) {
        return toDay(time2) - toDay(time1);
    }

    private long toDay(long millis) {
        // Shifts the UTC instant by the default zone's offset at that instant before dividing, so
        // day numbers roll over at local midnight; at UTC+8, 16:00 UTC already counts as the next
        // day.
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }

    private static final String LISTEN_OUT_CONTROL = "listen_out_control";
    private static final String LISTEN_TIME = "listen_time";

    private boolean mIsOutOfControl = false;

    public void resetTiming() {
        mListenTime = 0;
        mStartTime = 0;
        mIsOutOfControl = false;
        AppUtils.setValueToPreferences(LISTEN_OUT_CONTROL, mIsOutOfControl);
        AppUtils.setValueToPreferences(LISTEN_TIME, mListenTime);
    }

    public void setListenLimit(int second) {
        // Seconds become milliseconds, e.g. 60 gives 60000.
        mSelectDuring = second * 1000;
    }

    public void startTiming() {
        // The expiry flag is cleared only when not out of control, so a pending expiry survives a
        // restart of timing.
        if (!mIsOutOfControl) {
            mNeedShowExpire = false;
        }
        mStartTime = TimeUtils.getNowTime();
    }

    public void stopTiming() {
        // With no open interval, returning here avoids adding now minus 0 to the total.
        if (mStartTime <= 0) {
            return;
        }

        long time = TimeUtils.getNowTime() - mStartTime;
        mListenTime += time;
        mStartTime = 0;
    }

    public boolean isOutOfControl() {
        return false;
    }

    private boolean mNeedShowExpire = false;

    public String getListenTime() {

        long time = 0;
        if (mStartTime > 0) {
            time = TimeUtils.getNowTime() - mStartTime;
        }
        long total = mListenTime + time;
        // Integer division truncates: 150000 ms gives "2".
        return String.valueOf(total / 1000 / 60);
    }

    public void registerListenExpireCallback(ListenExpireCallback callback) {
        mListenerMgr.register(callback);
    }

    public void unRegisterListenExpireCallback(ListenExpireCallback callback) {
        mListenerMgr.unregister(callback);
    }

    public void resetNeedShowExpire() {
        mNeedShowExpire = false;
    }

    public boolean isNeedShowExpire() {
        return mNeedShowExpire;
    }

}
