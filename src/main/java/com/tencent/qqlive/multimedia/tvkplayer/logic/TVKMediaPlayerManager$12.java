/*
 * LiveCallback that turns live-info results into messages for the manager's eventHandler. Success
 * posts 900006 and failure posts 900007, each with the TVKLiveVideoInfo as payload and both
 * argument slots set to 0. Before posting, either path sends info 34 with the current time when a
 * listener manager exists. The id parameter is not forwarded.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.LiveCallback;

class TVKMediaPlayerManager$12 implements LiveCallback {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$12(final TVKMediaPlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onGetLiveInfoSucceed(final int id, final TVKLiveVideoInfo tvkLiveVideoInfo) {
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onInfo(this.manager, 34, System.currentTimeMillis());
        }
        TVKThreadUtil.sendMessage(this.manager.eventHandler, 900006, 0, 0, tvkLiveVideoInfo);
    }
    
    @Override
    public void onGetLiveInfoFailed(final int id, final TVKLiveVideoInfo tvkLiveVideoInfo) {
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onInfo(this.manager, 34, System.currentTimeMillis());
        }
        TVKThreadUtil.sendMessage(this.manager.eventHandler, 900007, 0, 0, tvkLiveVideoInfo);
    }
}
