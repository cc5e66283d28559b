/*
 * Keeps a short-lived per-channel delay-check mark. Setting the mark stores a ClearMarkRunnable in
 * a map and posts it through HandlerUtils with a 500 ms delay; when it runs it calls back
 * onClearMark, which cancels the post and removes the entry. Only the ID equal to AIKAN_CHANNEL_ID
 * is tracked: every other ID is ignored by setDelayCheckMark and reports false from
 * hasDelayCheckMark. Map access is guarded by locking the map itself, and the helper is a lazily
 * created singleton.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;

// 用于处理延迟重置曝光检测标志位的帮助类
public class ExposureDelayCheckHelper implements ClearMarkRunnable.ClearMarkRunnableListener {

    private static final String TAG = "ExposureDelayCheckHelper";

    // 单例
    private static volatile ExposureDelayCheckHelper mInstance = null;
    // 爱看的频道ID
    private static final String AIKAN_CHANNEL_ID = "120121";
    // 延迟重置曝光标志位的时间（单位：毫秒）
    private static final int RESET_DELAY_CHECK_INTERVAL = 500;

    /**
     * Double-checked locking on the class; the volatile field lets the unlocked first read see a
     * fully constructed instance.
     */
    public static ExposureDelayCheckHelper getInstance() {
        if (mInstance == null) {
            synchronized (ExposureDelayCheckHelper.class) {
                if (mInstance == null) {
                    mInstance = new ExposureDelayCheckHelper();
                }
            }
        }
        return mInstance;
    }

    // 记录频道ID到延时清除runnable的map，仅用于爱看频道
    private HashMap<String, Runnable> mChannelID2MarkMap = new HashMap<>();

    private ExposureDelayCheckHelper() {
    }

    private boolean isValidChannelID(String channelID) {
        boolean isValid = AIKAN_CHANNEL_ID.equals(channelID);
        if (!isValid) {
            QAdLog.d(TAG, "isValidChannelID, channelid:" + channelID + " : " + isValid);
        }
        return isValid;
    }

    private void removeClearMarkRunnable(String channelID) {
        synchronized (mChannelID2MarkMap) {
            // Cancelling the callback before dropping the entry stops a still-pending post from
            // firing later. When reached from onClearMark the runnable has already run, so only
            // the removal matters.
            Runnable r = mChannelID2MarkMap.get(channelID);
            if (r != null) {
                HandlerUtils.removeCallbacks(r);
                mChannelID2MarkMap.remove(channelID);
                QAdLog.d(TAG, "removeClearMarkRunnable, map size changed:" + mChannelID2MarkMap.size());
            }
        }
    }

    // 频道ID是否标记为延迟check
    public boolean hasDelayCheckMark(String channelID) {
        if (!isValidChannelID(channelID)) {
            return false;
        }
        boolean isDelayCheck = false;
        synchronized (mChannelID2MarkMap) {
            isDelayCheck = mChannelID2MarkMap.containsKey(channelID);
        }
        QAdLog.d(TAG, "isDelayCheck, channelid:" + channelID + " " + isDelayCheck);
        return isDelayCheck;
    }

    // runnable执行时，通知到这里，清除延迟check标志
    @Override
    public void onClearMark(String channelID) {
        QAdLog.d(TAG, "onClearMark, channelid:" + channelID);
        removeClearMarkRunnable(channelID);
    }

    // 设置频道ID的延迟check标志，标志一直保持，直到runnable执行才重置
    // 可以同时存在多个标志，key为频道ID
    public void setDelayCheckMark(String channelID, boolean delayCheck) {
        QAdLog.d(TAG, "setDelayCheck, channelid:" + channelID + " delaycheck:" + delayCheck);
        if (!isValidChannelID(channelID)) {
            return;
        }

        // Any earlier mark is cancelled first, so repeated sets restart the window instead of
        // stacking runnables. For example, a set at 0 ms and another at 300 ms clear at about 800
        // ms. Passing false therefore just clears the mark.
        removeClearMarkRunnable(channelID);

        if (!delayCheck) {
            return;
        }

        // The runnable holds this helper only weakly, but the static singleton field keeps it
        // reachable.
        ClearMarkRunnable r = new ClearMarkRunnable(channelID, this);
        synchronized (mChannelID2MarkMap) {
            mChannelID2MarkMap.put(channelID, r);
            // Posting while still holding the lock keeps the map entry and the pending post in
            // step with a concurrent removal.
            HandlerUtils.postDelayed(r, RESET_DELAY_CHECK_INTERVAL);
        }
    }

}
