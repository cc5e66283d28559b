/*
 * Timeout runnable for opening by url. If the manager is still in state 100003 and the pre-ad
 * state is 200002, 200006 or 200001, it reports preparing and plays the video by url itself.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$4
implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$4(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.playerState2 == 100003 && (200002 == this.manager.preAdState || 200006 == this.manager.preAdState || 200001 == this.manager.preAdState)) {
            TVKLogUtil.i(this.manager.logTag, "OpenMediaPlayerByUrl, ad timeout, need play video");
            if (this.manager.listenerManager != null) {
                this.manager.listenerManager.onVideoPreparing(this.manager);
            }
            // The Dolby preview flag is cleared before the call, so playVideoWithUrl runs with it
            // already false.
            this.manager.isDolbyPreview = false;
            this.manager.playVideoWithUrl();
        } else if (this.manager.preAdState != 200005 && this.manager.preAdState != 200003) {
            int state = this.manager.preAdState;
        }
    }
}
