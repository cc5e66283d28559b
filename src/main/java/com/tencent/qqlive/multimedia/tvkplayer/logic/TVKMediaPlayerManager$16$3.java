/*
 * Runnable that calls onPreAdPreparing on the manager's listener manager, does nothing when there
 * is none, and changes no manager state.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$16$3 implements Runnable {
    final TVKMediaPlayerManager$16 outer;

    TVKMediaPlayerManager$16$3(final TVKMediaPlayerManager$16 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (this.outer.manager.listenerManager != null) {
            this.outer.manager.listenerManager.onPreAdPreparing(this.outer.manager);
        }
    }
}
