// Stand-in for the TVK player SDK's media player (outside SDK; its native decoding/rendering engine can't be had).
// It decodes and renders nothing: it asks the server for the video's info (TVKVinfoRequest), plays its play clock
// (TVKPlayClock) over the video's length and reports preparing, the video info, prepared (or the request's error), seek complete,
// a definition switch done (in place while playing, or by opening the video again where it was) and completion to the listeners on the main thread, as the real player does. A URL or file it plays has a fixed length. Its ads are the
// SDK's own: it makes the SDK's ad manager (TVKAdManager) and passes it its events (open, video info, prepared, playing,
// paused, the user's pause with the view for the pause ad, position, complete, stop), opens the video once the pre-roll
// is over and tells the app of the completion once the post-roll is over. A roll that the app asked not to be told of
// (no pre-ad or post-roll listener) is started by the player once it is prepared, as no one else will start it.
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
import com.tencent.qqlive.tvkplayer.plugin.params.DurationEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PlayerStartEvent;
import com.tencent.qqlive.tvkplayer.plugin.params.PluginEventInfo;

import java.util.HashMap;

public class TVKMediaPlayerStandIn implements ITVKMediaPlayer {

    /** Length of a media opened by URL or file, as the engine can't read it. */
    static final long MEDIA_DURATION_MS = 60 * 1000;
    private static final long TICK_MS = 500;
    /** Error module of the video info request. */
    static final int ERROR_MODULE_VINFO = 101;
    /** The player's events, and the rolls' types, as the ad manager names them. */
    private static final int EVENT_MEDIA_OPEN = 10005;
    private static final int EVENT_PREPARED = 10102;
    private static final int EVENT_PLAYING = 10103;
    private static final int EVENT_PAUSED = 10104;
    private static final int EVENT_STOP = 10107;
    private static final int EVENT_COMPLETE = 10113;
    private static final int EVENT_VIDEO_INFO = 10201;
    private static final int EVENT_POSITION = 16000;
    private static final int AD_PRE_ROLL = 1;
    private static final int AD_POST_ROLL = 3;
    /** The infos that tell a definition switch done or failed. */
    private static final int INFO_SWITCH_DEFINITION_DONE = 43;
    private static final int INFO_SWITCH_DEFINITION_FAIL = 44;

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
    private OnPostRollAdListener mPostRollAdListener;
    /** A post-roll was asked for and isn't over: the app hears of the completion once it is. */
    private boolean mPostAdPending;
    private boolean mPostAdPrepared;
    private boolean mCompletionHeld;
    private String mDefinition;

    private OnVideoPreparingListener mPreparingListener;
    private OnVideoPreparedListener mPreparedListener;
    private OnCompletionListener mCompletionListener;
    private OnErrorListener mErrorListener;
    private OnInfoListener mInfoListener;
    /** A definition switch reopens the video: it is done once the video is prepared again. */
    private boolean mSwitchingDefinition;
    private OnSeekCompleteListener mSeekCompleteListener;
    private OnNetVideoInfoListener mNetVideoInfoListener;
    private OnLoopBackChangedListener mLoopBackChangedListener;

    private final TVKPlayClock mClock = new TVKPlayClock(mHandler, TICK_MS, new TVKPlayClock.Listener() {
        @Override
        public void onLoop() {
        }

        @Override
        public void onTick(long positionMs) {
            playerEvent(EVENT_POSITION, 0, positionMs);
        }

        @Override
        public void onEnd() {
            mState = State.COMPLETE;
            playerEvent(EVENT_COMPLETE, 0, null);
            if (mPostAdPending) {
                mCompletionHeld = true;
            } else {
                completed();
            }
        }
    });

