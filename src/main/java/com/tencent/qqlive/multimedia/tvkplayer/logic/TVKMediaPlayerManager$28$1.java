/*
 * Records the start of a second buffering. It reports event 111 with these values: the play
 * property 1 for the current playId as the reason, the break position and buffer time captured at
 * construction, the owner's duration, and a check time. It then sets the playing state to 4 for
 * playId and sets isAudioSwitched to true.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$28$1 implements Runnable {
    final TVKMediaPlayerManager$28 owner;
    final long breakPosition;
    final long seconfBufferTime;

    TVKMediaPlayerManager$28$1(TVKMediaPlayerManager$28 outer, long breakPosition, long seconfBufferTime) {
        this.owner = outer;
        this.breakPosition = breakPosition;
        this.seconfBufferTime = seconfBufferTime;
    }

    @Override
    public void run() {
        // The reason is 0 when there is no play manager or playId is 0 or below, so
        // getPlayPropertyInfo is called only with a positive id.
        int playPropertyInfo = (this.owner.manager.playManager == null || this.owner.manager.playId <= 0) ? 0 : this.owner.manager.playManager.getPlayPropertyInfo(this.owner.manager.playId, 1);
        int configuredTime = TVKMediaPlayerConfig$PlayerConfig.secondbuffer_time_duration.getValue().intValue();
        long checkTime = configuredTime;
        // For uhd and fhd, checkTime is twice the configured duration, so a configured 5 is
        // reported as 10. Here it is only reported.
        if (this.owner.manager.definition.equals("uhd") || this.owner.manager.definition.equals("fhd")) {
            checkTime = TVKMediaPlayerConfig$PlayerConfig.secondbuffer_time_duration.getValue().intValue() * 2;
        }
        TVKLogUtil.i(this.owner.manager.logTag, "secondbuffercheck, second buffer start.");
        this.owner.manager.reportEvent(111, 0, 0, "", new TVKHashMapBuilder().put("seconfbufferreason", Integer.valueOf(playPropertyInfo)).put("seconfbufferposition", Long.valueOf(this.breakPosition)).put("seconfbufferduration", Long.valueOf(this.owner.getDuration())).put("seconfbufferstime", Long.valueOf(this.seconfBufferTime)).put("checktime", Long.valueOf(checkTime)).readOnly());
        if (this.owner.manager.playManager != null) {
            this.owner.manager.playManager.setPlayingState(this.owner.manager.playId, 4);
        }
        this.owner.manager.isAudioSwitched = true;
    }
}
