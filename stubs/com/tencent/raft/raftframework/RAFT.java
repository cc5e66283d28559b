// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.raftframework;

import android.app.Application;
import android.content.Context;

public class RAFT {
    private static volatile boolean sInit;

    public static synchronized void init(Application application) {
        RAApplicationContext.getGlobalContext().setContext(application);
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }

    /**
     * @throws IllegalStateException before init
     */
    public static Context getContext() {
        Context context = RAApplicationContext.getGlobalContext().getContext();
        if (context == null) {
            throw new IllegalStateException("RAFT is not initialised");
        }
        return context;
    }

    /**
     * @throws IllegalStateException when no service is bound to the interface
     */
    public static <T> T get(Class<T> serviceInterface) {
        return get(serviceInterface, "");
    }

    /**
     * @throws IllegalStateException when no service is bound to the interface
     */
    public static <T> T get(Class<T> serviceInterface, String key) {
        T service = RAApplicationContext.getGlobalContext().getService(serviceInterface, key);
        if (service == null) {
            throw new IllegalStateException("no service bound to " + serviceInterface.getName() + " " + key);
        }
        return service;
    }
}
