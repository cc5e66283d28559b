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
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$20(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    /**
     * Acts only while the loop ad is in state 200002, so late or repeated callbacks are dropped.
     */
    @Override
    public void onReceivedAd(List<AdItem> list, long totalDuration) {
        TVKLogUtil.i(this.manager.logTag, "loop ad, onReceivedAd mLoopAdState:" + this.manager.adErrorCode);
        if (200002 != this.manager.adErrorCode) {
            return;
        }
        // A null or empty schedule ends the loop ad in state 200001 without starting playback.
        if (list == null || list.isEmpty()) {
            TVKLogUtil.e(this.manager.logTag, "loop ad, adPlayUrlList is empty");
            this.manager.adErrorCode = 200001;
            return;
        }
        this.manager.adErrorCode = 200005;
        this.manager.adSchedule = list;
        TVKLogUtil.i(this.manager.logTag, "loop ad, StartPlayByUrl:" + ((AdItem) this.manager.adSchedule.get(0)).getUrl());
        // Without a play manager, the state is still 200005 but nothing starts and the first item
        // stays queued.
        if (TVKFactoryManager.getPlayManager() != null) {
            this.manager.playId = TVKFactoryManager.getPlayManager().StartPlayByUrl(0, 3, 3, "", "", 0, false, TVKCommParams.getStaGuid(), 0, 0, ((AdItem) this.manager.adSchedule.get(0)).getUrl());
            // adSchedule refers to the caller's list, not a copy, so this removal also shrinks
            // that list. It then holds only the items still to play.
            this.manager.adSchedule.remove(0);
            this.manager.bufferStartTime = totalDuration;
        }
    }

    /**
     * Falls back to the main video, but only from state 200002. The state is set to 200006 first,
     * so a repeat call returns early.
     */
    @Override
    public void onGetAdError(int error, boolean exMode) {
        TVKLogUtil.i(this.manager.logTag, "onGetAdError(), loop ad, onGetAdError, mLoopAdState = " + this.manager.adErrorCode);
        if (200002 != this.manager.adErrorCode) {
            return;
        }
        this.manager.adErrorCode = 200006;
        try {
            TVKLogUtil.i(this.manager.logTag, "onGetAdError(), startOnlineOrOfflinePlay, vid = " + this.manager.lastPlayerVideoInfo.getVid());
            // The usecacheflag config value is read with 0 as the default. The fallback in $24
            // always passes 0 instead.
            int value = TVKUtils.optInt(this.manager.lastPlayerVideoInfo.getConfigMapValue("usecacheflag", ""), 0);
            this.manager.playId = this.manager.playManager.startOnlineOrOfflinePlay(this.manager.context, 3, this.manager.lastPlayerVideoInfo.getCid(), this.manager.lastPlayerVideoInfo.getVid(), this.manager.definition, this.manager.lastPlayerVideoInfo.isNeedCharge(), false, value, this.manager.videoInfoWrapper, this.manager.playerVideoInfo.getProxyExtraMap(), this.manager.lastPlayerVideoInfo.getExtraRequestParamsMap());
            this.manager.setupPlayer(this.manager.playId);
        } catch (Throwable e) {
            TVKLogUtil.e(this.manager.logTag, "onGetAdError, download start failed, " + e.toString());
            this.manager.notifyError(200, 111001, 0, (int) this.manager.startPosition, "", null);
        }
    }

    public Object onCustomCommand(String key, Object value) {
        if (this.manager.listenerManager != null) {
            return this.manager.listenerManager.onAdCustomCommand(this.manager, key, value);
        }
        return null;
    }
}
