/*
 * Counts elapsed time for an interactive ad by registering with an AdPollTimer and adding the
 * timer's period to a running total on every tick. The total is then passed to
 * OnInteractAdPollListener. startTiming resets the total and starts the timer, while pause, resume
 * and release forward to the timer.
 */
package com.tencent.qqlive.mediaad.manager;

import com.tencent.qqlive.mediaad.poll.AdPollTimer;
import com.tencent.qqlive.mediaad.poll.ITimerPoll;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.atomic.AtomicLong;

public class QAdInteractPollerManager implements ITimerPoll {

    private static final String TAG = "[QAd]QAdInteractPollerManager";

    /**
     * 已经累计的时间
     */
    private AtomicLong mAccumulationTime = new AtomicLong(0L);

    /**
     * 定时器
     */
    private AdPollTimer mAdPollTimer = new AdPollTimer();

    /**
     * 监听器
     */
    private OnInteractAdPollListener mListener;

    public QAdInteractPollerManager(OnInteractAdPollListener listener) {
        mListener = listener;
    }

    @Override
    public void onTimeTick() {
        // The total grows by one period per tick: with a 200 ms period, the third tick reports
        // 600.
        mAccumulationTime.addAndGet(mAdPollTimer.getPeriodTime());
        QAdLog.d(TAG, "mAccumulationTime = " + mAccumulationTime);
        if (mListener != null) {
            mListener.onTimeTick(mAccumulationTime.get());
        }
    }

    /**
     * 启动定时器
     */
    public void startTiming() {
        QAdLog.i(TAG, "startTiming");
        if (mAdPollTimer == null) {
            return;
        }
        if (mAccumulationTime != null) {
            // Reset before registering, so a restart counts from zero rather than continuing the
            // old total.
            mAccumulationTime.set(0L);
        }
        mAdPollTimer.register(this);
        mAdPollTimer.dataReady();
        mAdPollTimer.playStart();
    }

    /**
     * 释放定时器
     */
    public void release() {
        QAdLog.i(TAG, "release");
        if (mAdPollTimer == null) {
            return;
        }
        // Stops the ticks without resetting the total; the next startTiming clears it.
        mAdPollTimer.unRegister(this);
        mAdPollTimer.stop();
    }

    public void pause() {
        QAdLog.i(TAG, "pause");
        if (mAdPollTimer == null) {
            return;
        }
        mAdPollTimer.pause();
    }

    public void resume() {
        QAdLog.i(TAG, "resume");
        if (mAdPollTimer == null) {
            return;
        }
        mAdPollTimer.resume();
    }

    public interface OnInteractAdPollListener {
        void onTimeTick(long time);
    }
}
