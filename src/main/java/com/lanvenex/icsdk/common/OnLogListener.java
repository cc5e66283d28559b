package com.lanvenex.icsdk.common;

/**
 * The host's log output, one method a level; each returns what the host's logger returns.
 */
public interface OnLogListener {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);
}
