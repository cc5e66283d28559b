package com.lanvenex.icsdk.common.utils;

import com.lanvenex.icsdk.common.ICLog;

import java.io.Closeable;

/**
 * Closes streams and channels quietly: null is skipped, a failure is only logged.
 */
public class CloseableUtil {

    public static void close(Closeable closeable) {
        close(closeable, "CloseableUtil");
    }

    public static void close(Closeable closeable, String tag) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            ICLog.w(tag, "close fail: " + e);
        }
    }
}
