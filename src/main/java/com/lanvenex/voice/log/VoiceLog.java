/*
 * Static logging front end for voice code. Each level method checks the OPEN switch, then hands
 * the message to an injected IVoiceLog if one is set. Without one it writes to Android Logcat and
 * prefixes the message with the calling file, method and line, read from the current stack trace.
 * The injected logger reduces the five levels to two calls, i and e.
 */
package com.lanvenex.voice.log;

import android.util.Log;

/**
 * Voice日志类
 */
public final class VoiceLog {

    public static final String DEFAULT_TAG = "VoiceLog";

    /**
     * Compile-time switch; while true, every level method forwards to doLog.
     */
    private static final boolean OPEN = true;
    /**
     * Static and shared by all callers; once set, it replaces Logcat output for every level.
     */
    private static IVoiceLog mILog = null;
    
    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }
    
    public static void v(String tag, String msg) {
        if (OPEN) {
            doLog(tag, Level.V, msg, null);
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (OPEN) {
            doLog(tag, Level.D, msg, null);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (OPEN) {
            doLog(tag, Level.I, msg, null);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (OPEN) {
            doLog(tag, Level.E, msg, null);
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (OPEN) {
            doLog(tag, Level.W, msg, null);
        }
    }

    private static void doLog(
            String tag, Level level, String msg, Throwable throwable) {
        if (mILog != null) {
            doLogWithILog(tag, level, msg, throwable);
        } else {
            doLogDefault(tag, level, msg, throwable);
        }
    }

    private static void doLogDefault(
            String tag, Level level, String msg, Throwable throwable) {
        // The stack is counted back from here: doLogDefault is frame 0, doLog frame 1 and the
        // tagged level method frame 2; when the untagged overload was called, it is frame 3 and
        // its caller is frame 4.
        StackTraceElement targetElement = new Throwable().getStackTrace()[4];
        String fileName = targetElement.getFileName();
        if (fileName != null && fileName.contains(".java")) {
            fileName = targetElement.getFileName().replace(".java", "");
        }
        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();
        msg = String.format("[%s: %s: %d]%s", fileName, methodName, lineNumber, msg);
        switch (level) {
            case V:
                if (throwable == null){
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, throwable);
                }
                break;
            case D:
                if (throwable == null){
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, throwable);
                }
                break;
            case I:
                if (throwable == null){
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, throwable);
                }
                break;
            case W:
                if (throwable == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, throwable);
                }
                break;
            case E:
                if (throwable == null){
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, throwable);
                }
                break;
            default:
                break;
        }
    }

    private static void doLogWithILog(
            String tag, Level level, String msg, Throwable throwable) {
        if (mILog != null) {
            switch (level) {
                case V:
                    mILog.i(tag, msg);
                    break;
                case D:
                    mILog.i(tag, msg);
                    break;
                case I:
                    mILog.i(tag, msg);
                    break;
                case W:
                    mILog.e(tag, msg);
                    break;
                case E:
                    mILog.e(tag, msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passing null sends later logs back to the Logcat path with caller prefixes.
     */
    public static void setILog(IVoiceLog iLog) {
        mILog = iLog;
    }

    /**
     * Levels are matched by name in the switches, so the order of the constants does not matter.
     */
    private enum Level {
        D,
        E,
        I,
        V,
        W
    }
}
