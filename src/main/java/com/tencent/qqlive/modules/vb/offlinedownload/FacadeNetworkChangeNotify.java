/*
 * Hands a network type change to an IVBDownloadListener through ListenerMgr, carrying only the int
 * network type into onDownloadFacadeNetworkChange.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class FacadeNetworkChangeNotify implements ListenerMgr.INotifyCallback<IVBDownloadListener> {

    public final int networkType;

    public FacadeNetworkChangeNotify(int networkType) {
        this.networkType = networkType;
    }

    /**
     * The value is final, so every listener that receives this object sees the same network type.
     */
    @Override
    public void onNotify(IVBDownloadListener listener) {
        listener.onDownloadFacadeNetworkChange(networkType);
    }
}
