package com.tencent.qqlive.multimedia.tvkplayer.logic;

class TVKMediaPlayerManager$21 implements Runnable {
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$21(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    @Override
    public void run() {
        this.this$0.resetPlayer();
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onCompletion(this.this$0);
        }
    }
}
