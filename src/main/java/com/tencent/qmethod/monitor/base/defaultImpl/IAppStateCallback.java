package com.tencent.qmethod.monitor.base.defaultImpl;

/**
 * Told when the app comes to the front or goes to the background.
 */
public interface IAppStateCallback {
    void onForeground();

    void onBackground();
}
