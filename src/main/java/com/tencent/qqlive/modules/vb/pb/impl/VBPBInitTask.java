/*
 * Installs the framework's pluggable parts into their static holders and starts network
 * monitoring. The init that takes a config first rejects a null config or a missing log, KV or
 * network implementation. It then sets each holder, fills in a default executor and a default
 * config when they are absent, registers parsers, hooks a network listener and starts the monitor
 * on the executor. The init that takes a map only registers parsers. All of this state lives in
 * static fields read elsewhere in the package.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VBPBInitTask {
    private static ExecutorService sExecutorService;
    /**
     * Stays true unless a tab config is supplied, in which case init copies the tab config's
     * answer.
     */
    static boolean isRemoveSensitiveInformation = true;
    static boolean sIsDebug;
    /**
     * On every network state change, both the NAC list and the network type used for headers are
     * updated.
     */
    private static IVBPBNetworkStateListener sNetworkStateListener = new IVBPBNetworkStateListener() {
        @Override
        public void onNetworkStateChange(VBPBNetworkState networkState) {
            VBNacRequestController.getInstance().updateNacList(networkState);
            VBPBHeaderConfig.setNetworkType(networkState);
        }
    };

    private static IVBPBExecutors createDefaultExecutors() {
        // Each call replaces sExecutorService with a new cached pool; the returned executor
        // forwards to whichever pool the field holds when execute runs.
        sExecutorService = Executors.newCachedThreadPool();
        return new IVBPBExecutors() {
            @Override
            public void execute(Runnable runnable) {
                sExecutorService.execute(runnable);
            }
        };
    }

    /**
     * 初始化 PB框架，注册 Class - Parser 映射
     *
     * @param parserMap Class - Parser Map
     */
    public static void init(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parserMap) {
        // Only registers parsers; this overload sets no log, KV or network holder.
        VBPBParsers.addAll(parserMap);
    }

    /**
     * 初始化 PB框架
     *
     * @param initConfig 初始化配置
     */
    public static void init(final VBPBInitConfig initConfig) {
        if (initConfig == null) {
            throw new IllegalArgumentException("PB服务 配置不能为空");

        }
        if (initConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("PB服务 日志实现不能为空");
        }

        if (initConfig.getKVImpl() == null) {
            throw new IllegalArgumentException("PB服务 KV实现不能为空");
        }

        if (initConfig.getNetworkImpl() == null) {
            throw new IllegalArgumentException("PB服务 网络层实现不能为空");
        }

        sIsDebug = initConfig.isDebug();

        VBPBLog.setLogImpl(initConfig.getLogImpl());
        VBPBKV.setKVImpl(initConfig.getKVImpl());

        VBPBNetwork.setNetworkImpl(initConfig.getNetworkImpl());
        VBPBTabConfig.setTabConfigImpl(initConfig.getTabConfigImpl());
        VBPBReport.setReportImpl(initConfig.getReportImpl());
        VBPBDeviceInfo.setDeviceInfoImpl(initConfig.getDeviceInfoImpl());
        VBPBVersionInfo.setVersionInfoImpl(initConfig.getVersionInfoImpl());
        VBPBPersonalize.setDeviceInfoImpl(initConfig.getPersonalizeImpl());
        VBPBLoginInfo.setLoginInfoImpl(initConfig.getLoginInfoImpl());
        IVBPBExecutors iVBPBExecutors = initConfig.getExecutorsImpl();
        if (iVBPBExecutors == null) {
            iVBPBExecutors = createDefaultExecutors();
        }

        VBPBExecutors.setExecutorsImpl(iVBPBExecutors);

        if (initConfig.getConfigImpl() == null) {
            // The default is written back onto initConfig, so its getter returns non-null
            // afterwards.
            initConfig.setConfigImpl(new VBPBDefaultConfig());
        }
        VBPBConfig.setConfigImpl(initConfig.getConfigImpl());
        VBPBConfig.setUseStandardTrpc(initConfig.getUseStandardTrpc());
        VBPBAutoRetry.setAutoRetryImpl(initConfig.getAutoRetryImpl());

        if (initConfig.getParserMap() != null) {
            VBPBParsers.addAll(initConfig.getParserMap());
        }

        VBPBNetwork.registerNetworkStateListener(sNetworkStateListener);
        // Monitoring starts on the executor rather than the calling thread, and only after the
        // listener has been registered.
        iVBPBExecutors.execute(new Runnable() {
            @Override
            public void run() {
                VBPBNetwork.startMonitor();
            }
        });

        if (initConfig.getTabConfigImpl() != null) {
            isRemoveSensitiveInformation = VBPBTabConfig.isRemoveSensitiveInformation();

        }
    }
}
