package com.tencent.odk.player;

/**
 * Receives the reporting client's log lines as well, e.g. to put them in the host app's log.
 */
public interface LogCallback {
    void onLog(int priority, String tag, String message);
}
