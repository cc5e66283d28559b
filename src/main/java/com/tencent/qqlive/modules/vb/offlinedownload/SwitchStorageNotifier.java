/*
 * Holds a storage path and status and, on notify, passes both to onSwitchVideoStorage of the given
 * IVBDownloadListener, the same call SwitchStorageEventNotifier makes with the same two fields.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class SwitchStorageNotifier implements ListenerMgr.INotifyCallback {

    public final String path;
    public final int status;

    @Override
    public final void onNotify(Object mgr) {
        ((IVBDownloadListener)mgr).onSwitchVideoStorage(path, status);
    }

    public SwitchStorageNotifier(String path, int status) {
        this.path = path;
        this.status = status;
    }
}
