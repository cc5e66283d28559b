package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.subtitle.SubtitleStateListener;

/**
 * Load results are only logged. Select results also go to listeners as info 64 with true or false.
 */
class TVKMediaPlayerManager$8
implements SubtitleStateListener {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$8(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void subtitleLoadSucc() {
        TVKLogUtil.i(this.owner.logTag, "subtitle load success for the first time.");
    }

    @Override
    public void subtitleLoadFailed() {
        TVKLogUtil.e(this.owner.logTag, "subtitle load failed for the first time.");
    }

    @Override
    public void subtitleSelectSucc() {
        TVKLogUtil.i(this.owner.logTag, "subtitle select success.");
        if (this.owner.listenerManager != null) {
            this.owner.listenerManager.onInfo(this.owner, 64, true);
        }
    }

    @Override
    public void subtitleSelectFailed() {
        TVKLogUtil.e(this.owner.logTag, "subtitle select failed.");
        if (this.owner.listenerManager != null) {
            this.owner.listenerManager.onInfo(this.owner, 64, false);
        }
    }
}
