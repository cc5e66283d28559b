/*
 * Simulates playback progress locally between position reports from a TV: each report is stored
 * and passed to the listener, then a runnable on the shared async work handler adds one to its
 * offset every second and reports it again. A report only slightly behind the locally advanced
 * position is overridden by that position, so the shown progress does not jump back. Once the
 * offset reaches the duration, a stop runnable marks the video stopped after a delay unless a new
 * report cancels it. All state is static and changed on that handler, and reset() clears pending
 * runnables and the saved position.
 */
package com.lanvenex.projection.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.common.entity.TsVideoInfo;

public class QQLivePlayPos {

    private static final String TAG = "QQLivePlayPos";

    // 避免时间误差，小于这个差值，不认为需要歪理
    private static final int OFFSET_WAITING_INTERVAL = 5;
    /**
     * Added to the offset on each tick and also used as the one-second lead when computing the
     * first delay.
     */
    private static final int AUTO_POS_DELAY = 1;
    private static final int AUTO_POS_DELAY_MILLS = 1000;
    private static final int DELAY_TO_STOP_POS = 5000;

    /**
     * Shared instances, so removeCallbacks cancels exactly the runnables posted earlier.
     */
    private static final AutoPosRunnable AUTO_POS_RUNNABLE = new AutoPosRunnable();
    private static final Runnable STOP_POS_RUNNABLE = () -> {
        ICLog.i(TAG, "tv doesn't return status, ");
        QQLivePlayPos.sTsVideoInfo.status = "stop";
        // Reports a final stop to the last listener, then clears pending ticks.
        QQLivePlayPos.mPlayerListener.onAutoPosPlayChange(QQLivePlayPos.sTsVideoInfo);
        stop();
    };

    private static volatile TsVideoInfo sTsVideoInfo;
    private static AutoPosListener mPlayerListener;

    /**
     * Last offset reported by the ticker, or 0 after reset; each new report is compared with it.
     */
    private static long mPos;

    private static boolean cannotUpdate(@NonNull TsVideoInfo tsVideoInfo, @Nullable AutoPosListener listener) {
        return tsVideoInfo.offset < 0
                || !TextUtils.equals("play", tsVideoInfo.status)
                || tsVideoInfo.duration <= 0
                || listener == null;
    }

    /**
     * True only when the local position is ahead by less than OFFSET_WAITING_INTERVAL: mPos 100
     * and a report of 97 gives 3, so the report becomes 100, while a report of 90 is 10 behind and
     * is taken as is. mPos 0 never overrides.
     */
    private static boolean needUpdatePos(@NonNull TsVideoInfo newTsVideoInfo, long currentOldPos) {
        if (currentOldPos != 0 && currentOldPos > newTsVideoInfo.offset) {
            if (currentOldPos - newTsVideoInfo.offset < OFFSET_WAITING_INTERVAL) {
                return true;
            }
        }
        return false;
    }

    public interface AutoPosListener {
        void onAutoPosPlayChange(TsVideoInfo tsVideoInfo);
    }

    public static void onDisconnected() {
        reset();
    }

    public static synchronized void onPlayChange(TsVideoInfo tsVideoInfo, AutoPosListener listener) {
        if (tsVideoInfo == null || listener == null) {
            ICLog.e(TAG, "onPlayChange fail,check parameter");
            return;
        }
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(STOP_POS_RUNNABLE);
        // Running on the handler orders this work with the ticker and with reset's posted cleanup.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> {
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(AUTO_POS_RUNNABLE);

            mPlayerListener = listener;
            if (cannotUpdate(tsVideoInfo, listener)) {
                return;
            }
            //非正常逻辑,看复现要不要自动恢复
            if (needUpdatePos(tsVideoInfo, mPos)) {
                ICLog.d(TAG, new StringBuilder().append("oldPos:").append(mPos).append(" offset:").append(tsVideoInfo.offset).toString());
                tsVideoInfo.offset = mPos;
            } else {
                sTsVideoInfo = tsVideoInfo;
            }
            listener.onAutoPosPlayChange(tsVideoInfo);

            // 本地进度领先时延后开始自动走进度
            long delay = (mPos - tsVideoInfo.offset) + AUTO_POS_DELAY;
            ICLog.d(TAG, "delay:" + delay);
            if (delay > 0 && delay <= OFFSET_WAITING_INTERVAL) {
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(AUTO_POS_RUNNABLE, delay * AUTO_POS_DELAY_MILLS);
            } else {
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(AUTO_POS_RUNNABLE);
            }
        });
    }

    private static class AutoPosRunnable implements Runnable {
        @Override
        public void run() {
            if (sTsVideoInfo == null) {
                ICLog.e(TAG, "can' find tsVideoInfo");
                return;
            }
            ICLog.d(TAG, "auto pos, video offset:" + sTsVideoInfo.offset);
            mPlayerListener.onAutoPosPlayChange(sTsVideoInfo);
            mPos = sTsVideoInfo.offset;
            // At or past the duration ticking ends and the stop runnable fires 5 s later unless a
            // new report removes it first.
            if (mPos >= sTsVideoInfo.duration && sTsVideoInfo.duration > 0) {
                ICLog.i(TAG, "auto pos, need stop because of offset >= duration");
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(STOP_POS_RUNNABLE, DELAY_TO_STOP_POS);
            } else {
                sTsVideoInfo.offset = sTsVideoInfo.offset + AUTO_POS_DELAY;
                ICLog.d(TAG, "auto pos, pos:" + mPos);
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(AUTO_POS_RUNNABLE, AUTO_POS_DELAY_MILLS);
            }
        }
    }

    /**
     * reset时主要是要保证AUTO_POS中的清空逻辑。
     */
    private static void reset() {
        ICLog.i(TAG, "== reset start===");
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(AUTO_POS_RUNNABLE);
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(STOP_POS_RUNNABLE);
        // Removal is repeated in a posted task so ticks that an already queued onPlayChange task
        // posts are also cleared, and mPos is zeroed on the handler thread.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> {
            ICLog.i(TAG, "== reset end===");
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(AUTO_POS_RUNNABLE);
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(STOP_POS_RUNNABLE);
            mPos = 0;
        });
    }

    public static void startNewVideo() {
        reset();
    }

    public static void stop() {
        reset();
    }

}
