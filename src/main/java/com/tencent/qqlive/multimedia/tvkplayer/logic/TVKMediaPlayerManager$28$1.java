package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaPlayerManager$28$1 implements Runnable {
    final TVKMediaPlayerManager$28 this$1;
    final long val$breakPosition;
    final long val$seconfBufferTime;

    TVKMediaPlayerManager$28$1(TVKMediaPlayerManager$28 tVKMediaPlayerManager$28, long j, long j2) {
        this.this$1 = tVKMediaPlayerManager$28;
        this.val$breakPosition = j;
        this.val$seconfBufferTime = j2;
    }

    @Override
    public void run() {
        // The reason code falls back to 0 when there is no play manager or playId is not positive.
        int playPropertyInfo = (this.this$1.this$0.playManager == null || this.this$1.this$0.playId <= 0) ? 0 : this.this$1.this$0.playManager.getPlayPropertyInfo(this.this$1.this$0.playId, 1);
        int intValue = TVKMediaPlayerConfig$PlayerConfig.secondbuffer_time_duration.getValue().intValue();
        long j = intValue;
        // definition must be non-null here. For uhd and fhd the configured check time is doubled,
        // so a configured 3000 becomes 6000.
        if (this.this$1.this$0.definition.equals("uhd") || this.this$1.this$0.definition.equals("fhd")) {
            j = TVKMediaPlayerConfig$PlayerConfig.secondbuffer_time_duration.getValue().intValue() * 2;
        }
        TVKLogUtil.i(this.this$1.this$0.logTag, "secondbuffercheck, second buffer start.");
        // Event 111 carries the reason, break position, duration, start time and check time.
        this.this$1.this$0.reportEvent(111, 0, 0, "", new TVKHashMapBuilder().put("seconfbufferreason", Integer.valueOf(playPropertyInfo)).put("seconfbufferposition", Long.valueOf(this.val$breakPosition)).put("seconfbufferduration", Long.valueOf(this.this$1.getDuration())).put("seconfbufferstime", Long.valueOf(this.val$seconfBufferTime)).put("checktime", Long.valueOf(j)).readOnly());
        if (this.this$1.this$0.playManager != null) {
            // isAudioSwitched is set even when there is no play manager to update.
            this.this$1.this$0.playManager.setPlayingState(this.this$1.this$0.playId, 4);
        }
        this.this$1.this$0.isAudioSwitched = true;
    }
}
