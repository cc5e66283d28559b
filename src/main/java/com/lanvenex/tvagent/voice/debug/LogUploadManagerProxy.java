/*
 * Forwards log-upload requests to an implementation installed at runtime through installImpl;
 * until one is installed, doUploadLog does nothing.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;

/**
 * 上传日志代理
 */
public class LogUploadManagerProxy {

    private static IProxy proxy;

    public static void doUploadLog(Context context) {
        if (proxy != null) {
            proxy.doUploadLog(context);
        }

    }

    public static void installImpl(IProxy p) {
        proxy = p;
    }


    public interface IProxy {

        void doUploadLog(Context context);
    }
}
