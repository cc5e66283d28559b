/*
 * Runnable for a prepared pre-ad. If a pre-ad listener is registered, it passes the ad duration to
 * onPreAdPrepared and does not start the ad. Otherwise it sets preAdState to 200005 and starts the
 * ad itself. Both paths read preAd, so it must be non-null.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$16$1 implements Runnable {
    final TVKMediaPlayerManager$16 outer;

    TVKMediaPlayerManager$16$1(final TVKMediaPlayerManager$16 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (this.outer.manager.listenerManager != null && this.outer.manager.listenerManager.hasOnPreAdListener()) {
            this.outer.manager.listenerManager.onPreAdPrepared(this.outer.manager, this.outer.manager.preAd.getAdDuration());
        }
        else {
            this.outer.manager.preAdState = 200005;
            this.outer.manager.preAd.start();
        }
    }
}
