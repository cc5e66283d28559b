/*
 * Wraps a single video id. When notified, it calls onLoadOfflineSuccess on the given listener.
 * VBTVKDownloadProxy creates one for each engine success callback.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.utils.ListenerMgr;

public final class LoadOfflineSuccessNotifier implements ListenerMgr.INotifyCallback {

    public final String videoId;

    @Override
    public final void onNotify(Object mgr) {
        ((IVBDownloadListener)mgr).onLoadOfflineSuccess(videoId);
    }

    public LoadOfflineSuccessNotifier(String videoId) {
        this.videoId = videoId;
    }
}
