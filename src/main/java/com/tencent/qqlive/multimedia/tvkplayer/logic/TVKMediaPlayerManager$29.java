/*
 * Takes the share of time spent second-buffering from the network check and, once it passes a
 * configured threshold, sends message 900010 to the manager's event handler.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;

class TVKMediaPlayerManager$29
implements TVKNetworkStateCheck.SecondBufferMsgLis {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$29(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void secondBufferTimePercent(int percent) {
        TVKLogUtil.i(this.manager.logTag, "secondbufferTimer, percent:" + percent);
        // Both conditions must hold: with a threshold of 80, a percent of 85 sends the message
        // only if the enable flag is true.
        if (percent >= TVKMediaPlayerConfig$PlayerConfig.secondbuffer_time_percent.getValue() && TVKMediaPlayerConfig$PlayerConfig.secondbuffer_check_network_enable.getValue().booleanValue()) {
            TVKThreadUtil.sendMessage(this.manager.eventHandler, 900010, 0, 0, 0);
        }
    }
}
