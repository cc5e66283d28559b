/*
 * Brings the network module up once per process. It fills any log, transport, key-value or
 * executor slot the caller left empty in the config with an adapter over a service from the RAFT
 * global context, then hands the completed config to VBNetworkInitTask. Every public entry point
 * leads to the synchronized init(VBNetworkInitConfig), which re-checks the volatile sIsInit flag
 * so that concurrent callers initialise at most once. The flag is set only after
 * VBNetworkInitTask.init returns, so an exception there leaves the module uninitialised and a
 * later call retries.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import android.app.Application;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkExecutors;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkKV;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkLog;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkTransport;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitTask;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;

import java.util.concurrent.ExecutorService;

public class VBNetworkServiceInitTask {
    private final static String THREAD_POOL_NAME = "VBNetworkService";
    /**
     * Twice the processor count plus one; on a 4-core device this gives 9 threads for the default
     * executor.
     */
    private final static int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * Volatile so ensureInit can read it without the lock; init re-checks it under the class lock.
     */
    private volatile static boolean sIsInit = false;

    /**
     * Returns true when the module was already initialised and false when this call had to run
     * init. The config comes from RAFT, or defaults are used when none is registered.
     */
    public static boolean ensureInit() {
        boolean result = true;
        if (!sIsInit) {
            result = false;
            IVBNetworkInitConfig initConfig = RAFT.get(IVBNetworkInitConfig.class);
            init(initConfig != null ? initConfig.getNetworkInitConfig() : null);
        }
        return result;
    }

    public static void init() {
        // The cast picks the VBNetworkInitConfig overload, since a bare null would be ambiguous
        // with the IVBNetworkConfig one.
        init((VBNetworkInitConfig)null);
    }

    @Deprecated
    public static void init(IVBNetworkConfig impl) {
        init(new VBNetworkInitConfig.Builder()
                .setConfigImpl(impl)
                .build());
    }

    public synchronized static void init(VBNetworkInitConfig initConfig) {
        // After a successful init, later calls return here and their config is ignored.
        if (sIsInit) {
            return;
        }
        // A null config becomes an empty built one, so every slot below falls back to its default.
        if (initConfig == null) {
            initConfig = new VBNetworkInitConfig.Builder().build();
        }
        if (initConfig.getApplication() == null) {
          // The global context must be an Application instance, otherwise this cast throws.
          initConfig.setApplication((Application) RAApplicationContext.getGlobalContext().getContext());
        }
        if (initConfig.getLogImpl() == null) {
            // Each default adapter captures the service fetched here once at init time and only
            // forwards calls to it, so the service must already be registered.
            IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
            initConfig.setLogImpl(new IVBNetworkLog() {
                @Override
                public void d(String tag, String message) {
                    logService.d(tag, message);
                }

                @Override
                public void e(String tag, String message) {
                    logService.e(tag, message);
                }

                @Override
                public void i(String tag, String message) {
                    logService.i(tag, message);
                }

                @Override
                public void e(String tag, String message, Throwable throwable) {
                    logService.e(tag, message, throwable);
                }
            });
        }
        if (initConfig.getTransportImpl() == null) {
            IVBTransportService transportService = RAApplicationContext.getGlobalContext().getService(IVBTransportService.class);
            // Maps the transport calls one-to-one onto the transport service, choosing the bytes
            // or JSON send by request type.
            initConfig.setTransportImpl(new IVBNetworkTransport() {
                @Override
                public void cancel(int requestId) {
                    transportService.cancel(requestId);
                }

                @Override
                public int getAutoIncrementId() {
                    return transportService.getTransportAutoIncrementId();
                }

                @Override
                public void reset() {
                    transportService.reset();
                }

                @Override
                public void sendRequest(VBTransportBytesRequest request, IVBTransportBytesListener listener) {
                    transportService.sendRequestWithBytes(request, listener);
                }

                @Override
                public void sendRequest(VBTransportJsonRequest request, IVBTransportTextListener listener) {
                    transportService.sendRequestWithJson(request, listener);
                }
            });
        }
        if (initConfig.getKVImpl() == null) {
            IVBKVService kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class);
            // Both put methods forward to the same overloaded put, resolved by the value's static
            // type.
            initConfig.setKVImpl(new IVBNetworkKV() {
                @Override
                public boolean getBoolean(String key, boolean value) {
                    return kvService.getBool(key, value);
                }

                @Override
                public String getString(String key, String value) {
                    return kvService.getString(key, value);
                }

                @Override
                public void putBoolean(String key, boolean value) {
                    kvService.put(key, value);
                }

                @Override
                public void putString(String key, String value) {
                    kvService.put(key, value);
                }
            });
        }
        if (initConfig.getExecutorsImpl() == null) {
            IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
            // The pool is created only when no executor was supplied; every runnable the network
            // layer then schedules runs on its CORE_POOL_SIZE fixed threads.
            final ExecutorService executorService = threadService.newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            initConfig.setExecutorsImpl(new IVBNetworkExecutors() {
                @Override
                public void execute(Runnable runnable) {
                    executorService.execute(runnable);
                }
            });
        }
        // The config is handed over only once all defaults are in place, so the core init never
        // sees an empty slot that this method fills.
        VBNetworkInitTask.init(initConfig);
        sIsInit = true;
    }
}
