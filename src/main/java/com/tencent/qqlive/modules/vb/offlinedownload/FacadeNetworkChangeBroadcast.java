/*
 * Runnable that tells each remote client in the outer service's callback list about a network type
 * change. Only the int network type is passed on.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.RemoteException;

public final class FacadeNetworkChangeBroadcast implements Runnable {

    public FacadeNetworkChangeBroadcast(VBOfflineServiceImpl.VBDownloadListenerImpl service, int networkType) {
        this.service = service;
        this.networkType = networkType;
    }

    public final VBOfflineServiceImpl.VBDownloadListenerImpl service;

    public final int networkType;

    @Override
    public void run() {
        // Items are called from the last index down to 0. A client whose call throws
        // RemoteException is skipped, and the loop moves on to the next one.
        int size = service.outer.mRemoteCallback.beginBroadcast();
        while (size > 0) {
            size--;
            try {
                service.outer.mRemoteCallback.getBroadcastItem(size).onDownloadFacadeNetworkChange(networkType);
            } catch (RemoteException ignored) {
            }
        }
        // Closes the broadcast after the loop, including when the count was 0.
        service.outer.mRemoteCallback.finishBroadcast();
    }
}
