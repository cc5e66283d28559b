// Stand-in for the player's native statistics library (com.tencent.qqlive.api.JniStatistic,
// libStatistic), which can't be had: the library is reported as not loaded, so its callers send
// nothing; the values handed in are kept until cleared.
package com.tencent.qqlive.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The native statistics store: one command and its short-keyed values, sent by report().
 */
public class JniStatistic {

    private static final Map<Short, Object> sValues = new HashMap<>();
    private static short sCommand;

    /** The native library is not part of this build. */
    public static boolean isLibraryLoaded() {
        return false;
    }

    public static synchronized void setCommand(short command) {
        sCommand = command;
    }

    public static synchronized void setIntKV(short key, int value) {
        sValues.put(key, value);
    }

    public static synchronized void setLongKV(short key, long value) {
        sValues.put(key, value);
    }

    public static synchronized void setStringKV(short key, String value) {
        sValues.put(key, value);
    }

    public static synchronized void setTimeVal(short key, long time, long convert2Seconds) {
        sValues.put(key, convert2Seconds > 0 ? time / convert2Seconds : time);
    }

    public static synchronized void setTime(short key) {
        sValues.put(key, System.currentTimeMillis());
    }

    /** Nothing can be sent without the native library: -1. */
    public static synchronized int report(String host, short command, boolean useBackup, long timeout) {
        return -1;
    }

    public static synchronized void clear() {
        sValues.clear();
        sCommand = 0;
    }
}
