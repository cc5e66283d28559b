// Stand-in for the Pandora device-info SDK's logging (com.tencent.mobileqq.Pandora), which can't be
// had: hands the SDK's log lines to the callback the app sets.
package com.tencent.mobileqq.Pandora.util;

public class Log {

    public interface ILogCallback {
        void onWriteLog(String tag, String msg);

        void onWriteLog(String tag, byte[] msg);

        void onWriteLog(String tag, String msg, Throwable e);
    }

    private static volatile ILogCallback sCallback;

    public static void setLogCallback(ILogCallback callback) {
        sCallback = callback;
    }

    public static void i(String tag, String msg) {
        ILogCallback callback = sCallback;
        if (callback != null) {
            callback.onWriteLog(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        ILogCallback callback = sCallback;
        if (callback != null) {
            callback.onWriteLog(tag, msg, e);
        }
    }
}
