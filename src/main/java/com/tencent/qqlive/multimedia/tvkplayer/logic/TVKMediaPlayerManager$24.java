/*
 * Starts the main video directly when the loop ad is still loading (200002) or has failed
 * (200001). It first forces adErrorCode to 200001, so the loop-ad listener ignores any later
 * result. Unlike the loop-ad error fallback, it passes 0 instead of the usecacheflag value. A
 * start failure is reported as error 200/111001.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$24 implements Runnable {
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$24(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    @Override
    public void run() {
        if (200002 == this.this$0.adErrorCode || 200001 == this.this$0.adErrorCode) {
            try {
                this.this$0.adErrorCode = 200001;
                this.this$0.playId = this.this$0.playManager.startOnlineOrOfflinePlay(this.this$0.context, 3, this.this$0.lastPlayerVideoInfo.getCid(), this.this$0.lastPlayerVideoInfo.getVid(), this.this$0.definition, this.this$0.lastPlayerVideoInfo.isNeedCharge(), false, 0, this.this$0.videoInfoWrapper, this.this$0.playerVideoInfo.getProxyExtraMap(), this.this$0.lastPlayerVideoInfo.getExtraRequestParamsMap());
                this.this$0.setupPlayer(this.this$0.playId);
            } catch (Throwable th) {
                TVKLogUtil.e(this.this$0.logTag, "setNextLoopVideoInfo, download start failed, " + th.toString());
                this.this$0.notifyError(200, 111001, 0, (int) this.this$0.startPosition, "", null);
            }
        }
    }
}
