// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.raftframework;

import android.content.Context;

import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out services from a fixed table of interface and class names, making each by reflection
 * through its no-argument constructor on first request and caching it under the interface name,
 * '#' and the key, so later requests for that pair get the same object. A class that can't be
 * loaded or built is logged and gives null, is not cached, and is tried again on the next request;
 * a provider is used only when the table yields nothing.
 */
public class RAApplicationContext {
    private static final RAApplicationContext GLOBAL = new RAApplicationContext();

    /**
     * The service classes bound to each interface, with their key when they have one (what the
     * RAFT build step generates). Without a key match, the first class of the interface serves.
     */
    private static final String[][] REGISTRY = {
        {"com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig", "com.tencent.qqlivekid.raft.pb.VBPBInitConfigImpl"},
        {"com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig", "com.tencent.qqlivekid.raft.network.VBNetworkInitConfigImpl"},
        {"com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig", "com.tencent.qqlivekid.raft.transport.VBTransportInitConfigImpl"},
        {"com.tencent.ovbu.netprobeservice.service.IVBNetProbeService", "com.tencent.ovbu.netprobeservice.service.VBNetProbeServiceImpl"},
        {"com.tencent.ovbu.netprobeservice.service.IVBNetProbeInitConfigGetter", "com.tencent.ovbu.netprobeservice.service.VBNetProbeInitConfigGetterInner", "inner"},
        {"com.tencent.qqlive.modules.vb.log.IVBLogService", "com.tencent.qqlive.modules.vb.log.VBLogService"},
        {"com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdInitConfig", "com.tencent.qqlive.modules.vb.unicmd.service.VBUniCmdInitConfigInner", "inner"},
        {"com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdService", "com.tencent.qqlive.modules.vb.unicmd.service.VBUniCmdService"},
        {"com.tencent.qqlive.modules.vb.pb.service.IVBPBService", "com.tencent.qqlive.modules.vb.pb.service.VBPBService"},
        {"com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService", "com.tencent.qqlive.modules.vb.threadservice.service.VBThreadService"},
        {"com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService", "com.tencent.qqlive.modules.vb.personalize.service.VBPersonalizeService"},
        {"com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService", "com.tencent.qqlive.modules.vb.transportservice.service.VBTransportService"},
        {"com.tencent.qqlive.modules.vb.router.service.IVBRouterService", "com.tencent.qqlive.modules.vb.router.service.VBRouterService"},
        {"com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService", "com.tencent.qqlive.modules.vb.platforminfo.service.VBPlatformInfoService"},
        {"com.tencent.qqlive.modules.vb.kv.service.IVBAshmemMMKVService", "com.tencent.qqlive.modules.vb.kv.service.VBAshmemMMKVService"},
        {"com.tencent.qqlive.modules.vb.kv.service.IVBKVService", "com.tencent.qqlive.modules.vb.kv.service.VBMMKVService"},
        {"com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService", "com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkService"},
    };

    private final Map<String, Object> singletons = new HashMap<>();
    private Context context;

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The registered service of the interface, made once; null when none is registered or it
     * can't be made.
     */
    public <T> T getService(Class<T> serviceInterface) {
        return getService(serviceInterface, "");
    }

    /**
     * The service of the interface registered under the key, made once.
     */
    public synchronized <T> T getService(Class<T> serviceInterface, String key) {
        String cacheKey = serviceInterface.getName() + "#" + key;
        Object service = singletons.get(cacheKey);
        if (service == null) {
            service = create(serviceInterface.getName(), key);
            if (service != null) {
                singletons.put(cacheKey, service);
            }
        }
        return serviceInterface.cast(service);
    }

    /**
     * Without a registered service the provider makes one, kept when its scope is "Singleton".
     */
    public synchronized <T> T getService(Class<T> serviceInterface, IServiceProvider provider) {
        T service = getService(serviceInterface);
        if (service != null || provider == null) {
            return service;
        }
        ServiceWrapper wrapper = provider.provide();
        if (wrapper == null) {
            return null;
        }
        if ("Singleton".equals(wrapper.getScope())) {
            singletons.put(serviceInterface.getName() + "#", wrapper.getService());
        }
        return serviceInterface.cast(wrapper.getService());
    }

    private static Object create(String interfaceName, String key) {
        String[] match = null;
        for (String[] entry : REGISTRY) {
            // The first entry of the interface is always taken and a later one replaces it only on
            // an exact key match, so for IVBNetProbeInitConfigGetter a request with key "" still
            // gets the class keyed "inner".
            if (entry[0].equals(interfaceName)
                    && (match == null || (entry.length > 2 ? entry[2] : "").equals(key))) {
                match = entry;
            }
        }
        if (match == null) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(match[1]).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.e("RAFT", "create " + match[1], e);
            return null;
        }
    }
}
