/*
 * Forwards this module's log calls to one replaceable printer, which by default writes to
 * android.util.Log. initialization can swap in an app logger. A null printer is ignored, so
 * sLogPrinter is never null and the static methods can always call it.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.util.Log;

class VBLottieLog {
    private static IVBLottieLogger sLogPrinter = new LogPrinter();

    static void d(String tag, String inputStr) {
        sLogPrinter.d(tag, inputStr);
    }

    static void e(String tag, String inputStr) {
        sLogPrinter.e(tag, inputStr, null);
    }

    /**
     * Logs only the throwable, with an empty message.
     */
    static void e(String tag, Throwable e) {
        sLogPrinter.e(tag, "", e);
    }

    static void w(String tag, String inputStr) {
        sLogPrinter.w(tag, inputStr);
    }

    static void setLogPrinter(IVBLottieLogger logPrinter) {
        if (logPrinter != null) {
            sLogPrinter = logPrinter;
        }
    }


    private static class LogPrinter implements IVBLottieLogger {
        @Override
        public void d(String tag, String inputStr) {
            Log.d(tag, inputStr);
        }

        @Override
        public void e(String tag, String inputStr, Throwable inputException) {
            Log.e(tag, inputStr, inputException);
        }

        @Override
        public void w(String tag, String inputStr) {
            Log.w(tag, inputStr);
        }

        @Override
        public void d(String tag, String inputStr, Throwable inputException) {
            Log.d(tag, inputStr, inputException);
        }

        @Override
        public void w(String tag, String inputStr, Throwable inputException) {
            Log.w(tag, inputStr, inputException);
        }
    }
}
