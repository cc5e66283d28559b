// Stand-in for the ThumbPlayer download proxy SDK (outside native SDK, not in the tree): its log,
// handed to the listener the app sets, else to android.util.Log.
package com.tencent.thumbplayer.core.downloadproxy.utils;

import android.util.Log;

import com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener;

public class TPDLProxyLog {

    private static volatile ITPDLProxyLogListener sListener;

    public static void setLogListener(ITPDLProxyLogListener listener) {
        sListener = listener;
    }

    public static void e(String fileName, int line, String funcName, String msg) {
        ITPDLProxyLogListener listener = sListener;
        if (listener != null) {
            listener.e(fileName, line, funcName, msg);
        } else {
            Log.e(funcName == null ? "TPDLProxy" : funcName, fileName + ":" + line + " " + msg);
        }
    }
}
