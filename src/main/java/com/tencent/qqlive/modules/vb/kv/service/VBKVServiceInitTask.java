/*
 * Gathers the global context, default store names and the platform adapters the KV layer needs,
 * and passes them to VBKVInitTask. The app context, log service and thread service all come from
 * RAApplicationContext. init should therefore run after that framework is set up. The two name
 * getters supply the defaults that the service constructors use.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import app.util.LogStringUtil;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.qqlive.modules.vb.kv.adapter.IExceptionCallback;
import com.tencent.qqlive.modules.vb.kv.adapter.ILibLoader;
import com.tencent.qqlive.modules.vb.kv.adapter.ILog;
import com.tencent.qqlive.modules.vb.kv.adapter.IThreadProxy;
import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.kv.adapter.VBKVInitTask;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

public class VBKVServiceInitTask {
    private static final String TAG = "InitTask";

    public static Context getContext() {
        return RAApplicationContext.getGlobalContext().getContext();
    }

    /**
     * Passes the app context, an empty builder and the "_preferences" suffix to
     * LogStringUtil.appendPackageName, and returns the result as the name of the default file
     * store.
     */
    public static String getDefaultKVFileName() {
        return LogStringUtil.appendPackageName(
                RAApplicationContext.getGlobalContext().getContext(), new StringBuilder(),
                "_preferences");
    }

    /**
     * Looks up the log service once, when the adapter is built. The returned ILog holds that
     * reference, so later calls do not look it up again.
     */
    private static ILog getLogImpl() {
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new ILog() {
            @Override
            public void i(String tag, String content) {
                logService.i(tag, content);
            }
        };
    }

    /**
     * Every runnable handed to this proxy runs as an IO task on the app thread service, so KV
     * background work shares that pool.
     */
    private static IThreadProxy getThreadImpl() {
        final IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new IThreadProxy() {
            @Override
            public void execute(Runnable runnable) {
                threadService.execIOTask(runnable);
            }
        };
    }

    public static void init(String path, IVBKVReport report) {
        init(path, report, null);
    }

    /**
     * Store files live under the app's private files directory in an "mmkv" subfolder. The path
     * given here is passed as a separate argument.
     */
    public static void init(String path, IVBKVReport report, final IExceptionCallback callback) {

        final Context context = RAApplicationContext.getGlobalContext().getContext();
        VBKVInitTask.init(context,
                context.getFilesDir().getAbsolutePath() + "/mmkv",
                path,
                new ILibLoader() {
                    @Override
                    public void loadLibrary(String library) {
                        // A native library that fails to load with an Exception is logged at error
                        // level and skipped, so init goes on. Errors, which are not Exceptions,
                        // are not caught here.
                        try {
                            ReLinker.loadLibrary(context, library);
                        } catch (Exception e) {
                            RAApplicationContext.getGlobalContext().getService(IVBLogService.class).e(TAG, e.getLocalizedMessage());
                        }
                    }
                },
                getThreadImpl(),
                getLogImpl(),
                report,
                callback);
    }

    /**
     * Returns a fixed name. VBAshmemMMKVService's no-argument constructor uses it, so every
     * default instance opens the same ashmem store.
     */
    public static String getDefaultAshmemName() {
        return "mmkv_inner_prefs_migrating_name";
    }
}
