/*
 * Bridges the ad manager's AdMgrListener callbacks to TVKMediaPlayerManager. Ad events are handed
 * to manager.handleAdEvent. Landing-view and pause/resume-ad callbacks pause manager.mediaPlayer
 * and push 5401, or reattach the video view, restart playback and push 5402. Mid-ad break times
 * are copied into AdProgressReporter entries in manager.midAdBreakList. Position queries fall back
 * to 0, and many callbacks have empty bodies.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr$AdEvent;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr$AdType;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdMgrListener;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.model.AdBreakTimeInfo;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdProgressReporter;

import java.util.ArrayList;
import java.util.List;

class TVKMediaPlayerManager$17 implements AdMgrListener {
    /**
     * Owning manager whose player, view, listeners and mid-ad fields these callbacks use.
     */
    final TVKMediaPlayerManager manager;

    TVKMediaPlayerManager$17(TVKMediaPlayerManager manager) {
        this.manager = manager;
    }

    /**
     * Only adEvent, adType and eventObject reach handleAdEvent; iInfo and iExInfo are not passed
     * on.
     */
    @Override
    public void onEvent(ITVKAdMgr$AdEvent adEvent, ITVKAdMgr$AdType adType, int iInfo, int iExInfo, Object eventObject) {
        ITVKAdMgr$AdType adTypeInfo = ITVKAdMgr$AdType.VIDEO_AD_TYPE_PRE;
        this.manager.handleAdEvent(adEvent, adType, eventObject);
    }

    /**
     * Returns the manager's userInfo as it is held, including null.
     */
    public TVKUserInfo onGetUserInfo() {
        return this.manager.userInfo;
    }

    public void onWarnerTipClick(ITVKAdMgr$AdType type) {
        if (this.manager.listeners != null) {
            this.manager.listeners.onAdWarnerTipClick(this.manager);
        }
    }

    /**
     * Exceptions are swallowed without logging, so if pause throws, event 5401 is not pushed.
     */
    @Override
    public void onLandingViewWillPresent(ITVKAdMgr$AdType adType) {
        if (this.manager.mediaPlayer != null) {
            try {
                this.manager.mediaPlayer.pause();
                this.manager.pushEvent(5401, 0, 0, "", null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLandingViewClosed(ITVKAdMgr$AdType adType) {
        if (this.manager.mediaPlayer != null) {
            try {
                // The manager's video view is set again before start, so playback resumes on its
                // current view.
                this.manager.mediaPlayer.setVideoView(this.manager.videoView);
                this.manager.mediaPlayer.start();
                this.manager.pushEvent(5402, 0, 0, "", null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same pause-and-push as the landing-view case, but failures are logged.
     */
    @Override
    public void onPauseAdApplied(ITVKAdMgr$AdType adType) {
        if (this.manager.mediaPlayer != null) {
            try {
                this.manager.mediaPlayer.pause();
                this.manager.pushEvent(5401, 0, 0, "", null);
            } catch (Exception e) {
                TVKLogUtil.e(this.manager.logTag, e);
            }
        }
    }

    /**
     * Same as onLandingViewClosed, but failures are logged.
     */
    @Override
    public void onResumeAdApplied(ITVKAdMgr$AdType adType) {
        if (this.manager.mediaPlayer != null) {
            try {
                this.manager.mediaPlayer.setVideoView(this.manager.videoView);
                this.manager.mediaPlayer.start();
                this.manager.pushEvent(5402, 0, 0, "", null);
            } catch (Exception e) {
                TVKLogUtil.e(this.manager.logTag, e);
            }
        }
    }

    public void onFinishScrollAd(ITVKAdMgr$AdType adType, int key) {
    }

    public void onSwitchScrollAd(ITVKAdMgr$AdType adType, int roll, Object oldValue, Object newValue) {
    }

    /**
     * Returns 0 both when there is no player and when getCurrentPosition throws, so the caller
     * cannot tell those cases from a real position of 0.
     */
    @Override
    public long onGetPlayerPosition(ITVKAdMgr$AdType adType) {
        if (this.manager.mediaPlayer != null) {
            try {
                return this.manager.mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    public void onMidAdCountDown(ITVKAdMgr$AdType adType, long leftTime) {
    }

    public void onMidAdCountDownStart(ITVKAdMgr$AdType adType, long totalDuration) {
    }

    public void onMidAdCountDownCompletion(ITVKAdMgr$AdType adType) {
    }

    public void onAdPrepared(ITVKAdMgr$AdType adType) {
    }

    public void onClickSkip(ITVKAdMgr$AdType adType, int id, boolean skipWithoutReport, boolean isWarnerVideo) {
    }

    public void onReturnClick(ITVKAdMgr$AdType adType, int id) {
    }

    public void onFullScreenClick(ITVKAdMgr$AdType adType) {
    }

    public void onExitFullScreenClick(ITVKAdMgr$AdType adType) {
    }

    /**
     * Returns the listener's result, or null without listeners.
     */
    public Object onCustomCommand(ITVKAdMgr$AdType adType, String key, Object value) {
        if (this.manager.listeners != null) {
            return this.manager.listeners.onAdCustomCommand(this.manager, key, value);
        }
        return null;
    }

    /**
     * A null list is ignored and the old midAdBreakList stays; any other list, even an empty one,
     * replaces it entirely.
     */
    public void onReceivedMidAdBreakTime(List<AdBreakTimeInfo> breakTimes) {
        if (breakTimes != null) {
            this.manager.midAdBreakList = new ArrayList<>();
            for (AdBreakTimeInfo adBreakTimeInfo : breakTimes) {
                AdProgressReporter progressReporter = new AdProgressReporter();
                progressReporter.breakIndex = adBreakTimeInfo.breakIndex;
                progressReporter.breakTime = adBreakTimeInfo.breakTime;
                progressReporter.adId = adBreakTimeInfo.adId;
                progressReporter.adType = adBreakTimeInfo.adType;
                progressReporter.adDuration = adBreakTimeInfo.adDuration;
                this.manager.midAdBreakList.add(progressReporter);
            }
            // midAdState is set inside the loop, so it becomes 2 only when at least one break time
            // arrived; an empty list leaves it unchanged.
            for (AdProgressReporter adProgressInfo : this.manager.midAdBreakList) {
                this.manager.midAdState = 2;
                TVKLogUtil.i(this.manager.logTag, "OnReceivedMidAdBreakTime, breakTime: " + adProgressInfo.breakTime);
            }
        }
    }
}
