/*
 * Resolves feedback strings for plugins from a resource id or a format string, with optional
 * arguments, and reads or selects the current feedback.
 */
package com.lanvenex.aiagent.plugincore.proxy;

import android.content.Context;

/**
 * Feedback texts that the host hands to plugins.
 */
public interface FeedbackConfigProxy {
    String getString(Context context, int resId);

    String getString(Context context, int resId, Object... args);

    String getString(Context context, String format);

    String getString(Context context, String format, Object... args);

    String getCurrentFeedback();

    void selectCurrentFeedback(String text, int duration);
}
