/*
 * Persists ad playback records in two SharedPreferences files opened from AdCoreUtils.CONTEXT. One
 * file holds a daily played-ad count, the last play time and an ad-selector disable time; the
 * other maps each ad id, as a string, to its last play time. The singleton is built on the first
 * getInstance call, which also removes play-time entries older than one day. The daily count only
 * carries over within a day if setAdPlayedLastTime is also called, because getAdPlayedAmount
 * resets the count whenever Utils.isSameDay reports the stored last time and the current time as
 * different days.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.utility.Utils;

import java.util.Iterator;
import java.util.Map;

/**
 * app 配置信息,包括全局已播放广告信息
 */
public class AppConfigController {
    private final static String AppConfiguration = "ads.service.AppConfiguration";
    private final static String PlayedAdList = "ads.service.PlayedAdList";
    private static final String PARAM_ADSELECTOR_DISABLED_TIME = "adselector_disabled_time";
    private static final String PARAM_AD_PLAYED_AMOUNT = "ad_played_amount";
    private final static String PARAM_AD_PLAYED_LAST_TIME = "ad_played_last_time";

    /**
     * 7 days in milliseconds is 604,800,000 and 1 day is 86,400,000; both fit in int, so the int
     * products are exact before they widen to long.
     */
    private static final long ADSELECTOR_DISABLE_PERIOD = 7 * 24 * 3600 * 1000;
    private static final long MAX_UPDATE_PERIOD = 1 * 24 * 3600 * 1000;

    private SharedPreferences mAppPreferences;
    private SharedPreferences mPlayedAdPreferences;
    private static AppConfigController mAppConfigController;

    public synchronized static AppConfigController getInstance() {
        if (mAppConfigController == null) {
            mAppConfigController = new AppConfigController();
            // init runs while the class lock is held, so the preferences are open before any
            // caller receives the instance. AdCoreUtils.CONTEXT must already be set, or the
            // getSharedPreferences call fails.
            mAppConfigController.init();
        }
        return mAppConfigController;
    }

    private void init() {
        Context context = AdCoreUtils.CONTEXT;
        mAppPreferences = context.getSharedPreferences(AppConfiguration,
                Context.MODE_PRIVATE);
        mPlayedAdPreferences = context.getSharedPreferences(PlayedAdList,
                Context.MODE_PRIVATE);

        // Any failure while pruning is swallowed, so creating the controller still succeeds. For
        // example, a value that is not a Long makes the cast throw before apply runs, and no
        // removal from that pass is saved.
        try {
            updatePlayedAd();
        } catch (Exception e) {
            // do nothing
        }
    }

    private void setAdPlayedAmount(int amount) {
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putInt(PARAM_AD_PLAYED_AMOUNT, amount);
        editor.apply();
    }

    /**
     * 清除广告播放记录中超过MAX_UPDATE_PERIOD的旧记录
     */
    private void updatePlayedAd() {
        Map<String, ?> map = mPlayedAdPreferences.getAll();
        SharedPreferences.Editor editor = mPlayedAdPreferences.edit();
        long time = System.currentTimeMillis();

        for (Iterator<? extends Map.Entry<String, ?>> it = map.entrySet().iterator(); it
                .hasNext();) {
            Map.Entry<String, ?> item = it.next();
            String key = item.getKey();
            long lastplayedtime = (Long) item.getValue();
            // Example: an entry written 25 hours ago gives 90,000,000 ms, which is more than
            // 86,400,000, so it is removed; an entry written 23 hours ago is kept.
            if ((time - lastplayedtime) > MAX_UPDATE_PERIOD) {
                editor.remove(key);
            }
        }

        // Removals go through the editor rather than the map being iterated, and they are
        // committed together by this one asynchronous apply.
        editor.apply();
    }

    public synchronized void addAdPlayedAmount() {
        // When AdStore reports isOS the method returns without counting, so those plays never
        // raise the daily total.
        if (AdStore.getInstance().isOS()) {
            return;
        }

        // This read-modify-write runs under this object's lock, but getAdPlayedAmount may reset
        // the count first: with a stored 5 and a last play yesterday, it reads 0 and writes 1.
        int amount = getAdPlayedAmount();
        amount++;
        setAdPlayedAmount(amount);
    }

    /**
     * 获取广告当天已播放数量
     *
     * @return 已播放的次数
     */
    public int getAdPlayedAmount() {
        // 如果上次播放广告不是今天,则清除广告播放记录
        if (!Utils.isSameDay(getAdPlayedLastTime(), System.currentTimeMillis())) {
            // The reset is written back so the stored count and the returned 0 agree.
            setAdPlayedAmount(0);
            return 0;
        }

        return mAppPreferences.getInt(PARAM_AD_PLAYED_AMOUNT, 0);
    }

    /**
     * 获取上次播放广告的时间
     *
     * @return 时间 如果为0,表示没有播放广告记录
     */
    public synchronized long getAdPlayedLastTime() {
        return mAppPreferences.getLong(PARAM_AD_PLAYED_LAST_TIME, 0L);
    }

    /**
     * 获取已经播放过的广告时间,获取不到返回0
     *
     * @param adId 广告id
     * @return 时间
     */
    public synchronized long getAdPlayedTime(long adId) {
        // Ids are stored under their decimal text, so ad id 123 uses the key "123", the same key
        // that setAdPlayedTime writes.
        String adName = String.valueOf(adId);

        if (mPlayedAdPreferences.contains(adName)) {
            return mPlayedAdPreferences.getLong(adName, 0L);
        }

        return 0L;
    }

    public boolean isAdSelectorDisabled() {
        long last = mAppPreferences.getLong(PARAM_ADSELECTOR_DISABLED_TIME, 0L);
        long t = System.currentTimeMillis() - last;
        // The disable lasts seven days: disabling 3 days ago gives 259,200,000, which is within
        // 604,800,000, so the method returns true. A never-set value of 0 makes t very large, and
        // a clock set earlier than the stored time makes t negative; both return false.
        if (t < 0 || t > ADSELECTOR_DISABLE_PERIOD)
            return false;
        return true;
    }

    /**
     * 设置广告播放最后的时间
     */
    public synchronized void setAdPlayedLastTime() {
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_AD_PLAYED_LAST_TIME, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * 存放已经播放过的广告时间
     *
     * @param adId 广告id
     */
    public synchronized void setAdPlayedTime(long adId) {
        String adName = String.valueOf(adId);

        SharedPreferences.Editor editor = mPlayedAdPreferences.edit();
        editor.putLong(adName, System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdSelectorDisabled() {
        // 记录广告选择器被禁用的时间
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_ADSELECTOR_DISABLED_TIME, System.currentTimeMillis());
        editor.apply();
    }

}
