/*
 * Runnable posted from the surface-destroy callback so the manager's onSurfaceDestroy runs on its
 * event handler.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$5$2
implements Runnable {
    final TVKMediaPlayerManager$5 owner;

    TVKMediaPlayerManager$5$2(TVKMediaPlayerManager$5 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        this.owner.manager.onSurfaceDestroy();
    }
}
