/*
 * Runnable whose run passes the manager's context to TVKVcSystemInfo.onNetworkChange; it keeps
 * only the manager reference it receives at construction.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;

class TVKMediaPlayerManager$1 implements Runnable {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$1(final TVKMediaPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        TVKVcSystemInfo.onNetworkChange(this.manager.context);
    }
}
