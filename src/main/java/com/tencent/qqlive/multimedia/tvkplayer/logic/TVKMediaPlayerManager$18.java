/*
 * Handles callbacks from the ad in manager.postRollAd and moves manager.postRollAdState through
 * 200003, 200004, 200005 and 200006. When the ad is prepared it either starts the ad itself or
 * hands it to listeners, depending on playerState2 and on whether a postroll-prepared listener
 * exists. The completion, play-error and direct-skip paths restore the saved render type, call
 * resetPlayer and then report onCompletion to listeners. A play error while playerState2 is 100006
 * stops after teardown without that reset. Exceptions in most callbacks are caught and logged.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.PostRollAdListener;

class TVKMediaPlayerManager$18 implements PostRollAdListener {
    /**
     * Owning manager; every callback works on its fields.
     */
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$18(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    /**
     * The error argument is ignored; only the state changes.
     */
    @Override
    public void onReceivedAd(int error) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnReceivedAd, ");
            this.manager.postRollAdState = 200003;
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Only the state changes; postRollAd is not released here.
     */
    @Override
    public void onGetAdError(int error) {
        try {
            TVKLogUtil.e(this.manager.logTag, "OnGetAdError post ad: , error: " + error);
            this.manager.postRollAdState = 200006;
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    @Override
    public void onPlayAdError(int error, int detailError) {
        try {
            TVKLogUtil.e(this.manager.logTag, "OnPlayAdError error: " + error);
            this.manager.postRollAdState = 200006;
            if (this.manager.postRollAd != null) {
                this.manager.postRollAd.release();
                this.manager.postRollAd = null;
            }
            if (this.manager.videoView != null) {
                this.manager.videoView.setPostProcessingModel(this.manager.renderType);
            }
            // When playerState2 is 100006, the ad is torn down but resetPlayer and onCompletion
            // are not called.
            if (this.manager.playerState2 == 100006) {
                TVKLogUtil.e(this.manager.logTag, "OnPlayAdError, player is running, so wait: mMgrState:" + this.manager.playerState2);
                return;
            }
            this.manager.resetPlayer();
            if (this.manager.listeners != null) {
                this.manager.listeners.onCompletion(this.manager);
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    @Override
    public void onAdPrepared(long duration) {
        try {
            TVKLogUtil.i(this.manager.logTag, "PostrollAd OnAdPrepared, mgrState: " + this.manager.playerState2 + ", duration: " + duration);
            // A null postRollAd means skip or error has already released it.
            if (this.manager.postRollAd == null) {
                TVKLogUtil.i(this.manager.logTag, "PostrollAd OnAdPrepared, mPostRollAdBase is null , state: " + this.manager.playerState2);
                return;
            }
            this.manager.postRollAdState = 200004;
            // Only in playerState2 100007 does anything start: without a postroll-prepared
            // listener the ad starts here and the state becomes 200005; otherwise the listener
            // gets the duration, event 510 is pushed and the state stays 200004.
            if (this.manager.playerState2 == 100007) {
                if (this.manager.listeners == null || !this.manager.listeners.hasOnPostrollAdPrepared()) {
                    this.manager.postRollAd.start();
                    this.manager.postRollAdState = 200005;
                } else {
                    this.manager.listeners.onPostrollAdPrepared(this.manager, duration);
                    this.manager.pushEvent(510, 0, 0, "", null);
                }
            }
            // Event 5308 is pushed for every non-null ad, whatever playerState2 is.
            this.manager.pushEvent(5308, 0, 0, "", null);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Unlike onPlayAdError and a direct skip, this path keeps postRollAd and postRollAdState as
     * they are.
     */
    @Override
    public void onAdCompletion(int blockLoadDur) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnAdCompletion post");
            if (this.manager.videoView != null) {
                this.manager.videoView.setPostProcessingModel(this.manager.renderType);
            }
            this.manager.resetPlayer();
            if (this.manager.listeners != null) {
                this.manager.listeners.onCompletion(this.manager);
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * A direct skip runs the play-error teardown without the 100006 check; any other skip only
     * tells listeners.
     */
    @Override
    public void onClickSkip(int id, boolean skipWithoutReport, boolean isWarnerVideo) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnClickSkip, isskipDirect: " + skipWithoutReport + " isWarnerVideo: " + isWarnerVideo);
            if (skipWithoutReport) {
                if (this.manager.postRollAd != null) {
                    this.manager.postRollAd.release();
                    this.manager.postRollAd = null;
                }
                this.manager.postRollAdState = 200006;
                if (this.manager.videoView != null) {
                    this.manager.videoView.setPostProcessingModel(this.manager.renderType);
                }
                this.manager.resetPlayer();
                if (this.manager.listeners != null) {
                    this.manager.listeners.onCompletion(this.manager);
                }
            } else if (this.manager.listeners != null) {
                this.manager.listeners.onAdSkipClick(this.manager, isWarnerVideo);
            } else {
                TVKLogUtil.e(this.manager.logTag, "OnClickSkip, lis is null, SkipAD");
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Restores the render type and notifies listeners; the ad keeps running state.
     */
    @Override
    public void onReturnClick(int id) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnReturnClick post");
            if (this.manager.videoView != null) {
                this.manager.videoView.setPostProcessingModel(this.manager.renderType);
            }
            if (this.manager.listeners != null) {
                this.manager.listeners.onAdReturnClick(this.manager);
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    @Override
    public void onFullScreenClick() {
        TVKLogUtil.i(this.manager.logTag, "OnFullScreenClick ");
        if (this.manager.listeners != null) {
            this.manager.listeners.onAdFullScreenClick(this.manager);
        }
    }

    @Override
    public void onClickDetail() {
    }

    @Override
    public void onExitFullScreenClick() {
        TVKLogUtil.i(this.manager.logTag, "OnExitFullScreenClick ");
        if (this.manager.listeners != null) {
            this.manager.listeners.onAdExitFullScreenClick(this.manager);
        }
    }

    /**
     * sec is dropped and imgMode is only logged; listeners get the id, size and bitmap.
     */
    public void onCaptureSucceed(int id, long sec, int width, int height, Bitmap bitmap, int imgMode) {
        TVKLogUtil.i(this.manager.logTag, "ad onCaptureSucceed , id:" + id + ", width: " + width + " height: " + height + ", times: " + imgMode);
        if (this.manager.listeners != null) {
            this.manager.listeners.onCaptureImageSucceed(this.manager, id, width, height, bitmap);
        }
    }

    public void onCaptureFailed(int id, int errCode) {
        TVKLogUtil.e(this.manager.logTag, "onCaptureFailed , id: " + id + ", errCode: " + errCode);
        if (this.manager.listeners != null) {
            this.manager.listeners.onCaptureImageFailed(this.manager, id, errCode);
        }
    }

    @Override
    public void onWarnerTipClick() {
        TVKLogUtil.i(this.manager.logTag, "OnWarnerTipClick");
        if (this.manager.listeners != null) {
            this.manager.listeners.onAdWarnerTipClick(this.manager);
        } else {
            TVKLogUtil.i(this.manager.logTag, "OnWarnerTipClick, listener is null");
        }
    }

    /**
     * Without a handler nothing is posted, so listeners never hear onPostrollAdPreparing.
     */
    @Override
    public void onContinuePrepareing() {
        if (this.manager.handler != null) {
            this.manager.handler.post(new TVKMediaPlayerManager$18$1(this));
        }
    }

    @Override
    public void onLandingViewClosed() {
        if (this.manager.listeners != null) {
            this.manager.listeners.onLandingViewClosed(this.manager);
        }
    }

    /**
     * Returns the listener's result, or null without listeners.
     */
    public Object onCustomCommand(String key, Object value) {
        if (this.manager.listeners != null) {
            return this.manager.listeners.onAdCustomCommand(this.manager, key, value);
        }
        return null;
    }
}
