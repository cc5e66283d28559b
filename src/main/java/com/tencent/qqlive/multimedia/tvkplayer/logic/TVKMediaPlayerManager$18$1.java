/*
 * Posted to the manager's handler by the postroll listener's onContinuePrepareing; when run, it
 * tells the manager's listeners, if set, that the postroll ad is preparing.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$18$1 implements Runnable {
    final TVKMediaPlayerManager$18 listener;

    TVKMediaPlayerManager$18$1(TVKMediaPlayerManager$18 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.manager.listeners != null) {
            this.listener.manager.listeners.onPostrollAdPreparing(this.listener.manager);
        }
    }
}
