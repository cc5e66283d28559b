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
    final TVKMediaPlayerManager this$0;

    TVKMediaPlayerManager$19(TVKMediaPlayerManager tVKMediaPlayerManager) {
        this.this$0 = tVKMediaPlayerManager;
    }

    /**
     * Marks the mid ad as received (state 200003). The countdown is raised here only when
     * adCounter is 0, and this call passes j2 before j, the reverse of the order onAdPrepared
     * uses.
     */
    @Override
    public void onReceivedAd(List<String> list, long j, long j2) {
        TVKLogUtil.i(this.this$0.logTag, "OnReceivedMidAd, ");
        this.this$0.midAdState = 200003;
        // Without a listener, or with adCounter non-zero, the state still changes but no countdown
        // is announced.
        if (this.this$0.listenerManager == null || this.this$0.adCounter != 0) {
            return;
        }
        this.this$0.listenerManager.onMidAdStartCountdown(this.this$0, j2, j);
    }

    @Override
    public void onGetAdError(int i, boolean z) {
        TVKLogUtil.e(this.this$0.logTag, "OnGetMidAdError post ad: , error: ".concat(String.valueOf(i)));
        try {
            this.this$0.midAdState = 200006;
            this.this$0.adStateCode = 200001;
            this.this$0.isMidAdShowing = false;
            if (this.this$0.midAd != null) {
                this.this$0.midAd.destroy();
                this.this$0.midAd = null;
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.this$0.logTag, exc);
        }
    }

    /**
     * Does the same work as onAdCompletion apart from the error log, so the two bodies have to be
     * changed together.
     */
    @Override
    public void onPlayAdError(int i, int i2) {
        try {
            TVKLogUtil.e(this.this$0.logTag, "OnPlayMidAdError error: ".concat(String.valueOf(i)));
            this.this$0.midAdState = 200006;
            this.this$0.adStateCode = 200001;
            try {
                // With adCounter non-zero, the main player is resumed only from manager state
                // 100005 or 100006. Any other state is only logged and left as it is.
                if (this.this$0.adCounter != 0) {
                    if (this.this$0.playerState2 == 100005 || this.this$0.playerState2 == 100006) {
                        this.this$0.playerState2 = 100006;
                        this.this$0.accurateStartPos = false;
                        // While isMidAdShowing is still true, the view is not re-attached and the
                        // player is not resumed.
                        if (!this.this$0.isMidAdShowing) {
                            this.this$0.playerBase.attachView(this.this$0.renderView);
                            this.this$0.playerBase.resume();
                        }
                    } else {
                        TVKLogUtil.i(this.this$0.logTag, "OnPlayMidAdError, mgr state error, so wait!, state: " + this.this$0.playerState2);
                    }
                }
            } catch (Exception exc) {
                TVKLogUtil.i(this.this$0.logTag, "OnPlayMidAdError, Resume exception: " + exc.toString());
            }
            // The flag is cleared only after the resume check, so that check still sees the value
            // onAdCountDownCompletion may have set for a paused player.
            this.this$0.isMidAdShowing = false;
            if (this.this$0.midAd != null) {
                this.this$0.midAd.destroy();
                this.this$0.midAd = null;
            }
            if (this.this$0.listenerManager != null) {
                this.this$0.listenerManager.onMidAdPlayCompleted(this.this$0);
            }
            // When adCounter is 0, onAdCountDownCompletion released playerBase instead of keeping
            // it. Here message 900009 is posted to eventHandler rather than resuming a player.
            if (this.this$0.adCounter == 0) {
                TVKThreadUtil.sendMessage(this.this$0.eventHandler, 900009, 0, 0, null);
            }
            this.this$0.reportEvent(5304, 0, 0, "", null);
        } catch (Exception exc2) {
            TVKLogUtil.e(this.this$0.logTag, exc2);
        }
    }

    /**
     * Moves to state 200004, which onAdStartPlay requires before it advances to 200005. The
     * countdown is announced only when j is positive.
     */
    @Override
    public void onAdPrepared(long j, long j2) {
        TVKLogUtil.i(this.this$0.logTag, "OnMidAdPrepared, mgrState: " + this.this$0.playerState2 + ", countdown: " + j + ", duraton: " + j2);
        try {
            this.this$0.midAdState = 200004;
            this.this$0.reportEvent(5305, 0, 0, "", null);
            if (this.this$0.listenerManager != null && j > 0) {
                int unused = this.this$0.adCounter;
                this.this$0.listenerManager.onMidAdStartCountdown(this.this$0, j, j2);
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.this$0.logTag, exc);
        }
    }

    /**
     * endPosition2 records every tick, including zero and negative values. Only positive values
     * reach the listener.
     */
    @Override
    public void onAdCountDown(long j) {
        this.this$0.endPosition2 = j;
        if (this.this$0.listenerManager == null || j <= 0) {
            return;
        }
        this.this$0.listenerManager.onMidAdCountdown(this.this$0, j);
    }

    /**
     * Does nothing without a live midAd. If the ad reports that playback continues, only the UI is
     * told. Otherwise the main player is handled according to adCounter, then the UI is told and
     * event 5303 is reported.
     */
    @Override
    public void onAdCountDownCompletion() {
        try {
            if (this.this$0.midAd != null) {
                this.this$0.reportEvent(5306, 0, 0, "", null);
                if (this.this$0.midAd.isContinuePlaying()) {
                    TVKLogUtil.i(this.this$0.logTag, "OnAdCountDownCompletion, IsContinuePlaying, notify UI");
                    if (this.this$0.listenerManager != null) {
                        this.this$0.listenerManager.onMidAdEndCountdown(this.this$0, this.this$0.midAd.getRemainTime());
                    }
                } else {
                    if (this.this$0.playerBase != null) {
                        // With adCounter 0, the position is saved into adStartTime before the
                        // player is released and nulled, and the manager moves to state 100003.
                        if (this.this$0.adCounter == 0) {
                            this.this$0.adStartTime = this.this$0.playerBase.getPosition();
                            this.this$0.playerBase.release();
                            this.this$0.playerBase = null;
                            this.this$0.playerState2 = 100003;
                            TVKLogUtil.i(this.this$0.logTag, "MidAd OnAdCountDownCompletion, close current player.");
                        } else {
                            long position = this.this$0.playerBase.getPosition();
                            this.this$0.adStartTime = position;
                            // A paused player stays paused. isMidAdShowing is set, which keeps the
                            // completion, error and skip paths from re-attaching the view and
                            // resuming it.
                            if (this.this$0.playerBase.isPaused()) {
                                String str = this.this$0.logTag;
                                StringBuilder sb = new StringBuilder("OnAdCountDownCompletion, pause state, position: ");
                                sb.append(position);
                                sb.append(", breakPosition: ");
                                sb.append(this.this$0.currentMidAd != null ? this.this$0.currentMidAd.breakPosition : 0);
                                TVKLogUtil.i(str, sb.toString());
                                this.this$0.isMidAdShowing = true;
                            } else {
                                String str2 = this.this$0.logTag;
                                StringBuilder sb2 = new StringBuilder("OnAdCountDownCompletion, start mid ad, position: ");
                                sb2.append(position);
                                sb2.append(", breakPosition: ");
                                sb2.append(this.this$0.currentMidAd != null ? this.this$0.currentMidAd.breakPosition : 0);
                                TVKLogUtil.i(str2, sb2.toString());
                                // A pause failure is only logged, so the countdown-end notice
                                // below still goes out.
                                try {
                                    this.this$0.playerBase.pause();
                                } catch (Exception exc) {
                                    TVKLogUtil.i(this.this$0.logTag, "OnAdCountDownCompletion, pause exception: " + exc.toString());
                                }
                            }
                        }
                    } else {
                        TVKLogUtil.i(this.this$0.logTag, "OnAdCountDownCompletion, start mid ad, mediaplayer is null");
                    }
                    if (this.this$0.listenerManager != null) {
                        this.this$0.listenerManager.onMidAdEndCountdown(this.this$0, this.this$0.midAd.getRemainTime());
                    }
                    this.this$0.reportEvent(5303, 0, 0, "", null);
                }
            }
        } catch (Exception exc2) {
            TVKLogUtil.e(this.this$0.logTag, exc2);
        }
    }

    /**
     * Order matters here. The resume check reads isMidAdShowing before it is cleared, then the ad
     * is destroyed, the listener is told, and event 5304 is reported.
     */
    @Override
    public void onAdCompletion(int i) {
        try {
            TVKLogUtil.i(this.this$0.logTag, "OnMidAdCompletion, mgrState: " + this.this$0.playerState2);
            this.this$0.midAdState = 200006;
            this.this$0.adStateCode = 200001;
            if (this.this$0.adCounter != 0) {
                try {
                    if (this.this$0.playerState2 == 100005 || this.this$0.playerState2 == 100006) {
                        this.this$0.playerState2 = 100006;
                        this.this$0.accurateStartPos = false;
                        if (!this.this$0.isMidAdShowing) {
                            // A throw here, for example from a null playerBase, is caught by the
                            // inner handler, so the cleanup below still runs.
                            this.this$0.playerBase.attachView(this.this$0.renderView);
                            this.this$0.playerBase.resume();
                        }
                    } else {
                        TVKLogUtil.i(this.this$0.logTag, "OnMidAdCompletion, mgr state error, so wait!, state: " + this.this$0.playerState2);
                    }
                } catch (Exception exc) {
                    TVKLogUtil.i(this.this$0.logTag, "OnMidAdCompletion, Resume exception: " + exc.toString());
                }
            }
            this.this$0.isMidAdShowing = false;
            if (this.this$0.midAd != null) {
                this.this$0.midAd.destroy();
                this.this$0.midAd = null;
            }
            if (this.this$0.listenerManager != null) {
                this.this$0.listenerManager.onMidAdPlayCompleted(this.this$0);
            }
            if (this.this$0.adCounter == 0) {
                TVKThreadUtil.sendMessage(this.this$0.eventHandler, 900009, 0, 0, null);
            }
            this.this$0.reportEvent(5304, 0, 0, "", null);
        } catch (Exception exc2) {
            TVKLogUtil.e(this.this$0.logTag, exc2);
        }
    }

    /**
     * Advances only from 200004. A start reported before onAdPrepared, or after the ad has ended,
     * is ignored.
     */
    @Override
    public void onAdStartPlay() {
        if (this.this$0.midAdState == 200004) {
            TVKLogUtil.i(this.this$0.logTag, "mid ad start play.");
            this.this$0.midAdState = 200005;
        }
    }

    /**
     * When z is true, the ad is torn down here as on completion. Otherwise the click goes to the
     * listener with z2, and without a listener it is only logged.
     */
    @Override
    public void onClickSkip(int i, boolean z, boolean z2) {
        try {
            TVKLogUtil.i(this.this$0.logTag, "OnClickSkip, isskipDirect: " + z + " isWarnerVideo: " + z2);
            if (z) {
                // Here the ad is destroyed before the state change, while onAdCompletion destroys
                // it after the resume step.
                if (this.this$0.midAd != null) {
                    this.this$0.midAd.destroy();
                    this.this$0.midAd = null;
                }
                this.this$0.midAdState = 200006;
                this.this$0.adStateCode = 200001;
                // Unlike onAdCompletion, the non-zero adCounter branch forces state 100006 without
                // checking the current playerState2.
                if (this.this$0.adCounter == 0) {
                    TVKThreadUtil.sendMessage(this.this$0.eventHandler, 900009, 0, 0, null);
                } else {
                    try {
                        this.this$0.playerState2 = 100006;
                        this.this$0.accurateStartPos = false;
                        if (!this.this$0.isMidAdShowing) {
                            this.this$0.playerBase.attachView(this.this$0.renderView);
                            this.this$0.playerBase.resume();
                        }
                    } catch (Exception exc) {
                        TVKLogUtil.i(this.this$0.logTag, "OnMidAdCompletion, Resume exception: " + exc.toString());
                    }
                }
                this.this$0.isMidAdShowing = false;
                if (this.this$0.listenerManager != null) {
                    this.this$0.listenerManager.onMidAdPlayCompleted(this.this$0);
                }
                this.this$0.reportEvent(5304, 0, 0, "", null);
                return;
            }
            if (this.this$0.listenerManager != null) {
                this.this$0.listenerManager.onAdSkipClick(this.this$0, z2);
                return;
            }
            TVKLogUtil.e(this.this$0.logTag, "OnClickSkip, lis is null, SkipAD");
        } catch (Exception exc2) {
            TVKLogUtil.e(this.this$0.logTag, exc2);
        }
    }

    /**
     * Detail clicks are ignored.
     */
    @Override
    public void onClickDetail() {
    }

    @Override
    public void onReturnClick(int i) {
        try {
            TVKLogUtil.i(this.this$0.logTag, "OnReturnClick post");
            if (this.this$0.listenerManager != null) {
                this.this$0.listenerManager.onAdReturnClick(this.this$0);
            }
        } catch (Exception exc) {
            TVKLogUtil.e(this.this$0.logTag, exc);
        }
    }

    @Override
    public void onFullScreenClick() {
        TVKLogUtil.i(this.this$0.logTag, "OnFullScreenClick ");
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onAdFullScreenClick(this.this$0);
        }
    }

    @Override
    public void onExitFullScreenClick() {
        TVKLogUtil.i(this.this$0.logTag, "OnExitFullScreenClick ");
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onAdExitFullScreenClick(this.this$0);
        }
    }

    @Override
    public void onWarnerTipClick() {
        TVKLogUtil.i(this.this$0.logTag, "OnWarnerTipClick");
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onAdWarnerTipClick(this.this$0);
        } else {
            TVKLogUtil.i(this.this$0.logTag, "OnWarnerTipClick, listener is null");
        }
    }

    /**
     * Carries no override annotation. Only id, size and bitmap reach the listener; j is dropped
     * and i4 is only logged.
     */
    public void onCaptureSucceed(int i, long j, int i2, int i3, Bitmap bitmap, int i4) {
        TVKLogUtil.i(this.this$0.logTag, "ad onCaptureSucceed , id: " + i + " , width: " + i2 + " height: " + i3 + ", times: " + i4);
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onCaptureImageSucceed(this.this$0, i, i2, i3, bitmap);
        }
    }

    public void onCaptureFailed(int i, int i2) {
        TVKLogUtil.e(this.this$0.logTag, "onCaptureFailed , id: " + i + ", errCode: " + i2);
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onCaptureImageFailed(this.this$0, i, i2);
        }
    }

    @Override
    public void onLandingViewClosed() {
        if (this.this$0.listenerManager != null) {
            this.this$0.listenerManager.onLandingViewClosed(this.this$0);
        }
    }

    /**
     * Returns null when no listener is set.
     */
    public Object onCustomCommand(String str, Object obj) {
        if (this.this$0.listenerManager != null) {
            return this.this$0.listenerManager.onAdCustomCommand(this.this$0, str, obj);
        }
        return null;
    }
}
