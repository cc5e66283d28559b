/*
 * Holds one network-state value and forwards it to onDownloadFacadeNetworkChange of the listener
 * passed to onNotify. VBTVKDownloadProxy creates one for each network-change callback it relays.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class NetworkChangeNotifier implements ListenerMgr.INotifyCallback {

    public final int networkState;

    @Override
    public final void onNotify(Object mgr) {
        ((IVBDownloadListener)mgr).onDownloadFacadeNetworkChange(networkState);
    }

    public NetworkChangeNotifier(int networkState) {
        this.networkState = networkState;
    }
}
