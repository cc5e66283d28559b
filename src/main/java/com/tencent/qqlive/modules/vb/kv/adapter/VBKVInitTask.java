package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Sets up the key-value module: the store's root folder and native library, the log, the
 * background executor, the broadcast of changes between processes, and the exception callback.
 */
public class VBKVInitTask {
    private static final long TRIGGER_DELAY_TIME = 1000;

    private static String sProcessName;
    private static IThreadProxy sThreadProxy;
    private static IExceptionCallback sExceptionCallback;

    public static synchronized void init(Context context, String rootDir, String processName, final ILibLoader libLoader,
            IThreadProxy threadProxy, ILog log, IVBKVReport report, IExceptionCallback exceptionCallback) {
        sProcessName = processName;
        sThreadProxy = threadProxy;
        sExceptionCallback = exceptionCallback != null ? exceptionCallback : new VBKVExceptionCallbackImpl();
        SimpleLog.init(log);
        MMKV.initialize(context, rootDir, libLoader == null ? null : libLoader::loadLibrary);
        VBKVCrossProcessBroadcastImpl.init(context, processName, threadProxy, report, TRIGGER_DELAY_TIME);
    }

    public static String getProcessName() {
        return sProcessName;
    }

    public static IThreadProxy getThreadProxy() {
        return sThreadProxy;
    }

    public static IExceptionCallback getIExceptionCallback() {
        return sExceptionCallback;
    }
}
