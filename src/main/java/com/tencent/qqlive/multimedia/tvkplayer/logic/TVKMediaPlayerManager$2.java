/*
 * Gives the download-speed reporter its average speed by calling the manager's getDownloadSpeed
 * with argument 2.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkplayer.report.DownloadSpeedSource;

class TVKMediaPlayerManager$2 implements DownloadSpeedSource {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$2(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public int getAverageDownloadSpeed() {
        return this.manager.getDownloadSpeed(2);
    }
}
