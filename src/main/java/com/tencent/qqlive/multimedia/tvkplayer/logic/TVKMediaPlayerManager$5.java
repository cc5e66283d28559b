/*
 * Callback for the video view's surface lifecycle. Creation and destruction first report an event
 * with the playback position and the wall-clock time. They then hand the real work to the
 * manager's event handler through the $5$1 and $5$2 runnables. When config flags allow, created
 * and changed surfaces are pushed to the player base and to the pre, mid and post-roll ads.
 * Destroy and change handling stop early in manager states 100001 and 100012.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase$IVideoViewCallBack;

class TVKMediaPlayerManager$5
implements ITVKVideoViewBase$IVideoViewCallBack {
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$5(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSurfaceCreated(Object object) {
        TVKLogUtil.i(this.manager.logTag, "onSurfaceCreated, mMgrState:" + this.manager.playerState2 + ", mAdState:" + this.manager.preAdState + ", MidAdState: " + this.manager.midAdState + ", mPostRollAdState:" + this.manager.postRollAdState);
        // The position is integer-divided by 1000, so 90500 becomes 90, and the time is
        // System.currentTimeMillis in milliseconds.
        this.manager.notifyEvent(901, 0, 0, "", new TVKHashMapBuilder().put("returnforeptime", this.manager.getCurrentPosition() / 1000L).put("returnforeoptime", System.currentTimeMillis()).readOnly());
        if (TVKMediaPlayerConfig$PlayerConfig.set_display_mul_times_surfaceCreate.getValue().booleanValue()) {
            // A failure while updating one target is only logged as a warning and skips the
            // targets after it, but the handler post below still happens.
            try {
                if (this.manager.playerBase != null) {
                    this.manager.playerBase.updateRenderView(this.manager.renderView);
                }
                if (this.manager.preAd != null) {
                    this.manager.preAd.updateSurface(object);
                }
                if (this.manager.midAd != null) {
                    this.manager.midAd.updateSurface(object);
                }
                if (this.manager.postRollAd != null) {
                    this.manager.postRollAd.updateSurface(object);
                }
            }
            catch (Throwable throwable) {
                TVKLogUtil.w(this.manager.logTag, "onSurfaceCreated : " + throwable.toString());
            }
        }
        if (this.manager.eventHandler != null) {
            this.manager.eventHandler.post(new TVKMediaPlayerManager$5$1(this));
        }
    }

    @Override
    public void onSurfaceDestroy(Object object) {
        // Sent before the state check, so event 900 fires even in the states where the rest of the
        // teardown is skipped.
        this.manager.notifyEvent(900, 0, 0, "", new TVKHashMapBuilder().put("enterbackptime", this.manager.getCurrentPosition() / 1000L).put("enterbackoptime", System.currentTimeMillis()).readOnly());
        if (this.manager.playerState2 == 100001 || this.manager.playerState2 == 100012) {
            TVKLogUtil.i(this.manager.logTag, "OnSurfaceDestroy, return,state error: " + this.manager.playerState2);
            return;
        }
        TVKLogUtil.i(this.manager.logTag, "OnSurfaceDestroy, State: " + this.manager.playerState2 + ", mAdState: " + this.manager.preAdState + ", midAdState: " + this.manager.midAdState + ", postrollAdState: " + this.manager.postRollAdState);
        if (this.manager.eventHandler != null) {
            this.manager.eventHandler.post(new TVKMediaPlayerManager$5$2(this));
        }
    }

    @Override
    public void onSurfaceChanged(Object object) {
        if (this.manager.playerState2 == 100001 || this.manager.playerState2 == 100012) {
            TVKLogUtil.i(this.manager.logTag, "onSurfaceChanged, return,state error: " + this.manager.playerState2);
            return;
        }
        // Same updates as on creation, but here the pre-ad surface is set before the player base's
        // render view.
        if (TVKMediaPlayerConfig$PlayerConfig.set_display_mul_times_surfacechange.getValue().booleanValue()) {
            try {
                if (this.manager.preAd != null) {
                    this.manager.preAd.updateSurface(object);
                }
                if (this.manager.playerBase != null) {
                    this.manager.playerBase.updateRenderView(this.manager.renderView);
                }
                if (this.manager.midAd != null) {
                    this.manager.midAd.updateSurface(object);
                }
                if (this.manager.postRollAd != null) {
                    this.manager.postRollAd.updateSurface(object);
                }
            }
            catch (Throwable throwable) {
                TVKLogUtil.w(this.manager.logTag, "onSurfaceChanged : " + throwable.toString());
            }
        }
        try {
            // Event 3000 goes out only with both a render view and a player base present, and only
            // when each of the three ad states is 200006 or 200001; one ad in any other state
            // suppresses it.
            if (this.manager.renderView != null && this.manager.playerBase != null && (this.manager.preAdState == 200006 || this.manager.preAdState == 200001) && (this.manager.midAdState == 200006 || this.manager.midAdState == 200001) && (this.manager.postRollAdState == 200006 || this.manager.postRollAdState == 200001)) {
                // The current net and play error codes travel as the event's arguments, with the
                // render view as the payload.
                this.manager.notifyEvent(3000, this.manager.netErrorCode, this.manager.playErrorCode, "", this.manager.renderView);
            }
        }
        catch (Exception exception) {
            TVKLogUtil.e(this.manager.logTag, exception);
        }
    }
}
