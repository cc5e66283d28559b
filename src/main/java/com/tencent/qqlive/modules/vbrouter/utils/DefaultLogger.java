/*
 * Writes router log lines to logcat. Debug and info lines are dropped unless showLog(true) was
 * called, while warnings and errors are always written. A null or empty tag falls back to the
 * default tag. When showStackTrace is on, each message gets one stack frame appended.
 */
package com.tencent.qqlive.modules.vbrouter.utils;

import android.util.Log;

import com.tencent.qqlive.modules.vbrouter.facade.template.ILogger;

/**
 * The router's log to logcat, under a tag; debug and info only while the log is shown.
 */
public class DefaultLogger implements ILogger {
    private final String mDefaultTag;
    /**
     * These are plain fields, not volatile. They are set by showLog and showStackTrace and read on
     * whichever thread logs.
     */
    private boolean mShowLog;
    private boolean mShowStackTrace;

    public DefaultLogger() {
        this("VBRouter::");
    }

    public DefaultLogger(String defaultTag) {
        mDefaultTag = defaultTag;
    }

    private String tag(String tag) {
        return TextUtils.isEmpty(tag) ? mDefaultTag : tag;
    }

    private String message(String message) {
        if (!mShowStackTrace) {
            return message;
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Appends the stack element at index 4 when the stack has more than four frames; a shorter
        // stack leaves the message as it is. The index is fixed, so calling message from a
        // different call depth shifts which frame is reported.
        return stack.length > 4 ? message + " at " + stack[4] : message;
    }

    @Override
    public void showLog(boolean showLog) {
        mShowLog = showLog;
    }

    @Override
    public void showStackTrace(boolean showStackTrace) {
        mShowStackTrace = showStackTrace;
    }

    @Override
    public void debug(String tag, String message) {
        if (mShowLog) {
            Log.d(tag(tag), message(message));
        }
    }

    @Override
    public void info(String tag, String message) {
        if (mShowLog) {
            Log.i(tag(tag), message(message));
        }
    }

    @Override
    public void warning(String tag, String message) {
        Log.w(tag(tag), message(message));
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag(tag), message(message));
    }

    @Override
    public void error(String tag, String message, Exception e) {
        Log.e(tag(tag), message(message), e);
    }
}
