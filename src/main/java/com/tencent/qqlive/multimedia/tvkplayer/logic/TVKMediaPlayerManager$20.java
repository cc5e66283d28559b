/*
 * Handles loop-ad results and starts either the first ad URL or the main video. Both callbacks act
 * only while adErrorCode is 200002, the value set just before the loop ad's loadAd. Once the state
 * has moved on, late or repeated callbacks are ignored. A received list plays its first URL
 * through the factory play manager. A fetch error falls back to the main video through
 * startOnlineOrOfflinePlay and setupPlayer.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdItem;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.LoopAdListener;

import java.util.List;

/**
 * Loop ad listener.
 */
class TVKMediaPlayerManager$20 implements LoopAdListener {
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$20(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    @Override
    public void onReceivedAd(List<AdItem> list, long j) {
        TVKLogUtil.i(this.this$0.logTag, "loop ad, onReceivedAd mLoopAdState:" + this.this$0.adErrorCode);
        if (200002 != this.this$0.adErrorCode) {
            return;
        }
        // A null or empty list resets adErrorCode to 200001 and starts nothing.
        if (list == null || list.isEmpty()) {
            TVKLogUtil.e(this.this$0.logTag, "loop ad, adPlayUrlList is empty");
            this.this$0.adErrorCode = 200001;
            return;
        }
        this.this$0.adErrorCode = 200005;
        // adSchedule holds the same list object the callback received. Removing entry 0 below
        // therefore shortens that list too: with three URLs received, two stay scheduled.
        this.this$0.adSchedule = list;
        TVKLogUtil.i(this.this$0.logTag, "loop ad, StartPlayByUrl:" + ((AdItem) this.this$0.adSchedule.get(0)).getUrl());
        // The URL start, the removal and bufferStartTime happen only when a play manager exists.
        // Without one, adErrorCode still stays 200005.
        if (TVKFactoryManager.getPlayManager() != null) {
            this.this$0.playId = TVKFactoryManager.getPlayManager().StartPlayByUrl(0, 3, 3, "", "", 0, false, TVKCommParams.getStaGuid(), 0, 0, ((AdItem) this.this$0.adSchedule.get(0)).getUrl());
            this.this$0.adSchedule.remove(0);
            this.this$0.bufferStartTime = j;
        }
    }

    @Override
    public void onGetAdError(int i, boolean z) {
        TVKLogUtil.i(this.this$0.logTag, "onGetAdError(), loop ad, onGetAdError, mLoopAdState = " + this.this$0.adErrorCode);
        if (200002 != this.this$0.adErrorCode) {
            return;
        }
        this.this$0.adErrorCode = 200006;
        try {
            TVKLogUtil.i(this.this$0.logTag, "onGetAdError(), startOnlineOrOfflinePlay, vid = " + this.this$0.lastPlayerVideoInfo.getVid());
            // usecacheflag is read from the config map, with "" and 0 as the fallbacks passed in.
            // The value is passed to the play start call.
            int value = TVKUtils.optInt(this.this$0.lastPlayerVideoInfo.getConfigMapValue("usecacheflag", ""), 0);
            this.this$0.playId = this.this$0.playManager.startOnlineOrOfflinePlay(this.this$0.context, 3, this.this$0.lastPlayerVideoInfo.getCid(), this.this$0.lastPlayerVideoInfo.getVid(), this.this$0.definition, this.this$0.lastPlayerVideoInfo.isNeedCharge(), false, value, this.this$0.videoInfoWrapper, this.this$0.playerVideoInfo.getProxyExtraMap(), this.this$0.lastPlayerVideoInfo.getExtraRequestParamsMap());
            this.this$0.setupPlayer(this.this$0.playId);
        } catch (Throwable th) {
            TVKLogUtil.e(this.this$0.logTag, "onGetAdError, download start failed, " + th.toString());
            // Any Throwable from the start or from setupPlayer is reported as error 200/111001,
            // with startPosition cast to int.
            this.this$0.notifyError(200, 111001, 0, (int) this.this$0.startPosition, "", null);
        }
    }

    public Object onCustomCommand(String str, Object obj) {
        if (this.this$0.listenerManager != null) {
            return this.this$0.listenerManager.onAdCustomCommand(this.this$0, str, obj);
        }
        return null;
    }
}
