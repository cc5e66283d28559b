/*
 * Installs a process-wide uncaught exception handler that reports every throwable to CrashReport
 * as a caught exception. It then swallows a few cases: a TimeoutException on the finalizer
 * watchdog thread, a DeadSystemException, and NullPointerException off the main thread. A stack
 * trace mentioning startForegroundService exits the process quietly. Anything not swallowed is
 * passed to the handler that was in place before.
 */
package com.tencent.qqlivekid.utils;

import android.os.Build;
import android.os.DeadSystemException;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.feedback.eup.CrashReport;

import java.util.concurrent.TimeoutException;

public class KillTimeoutException {

    private static final String WATCH_DOG_THREAD_NAME = "FinalizerWatchdogDaemon";
    /**
     * This is captured at class initialization, which runs before doKillTimeoutException, so it
     * holds the previously installed handler.
     */
    private static  final Thread.UncaughtExceptionHandler sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static void doKillTimeoutException(){
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                boolean handled = false;
                try {
                    // If this reporting call throws, handled is still false and the previous
                    // handler runs.
                    CrashReport.handleCatchException(t,new RuntimeException("CatchedException",e),"handleCaughtException",null);
                    if (t != null && TextUtils.equals(t.getName(), WATCH_DOG_THREAD_NAME)) {
                        if (e != null && e instanceof TimeoutException) {
                            handled = true;
                        }
                    } else if(e != null){
                        handled = handleDeadSystemException(e, handled);
                    }
                    // This check runs last and overwrites handled, so an NPE is passed on from the
                    // main thread even after the earlier checks.
                    if (e != null && e instanceof NullPointerException) {
                        handled = handleNPE(t);
                    }
                } catch (Exception e1) {
                    CrashReport.handleCatchException(t,new RuntimeException("CatchedException",e1),"handleTwiceCaughtException",null);
                    e1.printStackTrace();
                }

                if (!handled && sDefaultHandler != null) {
                    sDefaultHandler.uncaughtException(t,e);
                }
            }
        });
    }

    private static boolean handleDeadSystemException(Throwable e, boolean handled) {
        // The handled argument is always false when called. On API 24 and above,
        // DeadSystemException is swallowed. Otherwise, only a startForegroundService trace is
        // acted on, by exiting with status 0.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && e instanceof DeadSystemException) {
            handled = true;
        } else {
            String tracerString = Log.getStackTraceString(e);
            if (tracerString == null || !tracerString.contains("startForegroundService") ) {
                return handled;
            }
            handled = true;
            System.exit(0);
        }
        return handled;
    }

    private static boolean handleNPE(Thread thread) {
        // An NPE on the main thread is never swallowed. On other threads it is marked handled.
        return thread != Looper.getMainLooper().getThread();
    }
}
