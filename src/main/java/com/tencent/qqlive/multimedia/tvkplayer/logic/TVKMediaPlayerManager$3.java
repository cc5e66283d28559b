/*
 * Runnable that keeps a url captured at construction and, when run, passes it with the manager to
 * access$14000.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$3
implements Runnable {
    final String url;
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$3(TVKMediaPlayerManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        TVKMediaPlayerManager.access$14000(this.manager, this.url);
    }
}
