package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkplayer.report.DownloadSpeedSource;

class TVKMediaPlayerManager$2 implements DownloadSpeedSource {
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$2(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    @Override
    public int getAverageDownloadSpeed() {
        return this.this$0.getDownloadSpeed(2);
    }
}
