/*
 * Both overloads pass straight to Caller.uiToast, which posts the toast to the main thread, so
 * they can be called from a worker thread.
 */
package com.lanvenex.aiagent.base.utils;

import android.content.Context;

/**
 * Shows toasts from any thread.
 */
public class ToastUtil {

    public static void showToast(Context context, CharSequence text, int duration) {
        Caller.uiToast(context, text, duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        Caller.uiToast(context, resId, duration);
    }
}
