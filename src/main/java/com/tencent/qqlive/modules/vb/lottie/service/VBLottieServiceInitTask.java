/*
 * Connects the Lottie module to the app's framework services. Each init call builds a
 * VBLottieConfig whose executor is a cached thread pool from IVBThreadService and whose logger
 * forwards to IVBLogService, both looked up through RAApplicationContext. It then passes the
 * config to VBLottieInitTask.init. The one-argument init passes null for the reporter and hardware
 * acceleration, while the three-argument one passes the caller's values.
 */
package com.tencent.qqlive.modules.vb.lottie.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.lottie.adapter.IVBLottieLogger;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieConfig;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieInitTask;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.Executor;

public class VBLottieServiceInitTask {

    public static void init(@NonNull Context context) {
        VBLottieConfig config = new VBLottieConfig.Builder(context)
                .setExecutor(createExecutor())
                .setLogger(createLogger())
                .setReporter(null)
                .setsEnableHardwareAccelerate(null).build();
        VBLottieInitTask.init(config);
    }

    public static void init(@NonNull Context context, IVBLottieReport vbLottieReport, Boolean flag) {
        VBLottieConfig config = new VBLottieConfig.Builder(context)
                .setExecutor(createExecutor())
                .setLogger(createLogger())
                .setReporter(vbLottieReport)
                .setsEnableHardwareAccelerate(flag).build();
        VBLottieInitTask.init(config);
    }

    /**
     * Each init call requests its own cached pool under the name "LOTTIE_EXECUTOR" at default
     * priority.
     */
    private static Executor createExecutor() {
        return RAApplicationContext.getGlobalContext().getService(IVBThreadService.class).newCacheThreadPool(
                "LOTTIE_EXECUTOR", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    private static IVBLottieLogger createLogger() {
        // The log service is fetched once here and captured by the adapter, so every later log
        // call uses that same instance.
        IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);

        return new IVBLottieLogger() {
            @Override
            public void d(String tag, String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                // Errors keep the throwable as a separate argument, unlike the d and w overloads
                // below.
                logService.e(tag, msg, tr);
            }

            @Override
            public void w(String tag, String msg) {
                logService.w(tag, msg);
            }

            // IVBLogService is called here only with tag and message, so the throwable is folded
            // into the text as msg + ",exception:" + tr; tr must not be null because tr.toString()
            // is called.
            @Override
            public void d(String tag, String msg, Throwable tr) {
                StringBuilder sb = new StringBuilder();
                sb.append(msg).append(",").append("exception:");
                sb.append(tr.toString());
                logService.d(tag, sb.toString());
            }

            @Override
            public void w(String tag, String msg, Throwable tr) {
                StringBuilder sb = new StringBuilder();
                sb.append(msg).append(",").append("exception:");
                sb.append(tr.toString());
                logService.w(tag, sb.toString());
            }
        };
    }
}
