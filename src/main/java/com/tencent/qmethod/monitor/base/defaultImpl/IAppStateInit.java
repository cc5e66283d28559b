package com.tencent.qmethod.monitor.base.defaultImpl;

/**
 * An app state tracker that is started once and tells registered callbacks of changes.
 */
public interface IAppStateInit {
    void init();

    void register(IAppStateCallback callback);
}
