package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

/**
 * Told when the play manager service connects or disconnects.
 */
public interface ITVKPlayManagerServiceListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
