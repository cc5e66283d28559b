/*
 * Runnable that reports a pending start to the UI once, as info code 25. It logs any throwable
 * instead of letting it escape.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$7
implements Runnable {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$7(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        try {
            if (this.owner.hasPendingStart) {
                // Cleared before notifying, so a later run does nothing unless the flag is set
                // again.
                this.owner.hasPendingStart = false;
                if (this.owner.listenerManager != null) {
                    TVKLogUtil.i(this.owner.logTag, "start, notify ui skip ad for vip");
                    this.owner.listenerManager.onInfo(this.owner, 25, 0);
                }
            }
        }
        catch (Throwable throwable) {
            TVKLogUtil.e(this.owner.logTag, throwable);
        }
    }
}
