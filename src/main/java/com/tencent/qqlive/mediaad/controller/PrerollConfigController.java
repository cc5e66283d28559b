/*
 * Keeps preroll ad play records in two SharedPreferences files. One holds a daily play counter,
 * the last play time and the time the ad selector was disabled; the other holds per-ad last play
 * times keyed by ad id. A single lazily created instance removes per-ad entries older than one day
 * when it is built. The daily counter survives only while the stored last play time falls on the
 * current day, so callers need setAdPlayedLastTime alongside addAdPlayedAmount or the next read
 * resets the counter to zero. Writes use apply, so they are not written to disk synchronously.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;

import java.util.Map;
import java.util.Map.Entry;

public class PrerollConfigController {
    private final static String APP_CONFIGURATION = "ads.service.AppConfiguration";
    private final static String PLAYED_AD_LIST = "ads.service.PlayedAdList";
    private final static String PARAM_AD_PLAYED_AMOUNT = "ad_played_amount";
    private final static String PARAM_AD_PLAYED_LAST_TIME = "ad_played_last_time";
    private final static String PARAM_ADSELECTOR_DISABLED_TIME = "adselector_disabled_time";
    /**
     * One day in milliseconds (86,400,000); per-ad play times older than this are dropped when the
     * instance is built.
     */
    private static final long MAX_UPDATE_PERIOD = 24 * 3600 * 1000;
    /**
     * Seven days in milliseconds (604,800,000), the window during which the ad selector counts as
     * disabled.
     */
    private static final long ADSELECTOR_DISABLE_PERIOD = 7 * 24 * 3600 * 1000;
    private SharedPreferences mAppPreferences = QADUtil.getSharedPreferences(APP_CONFIGURATION);
    private SharedPreferences mPlayedAdPreferences = QADUtil.getSharedPreferences(PLAYED_AD_LIST);

    /**
     * Holder class: the instance is built on the first getInstance call, not when the outer class
     * loads.
     */
    private static class HOLDER {
        static PrerollConfigController instance = new PrerollConfigController();
    }

    /**
     * Any failure while pruning is swallowed, so construction always completes and old entries may
     * simply remain.
     */
    private PrerollConfigController() {
        try {
            updatePlayedAd();
        } catch (Exception e) {
        }
    }

    public static PrerollConfigController getInstance() {
        return HOLDER.instance;
    }

    private void setAdPlayedAmount(int amount) {
        Editor editor = mAppPreferences.edit();
        editor.putInt(PARAM_AD_PLAYED_AMOUNT, amount);
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    private void updatePlayedAd() {
        // Reads every entry as a Long play time. An entry played 25 hours ago gives now - last =
        // 90,000,000, which is more than 86,400,000, so it is removed.
        Map<String, ?> adPlayedMap = QAdSharedPreferenceUtil.getAll(mPlayedAdPreferences, Long.class);

        Editor editor = mPlayedAdPreferences.edit();
        long now = System.currentTimeMillis();
        for (Entry<String, ?> entry : adPlayedMap.entrySet()) {
            String key = entry.getKey();
            long lastPlayTime = (Long) entry.getValue();
            if (now - lastPlayTime > MAX_UPDATE_PERIOD) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * The read-modify-write is synchronized so that concurrent increments on this instance don't
     * lose counts. The base value comes from getAdPlayedAmount, which may first reset the count to
     * zero.
     */
    public synchronized void addAdPlayedAmount() {
        int amount = getAdPlayedAmount() + 1;
        setAdPlayedAmount(amount);
    }

    public int getAdPlayedAmount() {
        long lastDate = getAdPlayedLastTime();
        long now = System.currentTimeMillis();
        boolean isSameDate = QADUtil.isSameDay(lastDate, now);
        if (!isSameDate) { //过期了，清零，否则返回原始值
            // Persisting the zero here clears the stale count rather than only hiding it from this
            // call.
            setAdPlayedAmount(0);
            return 0;
        }
        int amount = mAppPreferences.getInt(PARAM_AD_PLAYED_AMOUNT, 0);
        return amount;
    }

    public synchronized long getAdPlayedLastTime() {
        long lastTime = mAppPreferences.getLong(PARAM_AD_PLAYED_LAST_TIME, 0);
        return lastTime;
    }

    /**
     * Returns 0 for an ad that was never recorded or was already pruned.
     */
    public synchronized long getAdPlayedTime(String adId) {
        if (mPlayedAdPreferences.contains(adId)) {
            long lastPlayTime = mPlayedAdPreferences.getLong(String.valueOf(adId), 0);
            return lastPlayTime;
        } else {
            return 0;
        }
    }

    public boolean isAdSelectorDisabled() {
        long lastDisableTime = mAppPreferences.getLong(PARAM_ADSELECTOR_DISABLED_TIME, 0);
        long diff = System.currentTimeMillis() - lastDisableTime;
        // With no stored time the default 0 makes diff equal to the current time, far above the
        // window, so the result is false. A stored time in the future gives a negative diff and is
        // also false.
        return diff >= 0 && diff <= ADSELECTOR_DISABLE_PERIOD;
    }

    public synchronized void setAdPlayedLastTime() {
        Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_AD_PLAYED_LAST_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdPlayedTime(String adId) {
        Editor editor = mPlayedAdPreferences.edit();
        editor.putLong(adId, System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdSelectorDisabled() {
        Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_ADSELECTOR_DISABLED_TIME, System.currentTimeMillis());
        editor.apply();
    }
}
