/*
 * Passes the app's network and front/back events on to the download manager, which is looked up
 * from TVKFactoryManager on every call. A single shared instance is served by getInstance.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadEventChangeListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;

/**
 * Hands the app's front/back switches and network changes to the download manager.
 */
public class TVKDownloadEventChangeListenerImp implements ITVKDownloadEventChangeListener {

    private static final TVKDownloadEventChangeListenerImp INSTANCE = new TVKDownloadEventChangeListenerImp();

    public static TVKDownloadEventChangeListenerImp getInstance() {
        return INSTANCE;
    }

    @Override
    public void onNetworkChange(int originalStatus, int newStatus) {
        // A report where the status did not change is dropped: Wi-Fi to Wi-Fi (2 to 2) pushes
        // nothing. Otherwise only the new status is pushed, as the event code.
        if (originalStatus != newStatus) {
            TVKFactoryManager.getDownloadManager().pushEvent(newStatus);
        }
    }

    @Override
    public void onSwitchFront() {
        TVKFactoryManager.getDownloadManager().appToFront();
    }

    @Override
    public void onSwitchBackground() {
        TVKFactoryManager.getDownloadManager().appToBack();
    }
}
