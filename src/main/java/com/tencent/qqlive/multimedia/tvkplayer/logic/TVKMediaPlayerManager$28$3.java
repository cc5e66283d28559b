/*
 * Runnable that, when run on the owner's handler, makes the manager notify event code 114 with
 * empty arguments.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$28$3
implements Runnable {
    final TVKMediaPlayerManager$28 owner;

    TVKMediaPlayerManager$28$3(TVKMediaPlayerManager$28 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        this.owner.manager.notifyEvent(114, 0, 0, "", null);
    }
}
