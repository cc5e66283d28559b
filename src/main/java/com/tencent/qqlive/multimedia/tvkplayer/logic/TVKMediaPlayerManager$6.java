package com.tencent.qqlive.multimedia.tvkplayer.logic;

/**
 * Posted runnable that reports the prepared video. It does nothing when no listener manager is
 * set.
 */
class TVKMediaPlayerManager$6
implements Runnable {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$6(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        if (this.owner.listenerManager != null) {
            this.owner.listenerManager.onVideoPrepared(this.owner);
        }
    }
}
