/*
 * Reports event 112 with the current wall-clock time in milliseconds as the second-buffer end
 * time, matching the start that event 111 reports.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;

class TVKMediaPlayerManager$28$2 implements Runnable {
    final TVKMediaPlayerManager$28 owner;

    TVKMediaPlayerManager$28$2(TVKMediaPlayerManager$28 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        this.owner.manager.reportEvent(112, 0, 0, "", new TVKHashMapBuilder().put("seconfbufferetime", Long.valueOf(System.currentTimeMillis())).readOnly());
    }
}
