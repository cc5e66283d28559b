package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$24 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$24(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Starts the main video only while the loop ad is loading (200002) or has failed (200001).
        // It forces 200001 first, so later $20 callbacks are ignored.
        if (200002 == this.manager.adErrorCode || 200001 == this.manager.adErrorCode) {
            try {
                this.manager.adErrorCode = 200001;
                this.manager.playId = this.manager.playManager.startOnlineOrOfflinePlay(this.manager.context, 3, this.manager.lastPlayerVideoInfo.getCid(), this.manager.lastPlayerVideoInfo.getVid(), this.manager.definition, this.manager.lastPlayerVideoInfo.isNeedCharge(), false, 0, this.manager.videoInfoWrapper, this.manager.playerVideoInfo.getProxyExtraMap(), this.manager.lastPlayerVideoInfo.getExtraRequestParamsMap());
                this.manager.setupPlayer(this.manager.playId);
            } catch (Throwable e) {
                TVKLogUtil.e(this.manager.logTag, "setNextLoopVideoInfo, download start failed, " + e.toString());
                this.manager.notifyError(200, 111001, 0, (int) this.manager.startPosition, "", null);
            }
        }
    }
}