    private void completed() {
        mCompletionHeld = false;
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion(this);
        }
    }

    /** Passes a player event on to the ad manager, as the real player does. */
    private void playerEvent(int eventId, int param1, Object payload) {
        mAdManager.onPlayerEvent(eventId, param1, 0, "", payload);
    }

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
        mDefinition = definition;
        final int openCount = ++mOpenCount;
        TVKVinfoRequest.request(vid, cid, definition, new TVKVinfoRequest.Callback() {
            @Override
            public void onVideoInfo(TVKNetVideoInfo info, String url, int errorCode) {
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
        mPostAdPending = false;
        mPostAdPrepared = false;
        mCompletionHeld = false;
        mClock.stop();
        mClock.setStartPosition(startPositionMs);
        mSwitchingDefinition = false;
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
        PluginEventInfo videoInfo = new PluginEventInfo();
        videoInfo.netVideoInfo = info;
        videoInfo.definition = mDefinition;
        playerEvent(EVENT_VIDEO_INFO, 0, videoInfo);
        DurationEvent duration = new DurationEvent();
        duration.durationMs = durationMs;
        playerEvent(EVENT_PREPARED, 0, duration);
        mState = State.PREPARED;
        if (mPreparedListener != null) {
            mPreparedListener.onVideoPrepared(this);
        }
        if (mSwitchingDefinition) {
            mSwitchingDefinition = false;
            postInfo(INFO_SWITCH_DEFINITION_DONE);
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
        if (mPreAdPrepared || mPostAdPrepared) {
            mAdManager.start();
            return;
        }
        if (mState == State.PREPARED || mState == State.PAUSED) {
            mState = State.STARTED;
            mClock.start();
            playerEvent(EVENT_PLAYING, 0, null);
        }
    }

    @Override
    public void pause() {
        pause(0, null);
    }

    /** Pauses the ad or the video; userPause 1 is the user's (the ad manager shows its pause ad on adRootView). */
    private void pause(int userPause, Object adRootView) {
        if (mPreAdPrepared || mPostAdPrepared) {
            mAdManager.pauseAd();
        }
        if (mState == State.STARTED) {
            mClock.pause();
            mState = State.PAUSED;
            playerEvent(EVENT_PAUSED, userPause, adRootView);
        }
    }

    @Override
    public void stop() {
        mOpenAfterPreAd = null;
        mPreAdPrepared = false;
        mPostAdPrepared = false;
        mPostAdPending = false;
        mCompletionHeld = false;
        if (mState != State.IDLE && mState != State.STOPPED) {
            playerEvent(EVENT_STOP, 0, null);
        }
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
        int info = INFO_SWITCH_DEFINITION_FAIL;
        for (TVKNetVideoInfo.DefnInfo defn : mNetVideoInfo.getDefinitionList()) {
            if (defn.getDefn() != null && defn.getDefn().equals(definition)) {
                mNetVideoInfo.setCurDefinition(defn);
                info = INFO_SWITCH_DEFINITION_DONE;
            }
        }
        postInfo(info);
    }

    private void postInfo(final int what) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mInfoListener != null) {
                    mInfoListener.onInfo(TVKMediaPlayerStandIn.this, what, null);
                }
            }
        });
    }

    @Override
    public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
        switchDefinition(definition);
    }

    /** Opens the video again in that definition where it was (no pre-roll), and reports it preparing and prepared again. */
    @Override
    public void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition) {
        if (videoInfo == null || mNetVideoInfo == null) {
            switchDefinition(definition);
            return;
        }
        openVid(videoInfo.getVid(), videoInfo.getCid(), definition, getCurrentPosition(), mSkipEndMs);
        mSwitchingDefinition = true;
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

    /**
     * The loop start and end positions are ignored in this stub, which only turns looping on or
     * off; the SDK's player loops between the two positions it is given.
     */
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

    /**
     * Only records the flag for getOutputMute and always returns true; no audio is played here, so
     * nothing is silenced, unlike the SDK's player, which mutes its audio output.
     */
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

    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener listener) {
        mPostRollAdListener = listener;
    }

    // The stand-in plays no mid-roll ads (the ad manager starts none without a frame ad view), reads no user info,
    // shows no info and has no tracks, frames or effects: the listeners and calls below have nothing to act on.

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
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

    /**
     * Always returns -1 and never calls an OnCaptureImageListener, unlike the SDK's player, which
     * captures a frame of the playing video and reports it through that listener.
     */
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

    /**
     * A fixed 100 from any open state until stopped, as nothing is downloaded; the SDK's player
     * reports how much of the stream it has buffered.
     */
    @Override
    public int getBufferPercent() {
        return mState == State.IDLE || mState == State.STOPPED ? 0 : 100;
    }

    /**
     * Always 0 in this stub, as nothing is downloaded; the SDK's player reports its measured
     * download speed.
     */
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

    /**
     * Always 0, as no video is decoded; the SDK's player gives the decoded video's height.
     */
    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * Always 0, as no video is decoded; the SDK's player gives the decoded video's width.
     */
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
        pause(1, mVideoView);
    }

    @Override
    public void onClickPause(ViewGroup adRootView) {
        pause(1, adRootView);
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
            } else if (adType == AD_POST_ROLL) {
                mPostAdPending = true;
                if (mPostRollAdListener != null) {
                    mPostRollAdListener.onPostrollAdPreparing(TVKMediaPlayerStandIn.this);
                }
            }
        }

        @Override
        public void onAdPrepared(int adType, long duration, AdInfo adInfo) {
            if (adType == AD_PRE_ROLL && mOpenAfterPreAd != null) {
                mPreAdPrepared = true;
                if (mPreAdListener != null) {
                    mPreAdListener.onPreAdPrepared(TVKMediaPlayerStandIn.this, duration);
                } else {
                    start();
                }
            } else if (adType == AD_POST_ROLL && mPostAdPending) {
                mPostAdPrepared = true;
                if (mPostRollAdListener != null) {
                    mPostRollAdListener.onPostrollAdPrepared(TVKMediaPlayerStandIn.this, duration);
                } else {
                    start();
                }
            }
        }

        @Override
        public void onAdCompletion(int adType, long played) {
            adOver(adType);
        }

        @Override
        public void onAdFinished(int adType) {
            adOver(adType);
        }

        @Override
        public void onAdError(int adType, int errorType, int errorCode, AdError error) {
            adOver(adType);
        }

        @Override
        public void onAdPlayError(int adType, int errorType, int errorCode, AdError error) {
            adOver(adType);
        }

        private void adOver(int adType) {
            if (adType != AD_POST_ROLL) {
                preAdOver(adType);
                return;
            }
            boolean played = mPostAdPrepared;
            mPostAdPrepared = false;
            mPostAdPending = false;
            if (played && mPostRollAdListener != null) {
                mPostRollAdListener.onPostAdPlayCompleted(TVKMediaPlayerStandIn.this);
            }
            if (mCompletionHeld) {
                completed();
            }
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
