package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * The thread module's log, written through the logger set at init (nothing before that).
 */
class VBLogger {
    private static volatile IVBLogger sLogger;

    static void setLogger(IVBLogger logger) {
        sLogger = logger;
    }

    static void w(String tag, String msg) {
        IVBLogger logger = sLogger;
        if (logger != null) {
            logger.w(tag, msg);
        }
    }
}
