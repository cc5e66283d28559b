/*
 * Stand-in for the RAFT service framework (outside SDK): the service registry. The real framework
 * gets its bindings from code generated at build time out of the @RServiceImpl annotations; here
 * the classes so annotated are listed in IMPL_CLASSES, and each one's annotation is read at run
 * time. A Singleton service is made once and kept; a Prototype one is made at each request.
 */
package com.tencent.raft.raftframework;

import android.content.Context;

import com.tencent.raft.raftannotation.RService;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class RAApplicationContext {
    /** The classes that carry @RServiceImpl (the build-time registry of the real framework). */
    static final String[] IMPL_CLASSES = {
            "com.tencent.qqlive.modules.vb.log.VBLogService",
            "com.tencent.qqlive.modules.vb.kv.service.VBMMKVService",
            "com.tencent.qqlive.modules.vb.kv.service.VBAshmemMMKVService",
            "com.tencent.qqlive.modules.vb.transportservice.service.VBTransportService",
            "com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkService",
            "com.tencent.qqlive.modules.vb.pb.service.VBPBService",
            "com.tencent.qqlive.modules.vb.threadservice.service.VBThreadService",
            "com.tencent.qqlive.modules.vb.personalize.service.VBPersonalizeService",
            "com.tencent.qqlive.modules.vb.router.service.VBRouterService",
            "com.tencent.qqlive.modules.vb.platforminfo.service.VBPlatformInfoService",
            "com.tencent.qqlive.modules.vb.unicmd.service.VBUniCmdService",
            "com.tencent.qqlive.modules.vb.unicmd.service.VBUniCmdInitConfigInner",
            "com.tencent.ovbu.netprobeservice.service.VBNetProbeServiceImpl",
            "com.tencent.qqlivekid.raft.pb.VBPBInitConfigImpl",
            "com.tencent.qqlivekid.raft.network.VBNetworkInitConfigImpl",
            "com.tencent.qqlivekid.raft.transport.VBTransportInitConfigImpl",
    };

    private static final RAApplicationContext GLOBAL = new RAApplicationContext();

    private final Map<Class<?>, Object> mSingletons = new HashMap<>();
    private Map<Class<?>, Class<?>> mBindings;
    private Context mContext;

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    public Context getContext() {
        return mContext;
    }

    void setContext(Context context) {
        mContext = context;
    }

    public <T> T getService(Class<T> clazz) {
        return getService(clazz, null);
    }

    public synchronized <T> T getService(Class<T> clazz, IServiceProvider provider) {
        Object service = mSingletons.get(clazz);
        if (service != null) {
            return clazz.cast(service);
        }
        String scope = "Singleton";
        RService annotation = clazz.getAnnotation(RService.class);
        if (annotation != null) {
            scope = annotation.scope();
        }
        Class<?> impl = getBindings().get(clazz);
        if (impl != null) {
            service = newInstance(impl);
        } else if (provider != null) {
            ServiceWrapper wrapper = provider.provide();
            if (wrapper != null) {
                service = wrapper.getService();
                scope = wrapper.getScope();
            }
        }
        if (service == null) {
            return null;
        }
        if (!"Prototype".equals(scope)) {
            mSingletons.put(clazz, service);
        }
        return clazz.cast(service);
    }

    private Map<Class<?>, Class<?>> getBindings() {
        if (mBindings == null) {
            mBindings = new HashMap<>();
            for (String name : IMPL_CLASSES) {
                try {
                    Class<?> impl = Class.forName(name);
                    RServiceImpl annotation = impl.getAnnotation(RServiceImpl.class);
                    if (annotation != null) {
                        mBindings.put(annotation.bindInterface(), impl);
                    }
                } catch (ClassNotFoundException | LinkageError e) {
                    // not in this build
                }
            }
        }
        return mBindings;
    }

    private static Object newInstance(Class<?> impl) {
        try {
            Constructor<?> constructor = impl.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create service " + impl.getName(), e);
        }
    }
}
