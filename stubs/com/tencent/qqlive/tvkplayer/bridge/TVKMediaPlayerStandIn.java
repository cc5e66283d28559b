// Stand-in for the TVK player SDK's media player (outside SDK; its native decoding/rendering engine can't be had).
// It decodes and renders nothing: it asks the server for the video's info (TVKVinfoRequest), plays its play clock
// (TVKPlayClock) over the video's length and reports preparing, the video info, prepared (or the request's error), seek complete
// and completion to the listeners on the main thread, as the real player does. A URL or file it plays has a fixed length. Its ads are the
// SDK's own: it makes the SDK's ad manager (TVKAdManager), tells it of each video it opens, and opens the video
// once the pre-roll is over.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.ad.api.IAdListener;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdError;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo;
import com.tencent.qqlive.tvkplayer.ad.logic.TVKAdManager;
import com.tencent.qqlive.tvkplayer.api.ITVKDrawableContainer;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKReportEventListener;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayerStartEvent;

import java.util.HashMap;

public class TVKMediaPlayerStandIn implements ITVKMediaPlayer {

    /** Length of a media opened by URL or file, as the engine can't read it. */
    static final long MEDIA_DURATION_MS = 60 * 1000;
    private static final long TICK_MS = 500;
    /** Error module of the video info request. */
    private static final int ERROR_MODULE_VINFO = 101;
    /** The player's open event, and the pre-roll's type, as the ad manager names them. */
    private static final int EVENT_MEDIA_OPEN = 10005;
    private static final int AD_PRE_ROLL = 1;

    private enum State { IDLE, PREPARING, PREPARED, STARTED, PAUSED, COMPLETE, STOPPED, ERROR }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITVKVideoViewBase mVideoView;
    private State mState = State.IDLE;
    private long mSkipEndMs;
    private long mDurationMs;
    /** Counts the opens, so an answer to an earlier one is dropped. */
    private int mOpenCount;
    private boolean mLoopback;
    private boolean mMute;
    private TVKNetVideoInfo mNetVideoInfo;
    private final TVKAdManager mAdManager;
    private OnPreAdListener mPreAdListener;
    private Runnable mOpenAfterPreAd;
    private boolean mAdsAnswered;
    private boolean mPreAdPrepared;

    private OnVideoPreparingListener mPreparingListener;
    private OnVideoPreparedListener mPreparedListener;
    private OnCompletionListener mCompletionListener;
    private OnErrorListener mErrorListener;
    private OnSeekCompleteListener mSeekCompleteListener;
    private OnNetVideoInfoListener mNetVideoInfoListener;
    private OnLoopBackChangedListener mLoopBackChangedListener;

