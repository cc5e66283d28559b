/*
 * Routes SDK log calls at five levels either to an app-supplied OnLogListener or, when none is
 * set, to android.util.Log. Each message is first given the "[InteractComp]" marker through
 * LogStringUtil.concatStrings. The listener lives in one static field shared by all callers, so
 * setOnLogListener switches every later log call at once. Setting the listener back to null
 * returns output to Log.
 */
package com.lanvenex.icsdk.common;

import android.util.Log;

import app.util.LogStringUtil;

public final class ICLog {

    private static OnLogListener mOnLogListener = null;
    /**
     * Forwards each call to the current listener with the message unchanged, without the marker,
     * and returns 0 whether or not a listener is set.
     */
    private static OnLogListener transmissionOnLog = new OnLogListener() {
        @Override
        public int d(String tag, String msg) {
            if (null != mOnLogListener) {
                mOnLogListener.d(tag, msg);
            }
            return 0;
        }

        @Override
        public int e(String tag, String msg) {
            if (null != mOnLogListener) {
                mOnLogListener.e(tag, msg);
            }
            return 0;
        }

        @Override
        public int i(String tag, String msg) {
            if (null != mOnLogListener) {
                mOnLogListener.i(tag, msg);
            }
            return 0;
        }

        @Override
        public int v(String tag, String msg) {
            if (null != mOnLogListener) {
                mOnLogListener.v(tag, msg);
            }
            return 0;
        }

        @Override
        public int w(String tag, String msg) {
            if (null != mOnLogListener) {
                mOnLogListener.w(tag, msg);
            }
            return 0;
        }
    };

    private ICLog() {}

    /**
     * Each level method builds the marked text the same way for the listener and for Log, so both
     * outputs carry identical messages.
     */
    public static void d(String tag, String msg) {
        if (null != mOnLogListener) {
            mOnLogListener.d(tag, logWithTag(msg));
        } else {
            Log.d(tag, logWithTag(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (null != mOnLogListener) {
            mOnLogListener.e(tag, logWithTag(msg));
        } else {
            Log.e(tag, logWithTag(msg));
        }
    }

    public static OnLogListener getOnLogListener() {
        return mOnLogListener;
    }

    public static void i(String tag, String msg) {
        if (null != mOnLogListener) {
            mOnLogListener.i(tag, logWithTag(msg));
        } else {
            Log.i(tag, logWithTag(msg));
        }
    }

    private static String logWithTag(String msg) {
        return LogStringUtil.concatStrings("[InteractComp]", msg);
    }

    /**
     * After storing the listener this logs the SDK version line, which therefore goes to the new
     * listener, or to Log when the argument is null.
     */
    public static void setOnLogListener(OnLogListener onLogListener) {
        mOnLogListener = onLogListener;
        ICLog.i("MyLog", "SDK_VERSION:5.5.0.1010");
    }

    public static void v(String tag, String msg) {
        if (null != mOnLogListener) {
            mOnLogListener.v(tag, logWithTag(msg));
        } else {
            Log.v(tag, logWithTag(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (null != mOnLogListener) {
            mOnLogListener.w(tag, logWithTag(msg));
        } else {
            Log.w(tag, logWithTag(msg));
        }
    }
}
