/*
 * Runnable posted from the surface-created callback so the manager's onSurfaceCreated runs on its
 * event handler.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$5$1
implements Runnable {
    final TVKMediaPlayerManager$5 owner;

    TVKMediaPlayerManager$5$1(TVKMediaPlayerManager$5 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        this.owner.manager.onSurfaceCreated();
    }
}
