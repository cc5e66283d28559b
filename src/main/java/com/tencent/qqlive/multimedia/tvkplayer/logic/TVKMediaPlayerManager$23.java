package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.LoopAdCreator;

class TVKMediaPlayerManager$23 implements Runnable {
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$23(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    @Override
    public void run() {
        // Every failure path here leaves adErrorCode at 200001, which $24 accepts as a state from
        // which to start the main video.
        if (this.this$0.renderView == null) {
            this.this$0.adErrorCode = 200001;
            TVKLogUtil.e(this.this$0.logTag, "loop ad, view is null:");
            return;
        }
        try {
            TVKLogUtil.i(this.this$0.logTag, "start create loop ad");
            this.this$0.adController = LoopAdCreator.create(this.this$0.context, this.this$0.renderView);
            if (this.this$0.adController != null) {
                if (this.this$0.userInfoListener != null) {
                    this.this$0.userInfo = this.this$0.userInfoListener.onGetUserInfo(this.this$0);
                }
                // State 200002 is set before loadAd because the $20 callbacks act only in that
                // state.
                this.this$0.adErrorCode = 200002;
                this.this$0.adController.setAdListener(this.this$0.adRewardListener);
                this.this$0.adController.loadAd(this.this$0.lastPlayerVideoInfo, this.this$0.definition, this.this$0.userInfo);
                return;
            }
            this.this$0.adErrorCode = 200001;
        } catch (Exception exc) {
            this.this$0.adErrorCode = 200001;
            TVKLogUtil.e(this.this$0.logTag, "loop ad, e:" + exc.toString());
        }
    }
}
