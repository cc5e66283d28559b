/*
 * Subtitle state listener. The load callbacks only write to the log, while select success or
 * failure is forwarded to the listener manager as info code 64 with true or false.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.subtitle.SubtitleStateListener;

class TVKMediaPlayerManager$8
implements SubtitleStateListener {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$8(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void subtitleLoadSucc() {
        TVKLogUtil.i(this.manager.logTag, "subtitle load success for the first time.");
    }

    @Override
    public void subtitleLoadFailed() {
        TVKLogUtil.e(this.manager.logTag, "subtitle load failed for the first time.");
    }

    @Override
    public void subtitleSelectSucc() {
        TVKLogUtil.i(this.manager.logTag, "subtitle select success.");
        if (this.manager.listenerManager != null) {
            // Skipped silently when no listener manager is set; the failure path below follows the
            // same rule and passes false.
            this.manager.listenerManager.onInfo(this.manager, 64, true);
        }
    }

    @Override
    public void subtitleSelectFailed() {
        TVKLogUtil.e(this.manager.logTag, "subtitle select failed.");
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onInfo(this.manager, 64, false);
        }
    }
}
