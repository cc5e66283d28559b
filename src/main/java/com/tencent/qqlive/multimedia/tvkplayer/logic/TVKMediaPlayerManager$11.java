/*
 * Runnable that handles the live-info wait timing out. Under the manager's lock, and only when
 * mgrState is 100003 and preAdState is 200001, 200002 or 200006, it stops any pre-ad and continues
 * with the stored liveVideoInfo. Any exception is logged rather than propagated.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$11 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$11(final TVKMediaPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        try {
            TVKLogUtil.i(this.manager.logTag, "onGetLiveInfoSucceed, live time out, ready to play, state: " + this.manager.mgrState);
            // Holding the manager's monitor keeps the state check and the changes below from
            // interleaving with other code that synchronizes on the manager.
            synchronized (this.manager) {
                if (this.manager.mgrState == 100003 && (200002 == this.manager.preAdState || 200006 == this.manager.preAdState || 200001 == this.manager.preAdState)) {
                    TVKLogUtil.i(this.manager.logTag, "onGetLiveInfoSucceed live timeout, need play video");
                    // onVideoPreparing fires when no player switch is under way, or when the
                    // switch began from state 100002.
                    if (this.manager.listenerManager != null && (!this.manager.isPlayerSwitched || this.manager.mgrStateBeforeSwitchPlayer == 100002)) {
                        this.manager.listenerManager.onVideoPreparing(this.manager);
                    }
                    // Only a pre-ad in state 200002 is stopped, released and nulled. preAdState
                    // becomes 200006 on every path through this block.
                    if (200002 == this.manager.preAdState && this.manager.preAd != null) {
                        this.manager.preAd.stop();
                        this.manager.preAd.release();
                        this.manager.preAd = null;
                    }
                    this.manager.preAdState = 200006;
                    this.manager.isWaitingLiveInfo = false;
                    TVKMediaPlayerManager.onLiveInfoSucceeded(this.manager, this.manager.liveVideoInfo);
                }
            }
        }
        catch (Exception ex) {
            TVKLogUtil.e(this.manager.logTag, ex);
        }
    }
}
