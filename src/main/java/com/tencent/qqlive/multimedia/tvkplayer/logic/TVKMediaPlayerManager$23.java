/*
 * Creates the loop-ad controller on the render view and loads it with the last video info and
 * definition. adErrorCode becomes 200002 just before loading, which is the state the loop-ad
 * listener requires before it acts on results. A missing view, a null controller or an exception
 * sets 200001.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.LoopAdCreator;

class TVKMediaPlayerManager$23 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$23(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.renderView == null) {
            this.manager.adErrorCode = 200001;
            TVKLogUtil.e(this.manager.logTag, "loop ad, view is null:");
            return;
        }
        try {
            TVKLogUtil.i(this.manager.logTag, "start create loop ad");
            this.manager.adController = LoopAdCreator.create(this.manager.context, this.manager.renderView);
            if (this.manager.adController != null) {
                if (this.manager.userInfoListener != null) {
                    this.manager.userInfo = this.manager.userInfoListener.onGetUserInfo(this.manager);
                }
                // Set before setAdListener and loadAd, so even a result delivered during loadAd
                // passes the listener's 200002 check.
                this.manager.adErrorCode = 200002;
                this.manager.adController.setAdListener(this.manager.adRewardListener);
                this.manager.adController.loadAd(this.manager.lastPlayerVideoInfo, this.manager.definition, this.manager.userInfo);
                return;
            }
            this.manager.adErrorCode = 200001;
        } catch (Exception exc) {
            this.manager.adErrorCode = 200001;
            TVKLogUtil.e(this.manager.logTag, "loop ad, e:" + exc.toString());
        }
    }
}
