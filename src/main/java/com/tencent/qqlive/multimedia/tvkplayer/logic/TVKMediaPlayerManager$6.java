/*
 * Runnable that tells the listener manager the video is prepared, and does nothing when no
 * listener manager is set.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$6
implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$6(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onVideoPrepared(this.manager);
        }
    }
}
