/*
 * Stand-in for the RAFT service framework's entry (outside SDK): set up once with the
 * application, then hands out the services bound in RAApplicationContext.
 */
package com.tencent.raft.raftframework;

import android.content.Context;

public class RAFT {
    private static volatile boolean sInit;

    public static synchronized void init(Context context) {
        RAApplicationContext.getGlobalContext().setContext(
                context == null || context.getApplicationContext() == null ? context : context.getApplicationContext());
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static Context getContext() {
        return RAApplicationContext.getGlobalContext().getContext();
    }

    public static <T> T get(Class<T> clazz) {
        return RAApplicationContext.getGlobalContext().getService(clazz);
    }

    /** The named variant of a service; one binding per interface here, so the name picks nothing else. */
    public static <T> T get(Class<T> clazz, String name) {
        return RAApplicationContext.getGlobalContext().getService(clazz);
    }
}
