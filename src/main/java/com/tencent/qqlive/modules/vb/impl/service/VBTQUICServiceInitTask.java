/*
 * Completes a TQUIC init config before starting the module. Any missing logger, executor or tuning
 * config is filled in, and implementations the caller already set are left untouched. The logger
 * and executor come from services in the global RAFT application context, and the tuning config is
 * a new VBTQUICDefaultConfig. A null config is first replaced by one from the default builder.
 * Only after all three dependencies are present is the config passed to VBTQUICInitTask.init.
 */
package com.tencent.qqlive.modules.vb.impl.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBQUICExecutors;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBTQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICDefaultConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;

/**
 * TQUIC服务初始化：主要是确保VBTQUIC模块使用到的依赖服务、配置是正确的
 */
public class VBTQUICServiceInitTask {
    private static final String THREAD_POOL_NAME = "VBTQUICService";

    /**
     * Scales with the cores the runtime reports; for example, 8 processors gives 8 * 2 + 1 = 17
     * threads.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public static void init(VBTQUICInitConfig initConfig) {
        if (initConfig == null) {
            initConfig = new VBTQUICInitConfig.Builder().builder();
        }

        // 设置Log
        if (initConfig.getLogImpl() == null) {
            // The log service is looked up once here and captured by the anonymous logger below.
            final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
            // Only info, warning and error messages with a string reach the log service; verbose,
            // debug and the throwable-only error overload are discarded.
            initConfig.setLogImpl(new IVBTQUICLog() {
                @Override
                public void v(String tag, String msg) {

                }

                @Override
                public void d(String tag, String msg) {

                }

                @Override
                public void i(String tag, String msg) {
                    logService.i(tag, msg);
                }

                @Override
                public void w(String tag, String msg) {
                    logService.w(tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    logService.e(tag, msg);
                }

                @Override
                public void e(String tag, String msg, Throwable tr) {
                    logService.e(tag, msg, tr);
                }

                @Override
                public void e(String tag, Throwable tr) {

                }
            });
        }

        // 设置线程
        if (initConfig.getExecutorsImpl() == null) {
            IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
            // The fixed pool is created only when the caller supplied no executor, and the adapter
            // below forwards every command to it.
            ExecutorService executorService = threadService.newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);

            initConfig.setExecutorsImpl(new IVBQUICExecutors() {
                @Override
                public void execute(Runnable command) {
                    executorService.execute(command);
                }
            });
        }

        if (initConfig.getConfigImpl() == null) {
            initConfig.setConfigImpl(new VBTQUICDefaultConfig());
        }

        // Must come after the three checks above, so the module never starts with a missing
        // dependency.
        VBTQUICInitTask.init(initConfig);
    }
}
