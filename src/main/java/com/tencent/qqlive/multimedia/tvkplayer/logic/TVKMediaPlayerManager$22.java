package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdEventNotifier;

class TVKMediaPlayerManager$22 implements Runnable {
    final TVKMediaPlayerManager this$0;
    final boolean val$enableAudioFlag;
    final int val$loadAdMessageId;
    final Object val$obj;

    TVKMediaPlayerManager$22(TVKMediaPlayerManager tVKMediaPlayerManager, boolean z, int i, Object obj) {
        this.this$0 = tVKMediaPlayerManager;
        this.val$enableAudioFlag = z;
        this.val$loadAdMessageId = i;
        this.val$obj = obj;
    }

    @Override
    public void run() {
        try {
            // A mid ad cannot be created without a render view, so the state goes straight to
            // 200001.
            if (this.this$0.renderView == null) {
                TVKLogUtil.e(this.this$0.logTag, "mid ad, view is null:");
                this.this$0.midAdState = 200001;
                return;
            }
            TVKLogUtil.i(this.this$0.logTag, "start create mid ad");
            this.this$0.midAd = AdEventNotifier.create(this.this$0.context, this.this$0.renderView, this.val$enableAudioFlag, this.this$0.adCounter);
            if (this.this$0.midAd != null) {
                if (this.this$0.userInfoListener != null) {
                    this.this$0.userInfo = this.this$0.userInfoListener.onGetUserInfo(this.this$0);
                }
                // The listener and state 200002 are set before loadAd, so a callback raised during
                // loading sees the loading state.
                this.this$0.midAd.setAdListener(this.this$0.adLoadListener);
                this.this$0.midAdState = 200002;
                // Uses the manager's enableAudioFlag field, not the captured val$enableAudioFlag
                // that was passed to create.
                this.this$0.midAd.setAudioFlag(this.this$0.enableAudioFlag);
                this.this$0.midAd.loadAd(this.val$loadAdMessageId, this.this$0.playerVideoInfo, this.this$0.definition, this.this$0.userInfo, this.val$obj);
                return;
            }
            this.this$0.midAdState = 200001;
        } catch (Throwable th) {
            TVKLogUtil.e(this.this$0.logTag, th);
        }
    }
}
