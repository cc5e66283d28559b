/*
 * Measures frame rate by registering itself as a Choreographer frame callback that re-posts itself
 * every frame while running. Frames are counted over windows of at least 250 ms. At the end of
 * each window fps is computed and compared with the threshold, and the listener hears only changes
 * between low and normal. start and stop post their work through Caller.ui. stop also closes any
 * open low-fps state and drops the listener, so a restarted instance no longer notifies anyone.
 */
package com.lanvenex.tvagent.blockdetect;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.Choreographer;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.DebugConfig;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FrameRateMonitorImpl41 implements FrameRateMonitor, Choreographer.FrameCallback {

    private static final String TAG = "FrameRateMonitor";
    private static final boolean DEBUG = DebugConfig.DEBUG;
    private static final long NANOS_PER_MS = 1000000L;
    private static final long NANOS_PER_SEC = 1000000000L;

    private long lastFrameTime;
    private int frame;
    private int fps;
    private boolean isCurrentLowFps;
    private int lowFpsThreshold = DEFAULT_LOW_FPS;
    private boolean isRunning;
    private OnLowFpsListener mOnLowFpsListener;

    public FrameRateMonitorImpl41(OnLowFpsListener lowFpsListener, int lowFpsThreshold) {
        this.mOnLowFpsListener = lowFpsListener;
        // A negative threshold falls back to 30. Zero is kept, and since fps is never negative, a
        // zero threshold never reports low.
        this.lowFpsThreshold = lowFpsThreshold < 0 ? DEFAULT_LOW_FPS : lowFpsThreshold;
    }

    @Override
    public FrameRateMonitorImpl41 start() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    isRunning = true;
                    // Clearing the baseline makes the first frame after start open a fresh window,
                    // so a previous run's timestamps are not reused.
                    lastFrameTime = 0;
                    frame = 0;
                    Choreographer.getInstance().postFrameCallback(FrameRateMonitorImpl41.this);
                }
            }
        });
        return this;
    }

    @Override
    public void stop() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                if (isRunning) {
                    Choreographer.getInstance().removeFrameCallback(FrameRateMonitorImpl41.this);
                    isRunning = false;
                }
                // A listener that saw onLowFpsStart gets a closing onLowFpsEnd here, so it is not
                // left stuck in the low state.
                if (isCurrentLowFps && mOnLowFpsListener != null) {
                    if (DEBUG) {
                        Log.d(TAG, "onLowFpsEnd");
                    }
                    mOnLowFpsListener.onLowFpsEnd();
                }
                isCurrentLowFps = false;
                mOnLowFpsListener = null;
            }
        });
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public int getFrameRate() {
        return fps;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame after start becomes the baseline and is also counted, so the first
        // window counts one frame more than later windows do.
        if (lastFrameTime == 0) {
            lastFrameTime = frameTimeNanos;
        }
        frame++;
        long diff = frameTimeNanos - lastFrameTime;
        // 每累计 250ms 计算一次帧率
        if (diff >= (250 * NANOS_PER_MS)) {
            // Frames are multiplied by the long nanosecond constant, so the product cannot
            // overflow int. For example, 15 frames over 250 ms gives 15 * 1e9 / 250e6 = 60, while
            // a stall of 2 frames over 500 ms gives 4.
            fps = (int) (frame * NANOS_PER_SEC / diff);
            if (DEBUG) {
                Log.d(TAG, "current frame rate: " + fps);
            }
            lastFrameTime = frameTimeNanos;
            frame = 0;
            checkLowFps();
        }
        // Each Choreographer post fires only once, so checking isRunning here is what lets stop
        // end the loop.
        if (isRunning) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    private void checkLowFps() {
        // The comparison is strictly below: with a threshold of 30, 30 fps counts as normal and 29
        // as low.
        boolean isLowFps = fps < lowFpsThreshold;
        // Only a change of state notifies, so a run of consecutive low windows produces just one
        // onLowFpsStart.
        if (isLowFps != isCurrentLowFps) {
            isCurrentLowFps = isLowFps;
            if (mOnLowFpsListener != null) {
                if (isLowFps) {
                    if (DEBUG) {
                        Log.d(TAG, "onLowFpsStart");
                    }
                    mOnLowFpsListener.onLowFpsStart();
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "onLowFpsEnd");
                    }
                    mOnLowFpsListener.onLowFpsEnd();
                }
            }
        }
    }

}
