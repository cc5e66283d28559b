/*
 * Logs a message with its code at error level, except when the code is zero.
 */
package com.tencent.qqlivekid.home;

import com.tencent.qqlivekid.raft.log.LogService;

public class ErrorLog {
    private static final String TAG = "ErrorLog";

    public static void log(String msg, int errCode) {
        if (errCode == 0) {
            return;
        }

        // The code follows msg with no separator.
        LogService.e(TAG, msg + "Error:" + errCode);
    }
}
