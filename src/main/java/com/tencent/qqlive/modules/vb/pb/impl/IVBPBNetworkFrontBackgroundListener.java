package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Told when the app goes to the background and comes back.
 */
public interface IVBPBNetworkFrontBackgroundListener {
    void onBackground();

    void onForeground();
}
