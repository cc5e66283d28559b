/*
 * Initialises the transport layer from a VBTransportInitConfig. init validates the required hooks
 * and installs them into the static holders (log, KV, reporter, executors, config). It then makes
 * sure a library loader exists, configures and starts the TQUIC layer, starts signal-strength
 * listening and applies the tab-driven sensitive-information switch. The order matters:
 * addLibLoaderIfNeeded must run before initVBTQUICService, which forwards a loader only when one
 * is present. The deprecated overloads wrap a context, a log and an optional config into a
 * VBTransportInitConfig whose executors use a lazily created cached thread pool.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.qqlive.modules.vb.tquic.impl.ILibLoader;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBQUICExecutors;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBTQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICDefaultConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;

public class VBTransportInitTask {
    /**
     * Tab key read in setTabImpl; when a tab is installed it decides isRemoveSensitiveInformation,
     * and it defaults to true if the tab has no value.
     */
    static final String KEY_REMOVE_SENSITIVE_INFORMATION = "transportservice_remove_sensitive_info_enable";
    /**
     * Cached thread pool used only by the executors built in the deprecated init overload; it is
     * created on the first execute call.
     */
    @Nullable
    private static ExecutorService sExecutors;
    /**
     * Set from the validated config at the start of init and left unchanged afterwards.
     */
    @Nullable
    static Context sContext;
    // 是否移除敏感信息
    static boolean isRemoveSensitiveInformation = true;

    /**
     * Does nothing for a null config or when a loader was already supplied. Otherwise it installs
     * a loader that loads native libraries through ReLinker, using the context and log captured at
     * this moment. Success marks the QUIC SDK as usable and registers the KV route-switch and
     * network-change listeners. A failure callback or a thrown exception marks the SDK as unusable
     * and logs the error.
     */
    static void addLibLoaderIfNeeded(VBTransportInitConfig initConfig) {
        if (initConfig != null && initConfig.getLibLoader() == null) {
            final Context initConfigContext = initConfig.getContext();
            final IVBTransportLog logImpl = initConfig.getLogImpl();
            initConfig.setLibLoader(new IVBTransportLibLoader() {
                @Override
                public void loadLibrary(String libraryName) {
                    try {
                        ReLinker.loadLibrary(initConfigContext, libraryName, new ReLinker.LoadListener() {
                            @Override
                            public void failure(Throwable t) {
                                // A failed native load disables QUIC, so request routing in
                                // VBTransportManager falls back to HTTP.
                                boolean useTquic = false;
                                VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(useTquic);
                                logImpl.e(VBTransportServiceInitTask.class.getSimpleName(), "", t);
                            }

                            @Override
                            public void success() {
                                boolean useTquic = true;
                                VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(useTquic);
                                // The listeners are registered only after a successful load, so
                                // route and network changes are tracked only once QUIC can
                                // actually be used.
                                VBTransportQuicUsabilityManager.getInstance().registerKVQUICRouteEnableChangeListener();
                                VBTransportQuicUsabilityManager.getInstance().registerNetworkChangeReceiverAfterInitSuccess();
                            }
                        });
                    } catch (Exception e) {
                        // Covers exceptions thrown synchronously by ReLinker.loadLibrary, as
                        // opposed to failures reported through the listener.
                        VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(false);
                        e.printStackTrace();
                        logImpl.e(VBTransportServiceInitTask.class.getSimpleName(), e.getMessage());
                    }
                }
            });
        }
    }

    @Deprecated
    public static void init(Context context, IVBTransportLog log) {
        // Passes a null config, which init later replaces with VBTransportDefaultConfig.
        init(context, log, null);
    }

    /**
     * Falls back to VBTransportDefaultConfig when no config was given. It then wraps that config
     * in a TQUIC config that turns off OkHttp's own connection-failure retry and installs
     * VBTransportRetryStrategy as the interceptor instead. The algorithm-optimise, H2-fallback and
     * 0-RTT flags are read from the transport config each time TQUIC asks for them.
     */
    private static void initTQUICConfig(VBTQUICInitConfig initConfig, VBTransportInitConfig transportInitConfig) {
        IVBTransportConfig configImpl = transportInitConfig.getConfigImpl();
        // 本地默认配置
        final IVBTransportConfig transportConfig = configImpl == null ? new VBTransportDefaultConfig() : configImpl;
        initConfig.setConfigImpl(new VBTQUICDefaultConfig() {
            @Override
            public boolean isAllowRetryOnConnectionFailure() {
                // Disable okhttp retry, you need processing by yourself.
                return false;
            }

            @Override
            public Interceptor getInterceptor() {
                // A new interceptor object is created on every call.
                return new VBTransportRetryStrategy();
            }

            @Override
            public boolean isEnableAlgorithmOptimize() {
                return transportConfig.isEnableAlgorithmOptimize();
            }

            @Override
            public boolean isEnableRetryUseH2WhenQUICRequestFail() {
                return transportConfig.isEnableRetryUseH2WhenQUICRequestFail();
            }

            @Override
            public boolean isEnableZeroRTT() {
                return transportConfig.isEnableZeroRTT();
            }
        });
    }

    /**
     * Builds the TQUIC init config: executors and log calls are bridged to the transport hooks,
     * and a loader is added when available, before the TQUIC layer is started.
     */
    private static void initVBTQUICService(VBTransportInitConfig initConfig) {
        VBTQUICInitConfig vbtquicInitConfig = new VBTQUICInitConfig.Builder().builder();
        vbtquicInitConfig.setExecutorsImpl(new IVBQUICExecutors() {
            @Override
            public void execute(Runnable runnable) {
                // The executors hook is looked up on every call, so replacing it on the config
                // later changes where TQUIC work runs.
                initConfig.getExecutosImpl().execute(runnable);
            }
        });
        vbtquicInitConfig.setLogImpl(new IVBTQUICLog() {

            // Of the TQUIC log levels, only info and the two error overloads that carry a message
            // are forwarded; debug, verbose, warn and throwable-only errors are dropped.
            @Override
            public void d(String tag, String message) {
                // no print TQUIC LOG
            }

            @Override
            public void e(String tag, String message) {
                initConfig.getLogImpl().e(tag, message);
            }

            @Override
            public void e(String tag, Throwable throwable) {
                // no print TQUIC LOG
            }

            @Override
            public void e(String tag, String message, Throwable throwable) {
                initConfig.getLogImpl().e(tag, message, throwable);
            }

            @Override
            public void i(String tag, String message) {
                initConfig.getLogImpl().i(tag, message);
            }

            @Override
            public void v(String tag, String message) {
                // no print TQUIC LOG
            }

            @Override
            public void w(String tag, String message) {
                // no print TQUIC LOG
            }
        });

        // On the init path, addLibLoaderIfNeeded has already run, so this is non-null here.
        if (initConfig.getLibLoader() != null) {
            vbtquicInitConfig.setLibLoader(new ILibLoader() {
                @Override
                public void loadLibrary(String libraryName) {
                    initConfig.getLibLoader().loadLibrary(libraryName);
                }
            });
        }

        // The config must be set before VBTQUICInitTask.init reads it.
        initTQUICConfig(vbtquicInitConfig, initConfig);
        VBTQUICInitTask.init(vbtquicInitConfig);
    }

    /**
     * A null tab is still passed through; the switch is read only when a tab exists, otherwise
     * isRemoveSensitiveInformation keeps its default of true.
     */
    private static void setTabImpl(VBTransportInitConfig initConfig) {
        VBTransportTab.setTabImpl(initConfig.getTabImpl());
        if (initConfig.getTabImpl() != null) {
            isRemoveSensitiveInformation = VBTransportTab.getConfigBool(KEY_REMOVE_SENSITIVE_INFORMATION, true);
        }
    }

    @Deprecated
    public static void init(Context context, IVBTransportLog log, IVBTransportConfig config) {
        // Runnables go to the static pool, which is created on first use, so no threads exist
        // until the first task.
        IVBTransportExecutors executors = new IVBTransportExecutors() {
            @Override
            public void execute(Runnable runnable) {
                if (sExecutors == null) {
                    sExecutors = Executors.newCachedThreadPool();
                }
                sExecutors.execute(runnable);
            }
        };
        // No KV hook is set on this config, and init throws IllegalArgumentException when the KV
        // hook is missing.
        VBTransportInitConfig initConfig = new VBTransportInitConfig.Builder().setLogImpl(log).setContext(context)
                .setConfigImpl(config).setExecutosImpl(executors).build();
        init(initConfig);
    }

    /**
     * Throws IllegalArgumentException, in this order, for a null config, context, log, KV or
     * executors; config, reporter, tab and loader are optional.
     */
    public static void init(VBTransportInitConfig initConfig) {
        if (initConfig == null) {
            throw new IllegalArgumentException("Transport init config is null");
        }
        if (initConfig.getContext() == null) {
            throw new IllegalArgumentException("Transport context is null");
        }
        if (initConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("Transport logImpl is null");
        }
        if (initConfig.getKVImpl() == null) {
            throw new IllegalArgumentException("Transport kvImpl is null");
        }
        if (initConfig.getExecutosImpl() == null) {
            throw new IllegalArgumentException("Transport executorsImpl is null");
        }
        sContext = initConfig.getContext();
        IVBTransportConfig configImpl = initConfig.getConfigImpl();
        // A missing config falls back to VBTransportDefaultConfig, the same default that
        // initTQUICConfig uses.
        if (initConfig.getConfigImpl() == null) {
            configImpl = new VBTransportDefaultConfig();
        }
        // The static holders are filled before the TQUIC layer is started, because the bridges
        // built in initVBTQUICService call into them.
        VBTransportLog.setLogImpl(initConfig.getLogImpl());
        VBTransportKV.setKVImpl(initConfig.getKVImpl());
        VBTransportReporter.setReportImpl(initConfig.getReporterImpl());
        VBTransportExecutors.setExecutorsImpl(initConfig.getExecutosImpl());
        VBTransportConfig.setConfigImpl(configImpl);
        // Must run before initVBTQUICService so the TQUIC config receives a loader.
        addLibLoaderIfNeeded(initConfig);
        initVBTQUICService(initConfig);
        VBTransportSignalStrengthAssistant.registerSignalStrengthsListener();
        setTabImpl(initConfig);
    }

}
