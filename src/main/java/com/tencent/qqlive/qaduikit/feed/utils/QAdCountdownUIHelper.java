/*
 * Runs a once-per-second countdown on the main thread and reports each remaining second, then the
 * end, to a TimeUpCallback. startCountdown moves the first tick onto the main looper. onCountdown
 * reports the current value and schedules itself one second later. release cancels pending ticks
 * and clears the running flag. The count is used up as it runs, so setCountdownSeconds must be
 * called again before another full countdown.
 */
package com.tencent.qqlive.qaduikit.feed.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class QAdCountdownUIHelper {
    private static final String TAG = "CountdownHelper";

    private static final int DEFAULT_COUNTDOWN_TIME_INTERVAL = 5;     // 倒计时轮询时长(秒)
    private static final int ONE_SECOND = 1000;

    /**
     * Decremented on each tick and not reset by release, so a later start resumes from whatever
     * value remains; after a finished run it is 0.
     */
    private int mCountdownSeconds = DEFAULT_COUNTDOWN_TIME_INTERVAL;
    private boolean mIsRunning = false;
    /**
     * Bound to the main looper so every tick and every callback runs on the UI thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private TimeUpCallback mTimeUpCallback;

    public boolean isRunning() {
        return mIsRunning;
    }

    public void release() {
        // A null token removes every pending tick and message on this handler, which stops the
        // self-rescheduling loop.
        mUIHandler.removeCallbacksAndMessages(null);
        mIsRunning = false;
    }

    public void setCountdownSeconds(int seconds) {
        mCountdownSeconds = seconds;
    }

    public void startCountdown() {
        // Zero is allowed and ends at once with a single tick of 0 followed by onTimeUp.
        if (mCountdownSeconds < 0) {
            Log.d(TAG, "cannot start countdown while countdown is negative");
            return;
        }
        if (mIsRunning) {
            Log.d(TAG, "cannot start countdown while counting down");
            return;
        }
        mIsRunning = true;
        // On the main thread the first tick runs synchronously inside this call; from any other
        // thread it is posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            onCountdown();
        } else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCountdown();
                }
            });
        }
    }

    private void onCountdown() {
        Log.d(TAG, "CurCountdownSeconds = " + mCountdownSeconds);
        if (mTimeUpCallback != null) {
            mTimeUpCallback.onTickTime(mCountdownSeconds);
        }
        // Example with 2 seconds: ticks report 2, 1 and 0 one second apart, and onTimeUp follows
        // the 0 tick about two seconds after start.
        if (mCountdownSeconds <= 0) {
            if (mTimeUpCallback != null) {
                mTimeUpCallback.onTimeUp();
            }
            release();
            return;
        }
        mCountdownSeconds--;
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onCountdown();
            }
        }, ONE_SECOND);
    }

    public void setOnTimeUpCallback(TimeUpCallback timeUpCallback) {
        mTimeUpCallback = timeUpCallback;
    }

    public interface TimeUpCallback {
        void onTimeUp();
        void onTickTime(int leftSeconds);
    }
}
