/*
 * Installs a process-wide default uncaught-exception handler. It logs each crash, delegates to the
 * handler that was installed before it, and caps how many crashes it handles. init installs it
 * once. checkUpdateExceptionHandler wraps the current default again if other code has since
 * replaced it, so this wrapper stays outermost.
 */
package com.tencent.qqlive.module.push;

import android.util.Log;

class PushCrashMgr {

    private static final String TAG = "PushCrashMgr";
    /**
     * Counts crashes handled by any wrapper; the count is shared across re-wraps and never reset.
     */
    private static int crashHandleTime;
    private static boolean hasSetHandler;
    private static Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
    private static Thread.UncaughtExceptionHandler myInitExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Three crashes are logged and passed on (counts 0, 1 and 2); on the fourth the
            // process exits at once without logging.
            if (crashHandleTime >= 3) {
                System.exit(0);
                return;
            }
            String errorMsg = Log.getStackTraceString(e);
            PushLog.e(TAG, errorMsg);
            crashHandleTime++;

            // A crash whose stack trace mentions startForegroundService ends the process quietly
            // instead of reaching the previous handler.
            if (errorMsg.contains("startForegroundService") && errorMsg.contains("startForeground")) {
                PushLog.e(TAG, "startForegroundService return");
                System.exit(0);
                return;
            }

            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        }
    };

    static void checkUpdateExceptionHandler() {
        PushLog.d(TAG, "checkUpdateExceptionHandler");
        if (!hasSetHandler) {
            init();
            return;
        }
        // Compares by identity, so a re-wrap happens only when the current default is not the
        // latest wrapper. The new wrapper captures the current default in a local, not in the
        // static field, and delegates to that handler.
        if (Thread.getDefaultUncaughtExceptionHandler() != myInitExceptionHandler) {
            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            PushLog.d(TAG, "checkUpdateExceptionHandler update :" + defaultUncaughtExceptionHandler);
            myInitExceptionHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (crashHandleTime >= 3) {
                        System.exit(0);
                        return;
                    }
                    String errorMsg = Log.getStackTraceString(e);
                    PushLog.e(TAG, errorMsg);
                    crashHandleTime++;

                    if (errorMsg.contains("startForegroundService") && errorMsg.contains("startForeground")) {
                        PushLog.e(TAG, "startForegroundService return");
                        System.exit(0);
                        return;
                    }

                    if (defaultUncaughtExceptionHandler != null) {
                        defaultUncaughtExceptionHandler.uncaughtException(t, e);
                    }
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(myInitExceptionHandler);
        }
    }

    static void init() {
        // Guarded by hasSetHandler, so the previous handler is captured only on the first call.
        if (hasSetHandler) {
            return;
        }
        PushLog.d(TAG, "init");
        hasSetHandler = true;
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(myInitExceptionHandler);
    }

}
