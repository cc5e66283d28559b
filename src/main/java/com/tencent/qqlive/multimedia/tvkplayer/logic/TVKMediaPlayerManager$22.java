/*
 * Creates the mid-roll ad on the render view and starts loading it, tracking progress in
 * midAdState. The state becomes 200001 when there is no view or create returns null, and 200002
 * once the ad is set up. The manager's adLoadListener is attached, so load results come back
 * through the manager's mid-ad callbacks. Throwables are only logged, which leaves midAdState at
 * whatever value it last held.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdEventNotifier;

class TVKMediaPlayerManager$22 implements Runnable {
    final TVKMediaPlayerManager manager;
    final boolean enableAudioFlag;
    final int loadAdMessageId;
    final Object extInfo;

    TVKMediaPlayerManager$22(TVKMediaPlayerManager manager, boolean enableAudioFlag, int loadAdMessageId, Object extInfo) {
        this.manager = manager;
        this.enableAudioFlag = enableAudioFlag;
        this.loadAdMessageId = loadAdMessageId;
        this.extInfo = extInfo;
    }

    @Override
    public void run() {
        try {
            if (this.manager.renderView == null) {
                TVKLogUtil.e(this.manager.logTag, "mid ad, view is null:");
                this.manager.midAdState = 200001;
                return;
            }
            TVKLogUtil.i(this.manager.logTag, "start create mid ad");
            this.manager.midAd = AdEventNotifier.create(this.manager.context, this.manager.renderView, this.enableAudioFlag, this.manager.adCounter);
            if (this.manager.midAd != null) {
                if (this.manager.userInfoListener != null) {
                    // User info is refreshed before loading. Without a userInfoListener, the
                    // previous userInfo is reused.
                    this.manager.userInfo = this.manager.userInfoListener.onGetUserInfo(this.manager);
                }
                this.manager.midAd.setAdListener(this.manager.adLoadListener);
                // Set before loadAd, so a callback made during loading already sees 200002.
                this.manager.midAdState = 200002;
                // Uses the manager's enableAudioFlag field, not the captured enableAudioFlag
                // that was passed to create.
                this.manager.midAd.setAudioFlag(this.manager.enableAudioFlag);
                this.manager.midAd.loadAd(this.loadAdMessageId, this.manager.playerVideoInfo, this.manager.definition, this.manager.userInfo, this.extInfo);
                return;
            }
            this.manager.midAdState = 200001;
        } catch (Throwable e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }
}
