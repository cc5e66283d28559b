/*
 * Runnable for the audio-track permission timeout, matching the VOD case. It calls stop() first,
 * then onPermissionTimeout if a permission-timeout listener is registered, or onCompletion as the
 * fallback. Nothing is notified when there is no listener manager.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$15 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$15(final TVKMediaPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        TVKLogUtil.i(this.manager.logTag, "timingTask(), audio track handlePermissionTimeout execute on UI Thread");
        this.manager.stop();
        if (this.manager.listenerManager != null) {
            if (this.manager.listenerManager.hasOnPermissionTimeoutLis()) {
                this.manager.listenerManager.onPermissionTimeout(this.manager);
            }
            else {
                this.manager.listenerManager.onCompletion(this.manager);
            }
        }
    }
}
