package com.lanvenex.aiagent.base.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The modules call
 * {@link #hold(Context)} when they start.
 */
public class AppContext {

    private static volatile Context sContext;

    public static void hold(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context get() {
        return sContext;
    }
}
