/*
 * Logging that plugins call on the host, one method per level, with error variants that take a
 * throwable; each method returns an int.
 */
package com.lanvenex.aiagent.plugincore.proxy;

/**
 * Logging that the host hands to plugins.
 */
public interface ALogProxy {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable throwable);

    int e(String tag, Throwable throwable);

    void printStackTrace(Throwable throwable);
}
