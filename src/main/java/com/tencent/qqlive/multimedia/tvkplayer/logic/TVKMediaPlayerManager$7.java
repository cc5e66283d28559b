package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$7
implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$7(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            if (this.manager.hasPendingStart) {
                // The flag is cleared before notifying, so info 25 is sent at most once per
                // pending start, even when no listener manager exists.
                this.manager.hasPendingStart = false;
                if (this.manager.listenerManager != null) {
                    TVKLogUtil.i(this.manager.logTag, "start, notify ui skip ad for vip");
                    this.manager.listenerManager.onInfo(this.manager, 25, 0);
                }
            }
        }
        catch (Throwable throwable) {
            TVKLogUtil.e(this.manager.logTag, throwable);
        }
    }
}