    private final TVKPlayClock mClock = new TVKPlayClock(mHandler, TICK_MS, new TVKPlayClock.Listener() {
        @Override
        public void onLoop() {
        }

        @Override
        public void onEnd() {
            mState = State.COMPLETE;
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(TVKMediaPlayerStandIn.this);
            }
        }
    });

    public TVKMediaPlayerStandIn(Context context, ITVKVideoViewBase videoView) {
        mVideoView = videoView;
        mAdManager = new TVKAdManager(context, videoView, new PreAdListener(), Looper.getMainLooper());
    }

    /** Tells the ad manager of the video; the video opens when its pre-roll is over, or now when ads are off. */
    private void openAfterPreAd(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            final long startPositionMs, final long skipEndPositionMs) {
        final String vid = videoInfo.getVid();
        final String cid = videoInfo.getCid();
        final String def = definition;
        mAdManager.stop();
        mOpenAfterPreAd = new Runnable() {
            @Override
            public void run() {
                openVid(vid, cid, def, startPositionMs, skipEndPositionMs);
            }
        };
        PlayerStartEvent event = new PlayerStartEvent();
        event.videoInfo = videoInfo;
        event.userInfo = userInfo == null ? new TVKUserInfo() : userInfo;
        event.definition = definition;
        event.skipEndMs = skipEndPositionMs;
        mAdsAnswered = false;
        mAdManager.onPlayerEvent(EVENT_MEDIA_OPEN, 0, 0, "", event);
        if (!mAdsAnswered) {
            preAdOver(AD_PRE_ROLL);
        }
    }

    private void preAdOver(int adType) {
        if (adType != AD_PRE_ROLL) {
            return;
        }
        boolean played = mPreAdPrepared;
        mPreAdPrepared = false;
        if (played && mPreAdListener != null) {
            mPreAdListener.onPreAdPlayCompleted(this);
        }
        Runnable open = mOpenAfterPreAd;
        mOpenAfterPreAd = null;
        if (open != null) {
            open.run();
        }
    }

    /** Opens a media played by URL or file: it has no video info to ask for. */
    private void open(String vid, String definition, long startPositionMs, long skipEndPositionMs) {
        startPreparing(startPositionMs, skipEndPositionMs);
        final TVKNetVideoInfo info = TVKProxyFactoryStandIn.buildNetVideoInfo(vid, definition);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                prepared(info, MEDIA_DURATION_MS);
            }
        });
    }

    /** Opens a video by its vid: prepared once the server has answered its info, failed when it hasn't. */
    private void openVid(final String vid, String cid, String definition, long startPositionMs,
            long skipEndPositionMs) {
        startPreparing(startPositionMs, skipEndPositionMs);
        final int openCount = ++mOpenCount;
        TVKVinfoRequest.request(vid, cid, definition, new TVKVinfoRequest.Callback() {
            @Override
            public void onVideoInfo(TVKNetVideoInfo info, int errorCode) {
                if (openCount != mOpenCount || mState != State.PREPARING) {
                    return;
                }
                if (info != null) {
                    prepared(info, info.getDuration() * 1000L);
                    return;
                }
                mState = State.ERROR;
                if (mErrorListener != null) {
                    mErrorListener.onError(TVKMediaPlayerStandIn.this, new TVKError(ERROR_MODULE_VINFO, errorCode));
                }
            }
        });
    }

    private void startPreparing(long startPositionMs, long skipEndPositionMs) {
        mHandler.removeCallbacksAndMessages(null);
        mClock.stop();
        mClock.setStartPosition(startPositionMs);
        mState = State.PREPARING;
        mSkipEndMs = Math.max(0, skipEndPositionMs);
        if (mPreparingListener != null) {
            mPreparingListener.onVideoPreparing(this);
        }
    }

    private void prepared(TVKNetVideoInfo info, long durationMs) {
        if (mState != State.PREPARING) {
            return;
        }
        mNetVideoInfo = info;
        mDurationMs = durationMs;
        mClock.setEnd(durationMs - mSkipEndMs);
        if (mNetVideoInfoListener != null) {
            mNetVideoInfoListener.onNetVideoInfo(this, mNetVideoInfo);
        }
        mState = State.PREPARED;
        if (mPreparedListener != null) {
            mPreparedListener.onVideoPrepared(this);
        }
    }

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
            String definition, long startPositionMs, long skipEndPositionMs) {
        if (videoInfo == null) {
            open("", definition, startPositionMs, skipEndPositionMs);
        } else {
            openAfterPreAd(userInfo, videoInfo, definition, startPositionMs, skipEndPositionMs);
        }
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs,
            long skipEndPositionMs) {
        open(fileId == null ? "" : fileId, "", startPositionMs, skipEndPositionMs);
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs,
            long skipEndPositionMs, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        open(videoInfo != null ? videoInfo.getVid() : (fileId == null ? "" : fileId), "", startPositionMs,
                skipEndPositionMs);
    }

    @Override
    public void openMediaPlayerByPfd(Context context, ParcelFileDescriptor pfd, long startPositionMs,
            long skipEndPositionMs) {
        open("", "", startPositionMs, skipEndPositionMs);
    }

    @Override
    public void start() {
        if (mPreAdPrepared) {
            mAdManager.start();
            return;
        }
        if (mState == State.PREPARED || mState == State.PAUSED) {
            mState = State.STARTED;
            mClock.start();
        }
    }

    @Override
    public void pause() {
        if (mPreAdPrepared) {
            mAdManager.pauseAd();
        }
        if (mState == State.STARTED) {
            mClock.pause();
            mState = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        mOpenAfterPreAd = null;
        mPreAdPrepared = false;
        mAdManager.stop();
        mHandler.removeCallbacksAndMessages(null);
        mClock.stop();
        mState = State.STOPPED;
    }

    @Override
    public void release() {
        stop();
        mState = State.IDLE;
    }

    @Override
    public void refreshPlayer() {
    }

    @Override
    public void refreshPlayerWithReopen() {
    }

    private void seek(long positionMs) {
        if (mState == State.IDLE || mState == State.STOPPED || mState == State.PREPARING || mState == State.ERROR) {
            return;
        }
        mClock.seekTo(positionMs);
        if (mState == State.COMPLETE) {
            mState = State.PAUSED;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSeekCompleteListener != null) {
                    mSeekCompleteListener.onSeekComplete(TVKMediaPlayerStandIn.this);
                }
            }
        });
    }

    @Override
    public void seekTo(int positionMs) {
        seek(positionMs);
    }

    @Override
    public void seekToAccuratePos(int positionMs) {
        seek(positionMs);
    }

    @Override
    public void seekToAccuratePosFast(int positionMs) {
        seek(positionMs);
    }

    @Override
    public void seekForLive(long positionMs) {
        seek(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return mClock.position();
    }

    @Override
    public long getDuration() {
        return mState == State.IDLE || mState == State.STOPPED || mState == State.PREPARING ? 0 : mDurationMs;
    }

    @Override
    public long getPlayedTime() {
        return getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mState == State.STARTED;
    }

    @Override
    public boolean isPausing() {
        return mState == State.PAUSED;
    }

    @Override
    public TVKNetVideoInfo getCurNetVideoInfo() {
        return mNetVideoInfo;
    }

    @Override
    public void switchDefinition(String definition) {
        if (mNetVideoInfo == null) {
            return;
        }
        for (TVKNetVideoInfo.DefnInfo defn : mNetVideoInfo.getDefinitionList()) {
            if (defn.getDefn() != null && defn.getDefn().equals(definition)) {
                mNetVideoInfo.setCurDefinition(defn);
            }
        }
    }

    @Override
    public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
        switchDefinition(definition);
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
        switchDefinition(definition);
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        mClock.setSpeed(ratio);
    }

    @Override
    public void setLoopback(boolean loopback) {
        if (mLoopback != loopback) {
            mLoopback = loopback;
            mClock.setLoop(loopback);
            if (mLoopBackChangedListener != null) {
                mLoopBackChangedListener.onLoopBackChanged(this);
            }
        }
    }

    @Override
    public void setLoopback(boolean loopback, long loopStartPositionMs, long loopEndPositionMs) {
        setLoopback(loopback);
    }

    @Override
    public boolean isLoopBack() {
        return mLoopback;
    }

    @Override
    public boolean getOutputMute() {
        return mMute;
    }

    @Override
    public boolean setOutputMute(boolean mute) {
        mMute = mute;
        return true;
    }

    @Override
    public ITVKVideoViewBase getVideoView() {
        return mVideoView;
    }

    @Override
    public void updatePlayerVideoView(ITVKDrawableContainer videoView) {
        mVideoView = videoView instanceof ITVKVideoViewBase ? (ITVKVideoViewBase) videoView : null;
    }

    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
        mPreparingListener = listener;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        mNetVideoInfoListener = listener;
    }

    @Override
    public void setOnLoopbackChangedListener(OnLoopBackChangedListener listener) {
        mLoopBackChangedListener = listener;
    }

    @Override
    public void setOnPreAdListener(OnPreAdListener listener) {
        mPreAdListener = listener;
    }

    // The stand-in plays no mid-roll or post-roll ads, reads no user info, shows no info and has no tracks,
    // frames or effects: the listeners and calls below have nothing to act on.

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnGetUserInfoListener(OnGetUserInfoListener listener) {
    }

    @Override
    public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
    }

    @Override
    public void setOnMidAdListener(OnMidAdListener listener) {
    }

    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener listener) {
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener listener) {
    }

    @Override
    public void setOnAdCustomCommandListener(OnAdCustomCommandListener listener) {
    }

    @Override
    public void setOnAnchorAdListener(OnAnchorAdListener listener) {
    }

    @Override
    public void setOnAudioPcmDataListener(OnAudioPcmDataListener listener) {
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
    }

    @Override
    public void setOnLogoPositionListener(OnLogoPositionListener listener) {
    }

    @Override
    public void setOnScrollAdListener(OnScrollAdListener listener) {
    }

    @Override
    public void setOnVideoOutputFrameListener(OnVideoOutputFrameListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void addPlayerEventListener(ITVKPlayerEventListener listener) {
    }

    @Override
    public void removePlayerEventListener(ITVKPlayerEventListener listener) {
    }

    @Override
    public void addReportEventListener(ITVKReportEventListener listener) {
    }

    @Override
    public void removeReportEventListener(ITVKReportEventListener listener) {
    }

    @Override
    public void addTrack(int trackType, String name, String url) {
    }

    @Override
    public void addTrack(int trackType, String name, TVKPlayerVideoInfo videoInfo) {
    }

    @Override
    public void removeTrack(TVKTrackInfo trackInfo) {
    }

    @Override
    public void selectTrack(int trackIndex) {
    }

    @Override
    public void selectTrack(TVKTrackInfo trackInfo) {
    }

    @Override
    public void deselectTrack(int trackIndex) {
    }

    @Override
    public void deselectTrack(TVKTrackInfo trackInfo) {
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public TVKTrackInfo[] getTrackInfo() {
        return new TVKTrackInfo[0];
    }

    @Override
    public int captureImageInTime(int width, int height) {
        return -1;
    }

    @Override
    public void connectPostProcessor(ITVKPostProcessor postProcessor) {
    }

    @Override
    public void disconnectPostProcessor(ITVKPostProcessor postProcessor) {
    }

    @Override
    public ITVKAudioFxProcessor getAudioFxProcessor() {
        return null;
    }

    @Override
    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return null;
    }

    @Override
    public ITVKRichMediaSynchronizer getRichMediaSynchronizer() {
        return null;
    }

    @Override
    public Object getAdStatus() {
        return mAdManager.getAdInfo();
    }

    @Override
    public long getAdCurrentPosition() {
        return mAdManager.getCurrentPosition();
    }

    @Override
    public int getBufferPercent() {
        return mState == State.IDLE || mState == State.STOPPED ? 0 : 100;
    }

    @Override
    public int getDownloadSpeed(int type) {
        return 0;
    }

    @Override
    public String getHlsTagInfo(String key) {
        return null;
    }

    @Override
    public String getStreamDumpInfo() {
        return "stand-in player, state:" + mState + ", position:" + getCurrentPosition();
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    @Override
    public void onClickPause() {
    }

    @Override
    public void onClickPause(ViewGroup adRootView) {
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return mAdManager.onKeyEvent(keyEvent);
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return mAdManager.onTouchEvent(view, motionEvent);
    }

    @Override
    public void onRealTimeInfoChange(int infoKey, Object infoValue) {
    }

    @Override
    public void onSkipAdResult(boolean skip) {
    }

    @Override
    public void skipAd() {
        mAdManager.skipAd();
    }

    @Override
    public void pauseDownload() {
    }

    @Override
    public void resumeDownload() {
    }

    @Override
    public void saveReport() {
    }

    @Override
    public void setAlignment(int alignment) {
    }

    @Override
    public void setAudioGainRatio(float ratio) {
    }

    @Override
    public void setNextLoopVideoInfo(TVKPlayerVideoInfo videoInfo, String definition) {
    }

    @Override
    public void setNextPlayerVideoInfo(TVKPlayerVideoInfo videoInfo) {
    }

    @Override
    public void setVideoScaleParam(float scale) {
    }

    @Override
    public void setXYaxis(int type) {
    }

    @Override
    public void updateReportParam(TVKProperties properties) {
    }

    @Override
    public void updateVrReportParam(TVKProperties properties) {
    }

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
    }

    /** The player's side of its ad manager: the pre-roll's steps reach the app's OnPreAdListener. */
    private class PreAdListener implements IAdListener {
        @Override
        public void onPlayerOpenAd(AdInfo adInfo) {
            mAdsAnswered = true;
        }

        @Override
        public void onAdRequestBegin(int adType, String requestId, AdInfo adInfo) {
            if (adType == AD_PRE_ROLL && mPreAdListener != null) {
                mPreAdListener.onPreAdPreparing(TVKMediaPlayerStandIn.this);
            }
        }

        @Override
        public void onAdPrepared(int adType, long duration, AdInfo adInfo) {
            if (adType == AD_PRE_ROLL && mOpenAfterPreAd != null) {
                mPreAdPrepared = true;
                if (mPreAdListener != null) {
                    mPreAdListener.onPreAdPrepared(TVKMediaPlayerStandIn.this, duration);
                }
            }
        }

        @Override
        public void onAdCompletion(int adType, long played) {
            preAdOver(adType);
        }

        @Override
        public void onAdFinished(int adType) {
            preAdOver(adType);
        }

        @Override
        public void onAdError(int adType, int errorType, int errorCode, AdError error) {
            preAdOver(adType);
        }

        @Override
        public void onAdPlayError(int adType, int errorType, int errorCode, AdError error) {
            preAdOver(adType);
        }

        @Override
        public void onAdRequestPauseMainVideo(int adType) {
            pause();
        }

        @Override
        public void onAdRequestResumeMainVideo(int adType) {
            start();
        }

        // The other steps change nothing in the player.
        @Override
        public void onAdOpen(int adType, AdInfo adInfo) {
        }

        @Override
        public void onAdSendCgiRequest(int adType, AdInfo adInfo) {
        }

        @Override
        public void onAdReceived(int adType, long duration, HashMap<Integer, Object> items, AdInfo adInfo) {
        }

        @Override
        public void onAdCallPlayerOpen(int adType, AdInfo adInfo) {
        }

        @Override
        public void onAdLoadFinish(int adType, AdInfo adInfo) {
        }

        @Override
        public void onAdPlaying(int adType, long played) {
        }

        @Override
        public void onAdPaused(int adType, long played) {
        }

        @Override
        public void onAdDownloaded(int adType) {
        }

        @Override
        public void onAdPlayInfo(int adType, Object info) {
        }

        @Override
        public void onMidAdCountDownStart(int adType, long current, long total) {
        }

        @Override
        public void onMidAdCountDown(int adType, long current, long total) {
        }

        @Override
        public void onMidAdCountDownCompletion(int adType) {
        }

        @Override
        public void onAdReturnClick(int adType, long played) {
        }

        @Override
        public void onAdFullScreenClick(int adType) {
        }

        @Override
        public void onAdExitFullScreenClick(int adType) {
        }

        @Override
        public void onAdWarnerTipClick(int adType) {
        }

        @Override
        public void onAdLandingViewWillPresent(int adType) {
        }

        @Override
        public void onAdLandingViewClosed(int adType) {
        }

        @Override
        public void onAdClickSkip(int adType, int level, boolean enabled, boolean muted, int timeout) {
        }

        @Override
        public void onAdSwitchScroll(int adType, int time, Object current, Object total) {
        }

        @Override
        public Object onCustomCommand(String command, Object param) {
            return null;
        }
    }
}
