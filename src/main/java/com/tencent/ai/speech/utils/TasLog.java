/*
 * Thin wrappers over android.util.Log at five levels. Each level has a tagged form and an untagged
 * form that passes DEFAULT_TAG to it, so all output goes through the tagged methods.
 */
package com.tencent.ai.speech.utils;

import android.util.Log;

/**
 * Logging of the speech SDK. Calls without a tag log under {@link #DEFAULT_TAG}.
 */
public class TasLog {
    public static final String DEFAULT_TAG = "TasLog";

    public static void LOGV(String msg) {
        LOGV(DEFAULT_TAG, msg);
    }

    public static void LOGV(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void LOGD(String msg) {
        LOGD(DEFAULT_TAG, msg);
    }

    public static void LOGD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void LOGI(String msg) {
        LOGI(DEFAULT_TAG, msg);
    }

    public static void LOGI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void LOGW(String msg) {
        LOGW(DEFAULT_TAG, msg);
    }

    public static void LOGW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void LOGE(String msg) {
        LOGE(DEFAULT_TAG, msg);
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
