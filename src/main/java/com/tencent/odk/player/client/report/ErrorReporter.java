package com.tencent.odk.player.client.report;

import android.content.Context;

import com.tencent.odk.player.client.util.LogUtil2;

/**
 * Collects the client's own errors by code (1xxx setup, 4xxx network, 7xxx local store, 8xxx
 * sending): each goes to the log with its code and extra value.
 */
public class ErrorReporter {
    private static volatile ErrorReporter instance;

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public void report(Throwable t, int code, String message) {
        report(t, code, message, 0L);
    }

    /**
     * @param extra the report type, or the number of stored events, as the caller passes it
     */
    public void report(Throwable t, int code, String message, long extra) {
        String line = "error " + code + " (" + extra + "): " + message;
        if (t == null) {
            LogUtil2.error(line);
        } else {
            LogUtil2.error(line, t);
        }
    }

    public void reportError(Throwable t, int code, String message) {
        report(t, code, message, 0L);
    }
}
