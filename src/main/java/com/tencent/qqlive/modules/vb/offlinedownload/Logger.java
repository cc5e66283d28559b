/*
 * Static logging facade that forwards to the IVBLogService from the RAFT global context once init
 * has found one; before that, and whenever the service is absent, every log call does nothing.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

class Logger {
    private static IVBLogService sLogService;
    private static boolean sIsInitialized = false;

    public static void init() {
        // Skipped when the global context has no context yet. The flag becomes true only for a
        // non-null service, so init can be called again until the lookup succeeds.
        if (!sIsInitialized && RAApplicationContext.getGlobalContext().getContext() != null) {
            sLogService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
            sIsInitialized = sLogService != null;
        }
    }

    public static void d(String tag, String msg) {
        if (sLogService != null) {
            sLogService.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (sLogService != null) {
            sLogService.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLogService != null) {
            sLogService.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sLogService != null) {
            sLogService.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLogService != null) {
            sLogService.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sLogService != null) {
            sLogService.e(tag, msg, throwable);
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (sLogService != null) {
            // Logs the throwable with an empty message.
            sLogService.e(tag, "", throwable);
        }
    }
}
