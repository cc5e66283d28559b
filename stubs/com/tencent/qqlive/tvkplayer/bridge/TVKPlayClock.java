// Stand-in for the play clock of the player SDK's native engine (outside SDK; it can't be had), shared by the
// stand-ins of the TVK media player (TVKMediaPlayerStandIn) and of the ThumbPlayer (TVKTPPlayerStandIn). It
// decodes nothing: the position runs with the looper's time (times the play speed) from where it was started
// or sought, up to the end; there it starts again from 0 when looping, else it stops and tells its listener.
package com.tencent.qqlive.tvkplayer.bridge;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class TVKPlayClock {

    /** What the player hears from its clock, on the clock's looper. */
    public interface Listener {
        /** The end was reached while looping: the position is back at 0 and the clock runs on. */
        void onLoop();

        /** The end was reached: the clock stopped there. */
        void onEnd();

        /** A tick while running, before the end: the position (ms), as an engine reports its progress. */
        default void onTick(long positionMs) {
        }
    }

    /** How many plays have reached their end in this process, and the clocks started (the host's start waits on them). */
    private static int sEndedCount;
    private static final Set<TVKPlayClock> sStarted = Collections.newSetFromMap(new WeakHashMap<TVKPlayClock, Boolean>());

    private final Handler mHandler;
    private final long mTickMs;
    private final Listener mListener;
    private long mEndMs;
    private long mPositionMs;
    private long mStartedAtMs;
    private float mSpeed = 1.0f;
    private boolean mLoop;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long position = position();
            if (position < mEndMs) {
                mHandler.postDelayed(this, mTickMs);
                mListener.onTick(position);
            } else if (mLoop) {
                mPositionMs = 0;
                mStartedAtMs = SystemClock.uptimeMillis();
                mHandler.postDelayed(this, mTickMs);
                mListener.onLoop();
            } else {
                mPositionMs = mEndMs;
                mRunning = false;
                sEndedCount++;
                mListener.onEnd();
            }
        }
    };

    public TVKPlayClock(Handler handler, long tickMs, Listener listener) {
        mHandler = handler;
        mTickMs = tickMs;
        mListener = listener;
    }

    public static int endedCount() {
        return sEndedCount;
    }

    /** The clocks that run: started, and with their next tick due on their looper. */
    public static synchronized int runningCount() {
        int count = 0;
        for (TVKPlayClock clock : sStarted) {
            if (clock.mRunning && clock.mHandler.hasCallbacks(clock.mTick)) {
                count++;
            }
        }
        return count;
    }

    /** Where play ends (the media's length, less the part skipped at its end). */
    public void setEnd(long endMs) {
        mEndMs = Math.max(0, endMs);
        mPositionMs = Math.min(mPositionMs, mEndMs);
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void start() {
        if (!mRunning) {
            mStartedAtMs = SystemClock.uptimeMillis();
            mRunning = true;
            synchronized (TVKPlayClock.class) {
                sStarted.add(this);
            }
            mHandler.postDelayed(mTick, mTickMs);
        }
    }

    public void pause() {
        if (mRunning) {
            mPositionMs = position();
            mRunning = false;
            mHandler.removeCallbacks(mTick);
        }
    }

    /** Stops and goes back to 0, as a stopped player does. */
    public void stop() {
        pause();
        mPositionMs = 0;
    }

    /** Moves the position, within the media; a running clock runs on from there. */
    public void seekTo(long positionMs) {
        mPositionMs = Math.max(0, Math.min(positionMs, mEndMs));
        mStartedAtMs = SystemClock.uptimeMillis();
    }

    /** Sets where a clock that isn't running will start, before the end is known (a start position). */
    public void setStartPosition(long positionMs) {
        mPositionMs = Math.max(0, positionMs);
    }

    public void setSpeed(float speed) {
        if (speed > 0) {
            mPositionMs = position();
            mStartedAtMs = SystemClock.uptimeMillis();
            mSpeed = speed;
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    public long position() {
        if (!mRunning) {
            return mPositionMs;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - mStartedAtMs) * mSpeed);
        return Math.min(mPositionMs + elapsed, mEndMs);
    }
}
