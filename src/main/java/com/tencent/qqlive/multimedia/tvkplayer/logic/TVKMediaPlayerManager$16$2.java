/*
 * Runnable that sets preAdState to 200005 before starting the pre-ad, then sends info 502 with
 * empty text and no extra payload.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$16$2 implements Runnable {
    final TVKMediaPlayerManager$16 outer;

    TVKMediaPlayerManager$16$2(final TVKMediaPlayerManager$16 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        this.outer.manager.preAdState = 200005;
        this.outer.manager.preAd.start();
        this.outer.manager.notifyInfo(502, 0, 0, "", null);
    }
}
