/*
 * Captures a storage path and status and replays them through onSwitchVideoStorage on the
 * IVBDownloadListener handed to onNotify. VBTVKDownloadProxy builds one for every storage-switch
 * event it relays.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class SwitchStorageEventNotifier implements ListenerMgr.INotifyCallback {

    public final String path;
    public final int status;

    @Override
    public final void onNotify(Object mgr) {
        ((IVBDownloadListener)mgr).onSwitchVideoStorage(path, status);
    }

    public SwitchStorageEventNotifier(String path, int status) {
        this.path = path;
        this.status = status;
    }
}
