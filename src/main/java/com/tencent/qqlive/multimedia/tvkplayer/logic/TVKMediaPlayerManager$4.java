package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$4
implements Runnable {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$4(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        // The video plays only if the state is still 100003 and the pre-roll state is 200002,
        // 200006 or 200001. Any other state leaves playback untouched.
        if (this.owner.playerState2 == 100003 && (200002 == this.owner.preAdState || 200006 == this.owner.preAdState || 200001 == this.owner.preAdState)) {
            TVKLogUtil.i(this.owner.logTag, "OpenMediaPlayerByUrl, ad timeout, need play video");
            if (this.owner.listenerManager != null) {
                this.owner.listenerManager.onVideoPreparing(this.owner);
            }
            // Dolby preview is cleared before playVideoWithUrl starts playback.
            this.owner.isDolbyPreview = false;
            this.owner.playVideoWithUrl();
        } else if (this.owner.preAdState != 200005 && this.owner.preAdState != 200003) {
            int state = this.owner.preAdState;
        }
    }
}
