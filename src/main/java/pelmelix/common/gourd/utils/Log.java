/*
 * Gates every log call behind one static flag, which starts false, so nothing reaches the Android
 * logger until setEnable(true) is called; each method returns at once while the flag is false.
 * Overloads that take a throwable log its getMessage text, not a stack trace.
 */
package pelmelix.common.gourd.utils;

import app.util.LogStringUtil;

public class Log {
    public static final String TAG = "roach_tag";


    private static boolean enabled;

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    /**
     * Appends the throwable's getMessage text to the message through the helper builder; with
     * logging enabled, a null throwable throws NullPointerException.
     */
    public static void e(String tag, String message, Throwable e) {
        if (!enabled) {
            return;
        }
        android.util.Log.e(tag, LogStringUtil.newBuilderPair(message, ", ").append(e.getMessage()).toString());
    }

    public static void e(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.e(tag, message);
    }

    public static void w(String tag, Throwable throwable) {
        if (!enabled) {
            return;
        }
        android.util.Log.w(tag, throwable.getMessage());
    }

    public static void e(String tag, Throwable throwable) {
        if (!enabled) {
            return;
        }
        android.util.Log.e(tag, throwable.getMessage());
    }

    public static void w(String tag, String message, Throwable e) {
        if (!enabled) {
            return;
        }
        android.util.Log.w(tag, e.getMessage());
    }

    public static void d(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.w(tag, message);
    }

    public static void i(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.i(tag, message);
    }

    /**
     * Calls toString on o, so a null o throws once logging is enabled.
     */
    public static void i(String tag, Object o) {
        if (!enabled) {
            return;
        }
        android.util.Log.i(tag, o.toString());
    }

    public static void v(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.v(tag, message);
    }

    /**
     * Always logs under the fixed tag "Error" rather than a caller's tag.
     */
    public static void asset(Throwable t) {
        if (!enabled) {
            return;
        }
        android.util.Log.e("Error", t.getMessage());
    }
}
