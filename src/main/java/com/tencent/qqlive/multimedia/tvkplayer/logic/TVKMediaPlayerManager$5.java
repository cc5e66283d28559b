package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase$IVideoViewCallBack;

/**
 * Surface lifecycle callbacks from the video view. Each one reports to the manager, refreshes the
 * player and ad surfaces when config allows, and posts further work to the event handler.
 */
class TVKMediaPlayerManager$5
implements ITVKVideoViewBase$IVideoViewCallBack {
    final TVKMediaPlayerManager owner;

    TVKMediaPlayerManager$5(TVKMediaPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void onSurfaceCreated(Object object) {
        TVKLogUtil.i(this.owner.logTag, "onSurfaceCreated, mMgrState:" + this.owner.playerState2 + ", mAdState:" + this.owner.preAdState + ", MidAdState: " + this.owner.midAdState + ", mPostRollAdState:" + this.owner.postRollAdState);
        // Position is divided by 1000 with integer division, so 61500 becomes 61.
        this.owner.notifyEvent(901, 0, 0, "", new TVKHashMapBuilder().put("returnforeptime", this.owner.getCurrentPosition() / 1000L).put("returnforeoptime", System.currentTimeMillis()).readOnly());
        if (TVKMediaPlayerConfig$PlayerConfig.set_display_mul_times_surfaceCreate.getValue().booleanValue()) {
            // If one surface update throws, the updates after it are skipped. The error is only
            // logged and the callback carries on.
            try {
                if (this.owner.playerBase != null) {
                    this.owner.playerBase.updateRenderView(this.owner.renderView);
                }
                if (this.owner.preAd != null) {
                    this.owner.preAd.updateSurface(object);
                }
                if (this.owner.midAd != null) {
                    this.owner.midAd.updateSurface(object);
                }
                if (this.owner.postRollAd != null) {
                    this.owner.postRollAd.updateSurface(object);
                }
            }
            catch (Throwable throwable) {
                TVKLogUtil.w(this.owner.logTag, "onSurfaceCreated : " + throwable.toString());
            }
        }
        // Event 901 is sent even when the handler is null. Only the deferred onSurfaceCreated is
        // skipped.
        if (this.owner.eventHandler != null) {
            this.owner.eventHandler.post(new TVKMediaPlayerManager$5$1(this));
        }
    }

    @Override
    public void onSurfaceDestroy(Object object) {
        // Event 900 is sent before the state check, so it fires even in states 100001 and 100012.
        this.owner.notifyEvent(900, 0, 0, "", new TVKHashMapBuilder().put("enterbackptime", this.owner.getCurrentPosition() / 1000L).put("enterbackoptime", System.currentTimeMillis()).readOnly());
        if (this.owner.playerState2 == 100001 || this.owner.playerState2 == 100012) {
            TVKLogUtil.i(this.owner.logTag, "OnSurfaceDestroy, return,state error: " + this.owner.playerState2);
            return;
        }
        TVKLogUtil.i(this.owner.logTag, "OnSurfaceDestroy, State: " + this.owner.playerState2 + ", mAdState: " + this.owner.preAdState + ", midAdState: " + this.owner.midAdState + ", postrollAdState: " + this.owner.postRollAdState);
        if (this.owner.eventHandler != null) {
            this.owner.eventHandler.post(new TVKMediaPlayerManager$5$2(this));
        }
    }

    @Override
    public void onSurfaceChanged(Object object) {
        if (this.owner.playerState2 == 100001 || this.owner.playerState2 == 100012) {
            TVKLogUtil.i(this.owner.logTag, "onSurfaceChanged, return,state error: " + this.owner.playerState2);
            return;
        }
        if (TVKMediaPlayerConfig$PlayerConfig.set_display_mul_times_surfacechange.getValue().booleanValue()) {
            // Unlike onSurfaceCreated, the pre-roll ad is updated before the player here.
            try {
                if (this.owner.preAd != null) {
                    this.owner.preAd.updateSurface(object);
                }
                if (this.owner.playerBase != null) {
                    this.owner.playerBase.updateRenderView(this.owner.renderView);
                }
                if (this.owner.midAd != null) {
                    this.owner.midAd.updateSurface(object);
                }
                if (this.owner.postRollAd != null) {
                    this.owner.postRollAd.updateSurface(object);
                }
            }
            catch (Throwable throwable) {
                TVKLogUtil.w(this.owner.logTag, "onSurfaceChanged : " + throwable.toString());
            }
        }
        try {
            // Event 3000 goes out only when the view and the player exist and all three ad slots
            // are in state 200006 or 200001.
            if (this.owner.renderView != null && this.owner.playerBase != null && (this.owner.preAdState == 200006 || this.owner.preAdState == 200001) && (this.owner.midAdState == 200006 || this.owner.midAdState == 200001) && (this.owner.postRollAdState == 200006 || this.owner.postRollAdState == 200001)) {
                this.owner.notifyEvent(3000, this.owner.netErrorCode, this.owner.playErrorCode, "", this.owner.renderView);
            }
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.owner.logTag, exception);
        }
    }
}
