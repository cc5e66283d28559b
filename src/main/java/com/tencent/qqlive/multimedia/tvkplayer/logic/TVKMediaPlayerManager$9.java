package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$9
implements Runnable {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$9(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        try {
            TVKLogUtil.i(this.owner.logTag, "handleOnPlayInfoData vod time out, ready to play, state:" + this.owner.playerState2);
            TVKMediaPlayerManager manager = this.owner;
            // The state test and the updates below all run while holding the manager's monitor.
            synchronized (manager) {
                if (this.owner.playerState2 == 100003 && (200002 == this.owner.preAdState || 200006 == this.owner.preAdState || 200001 == this.owner.preAdState)) {
                    TVKLogUtil.i(this.owner.logTag, "handleOnPlayInfoData vod timeout, need play video");
                    // During an inner definition switch, onVideoPreparing is sent only when
                    // innerState is 100002.
                    if (this.owner.listenerManager != null && (!this.owner.isInnerSwitchDef || this.owner.innerState == 100002)) {
                        this.owner.listenerManager.onVideoPreparing(this.owner);
                    }
                    // Only a pre-roll in state 200002 is stopped and released. The field is then
                    // nulled so it is not reused.
                    if (200002 == this.owner.preAdState && this.owner.preAd != null) {
                        this.owner.preAd.stop();
                        this.owner.preAd.release();
                        this.owner.preAd = null;
                    }
                    // The pre-roll state is forced to 200006 before access$13900 plays the video
                    // info.
                    this.owner.preAdState = 200006;
                    this.owner.isDolbyPreview = false;
                    TVKMediaPlayerManager.access$13900(this.owner, this.owner.videoInfo);
                }
            }
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.owner.logTag, exception);
        }
    }
}
