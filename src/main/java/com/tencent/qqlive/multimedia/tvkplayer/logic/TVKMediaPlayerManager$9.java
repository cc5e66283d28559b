/*
 * Timeout runnable for the VOD play-info step. Under the manager's lock, if the manager is in
 * state 100003 with pre-ad state 200002, 200006 or 200001, it drops any running pre-ad and
 * continues with the stored video info. Exceptions are logged, not thrown.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$9
implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$9(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            TVKLogUtil.i(this.manager.logTag, "handleOnPlayInfoData vod time out, ready to play, state:" + this.manager.playerState2);
            TVKMediaPlayerManager manager = this.manager;
            // Locking the manager makes the state check and the updates below one step for any
            // other code synchronized on it.
            synchronized (manager) {
                if (this.manager.playerState2 == 100003 && (200002 == this.manager.preAdState || 200006 == this.manager.preAdState || 200001 == this.manager.preAdState)) {
                    TVKLogUtil.i(this.manager.logTag, "handleOnPlayInfoData vod timeout, need play video");
                    // Preparing is reported unless an inner definition switch is running, in which
                    // case only inner state 100002 lets it through.
                    if (this.manager.listenerManager != null && (!this.manager.isInnerSwitchDef || this.manager.innerState == 100002)) {
                        this.manager.listenerManager.onVideoPreparing(this.manager);
                    }
                    // Only a pre-ad in state 200002 is stopped and released, and it is then nulled
                    // so nothing uses it after release.
                    if (200002 == this.manager.preAdState && this.manager.preAd != null) {
                        this.manager.preAd.stop();
                        this.manager.preAd.release();
                        this.manager.preAd = null;
                    }
                    this.manager.preAdState = 200006;
                    this.manager.isDolbyPreview = false;
                    TVKMediaPlayerManager.access$13900(this.manager, this.manager.videoInfo);
                }
            }
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.manager.logTag, exception);
        }
    }
}
