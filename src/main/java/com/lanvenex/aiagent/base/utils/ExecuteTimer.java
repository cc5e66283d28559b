package com.lanvenex.aiagent.base.utils;

import android.os.SystemClock;

/**
 * Measures the time from {@link #mark()} to each {@link #touch(String)} and prints it.
 */
public class ExecuteTimer {

    /** Where the timer's lines go. */
    public interface LogPrinter {
        void print(String tag, String message);
    }

    private final String mTag;
    private final LogPrinter mPrinter;
    private long mMarkTime;

    public ExecuteTimer(String tag, LogPrinter printer) {
        mTag = tag;
        mPrinter = printer;
    }

    /** count timers sharing tag and printer, told apart by their index in the tag. */
    public static ExecuteTimer[] createMultiTimers(String tag, int count, LogPrinter printer) {
        ExecuteTimer[] timers = new ExecuteTimer[count];
        for (int i = 0; i < count; i++) {
            timers[i] = new ExecuteTimer(tag + "#" + i, printer);
        }
        return timers;
    }

    /** Starts timing; returns the start time in elapsed-realtime milliseconds. */
    public long mark() {
        mMarkTime = SystemClock.elapsedRealtime();
        return mMarkTime;
    }

    /** Prints the message with the milliseconds since the last mark. */
    public void touch(String message) {
        if (mPrinter != null) {
            mPrinter.print(mTag, "[" + (SystemClock.elapsedRealtime() - mMarkTime) + "ms] " + message);
        }
    }
}
