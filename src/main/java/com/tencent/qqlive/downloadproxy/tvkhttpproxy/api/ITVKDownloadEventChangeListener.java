package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

/**
 * Told of the app's events that change how downloads may run.
 */
public interface ITVKDownloadEventChangeListener {
    /** Network statuses: 1 no network, 2 Wi-Fi, 3 mobile. */
    void onNetworkChange(int originalStatus, int newStatus);

    void onSwitchFront();

    void onSwitchBackground();
}
