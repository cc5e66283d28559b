/*
 * Initializes the network module by installing the application and the log, KV, config, executor
 * and transport implementations into static holders. It then registers a listener that resets the
 * transport service whenever the network state changes. The two deprecated overloads adapt their
 * argument lists into a VBNetworkInitConfig, and the config overload does the work.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Application;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VBNetworkInitTask {

    /**
     * Set only by init(VBNetworkInitConfig) after every required value has been checked.
     */
    static Application sApplication;
    private static IVBNetworkStateListener networkStateListener = new IVBNetworkStateListener() {

        @Override
        public void onNetworkStateChange(VBNetworkState state) {
            // Any state change resets the transport, so a transport must be installed before the
            // first change arrives.
            VBNetworkTransport.sTransportImpl.reset();
        }
    };

    /**
     * Deprecated 为了兼容之前的接口保留，请使用 config 初始化的方式
     *
     * @see #init(VBNetworkInitConfig)
     * @param application Application 上下文引用。
     * @param logImpl 日志接口具体实现。
     * @param kvImpl 轻量级 KV 存储接口。
     * @param transportImpl 传输服务接口。
     */
    @Deprecated
    public static void init(Application application, IVBNetworkLog logImpl, IVBNetworkKV kvImpl,
                            IVBNetworkTransport transportImpl) {
        // Passes a null config, which the five-argument overload replaces with
        // VBNetworkDefaultConfig.
        init(application, logImpl, kvImpl, transportImpl, null);
    }

    private static void registerTransportNetworkStateListener() {
        // Registers the same static listener object on every init call.
        VBNetworkManager.getInstance().registerNetworkStateListener(networkStateListener);
    }

    /**
     * Deprecated 为了兼容之前的接口保留，请使用 config 初始化的方式
     *
     * @see #init(VBNetworkInitConfig)
     */
    @Deprecated
    public static void init(Application application, IVBNetworkLog logImpl, IVBNetworkKV kvImpl,
                            IVBNetworkTransport transportImpl, IVBNetworkConfig configImpl) {
        if (configImpl == null) {
            configImpl = new VBNetworkDefaultConfig();
        }
        // These overloads take no executors, so the module's tasks run on a cached pool of its own.
        final ExecutorService executorService = Executors.newCachedThreadPool();
        // The anonymous adapter forwards each runnable to the cached pool, which starts threads as
        // needed and reuses idle ones.
        init(new VBNetworkInitConfig.Builder()
                .setLogImpl(logImpl)
                .setKVImpl(kvImpl)
                .setTransportImpl(transportImpl)
                .setApplication(application)
                .setConfigImpl(configImpl)
                .setExecutorsImpl(new IVBNetworkExecutors() {
                    @Override
                    public void execute(Runnable runnable) {
                        executorService.execute(runnable);
                    }
                })
                .build()
        );
    }

    /**
     * Checks run in order and the first null throws, so a config missing both log and KV reports
     * only the log. The config impl is the one optional value.
     */
    public static void init(VBNetworkInitConfig networkInitConfig) {
        if (networkInitConfig == null) {
            throw new IllegalArgumentException("Network initConfig is null ");
        }
        if (networkInitConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("Network logImpl is null ");
        }
        if (networkInitConfig.getKVImpl() == null) {
            throw new IllegalArgumentException("Network kvImpl is null ");
        }
        if (networkInitConfig.getExecutorsImpl() == null) {
            throw new IllegalArgumentException("Network executorsImpl is null ");
        }
        if (networkInitConfig.getTransportImpl() == null) {
            throw new IllegalArgumentException("Network transportImpl is null ");
        }
        if (networkInitConfig.getApplication() == null) {
            throw new IllegalArgumentException("Network application is null ");
        }

        // The holders are filled only after all checks pass, so a failed init leaves the previous
        // values in place.
        sApplication = networkInitConfig.getApplication();
        IVBNetworkConfig configImpl = networkInitConfig.getConfigImpl();
        if (configImpl == null) {
            configImpl = new VBNetworkDefaultConfig();
        }

        VBNetworkConfig.setConfigImpl(configImpl);
        VBNetworkLog.setLogImpl(networkInitConfig.getLogImpl());
        VBNetworkKV.setKVImpl(networkInitConfig.getKVImpl());
        VBNetworkExecutors.setExecutorsImpl(networkInitConfig.getExecutorsImpl());
        // The transport is installed before the listener is registered, so a reset triggered by a
        // state change finds an implementation in place.
        VBNetworkTransport.setTransportImpl(networkInitConfig.getTransportImpl());
        // 网络状态变化时重置传输服务。
        registerTransportNetworkStateListener();
    }
}
