/*
 * Contract for a service-backed module: a readiness check, plus registration of listeners for
 * connection-state changes.
 */
package com.tencent.qqlivekid.base;

public interface IServiceModule {
    boolean isServiceReady();

    void registerServiceStateChangedListener(IServiceStateChangedListener listener);

    void unregisterServiceStateChangedListener(IServiceStateChangedListener listener);
}
