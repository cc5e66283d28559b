/*
 * Initializes the transport module once per process. Any config slot left empty is filled with a
 * default built from RAFT services, and the result is handed to VBTransportInitTask. ensureInit is
 * the lazy entry point used by the service, and every init overload ends in the synchronized
 * init(VBTransportInitConfig). That method rechecks the flag, so concurrent callers initialize
 * only once. isInitWithDefaultConfig records whether the IVBTransportConfig slot had to be
 * defaulted.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportExecutors;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportKV;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportLog;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportDefaultConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitTask;
import com.tencent.raft.raftframework.RAFT;

import java.util.concurrent.ExecutorService;

public class VBTransportServiceInitTask {
    /**
     * 线程数
     */
    private final static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * 线程池名称
     */
    private final static String THREAD_POOL_NAME = "VBTransportService";

    /*
     * VB Transport 模块是否初始化的标识
     */
    private volatile static boolean sIsInit = false;

    /**
     * 确保 VB Transport 模块已初始化
     *
     * @return 调用前是否已经初始化
     */
    public static boolean ensureInit() {
        // Unlocked fast path; the volatile flag is only set after VBTransportInitTask.init
        // finishes, so true here means setup is done.
        if (sIsInit) {
            return true;
        }
        IVBTransportInitConfig config = RAFT.get(IVBTransportInitConfig.class);
        // A missing IVBTransportInitConfig registration, or one returning null, leads to full
        // defaults in init.
        init(config != null ? config.getTransportInitConfig() : null);
        // Returns false even when another thread finished init while this one waited on the lock.
        return false;
    }

    private static boolean isInitWithDefaultConfig = false;

    /**
     * 初始化 VB transport 模块
     */
    public static void init() {
        init((VBTransportInitConfig) null);
    }

    /**
     * 用来判断transport模块是否使用默认config初始化
     *
     * @return true 使用默认config初始化 | false 使用外部传入的config初始化
     */
    public static boolean isInitWithDefaultConfig() {
        return isInitWithDefaultConfig;
    }

    /**
     * Deprecated 初始化 VB transport 模块
     *
     * @param config - 模块的配置信息
     */
    @Deprecated
    public static void init(IVBTransportConfig config) {
        // Wraps the legacy config in an otherwise empty init config, so every other slot is
        // defaulted below.
        VBTransportInitConfig initConfig = new VBTransportInitConfig.Builder().setConfigImpl(config).build();
        initConfig.setConfigImpl(config);
        init(initConfig);
    }

    /**
     * 初始化 VB transport 模块
     *
     * @param config - 模块的配置信息
     */
    public synchronized static void init(VBTransportInitConfig config) {
        // Rechecked under the class lock: a second caller, including one coming through
        // ensureInit, returns here without touching its config.
        if (sIsInit) {
            return;
        }
        if (config == null) {
            config = new VBTransportInitConfig.Builder().build();
        }
        if (config.getContext() == null) {
            // Context falls back to the one RAFT holds.
            config.setContext(RAFT.getContext());
        }
        //配置VBLog，用以网络模块的日志打印
        if (config.getLogImpl() == null) {
            // The log service is looked up once here and captured; each adapter method forwards to
            // it unchanged.
            final IVBLogService logService = RAFT.get(IVBLogService.class);
            config.setLogImpl(new IVBTransportLog() {
                @Override
                public void e(String tag, String msg) {
                    logService.e(tag, msg);
                }

                @Override
                public void i(String tag, String msg) {
                    logService.i(tag, msg);
                }

                @Override
                public void e(String tag, String msg, Throwable e) {
                    logService.e(tag, msg, e);
                }
            });
        }
        //配置VBKV服务
        if (config.getKVImpl() == null) {
            // Same pattern for storage: the adapter forwards both put variants and listener
            // registration to the KV service fetched here.
            final IVBKVService kvService = RAFT.get(IVBKVService.class);
            config.setKVImpl(new IVBTransportKV() {
                @Override
                public void put(@NonNull String key, boolean value, boolean notifyChange) {
                    kvService.put(key, value, notifyChange);
                }

                @Override
                public boolean registerListener(OnValueChangeListener onValueChangeListener) {
                    return kvService.registerListener(onValueChangeListener);
                }

                @Override
                public void put(@NonNull String key, String value, boolean notifyChange) {
                    kvService.put(key, value, notifyChange);
                }
            });
        }
        if (config.getExecutosImpl() == null) {
            // Fixed pool sized processors*2+1, e.g. 4 processors give 4*2+1 = 9 threads; the
            // adapter only forwards execute to it.
            final ExecutorService executorService = RAFT.get(IVBThreadService.class).newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            config.setExecutorsImpl(new IVBTransportExecutors() {
                @Override
                public void execute(Runnable runnable) {
                    executorService.execute(runnable);
                }
            });
        }
        if (config.getConfigImpl() == null) {
            // Only this slot sets the flag; defaulting the context, log, KV or executor does not
            // count as default-config init.
            isInitWithDefaultConfig = true;
            config.setConfigImpl(new VBTransportDefaultConfig());
        }
        VBTransportInitTask.init(config);
        // Set last: if VBTransportInitTask.init throws, the flag stays false and the next call
        // tries again.
        sIsInit = true;
    }
}
