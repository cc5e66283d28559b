/*
 * Relays mid-roll ad events from the ad component into fields shared with the manager, and passes
 * notices to listenerManager whenever it is set. The expected path is onReceivedAd (midAdState
 * 200003), then onAdPrepared (200004), then onAdStartPlay (200005, only from 200004), then the
 * countdown callbacks, and finally one end path: completion, play error, fetch error or direct
 * skip. Each end path sets 200006, and most of them also destroy and clear midAd. adCounter picks
 * how the main player yields to the ad. When it is non-zero, the player is paused in place and
 * later resumed. When it is 0, the player is released at countdown end and message 900009 is
 * posted to eventHandler when the ad ends.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdEventListener;

import java.util.List;

/**
 * Mid ad listener.
 */
class TVKMediaPlayerManager$19 implements AdEventListener {
    /**
     * Manager whose fields every callback here reads and writes. It is set once in the constructor
     * and never reassigned.
     */
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$19(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    /**
     * Marks the mid ad as received (state 200003). The countdown is raised here only when
     * adCounter is 0, and this call's parameters come as duration then countdown, the reverse of
     * the order onAdPrepared takes them in.
     */
    @Override
    public void onReceivedAd(List<String> list, long duration, long countdown) {
        TVKLogUtil.i(this.manager.logTag, "OnReceivedMidAd, ");
        this.manager.midAdState = 200003;
        // midAdState is written before this guard, so it reaches 200003 even when no listener is
        // set or adCounter is non-zero.
        if (this.manager.listenerManager == null || this.manager.adCounter != 0) {
            return;
        }
        this.manager.listenerManager.onMidAdStartCountdown(this.manager, countdown, duration);
    }

    /**
     * Handles a failure to fetch the ad. It only resets the ad states, clears isMidAdShowing and
     * drops midAd. Unlike onPlayAdError, it does not resume the main player, notify the listener,
     * post 900009 or report an event.
     */
    @Override
    public void onGetAdError(int error, boolean exMode) {
        TVKLogUtil.e(this.manager.logTag, "OnGetMidAdError post ad: , error: ".concat(String.valueOf(error)));
        try {
            this.manager.midAdState = 200006;
            this.manager.adStateCode = 200001;
            this.manager.isMidAdShowing = false;
            // The null check lets this run safely after another end path has already destroyed and
            // cleared midAd.
            if (this.manager.midAd != null) {
                this.manager.midAd.destroy();
                this.manager.midAd = null;
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    /**
     * Handles a failure during ad playback. It takes the same teardown path as onAdCompletion,
     * step for step. The inner try means an exception while resuming the main player does not skip
     * the teardown, the listener notice or the 5304 report that follow.
     */
    @Override
    public void onPlayAdError(int error, int detailError) {
        try {
            TVKLogUtil.e(this.manager.logTag, "OnPlayMidAdError error: ".concat(String.valueOf(error)));
            this.manager.midAdState = 200006;
            this.manager.adStateCode = 200001;
            try {
                // The main player is touched only when adCounter is non-zero. When it is 0,
                // onAdCountDownCompletion may already have released playerBase and set it to null,
                // so resuming it here would fail.
                if (this.manager.adCounter != 0) {
                    // Resumes only from playerState2 100005 or 100006, and sets it to 100006. Any
                    // other state is logged and the player is left as it is.
                    if (this.manager.playerState2 == 100005 || this.manager.playerState2 == 100006) {
                        this.manager.playerState2 = 100006;
                        this.manager.accurateStartPos = false;
                        // onAdCountDownCompletion sets isMidAdShowing only when the main player
                        // was already paused at countdown end. In that case the player stays
                        // paused here instead of being resumed.
                        if (!this.manager.isMidAdShowing) {
                            // The render view is reattached before resume because the ad was
                            // created on that same renderView.
                            this.manager.playerBase.attachView(this.manager.renderView);
                            this.manager.playerBase.resume();
                        }
                    } else {
                        TVKLogUtil.i(this.manager.logTag, "OnPlayMidAdError, mgr state error, so wait!, state: " + this.manager.playerState2);
                    }
                }
            } catch (Exception exc) {
                TVKLogUtil.i(this.manager.logTag, "OnPlayMidAdError, Resume exception: " + exc.toString());
            }
            // This is cleared only after the resume check above, because that check reads it.
            this.manager.isMidAdShowing = false;
            if (this.manager.midAd != null) {
                this.manager.midAd.destroy();
                this.manager.midAd = null;
            }
            if (this.manager.listenerManager != null) {
                this.manager.listenerManager.onMidAdPlayCompleted(this.manager);
            }
            // When adCounter is 0, the main player was released at countdown end, so the manager
            // is sent message 900009 instead of a resume.
            if (this.manager.adCounter == 0) {
                TVKThreadUtil.sendMessage(this.manager.eventHandler, 900009, 0, 0, null);
            }
            // Reports 5304, the same event that onAdCompletion and a direct skip send.
            this.manager.reportEvent(5304, 0, 0, "", null);
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    /**
     * Moves to state 200004, which onAdStartPlay requires before it advances to 200005. The
     * countdown is announced only when it is positive.
     */
    @Override
    public void onAdPrepared(long countdown, long duration) {
        TVKLogUtil.i(this.manager.logTag, "OnMidAdPrepared, mgrState: " + this.manager.playerState2 + ", countdown: " + countdown + ", duraton: " + duration);
        try {
            this.manager.midAdState = 200004;
            // 5305 is reported before the countdown notice, and it is sent even when countdown is
            // 0 or negative.
            this.manager.reportEvent(5305, 0, 0, "", null);
            // Unlike onReceivedAd, adCounter does not gate this notice, so it can fire for either
            // value of adCounter.
            if (this.manager.listenerManager != null && countdown > 0) {
                int unused = this.manager.adCounter;
                this.manager.listenerManager.onMidAdStartCountdown(this.manager, countdown, duration);
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    /**
     * Every tick is stored in endPosition2, including 0 and negative values, but only positive
     * left times are sent to the listener.
     */
    @Override
    public void onAdCountDown(long leftTime) {
        this.manager.endPosition2 = leftTime;
        if (this.manager.listenerManager == null || leftTime <= 0) {
            return;
        }
        this.manager.listenerManager.onMidAdCountdown(this.manager, leftTime);
    }

    /**
     * Runs when the countdown ends and decides how the main player gives way to the ad. Nothing
     * happens when midAd is null. Exceptions anywhere are only logged, so a failure can leave the
     * player neither paused nor released.
     */
    @Override
    public void onAdCountDownCompletion() {
        try {
            if (this.manager.midAd != null) {
                this.manager.reportEvent(5306, 0, 0, "", null);
                // For an ad that continues playing, only the end-countdown notice is sent. The
                // main player is not touched and 5303 is not reported.
                if (this.manager.midAd.isContinuePlaying()) {
                    TVKLogUtil.i(this.manager.logTag, "OnAdCountDownCompletion, IsContinuePlaying, notify UI");
                    if (this.manager.listenerManager != null) {
                        this.manager.listenerManager.onMidAdEndCountdown(this.manager, this.manager.midAd.getRemainTime());
                    }
                } else {
                    if (this.manager.playerBase != null) {
                        if (this.manager.adCounter == 0) {
                            // The position is read into adStartTime before release because
                            // playerBase is set to null right after. playerState2 becomes 100003,
                            // so the end handlers would not take the resume path.
                            this.manager.adStartTime = this.manager.playerBase.getPosition();
                            this.manager.playerBase.release();
                            this.manager.playerBase = null;
                            this.manager.playerState2 = 100003;
                            TVKLogUtil.i(this.manager.logTag, "MidAd OnAdCountDownCompletion, close current player.");
                        } else {
                            // When adCounter is non-zero, the player is kept. Its position is
                            // still recorded in adStartTime.
                            long position = this.manager.playerBase.getPosition();
                            this.manager.adStartTime = position;
                            // If the player was already paused, it is left paused and
                            // isMidAdShowing is set. This tells the end handlers not to resume it.
                            if (this.manager.playerBase.isPaused()) {
                                String logTag = this.manager.logTag;
                                StringBuilder sb = new StringBuilder("OnAdCountDownCompletion, pause state, position: ");
                                sb.append(position);
                                sb.append(", breakPosition: ");
                                // breakPosition is only logged. The log shows 0 when currentMidAd
                                // is null.
                                sb.append(this.manager.currentMidAd != null ? this.manager.currentMidAd.breakPosition : 0);
                                TVKLogUtil.i(logTag, sb.toString());
                                this.manager.isMidAdShowing = true;
                            } else {
                                String logTag = this.manager.logTag;
                                StringBuilder sb = new StringBuilder("OnAdCountDownCompletion, start mid ad, position: ");
                                sb.append(position);
                                sb.append(", breakPosition: ");
                                sb.append(this.manager.currentMidAd != null ? this.manager.currentMidAd.breakPosition : 0);
                                TVKLogUtil.i(logTag, sb.toString());
                                // A pause failure is only logged, so the countdown-end notice
                                // below still goes out.
                                try {
                                    this.manager.playerBase.pause();
                                } catch (Exception exc) {
                                    TVKLogUtil.i(this.manager.logTag, "OnAdCountDownCompletion, pause exception: " + exc.toString());
                                }
                            }
                        }
                    } else {
                        // Without a player, only this log line differs. The end-countdown notice
                        // and 5303 still follow.
                        TVKLogUtil.i(this.manager.logTag, "OnAdCountDownCompletion, start mid ad, mediaplayer is null");
                    }
                    if (this.manager.listenerManager != null) {
                        // midAd is non-null here because the outer check in this method guards it,
                        // so getRemainTime can be read directly.
                        this.manager.listenerManager.onMidAdEndCountdown(this.manager, this.manager.midAd.getRemainTime());
                    }
                    this.manager.reportEvent(5303, 0, 0, "", null);
                }
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    /**
     * Handles the normal end of the ad. It mirrors onPlayAdError step for step, apart from the log
     * text, so a change to one usually belongs in the other.
     */
    @Override
    public void onAdCompletion(int blockLoadDur) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnMidAdCompletion, mgrState: " + this.manager.playerState2);
            this.manager.midAdState = 200006;
            this.manager.adStateCode = 200001;
            // As in onPlayAdError, the player is resumed only when adCounter is non-zero. When it
            // is 0, playerBase may already be null.
            if (this.manager.adCounter != 0) {
                try {
                    if (this.manager.playerState2 == 100005 || this.manager.playerState2 == 100006) {
                        this.manager.playerState2 = 100006;
                        this.manager.accurateStartPos = false;
                        if (!this.manager.isMidAdShowing) {
                            this.manager.playerBase.attachView(this.manager.renderView);
                            this.manager.playerBase.resume();
                        }
                    } else {
                        TVKLogUtil.i(this.manager.logTag, "OnMidAdCompletion, mgr state error, so wait!, state: " + this.manager.playerState2);
                    }
                } catch (Exception exc) {
                    TVKLogUtil.i(this.manager.logTag, "OnMidAdCompletion, Resume exception: " + exc.toString());
                }
            }
            this.manager.isMidAdShowing = false;
            if (this.manager.midAd != null) {
                this.manager.midAd.destroy();
                this.manager.midAd = null;
            }
            if (this.manager.listenerManager != null) {
                this.manager.listenerManager.onMidAdPlayCompleted(this.manager);
            }
            if (this.manager.adCounter == 0) {
                TVKThreadUtil.sendMessage(this.manager.eventHandler, 900009, 0, 0, null);
            }
            this.manager.reportEvent(5304, 0, 0, "", null);
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    /**
     * Advances only from 200004. A start reported before onAdPrepared, or after an end state,
     * leaves midAdState unchanged.
     */
    @Override
    public void onAdStartPlay() {
        if (this.manager.midAdState == 200004) {
            TVKLogUtil.i(this.manager.logTag, "mid ad start play.");
            this.manager.midAdState = 200005;
        }
    }

    /**
     * When skipWithoutReport is true, the ad is torn down here as on completion. Otherwise the
     * click goes to the listener with isWarnerVideo, and without a listener it is only logged.
     */
    @Override
    public void onClickSkip(int id, boolean skipWithoutReport, boolean isWarnerVideo) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnClickSkip, isskipDirect: " + skipWithoutReport + " isWarnerVideo: " + isWarnerVideo);
            if (skipWithoutReport) {
                // Unlike onAdCompletion, midAd is destroyed before the states are reset.
                if (this.manager.midAd != null) {
                    this.manager.midAd.destroy();
                    this.manager.midAd = null;
                }
                this.manager.midAdState = 200006;
                this.manager.adStateCode = 200001;
                if (this.manager.adCounter == 0) {
                    TVKThreadUtil.sendMessage(this.manager.eventHandler, 900009, 0, 0, null);
                } else {
                    try {
                        // Unlike the completion and error paths, playerState2 is forced to 100006
                        // here whatever its previous value was.
                        this.manager.playerState2 = 100006;
                        this.manager.accurateStartPos = false;
                        if (!this.manager.isMidAdShowing) {
                            this.manager.playerBase.attachView(this.manager.renderView);
                            this.manager.playerBase.resume();
                        }
                    } catch (Exception exc) {
                        TVKLogUtil.i(this.manager.logTag, "OnMidAdCompletion, Resume exception: " + exc.toString());
                    }
                }
                this.manager.isMidAdShowing = false;
                if (this.manager.listenerManager != null) {
                    this.manager.listenerManager.onMidAdPlayCompleted(this.manager);
                }
                this.manager.reportEvent(5304, 0, 0, "", null);
                return;
            }
            if (this.manager.listenerManager != null) {
                this.manager.listenerManager.onAdSkipClick(this.manager, isWarnerVideo);
                return;
            }
            TVKLogUtil.e(this.manager.logTag, "OnClickSkip, lis is null, SkipAD");
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    @Override
    public void onClickDetail() {
    }

    /**
     * The id is not passed on. Listener exceptions are logged here, not thrown back to the ad
     * component.
     */
    @Override
    public void onReturnClick(int id) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnReturnClick post");
            if (this.manager.listenerManager != null) {
                this.manager.listenerManager.onAdReturnClick(this.manager);
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.manager.logTag, exc);
        }
    }

    /**
     * There is no try here, so an exception from the listener reaches the ad component that made
     * the call.
     */
    @Override
    public void onFullScreenClick() {
        TVKLogUtil.i(this.manager.logTag, "OnFullScreenClick ");
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onAdFullScreenClick(this.manager);
        }
    }

    @Override
    public void onExitFullScreenClick() {
        TVKLogUtil.i(this.manager.logTag, "OnExitFullScreenClick ");
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onAdExitFullScreenClick(this.manager);
        }
    }

    @Override
    public void onWarnerTipClick() {
        TVKLogUtil.i(this.manager.logTag, "OnWarnerTipClick");
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onAdWarnerTipClick(this.manager);
        } else {
            TVKLogUtil.i(this.manager.logTag, "OnWarnerTipClick, listener is null");
        }
    }

    /**
     * Carries no override annotation. Only id, size and bitmap reach the listener; sec is dropped
     * and imgMode is only logged.
     */
    public void onCaptureSucceed(int id, long sec, int width, int height, Bitmap bitmap, int imgMode) {
        TVKLogUtil.i(this.manager.logTag, "ad onCaptureSucceed , id: " + id + " , width: " + width + " height: " + height + ", times: " + imgMode);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCaptureImageSucceed(this.manager, id, width, height, bitmap);
        }
    }

    /**
     * Forwards the failure the same way as the player's own capture listener.
     */
    public void onCaptureFailed(int id, int errCode) {
        TVKLogUtil.e(this.manager.logTag, "onCaptureFailed , id: " + id + ", errCode: " + errCode);
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onCaptureImageFailed(this.manager, id, errCode);
        }
    }

    @Override
    public void onLandingViewClosed() {
        if (this.manager.listenerManager != null) {
            this.manager.listenerManager.onLandingViewClosed(this.manager);
        }
    }

    /**
     * Returns the listener's answer, or null when no listener manager is set, so callers must
     * handle null.
     */
    public Object onCustomCommand(String key, Object value) {
        if (this.manager.listenerManager != null) {
            return this.manager.listenerManager.onAdCustomCommand(this.manager, key, value);
        }
        return null;
    }
}
