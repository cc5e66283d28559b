package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Told when the app goes to the background and comes back.
 */
public interface IVBNetworkFrontBackgroundListener {
    void onBackground();

    void onForeground();
}
