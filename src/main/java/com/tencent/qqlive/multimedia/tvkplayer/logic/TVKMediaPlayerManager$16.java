/*
 * Turns callbacks from the ad held in manager.preAd into changes on the owning
 * TVKMediaPlayerManager, whose fields every method reads and writes directly, so this object keeps
 * no state of its own. It updates preAdState, the report flags and the saved render type, pushes
 * numbered events, and forwards user actions to manager.listeners. The completion, play-error,
 * fetch-error and direct-skip paths each set preAdState to 200006 and return control through
 * exceptionHandleOnCompletion(false). The prepared and preload paths post the $16$1 and $16$2
 * runnables to manager.handler instead of acting inline. Most callbacks catch Exception and only
 * log it, so a failure partway leaves the fields changed only up to that step.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdPlayerListener;

import java.util.HashMap;

class TVKMediaPlayerManager$16 implements AdPlayerListener {
    /**
     * Owning manager; every callback works on its fields and methods.
     */
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$16(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    /**
     * Runs when the ad data arrives: it tells listeners (info 49, value 0), reports a play count,
     * pushes events 301 and 500 and marks preAdState 200003.
     */
    @Override
    public void onReceivedAd(long allDuration) {
        try {
            if (this.manager.listeners != null) {
                TVKLogUtil.i(this.manager.logTag, "ad receive time = " + System.currentTimeMillis());
                this.manager.listeners.onInfo(this.manager, 49, 0);
            }
            // The render type saved here is what the completion, error, skip and return paths
            // restore through setPostProcessingModel.
            if (this.manager.videoView != null) {
                this.manager.renderType = this.manager.videoView.getCurrentRenderType();
            }
            TVKLogUtil.e("播放量上报", "获取广告信息结束上报播放量");
            // The flag is passed before it is set to 1, so the first report from either this
            // method or onGetAdError carries the flag's earlier value and every later one carries
            // 1.
            this.manager.playReporter.reportPlayCount(this.manager.context, null, 0, 7, this.manager.adReceiveReportFlag, this.manager.reportSequence, TVKMediaPlayerManager.playReportKey);
            this.manager.adReceiveReportFlag = 1;
            TVKLogUtil.i(this.manager.logTag, "OnReceivedAd, allduration: " + allDuration);
            // Event 301 carries the total ad duration here, while onGetAdError pushes the same
            // event id with an error code.
            this.manager.pushEvent(301, 0, 0, "", new TVKHashMapBuilder().put("adduration", allDuration).readOnly());
            this.manager.pushEvent(500, 0, 0, "", null);
            this.manager.preAdState = 200003;
            // In preload mode the follow-up work is posted to the handler and runs later on the
            // handler's thread, not inside this callback.
            if (this.manager.preAd != null && this.manager.preAd.isPreloadMode()) {
                this.manager.handler.post(new TVKMediaPlayerManager$16$1(this));
            }
            // Stored last, so if any earlier step throws, adDuration keeps its old value.
            this.manager.adDuration = allDuration;
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Ends the ad normally: it drops preAd, restores the render type, pushes event 503 and hands
     * control back to the manager.
     */
    @Override
    public void onAdCompletion(int blockLoadDur) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnAdCompletion ");
            this.manager.preAdState = 200006;
            // Nulling preAd makes a later onAdPrepared return at its null check.
            if (this.manager.preAd != null) {
                this.manager.preAd.release();
                this.manager.preAd = null;
            }
            if (this.manager.videoView != null) {
                this.manager.videoView.setPostProcessingModel(this.manager.renderType);
            }
            // blockLoadDur is divided by 1000.0f, so 2500 becomes 2.5; the current wall-clock time
            // goes in as well.
            this.manager.pushEvent(503, 0, 0, "", new TVKHashMapBuilder().put("adloadingplayduration", blockLoadDur / 1000.0f).put("adloadingpetime", System.currentTimeMillis()).readOnly());
            this.manager.exceptionHandleOnCompletion(false);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * The log line runs outside the try, so it is written even when a later step throws.
     */
    @Override
    public void onGetAdError(int error, boolean exMode, boolean isClinetCapNeverRequest) {
        TVKLogUtil.e(this.manager.logTag, "OnGetAdError pre ad: , error: " + error + ", isvip: " + exMode);
        try {
            if (this.manager.listeners != null) {
                TVKLogUtil.i(this.manager.logTag, "ad receive errcode  = " + error);
                this.manager.listeners.onInfo(this.manager, 49, error);
            }
            // exMode is stored as the manager's isVip flag.
            this.manager.isVip = exMode;
            TVKLogUtil.e("播放量上报", "获取广告信息结束上报播放量");
            this.manager.playReporter.reportPlayCount(this.manager.context, null, error, 7, this.manager.adReceiveReportFlag, this.manager.reportSequence, TVKMediaPlayerManager.playReportKey);
            this.manager.adReceiveReportFlag = 1;
            this.manager.preAdState = 200006;
            TVKHashMapBuilder builder = new TVKHashMapBuilder();
            // When isClinetCapNeverRequest is true, event 301 is pushed with an empty map and no
            // adcode.
            if (!isClinetCapNeverRequest) {
                builder.put("adcode", String.valueOf(error));
            }
            this.manager.pushEvent(301, 0, 0, "", builder.readOnly());
            // Unlike onAdCompletion, preAd is left as it is and the render type is not restored
            // before control returns to the manager.
            this.manager.exceptionHandleOnCompletion(false);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Same teardown as onAdCompletion, but event 503 carries the error as a string under
     * adloadingcode instead of a load duration.
     */
    @Override
    public void onPlayAdError(int error, int detailError) {
        try {
            TVKLogUtil.e(this.manager.logTag, "OnPlayAdError error: " + error);
            this.manager.preAdState = 200006;
            if (this.manager.preAd != null) {
                this.manager.preAd.release();
                this.manager.preAd = null;
            }
            if (this.manager.videoView != null) {
                this.manager.videoView.setPostProcessingModel(this.manager.renderType);
            }
            this.manager.pushEvent(503, 0, 0, "", new TVKHashMapBuilder().put("adloadingcode", String.valueOf(error)).put("adloadingpetime", System.currentTimeMillis()).readOnly());
            this.manager.exceptionHandleOnCompletion(false);
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Returns true for every playerState2 except 100006; onAdPrepared uses the same value to stop
     * an ad that has become ready.
     */
    @Override
    public boolean isNeedPlayAd() {
        TVKLogUtil.i(this.manager.logTag, "IsNeedPlayAd, state: " + this.manager.playerState2);
        return this.manager.playerState2 != 100006;
    }

    /**
     * A null preAd means completion, error or skip has already released the ad, so the callback
     * does nothing.
     */
    @Override
    public void onAdPrepared(long duration) {
        if (this.manager.preAd == null) {
            TVKLogUtil.i(this.manager.logTag, "OnAdPrepared, mVideoPreAdBase is null , state: " + this.manager.playerState2);
            return;
        }
        TVKLogUtil.i(this.manager.logTag, "OnAdPrepared, mgrState: " + this.manager.playerState2);
        try {
            // When playerState2 is 100006, the ad is reported once, then stopped, released and
            // dropped, with no event pushed and no listener told.
            if (this.manager.playerState2 == 100006) {
                // isPlayReported keeps a prepared ad from being counted twice; adPrepareReportFlag
                // follows the same pass-then-set-to-1 pattern as adReceiveReportFlag.
                if (!this.manager.preAd.isPlayReported()) {
                    TVKLogUtil.e("播放量上报", "广告缓冲就绪上报播放量");
                    this.manager.playReporter.reportPlayCount(this.manager.context, null, 0, 9, this.manager.adPrepareReportFlag, this.manager.reportSequence, TVKMediaPlayerManager.playReportKey);
                    this.manager.adPrepareReportFlag = 1;
                }
                this.manager.preAd.stop();
                this.manager.preAd.release();
                this.manager.preAd = null;
                this.manager.preAdState = 200006;
                return;
            }
            if (!this.manager.preAd.isPlayReported()) {
                TVKLogUtil.e("播放量上报", "广告缓冲就绪上报播放量");
                this.manager.playReporter.reportPlayCount(this.manager.context, null, 0, 9, this.manager.adPrepareReportFlag, this.manager.reportSequence, TVKMediaPlayerManager.playReportKey);
                this.manager.adPrepareReportFlag = 1;
            }
            this.manager.pushEvent(501, 0, 0, "", null);
            // preAdState 200004 is set before the listener or the posted runnable can act on the
            // prepared ad.
            this.manager.preAdState = 200004;
            // The work goes to the handler when there are no listeners, when no pre-ad listener is
            // registered, or in preload mode; otherwise onPreAdPrepared gets the duration directly
            // on the current thread.
            if (this.manager.listeners == null || !this.manager.listeners.hasOnPreAdListener() || this.manager.preAd.isPreloadMode()) {
                this.manager.handler.post(new TVKMediaPlayerManager$16$2(this));
            } else if (this.manager.listeners != null) {
                this.manager.listeners.onPreAdPrepared(this.manager, duration);
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * A direct skip tears the ad down like onAdCompletion but pushes no event; any other skip only
     * tells listeners and leaves preAd and preAdState unchanged.
     */
    @Override
    public void onClickSkip(int id, boolean skipWithoutReport, boolean isWarnerVideo) {
        TVKLogUtil.i(this.manager.logTag, "OnClickSkip, isskipDirect: " + skipWithoutReport + " isWarnerVideo: " + isWarnerVideo);
        try {
            if (skipWithoutReport) {
                if (this.manager.preAd != null) {
                    this.manager.preAd.release();
                    this.manager.preAd = null;
                }
                if (this.manager.videoView != null) {
                    this.manager.videoView.setPostProcessingModel(this.manager.renderType);
                }
                this.manager.preAdState = 200006;
                this.manager.exceptionHandleOnCompletion(false);
            } else if (this.manager.listeners != null) {
                this.manager.listeners.onAdSkipClick(this.manager, isWarnerVideo);
            } else {
                TVKLogUtil.i(this.manager.logTag, "OnClickSkip, skipClickListener is null, resume ad");
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * Restores the render type and notifies listeners, but keeps the ad and preAdState as they
     * are.
     */
    @Override
    public void onReturnClick(int id) {
        try {
            TVKLogUtil.i(this.manager.logTag, "OnReturnClick ");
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
    public void onExitFullScreenClick() {
        TVKLogUtil.i(this.manager.logTag, "OnExitFullScreenClick ");
        if (this.manager.listeners != null) {
            this.manager.listeners.onAdExitFullScreenClick(this.manager);
        }
    }

    /**
     * adDownloadDone is set before the null check, so it is recorded even when there is no
     * downloadProxy.
     */
    @Override
    public void onAdDownloadDone() {
        TVKLogUtil.i(this.manager.logTag, "OnAdDownloadDone, mMgrState: " + this.manager.playerState2);
        try {
            this.manager.adDownloadDone = true;
            if (this.manager.downloadProxy == null) {
                TVKLogUtil.w(this.manager.logTag, "OnAdDownloadDone, download is null ,return");
                return;
            }
            // Acts only while playerState2 is 100003; isPreparedDownload makes prepareMP4 run at
            // most once, however often this callback fires.
            if (this.manager.playerState2 == 100003) {
                TVKLogUtil.i(this.manager.logTag, "OnAdDownloadDone, start prepared download, mIsPreparedDownload: " + this.manager.isPreparedDownload);
                if (!this.manager.isPreparedDownload) {
                    this.manager.isPreparedDownload = true;
                    this.manager.downloadProxy.prepareMP4(this.manager.downloadPlayId);
                    // Completion with true is signalled only when all three hold: preloading is
                    // allowed, the self player is available, and vod_player is not "system" in any
                    // letter case.
                    if (TVKMediaPlayerConfig$PlayerConfig.is_allow_preload_video.getValue().booleanValue() && TVKPlayerStrategy.isSelfPlayerAvailable(this.manager.context) && !"system".equalsIgnoreCase(TVKMediaPlayerConfig$PlayerConfig.vod_player.getValue())) {
                        this.manager.exceptionHandleOnCompletion(true);
                    }
                }
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
        }
    }

    /**
     * sec is dropped and imgMode is only logged, under the label "times"; listeners get the id,
     * size and bitmap.
     */
    public void onCaptureSucceed(int id, long sec, int width, int height, Bitmap bitmap, int imgMode) {
        TVKLogUtil.i(this.manager.logTag, "ad onCaptureSucceed , id: " + id + ", width: " + width + " height: " + height + ", times: " + imgMode);
        if (this.manager.listeners != null) {
            this.manager.listeners.onCaptureImageSucceed(this.manager, id, width, height, bitmap);
        }
    }

    public void onCaptureFailed(int id, int errCode) {
        TVKLogUtil.e(this.manager.logTag, "ad onCaptureFailed , id: " + id + ", errCode: " + errCode);
        if (this.manager.listeners != null) {
            this.manager.listeners.onCaptureImageFailed(this.manager, id, errCode);
        }
    }

    /**
     * The two key checks are independent; for key 11, value 1 maps to info 32 with 1 and any other
     * value, such as 0 or 5, maps to 32 with 2.
     */
    @Override
    public void onAdInfo(int key, int value) {
        if (this.manager.listeners != null && 11 == key) {
            if (1 == value) {
                this.manager.listeners.onInfo(this.manager, 32, 1);
            } else {
                this.manager.listeners.onInfo(this.manager, 32, 2);
            }
        }
        // Key 12 only marks the reporter as having received ad info.
        if (this.manager.playReporter != null && 12 == key) {
            this.manager.playReporter.setAdInfoReceived(true);
        }
    }

    /**
     * Looks up keys 0 to size-1 in order; if a key is missing, args is null, the resulting
     * exception is caught and logged, and the remaining entries are skipped.
     */
    @Override
    public void onReceiveAdInfo(HashMap<Integer, Object> adInfos) {
        try {
            for (int j = 0; j < adInfos.size(); j++) {
                HashMap<String, String> args = (HashMap) adInfos.get(j);
                TVKHashMapBuilder hashBuilder = new TVKHashMapBuilder();
                if (args.get("vid") != null) {
                    hashBuilder.put("adloadingvid", args.get("vid"));
                }
                // format falls back to 0 through optInt, duration is turned from milliseconds into
                // seconds (for example "15000" gives 15.0), and vid is added only when present.
                this.manager.pushEvent(13, 0, 0, "", hashBuilder.put("adloadingformat", TVKUtils.optInt(args.get("format"), 0)).put("adloadingduration", TVKUtils.optInt(args.get("duration"), 0) / 1000.0f).put("adloadingindex", j).readOnly());
            }
        } catch (Exception e) {
            TVKLogUtil.e(this.manager.logTag, e);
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
     * Without a handler the callback does nothing.
     */
    @Override
    public void onContinuePrepareing() {
        if (this.manager.handler != null) {
            this.manager.handler.post(new TVKMediaPlayerManager$16$3(this));
        }
    }

    @Override
    public void onLandingViewClosed() {
        if (this.manager.listeners != null) {
            this.manager.listeners.onLandingViewClosed(this.manager);
        }
    }

    @Override
    public void onClickDetail() {
    }

    @Override
    public void onFinishAd(int type) {
        if (this.manager.listeners != null) {
            this.manager.listeners.onFinishAd(this.manager, type);
        }
    }

    @Override
    public void onSwitchAd(int key, Object preValue, Object curValue) {
        if (this.manager.listeners != null) {
            this.manager.listeners.onSwitchAd(this.manager, key, preValue, curValue);
        }
    }

    /**
     * Returns whatever the listener returns, or null when no listeners are set.
     */
    public Object onCustomCommand(String key, Object value) {
        if (this.manager.listeners != null) {
            return this.manager.listeners.onAdCustomCommand(this.manager, key, value);
        }
        return null;
    }
}
