/*
 * Resets the manager's player first, then reports completion if a listener manager is set, so
 * listeners see the player already reset.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$21 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$21(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.resetPlayer();
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCompletion(this.manager);
        }
    }
}
