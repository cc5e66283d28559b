/*
 * Runs the pre-roll ad for one video, from the ad request through playback to completion.
 * requestAd hands the request to a worker task and returns at once. A PrerollAdController then
 * answers through the AdControllerListener callbacks, and onReceiveAd passes the items to
 * dealReceivedAdItems. That method plays them either as one joint URL or one item at a time, each
 * time through a freshly built player. A single AdState field gates nearly every public method, so
 * a call made in the wrong state just logs and returns. When the surface is destroyed, the player
 * is released but the position and flags are kept, and onSurfaceCreated reopens the player or
 * reissues the request. The close, skip and failure paths all end in resetState, which sets DONE,
 * stops proxy downloads and recycles the handler thread.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.adhelper.AdTimeConfig;
import com.tencent.qqlive.adhelper.WatchedVidRecorder;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.logger.config.DebugSwitch;
import com.tencent.qqlive.mediaad.controller.PrerollAdController;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.AdPlayItem;
import com.tencent.qqlive.mediaad.listener.AdControllerListener;
import com.tencent.qqlive.mediaad.view.QAdVideoView;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdConfigProvider;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.config.adplayer.AdPlayerSettings;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerEventListener;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.PlayerRenderView;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdDownloadTask;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdItem;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdPlayerListener;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdUtils;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.VideoAdPlayer;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcore.data.QAdRequestInfo;
import com.tencent.qqlive.report.video_ad.error.info.ReportUserInfo;
import com.tencent.qqlive.report.video_ad.error.info.ReportVideoInfo;
import com.tencent.qqlive.utils.AdThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TVKQADVideoPreAdImpl extends TVKQADVideoAdBase implements AdControllerListener, VideoAdPlayer {
    private static final String TAG = "TVKQADVideoPreAdImpl";
    /**
     * Download tasks parsed from the proxy's startAdvPlay result; resetState stops each one by its
     * play id but does not clear the list.
     */
    private ArrayList<AdDownloadTask> advDownloadItems;
    /**
     * True from the constructor; dealReceivedAdItems sets it false when the settings do not allow
     * joint play. It decides whether positions and URLs come from playUrl or from adItemList at
     * currentAdIndex.
     */
    boolean jointPlayMode;
    /**
     * Player position saved when the surface is destroyed during PLAYING. onSurfaceCreated reopens
     * the player from this offset.
     */
    private long lastPlayPosition;
    /**
     * Becomes true only after startAd's first startPlayback, so that call reports a first start to
     * the controller through informAdResumed(!playStarted).
     */
    private boolean playStarted;
    private String playUrl;
    /**
     * Index into adItemList in single-URL mode. Position sums add the durations of the items
     * before it, and onForceSkipAd advances it.
     */
    int currentAdIndex = 0;
    /**
     * Only ever set to false in the code shown; isAdReady returns it.
     */
    private boolean adReady = false;
    /**
     * Set by closeAdOnSurfaceDestroy and cleared by onSurfaceCreated. While it is true, both play
     * methods refuse to open a player and getPlayPosition reports 0.
     */
    private boolean surfaceDestroyed = false;
    ITVKVideoViewBase videoView = null;
    PrerollAdController controller = null;
    AdPlayerListener adListener = null;
    ITVKPlayerBase mediaPlayer = null;
    /**
     * Set when a surface comes back and playback must resume or be re-requested;
     * hasPendingPlayback reports it.
     */
    boolean continuePlayPending = false;
    /**
     * Records a pause that arrives while a later single-URL item is still preparing. resumeAd and
     * resetState clear it.
     */
    boolean pausedBeforeReady = false;
    boolean haveNotifyAdStart = false;
    /**
     * When true, the next onSurfaceCreated posts handler message 102 after 200 ms instead of
     * taking the resume paths.
     */
    boolean needOpenPlayerOnCreated = false;
    TVKUserInfo userInfo = null;
    TVKPlayerVideoInfo videoInfo = null;
    /**
     * Compared with min_videosize_for_can_skip_video in onSkipAdClicked to decide whether a skip
     * click really closes the ad.
     */
    long videoDuration = 0;
    /**
     * Passed to getVipState and to the error report, and reused when onSurfaceCreated re-requests
     * the ad.
     */
    String adSessionId = null;
    List<AdItem> adItemList = null;
    /**
     * Borrowed from TVKHandlerThreadPool. release and resetState hand it back and null both it and
     * messageHandler.
     */
    private HandlerThread handlerThread = null;
    AdMessageHandler messageHandler = null;
    PlayerRenderView displayView = null;
    /**
     * Mute and gain are remembered so that createMediaPlayer can apply them to each newly built
     * player. Gain is only pushed when it differs from 1.0.
     */
    private boolean audioMuted = false;
    private float audioGainRatio = 1.0f;
    /**
     * Set by onPauseAdApplied and cleared by onResumeAdApplied. While true, startAd, resumeAd and
     * onLandingViewClosed do not restart the player.
     */
    private boolean requestPaused = false;
    private Future<?> progressFuture = null;
    /**
     * Set by onAdFailed for error codes 101, 230 and 200. Only then do onClickReturn and
     * onClickPlay reach the controller.
     */
    private boolean adErrorOccurred = false;
    /**
     * Set when the surface dies during CGIING, so that the next onSurfaceCreated sends the ad
     * request again instead of reopening a player.
     */
    boolean cgiInterrupted = false;
    /**
     * The player, download and view callbacks are built with this instance, so their events arrive
     * back in this object.
     */
    private PlayerEventListener playerCallback = new AdPlayerEventCallback(this);
    private ITVKAdvDownloadListener downloadListener = new AdDownloadCallback(this);
    /**
     * Sum of the received items' durations, computed in onReceiveAd; release sets it to 0.
     */
    long totalAdDuration = 0;
    AdState state = AdState.AD_STATE_NONE;
    ITVKVideoViewBase.IVideoViewCallBack viewCallback = new AdViewCallback(this);

    /**
     * Stages of one ad session. Code compares against single constants rather than their order, so
     * any new constant must be checked against each comparison.
     */
    public enum AdState {
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_ADSELECT_RECEIVED,
        AD_STATE_ADSELECTING,
        AD_STATE_RECEIVED_ADURL,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE
    }

    /**
     * Keeps only the application context, builds a render view for the ad and starts the ad module
     * set-up on a worker. It also borrows a handler thread for player messages.
     */
    public TVKQADVideoPreAdImpl(Context context, ITVKVideoViewBase videoView) {
        this.playStarted = false;
        this.jointPlayMode = true;
        this.context = context.getApplicationContext();
        this.videoView = videoView;
        ITVKProxyFactory factory = TVKSDKMgr.getProxyFactory();
        // The display view exists only when a video view and a proxy factory are both present, so
        // later code checks displayView for null.
        if (this.videoView != null && factory != null) {
            // API levels below 14 get createVideoView(context, false, true); newer ones get the
            // scroll-capable view.
            if (Build.VERSION.SDK_INT < 14) {
                this.displayView = (PlayerRenderView) factory.createVideoView(this.context, false, true);
            } else {
                this.displayView = (PlayerRenderView) factory.createVideoView_Scroll(this.context);
            }
            this.displayView.addViewCallBack(this.viewCallback);
        }
        // Runs before the handler thread is obtained, and as a queued task, so it may still be
        // pending when the constructor returns.
        initAdModule();
        try {
            this.handlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_QADVideoPreAdImpl");
            this.messageHandler = new AdMessageHandler(this, this.handlerThread.getLooper());
        } catch (Throwable e) {
            // Without a handler thread the session is marked DONE here and the constructor returns
            // early, leaving messageHandler null.
            resetState();
            TVKLogUtil.i(TAG, "thread start failed ");
            return;
        }
        this.currentAdIndex = 0;
        this.adReady = false;
    }

    /**
     * userInfo must be non-null, because the log line reads its uin and vip flag.
     */
    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        this.userInfo = userInfo;
        TVKLogUtil.i(TAG, "updateUserInfo, uin: " + userInfo.getUin() + ", vip: " + userInfo.isVip());
    }

    /**
     * Queues an AdRequestTask on AdThreadUtils and returns at once; the outcome arrives later
     * through the controller callbacks.
     */
    @Override
    public void requestAd(TVKPlayerVideoInfo videoInfo, String sessionID, TVKUserInfo userInfo) {
        AdThreadUtils.execute(new AdRequestTask(this, videoInfo, sessionID, userInfo));
    }

    /**
     * True when position is at or past AdTimeConfig's limit; for example, with a limit of 5000,
     * position 5000 gives true and 4999 gives false.
     */
    private boolean isPositionOverLimit(long position) {
        long limitTime = AdTimeConfig.getLimitTime();
        return position >= limitTime;
    }

    /**
     * A null request gives false; otherwise switch 2 must be on, offline info must be present and
     * its offlineVideoType must be 3.
     */
    private boolean isOfflineAd(AdInsideVideoRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        com.tencent.qqlive.adswitch.AdSwitchManager adManager = com.tencent.qqlive.adswitch.AdSwitchManager.getInstance();
        return adManager.isSwitchOn(2) && adRequest.adOfflineInfo != null && adRequest.adOfflineInfo.offlineVideoType == 3;
    }

    private void initAdModule() {
        AdThreadUtils.execute(new AdInitTask(this));
    }

    /**
     * Creates the controller once and then reuses it. The activity found from the display view is
     * preferred, and the application context is the fallback. Registering this object as listener
     * sends every controller callback here.
     */
    final void ensureController() {
        if (this.controller == null) {
            Context refActivity = null;
            if (this.displayView != null) {
                refActivity = TVKUtils.getActivity(this.displayView);
            } else {
                TVKLogUtil.i(TAG, "mDisplayView is null");
            }
            Context refContext = refActivity;
            if (refContext == null) {
                refContext = TVKCommParams.getApplicationContext();
            }
            this.controller = new PrerollAdController(refContext);
            this.controller.setControllerListener(this);
        }
    }

    /**
     * The controller must already exist, since its request id is read twice, so callers run
     * ensureController first. Both the platform info and the SDK info carry the same request id.
     */
    final AdInsideVideoRequest buildAdRequest(TVKPlayerVideoInfo videoInfo, String sessionId, TVKUserInfo userInfo, TVKMediaPlayerConfig.AdConfig adConfig) {
        AdInsideVideoRequest adRequest = new AdInsideVideoRequest();
        adRequest.requestAdType = 1;
        adRequest.adVideoInfo = buildAdVideoInfo(videoInfo, sessionId);
        adRequest.adVipState = buildAdVipState(userInfo);
        adRequest.adPageInfo = buildAdPageInfo(videoInfo, adConfig);
        adRequest.adOfflineInfo = buildAdOfflineInfo(videoInfo, sessionId);
        adRequest.adVideoPlatformInfo = buildAdVideoPlatformInfo(userInfo, this.controller.getRequestId());
        adRequest.adSdkRequestInfo = buildAdSdkRequestInfo(this.controller.getRequestId());
        adRequest.freeFlowItem = buildFreeFlowItem();
        adRequest.filterMap = com.tencent.qqlive.mediaad.cache.AdFilterCache.getInstance().getFilterMap();
        // Null unless the video carries a vinfo_key_previd value; see getWatchedVidList.
        adRequest.watchedVidList = getWatchedVidList(videoInfo);
        return adRequest;
    }

    /**
     * Returns the recorder's vid list only when vinfo_key_previd is non-empty, and null otherwise.
     */
    private ArrayList<String> getWatchedVidList(TVKPlayerVideoInfo videoInfo) {
        String sMakeUpVid = videoInfo.getConfigMapValue("vinfo_key_previd", "");
        TVKLogUtil.d(TAG, "秒播id：" + sMakeUpVid + "VidList" + WatchedVidRecorder.getVidList());
        if (TextUtils.isEmpty(sMakeUpVid)) {
            return null;
        }
        return WatchedVidRecorder.getVidList();
    }

    /**
     * Preloads the ad for the next episode. It builds a normal request from the current video,
     * then swaps in next_vid and next_cid. Nothing happens without video info, user info or a next
     * vid. Note that userInfo is stored before the vid check.
     */
    @Override
    public void preLoadNextAd(TVKPlayerVideoInfo videoInfo, String sessionID, TVKUserInfo userInfo) {
        TVKLogUtil.i(TAG, "preLoadNextAd");
        if (videoInfo == null) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        String vid = videoInfo.getConfigMapValue("next_vid", "");
        String cid = videoInfo.getConfigMapValue("next_cid", "");
        if (TextUtils.isEmpty(vid)) {
            TVKLogUtil.i(TAG, "preLoadNextAd, vid empty, need not load, vid: " + vid + " cid: " + cid);
            return;
        }
        // A cover id equal to the vid is sent as empty; next_vid "a1" with next_cid "a1" gives
        // coverId "".
        if (vid.equals(cid)) {
            cid = "";
        }
        // The ad config is looked up by the current video's cid, not the next one.
        TVKMediaPlayerConfig.AdConfig adconfig = AdConfigProvider.getAdConfig(videoInfo.getCid());
        AdUtils.prepareVideoInfo(videoInfo);
        ensureController();
        if (this.controller == null) {
            return;
        }
        AdInsideVideoRequest adRequest = buildAdRequest(videoInfo, sessionID, userInfo, adconfig);
        if (adRequest == null) {
            return;
        }
        // The vid and cover are overwritten after buildAdRequest, so everything else in the
        // request still describes the current video.
        if (adRequest.adVideoInfo != null) {
            adRequest.adVideoInfo.vid = vid;
            adRequest.adVideoInfo.coverId = cid;
        }
        // If the controller already holds a preload error, that error is handled instead of
        // starting a new preload.
        AdErrorInfo preloadError = this.controller.getPreloadError();
        if (preloadError == null) {
            this.controller.preloadAd(adRequest);
        } else {
            this.controller.handlePreloadError(preloadError);
        }
    }

    @Override
    public void setAdListener(AdPlayerListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Handles three cases. In PREPARED it moves to PLAYING, starts the 400 ms progress timer and
     * starts the player unless paused by request. In ADSELECT_RECEIVED it moves to ADSELECTING and
     * shows the selector in the display view. Every other state is handed to resumeAd.
     */
    @Override
    public void startAd() {
        if (this.controller == null) {
            TVKLogUtil.e(TAG, "startAd, mController is null, state: " + this.state);
            return;
        }
        TVKLogUtil.i(TAG, "startAd, mIsRequestPause: " + this.requestPaused);
        if (AdState.AD_STATE_PREPARED == this.state) {
            this.state = AdState.AD_STATE_PLAYING;
            try {
                // The timer starts before playback, and an OutOfMemoryError from scheduling is
                // only logged so that playback still begins.
                startProgressTimer();
            } catch (OutOfMemoryError err) {
                TVKLogUtil.e(TAG, err);
            }
            try {
                if (!this.requestPaused) {
                    startPlayback();
                }
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
            // Set after startPlayback, so that call passes true to informAdResumed; later resumes
            // pass false.
            this.playStarted = true;
        } else if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED) {
            if (this.controller != null) {
                this.state = AdState.AD_STATE_ADSELECTING;
                if (this.displayView != null) {
                    this.controller.startAdSelector(this.displayView);
                } else {
                    TVKLogUtil.e(TAG, "onReceiveAdSelector, Dispview is error");
                }
            }
        } else {
            resumeAd();
        }
    }

    /**
     * Clears pausedBeforeReady under the same condition pauseAd uses to set it. It restarts the
     * player only in PLAYING with a player present and a controller, and only when no
     * request-pause is active.
     */
    private void resumeAd() {
        if (!this.jointPlayMode && this.state == AdState.AD_STATE_PREPARING && !this.surfaceDestroyed && this.currentAdIndex >= 1) {
            this.pausedBeforeReady = false;
        }
        if (this.state == AdState.AD_STATE_PLAYING && this.mediaPlayer != null) {
            TVKLogUtil.i(TAG, "resumeAd, mIsRequestPause:" + this.requestPaused);
            if (this.controller == null) {
                TVKLogUtil.w(TAG, "resumeAd, have midPage, return");
                return;
            }
            try {
                if (!this.requestPaused) {
                    startPlayback();
                }
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        } else {
            TVKLogUtil.w(TAG, "resumeAd, state error or mediaPlayer is null, state: " + this.state);
        }
    }

    /**
     * In single-URL mode, when item 1 or later is preparing and the surface is alive, the pause is
     * only recorded; for example, currentAdIndex 1 in PREPARING sets the flag and returns.
     * Otherwise only PLAYING with a player actually pauses.
     */
    @Override
    public void pauseAd() {
        if (!this.jointPlayMode && this.state == AdState.AD_STATE_PREPARING && !this.surfaceDestroyed && this.currentAdIndex >= 1) {
            this.pausedBeforeReady = true;
            return;
        }
        if (this.state == AdState.AD_STATE_PLAYING && this.mediaPlayer != null) {
            TVKLogUtil.i(TAG, "pauseAd");
            try {
                pausePlayback();
                return;
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
                return;
            }
        }
        TVKLogUtil.w(TAG, "pauseAd, state error or mediaPlayer is null mAdState:" + this.state + " mMediaPlayer:" + this.mediaPlayer);
    }

    /**
     * Releases the controller, timer, listener, handler thread and context. It leaves mediaPlayer
     * and state untouched, and errors from recycling the thread are swallowed.
     */
    @Override
    public void release() {
        TVKLogUtil.i(TAG, "release");
        if (this.controller != null) {
            this.controller.release();
        }
        stopProgressTimer();
        this.totalAdDuration = 0L;
        this.adListener = null;
        try {
            if (this.handlerThread != null) {
                TVKHandlerThreadPool ptp = TVKHandlerThreadPool.getInstance();
                ptp.recycle(this.handlerThread, this.messageHandler);
                this.handlerThread = null;
            }
            if (this.messageHandler != null) {
                this.messageHandler = null;
            }
        } catch (Throwable e) {
        }
        this.context = null;
    }

    /**
     * Ignored in NONE and DONE. During CGIING it only marks the request as interrupted, and the
     * selector states keep everything as is. Other states free the player. The state itself is
     * never changed here, so onSurfaceCreated can tell which case to resume.
     */
    @Override
    public void closeAdOnSurfaceDestroy() {
        TVKLogUtil.i(TAG, "CloseAdVideoBySurfaceDestroy");
        if (this.state == AdState.AD_STATE_NONE || this.state == AdState.AD_STATE_DONE) {
            TVKLogUtil.e(TAG, "CloseAdVideoBySurfaceDestroy， state is none oe done, return ");
            return;
        }
        this.surfaceDestroyed = true;
        if (this.state == AdState.AD_STATE_CGIING) {
            this.cgiInterrupted = true;
        } else if (this.state == AdState.AD_STATE_ADSELECTING) {
            PrerollAdController adController = this.controller;
        } else if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED) {
        } else {
            try {
                if (this.state == AdState.AD_STATE_PLAYING) {
                    // The position is read before pause and release, because the player cannot be
                    // asked afterwards. In non-PLAYING states the earlier saved value is kept.
                    this.lastPlayPosition = this.mediaPlayer.getCurrentPosition();
                }
                TVKLogUtil.i(TAG, "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + this.lastPlayPosition);
                if (this.mediaPlayer == null) {
                    return;
                }
                // pauseAd runs before release so the controller still receives informAdPaused
                // while a player is present.
                pauseAd();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * Synchronized with the other close paths and onReceiveAd. It closes with USER_RETURN, pauses,
     * then stops the player without releasing it. resetState runs even when the state was already
     * NONE or DONE.
     */
    @Override
    public void closeVideo() {
        synchronized (this) {
            try {
                TVKLogUtil.i(TAG, "CloseVideo, state: " + this.state);
                // Setting DONE first makes playJointAd and playSingleUrl refuse to start anything
                // while the close is in progress.
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE) {
                    this.state = AdState.AD_STATE_DONE;
                    if (this.controller != null) {
                        this.controller.closeAd(QAdVideoView.SkipCause.USER_RETURN);
                    }
                    if (this.mediaPlayer == null) {
                        TVKLogUtil.e(TAG, "CloseAd, mMediaPlayer is null");
                    } else {
                        try {
                            pausePlayback();
                        } catch (Exception e) {
                            TVKLogUtil.e(TAG, e);
                        }
                        try {
                            this.mediaPlayer.stop();
                            this.mediaPlayer = null;
                        } catch (Exception e) {
                            TVKLogUtil.e(TAG, e);
                        }
                    }
                }
                resetState();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * Same as closeVideo, except that the player is released instead of stopped and exceptions
     * from pausing are dropped without a log.
     */
    @Override
    public void closeVideoAndRelease() {
        synchronized (this) {
            try {
                TVKLogUtil.i(TAG, "CloseVideo, state: " + this.state);
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE) {
                    this.state = AdState.AD_STATE_DONE;
                    if (this.controller != null) {
                        this.controller.closeAd(QAdVideoView.SkipCause.USER_RETURN);
                    }
                    if (this.mediaPlayer == null) {
                        TVKLogUtil.e(TAG, "CloseAd, mMediaPlayer is null");
                    } else {
                        try {
                            pausePlayback();
                        } catch (Exception e) {
                        }
                        try {
                            this.mediaPlayer.release();
                            this.mediaPlayer = null;
                        } catch (Exception e) {
                            TVKLogUtil.e(TAG, e);
                        }
                    }
                }
                resetState();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * Same as closeVideo, except that the controller is told the cause is REQUEST_TIMEOUT.
     */
    @Override
    public void closeAdForTimeout() {
        synchronized (this) {
            try {
                TVKLogUtil.i(TAG, "CloseAdForTimeout, state: " + this.state);
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE) {
                    this.state = AdState.AD_STATE_DONE;
                    if (this.controller != null) {
                        this.controller.closeAd(QAdVideoView.SkipCause.REQUEST_TIMEOUT);
                    }
                    if (this.mediaPlayer == null) {
                        TVKLogUtil.e(TAG, "CloseAdForTimeout, mMediaPlayer is null");
                    } else {
                        try {
                            pausePlayback();
                        } catch (Exception e) {
                            TVKLogUtil.e(TAG, "mMediaPlayer.pause() Exception ");
                            e.printStackTrace(System.out);
                        }
                        try {
                            this.mediaPlayer.stop();
                            this.mediaPlayer = null;
                        } catch (Exception e) {
                            TVKLogUtil.e(TAG, e);
                        }
                    }
                }
                resetState();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * Unlike the close methods, this is not synchronized and stops the player without pausing it
     * first. The controller gets USER_SKIP.
     */
    @Override
    public void skipAd() {
        TVKLogUtil.i(TAG, "SkipAd ");
        if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE) {
            this.state = AdState.AD_STATE_DONE;
            if (this.controller != null) {
                this.controller.closeAd(QAdVideoView.SkipCause.USER_SKIP);
            }
            if (this.mediaPlayer == null) {
                TVKLogUtil.e(TAG, "SkipAd, mMediaPlayer is null");
            } else {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer = null;
                } catch (Exception e) {
                    TVKLogUtil.e(TAG, e);
                }
            }
        }
        resetState();
    }

    /**
     * Always returns true; the flag is kept so that players created later start muted too.
     */
    @Override
    public boolean setMute(boolean mute) {
        this.audioMuted = mute;
        ITVKPlayerBase player = this.mediaPlayer;
        if (player != null) {
            player.setOutputMute(mute);
        }
        return true;
    }

    /**
     * Stored first so createMediaPlayer reapplies it. A failure on the live player is logged with
     * the ratio and otherwise ignored.
     */
    @Override
    public void setAudioGainRatio(float gainRatio) {
        this.audioGainRatio = gainRatio;
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setAudioGainRatio(this.audioGainRatio);
            }
        } catch (Exception e) {
            TVKLogUtil.i(TAG, "setAudioGainRatio exception：" + this.audioGainRatio);
        }
    }

    /**
     * Resumes after a surface returns. A pending open wins and posts message 102 after 200 ms.
     * After a destroy, an interrupted request is sent again, the selector states wait, and any
     * other state reopens a player at lastPlayPosition. Without a prior destroy it does nothing.
     */
    @Override
    public void onSurfaceCreated() {
        if (this.needOpenPlayerOnCreated) {
            TVKLogUtil.i(TAG, "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            this.needOpenPlayerOnCreated = false;
            TVKThreadUtil.sendMessageDelay(this.messageHandler, 102, 0, 0, null, 200L);
        } else if (this.surfaceDestroyed) {
            this.surfaceDestroyed = false;
            // The request is re-sent with the stored video, session and user info, and the
            // listener is told that preparation continues.
            if (this.cgiInterrupted) {
                TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, need get url");
                requestAd(this.videoInfo, this.adSessionId, this.userInfo);
                this.continuePlayPending = true;
                AdPlayerListener listener = this.adListener;
                if (listener != null) {
                    listener.onContinuePrepareing();
                }
            } else if (this.state == AdState.AD_STATE_ADSELECTING) {
                PrerollAdController adController = this.controller;
            } else if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED) {
            } else {
                TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.lastPlayPosition);
                this.continuePlayPending = true;
                AdPlayerListener listener = this.adListener;
                if (listener != null) {
                    listener.onContinuePrepareing();
                }
                // Moves to PREPARING before opening, matching the state the play methods set.
                this.state = AdState.AD_STATE_PREPARING;
                try {
                    int playerType = selectPlayerType();
                    createMediaPlayer(playerType);
                    // In single-URL mode the saved offset belongs to the current item only. For
                    // example, a destroy at 4000 ms into item 1 reopens item 1 at 4000 ms, not at
                    // the summed position.
                    if (this.jointPlayMode) {
                        this.mediaPlayer.openByUrl(this.playUrl, null, this.lastPlayPosition, 0L);
                    } else {
                        this.mediaPlayer.openByUrl(this.adItemList.get(this.currentAdIndex).getUrl(), null, this.lastPlayPosition, 0L);
                    }
                } catch (Exception ex) {
                    TVKLogUtil.e(TAG, ex);
                    TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, exception happed " + ex.toString());
                    // On failure the controller's current step is captured before closing with
                    // PLAY_FAILED, then the listener receives error 112112 with that step.
                    int step = 0;
                    if (this.controller != null) {
                        step = this.controller.getCurrentStep();
                        this.controller.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
                    }
                    resetState();
                    if (this.adListener != null) {
                        this.adListener.onPlayAdError(112112, step);
                    }
                }
            }
        } else {
            TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, do nothing");
        }
    }

    /**
     * The argument is ignored; the current player is simply rebound to displayView.
     */
    @Override
    public void bindPlayerView(Object playerView) {
        ITVKPlayerBase player = this.mediaPlayer;
        if (player != null) {
            player.updateRenderView(this.displayView);
        }
    }

    @Override
    public boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public long getTotalAdDuration() {
        return this.totalAdDuration;
    }

    @Override
    public boolean isWarnerAd() {
        PrerollAdController adController = this.controller;
        return adController != null && adController.isWarnerVideo();
    }

    /**
     * True while a resume after surface loss is pending or the surface is still gone.
     */
    @Override
    public boolean hasPendingPlayback() {
        return this.continuePlayPending || this.surfaceDestroyed;
    }

    @Override
    public boolean isPlayNotStarted() {
        return !this.playStarted;
    }

    /**
     * Always false.
     */
    @Override
    public boolean isAdVisible() {
        return false;
    }

    @Override
    public boolean isAdPlaying() {
        return this.mediaPlayer != null && this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE && this.mediaPlayer.isPlaying();
    }

    /**
     * ADSELECTING counts as paused even without a player; otherwise the player must exist, the
     * session must be active and the player must report paused.
     */
    @Override
    public boolean isAdPaused() {
        return this.state == AdState.AD_STATE_ADSELECTING || (this.mediaPlayer != null && this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE && this.mediaPlayer.isPaused());
    }

    /**
     * Reaches the controller only after onAdFailed has flagged one of its chosen error codes.
     */
    @Override
    public void onClickReturn() {
        if (this.controller != null && this.adErrorOccurred) {
            TVKLogUtil.i(TAG, "onClickReturn");
            try {
                this.controller.closeAd(QAdVideoView.SkipCause.USER_RETURN);
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    @Override
    public void onClickPlay() {
        if (this.controller != null && this.adErrorOccurred) {
            TVKLogUtil.i(TAG, "onClickPlay");
            try {
                this.controller.informVideoPlayed();
            } catch (Exception e) {
                TVKLogUtil.i(TAG, "informVideoPlayed exception, :" + e.toString());
            }
        }
    }

    /**
     * For example, a total of 30000 and a current position of 12000 give 18000.
     */
    @Override
    public long getRemainingTime() {
        return getTotalAdDuration() - getCurrentPosition();
    }

    /**
     * In joint mode the player's position is already the offset into the whole ad run. In single
     * mode the durations of the items already played are summed, then the player's position is
     * added. For example, items of 15000 and 10000 with index 2 and the player at 3000 give 28000.
     */
    @Override
    public long getCurrentPosition() {
        if (this.jointPlayMode) {
            long curPos = 0;
            if (this.mediaPlayer != null) {
                curPos = this.mediaPlayer.getCurrentPosition();
            }
            return curPos;
        }
        int totalPos = 0;
        for (int i = 0; i < this.currentAdIndex; i++) {
            totalPos = (int) (totalPos + this.adItemList.get(i).getDuration());
        }
        if (this.mediaPlayer != null) {
            totalPos += (int) this.mediaPlayer.getCurrentPosition();
        }
        return totalPos;
    }

    /**
     * Returns the controller's request id, not the adSessionId field, or "NONE" when there is no
     * controller or no id.
     */
    @Override
    public String getAdSessionId() {
        PrerollAdController adController = this.controller;
        if (adController != null && !TextUtils.isEmpty(adController.getRequestId())) {
            return this.controller.getRequestId();
        }
        return "NONE";
    }

    /**
     * Never consumes the key.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        TVKLogUtil.i(TAG, "onKeyEvent");
        return false;
    }

    @Override
    public void updateAdParams(Map<String, Object> vars) {
        PrerollAdController adController = this.controller;
        if (adController != null) {
            adController.updateParams(vars);
        }
    }

    /**
     * Works only in PLAYING with a player. A non-positive width or height makes both dimensions
     * come from the video itself. The report tag is playUrl in joint mode and the current item's
     * URL otherwise. Any negative result becomes -1.
     */
    @Override
    public int captureImage(int width, int height) {
        String reportTag;
        if (this.state == AdState.AD_STATE_PLAYING && this.mediaPlayer != null) {
            TVKLogUtil.i(TAG, "CaptureImageInTime, width:" + width + " height:" + height + " position: " + this.mediaPlayer.getCurrentPosition());
            int mediaWidth = width;
            int mediaHeight = height;
            if (mediaWidth <= 0 || mediaHeight <= 0) {
                mediaWidth = this.mediaPlayer.getVideoWidth();
                mediaHeight = this.mediaPlayer.getVideoHeight();
            }
            List<AdItem> list = this.adItemList;
            // Uses currentAdIndex whenever a list exists, even in joint mode, where the value is
            // then not used.
            String curUrl = (list == null || list.get(this.currentAdIndex) == null) ? "" : this.adItemList.get(this.currentAdIndex).getUrl();
            if (this.jointPlayMode) {
                reportTag = this.playUrl;
            } else {
                reportTag = curUrl;
            }
            int result = this.mediaPlayer.captureImage(reportTag, 99, mediaWidth, mediaHeight, TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue().intValue(), TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue().intValue(), TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue().intValue());
            if (result < 0) {
                return -1;
            }
            return result;
        }
        TVKLogUtil.i(TAG, "CaptureImageInTime, mediaplayer is not running");
        return -1;
    }

    /**
     * A null view, or one that is not a PlayerRenderView, just clears videoView. Otherwise the old
     * display view is detached and a new one is created and added to the host. The controller and
     * player are then moved onto the new view.
     */
    @Override
    public void setVideoView(ITVKVideoViewBase videoView) {
        if (videoView != null && (videoView instanceof PlayerRenderView)) {
            this.videoView = (PlayerRenderView) videoView;
            // The callback is removed before the view is dropped, so the discarded view no longer
            // reports surface events here.
            if (this.displayView != null && this.displayView.getParent() != null) {
                this.displayView.removeViewCallBack(this.viewCallback);
                PlayerRenderView playerRenderView = this.displayView;
                playerRenderView.removeAllViews();
                ((ViewGroup) this.displayView.getParent()).removeView(this.displayView);
            }
            ITVKProxyFactory factory = TVKSDKMgr.getProxyFactory();
            if (this.videoView == null || factory == null) {
                return;
            }
            if (Build.VERSION.SDK_INT < 14) {
                this.displayView = (PlayerRenderView) factory.createVideoView(this.context, false, true);
            } else {
                this.displayView = (PlayerRenderView) factory.createVideoView_Scroll(this.context);
            }
            this.displayView.addViewCallBack(this.viewCallback);
            // The layout fills the parent in both dimensions (-1 is MATCH_PARENT), and gravity 17
            // is Gravity.CENTER.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            lp.gravity = 17;
            if (this.videoView != null && (this.videoView instanceof ViewGroup)) {
                ((ViewGroup) this.videoView).addView(this.displayView, lp);
            }
            // The controller is only told about the new view while playing; in other states it
            // keeps the old one.
            if (this.state == AdState.AD_STATE_PLAYING && this.displayView != null && this.controller != null) {
                try {
                    this.controller.updateVideoView(this.displayView);
                } catch (Exception e) {
                    TVKLogUtil.e(TAG, e);
                }
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.updateRenderView(this.displayView);
            }
            return;
        }
        this.videoView = null;
    }

    @Override
    public void setDisplayFlag(boolean isShow) {
        PrerollAdController adController = this.controller;
        if (adController != null) {
            adController.setDisplayFlag(isShow);
        }
    }

    /**
     * Returns the session to DONE. It stops every proxy download, detaches the download listener,
     * queues AdResetTask on the main thread, clears the playback flags and recycles the handler
     * thread. It does not touch surfaceDestroyed, continuePlayPending, jointPlayMode, adItemList
     * or mediaPlayer.
     */
    final void resetState() {
        TVKLogUtil.i(TAG, "Reset");
        if (this.advDownloadItems != null) {
            Iterator<AdDownloadTask> it = this.advDownloadItems.iterator();
            while (it.hasNext()) {
                AdDownloadTask downloadItem = it.next();
                if (TVKFactoryManager.getPlayManager() != null) {
                    // A play id that cannot be parsed as an int is stopped as id 0.
                    TVKFactoryManager.getPlayManager().stopPlay(TVKUtils.optInt(downloadItem.getPlayId(), 0));
                }
            }
        }
        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        // The main-thread task is only queued here, so it runs separately from the field changes
        // below.
        TVKThreadUtil.postRunnableOnMainThread(new AdResetTask(this));
        this.haveNotifyAdStart = false;
        // Any further player message will find messageHandler null after this call, because the
        // thread is recycled below.
        this.state = AdState.AD_STATE_DONE;
        this.playStarted = false;
        this.pausedBeforeReady = false;
        this.currentAdIndex = 0;
        this.adReady = false;
        try {
            if (this.handlerThread != null) {
                TVKHandlerThreadPool ptp = TVKHandlerThreadPool.getInstance();
                ptp.recycle(this.handlerThread, this.messageHandler);
                this.handlerThread = null;
            }
            if (this.messageHandler != null) {
                this.messageHandler = null;
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * Ignored outside active states. It sums the usable durations, tells the listener the total
     * unless a selector is showing, and moves to RECEIVED_ADURL before playback starts. It then
     * reports per-item format, vid and duration. A null array instead ends the session with
     * onAdCompletion(0).
     */
    @Override
    public void onReceiveAd(AdPlayItem[] adArray, int adType) {
        synchronized (this) {
            try {
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE) {
                    if (adArray != null) {
                        boolean isWarner = false;
                        if (this.controller != null) {
                            isWarner = this.controller.isWarnerVideo();
                        }
                        TVKLogUtil.i(TAG, "onReceiveAd, type: " + adType + ", itmes: " + adArray.length + ", isWarner: " + isWarner);
                        // Items missing an order or video item are skipped; for example, durations
                        // 15000, missing, 10000 give 25000.
                        this.totalAdDuration = 0L;
                        for (int i = 0; i < adArray.length; i++) {
                            AdPlayItem item = adArray[i];
                            if (item != null && item.orderItem != null && item.orderItem.videoItem != null) {
                                this.totalAdDuration += adArray[i].orderItem.videoItem.duration;
                            }
                        }
                        if (this.adListener != null && this.state != AdState.AD_STATE_ADSELECTING) {
                            this.adListener.onReceivedAd(this.totalAdDuration);
                        }
                        this.state = AdState.AD_STATE_RECEIVED_ADURL;
                        dealReceivedAdItems(adArray);
                        // Keys are the original array indexes, so skipped items leave gaps (0 and
                        // 2 in the example above). The map is sent even if dealReceivedAdItems has
                        // already reset the session.
                        HashMap<Integer, Object> mapInfo = new HashMap<>();
                        for (int i = 0; i < adArray.length; i++) {
                            AdPlayItem item = adArray[i];
                            if (item != null && item.orderItem != null && item.orderItem.videoItem != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("format", String.valueOf(adArray[i].orderItem.videoItem.encodeFormat));
                                map.put("vid", String.valueOf(adArray[i].orderItem.videoItem.vid));
                                map.put("duration", String.valueOf(adArray[i].orderItem.videoItem.duration));
                                mapInfo.put(Integer.valueOf(i), map);
                            }
                        }
                        if (this.adListener != null) {
                            this.adListener.onReceiveAdInfo(mapInfo);
                        }
                        return;
                    }
                    TVKLogUtil.e(TAG, "dealReceivedAdItem, array is null");
                    if (this.controller != null) {
                        this.controller.informNoAdPlayed();
                        this.controller.closeAd(QAdVideoView.SkipCause.OTHER_REASON);
                    }
                    resetState();
                    if (this.adListener != null) {
                        this.adListener.onAdCompletion(0);
                    }
                    return;
                }
                TVKLogUtil.i(TAG, "onReceiveAd state error, state: " + this.state);
            } catch (Exception ex) {
                TVKLogUtil.e(TAG, ex);
            }
        }
    }

    /**
     * Chooses how to play the received items: through the download proxy or directly, and as one
     * joint URL or one URL per item. The choice is made before starting the first player. If the
     * listener declines ads, the session closes with REQUEST_TIMEOUT and completes.
     */
    private void dealReceivedAdItems(AdPlayItem[] itemArray) {
        if (itemArray == null) {
            TVKLogUtil.e(TAG, "dealReceivedAdItem, array is null");
            if (this.controller != null) {
                this.controller.informNoAdPlayed();
                this.controller.closeAd(QAdVideoView.SkipCause.OTHER_REASON);
            }
            resetState();
            if (this.adListener != null) {
                this.adListener.onAdCompletion(0);
                return;
            }
            return;
        }
        AdPlayerListener listener = this.adListener;
        // A missing listener counts as wanting the ad.
        if (listener == null || listener.isNeedPlayAd()) {
            boolean isLocalFileForAll = true;
            boolean isWarner = false;
            if (this.controller != null) {
                isWarner = this.controller.isWarnerVideo();
            }
            TVKLogUtil.i(TAG, "dealReceivedAdItem, itmes: " + itemArray.length + ", isWarner: " + isWarner);
            // A single non-null remote item clears the all-local flag, while null entries are
            // ignored. For example, [local, null, local] stays true, and an empty array also stays
            // true.
            int length = itemArray.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (itemArray[i] != null && !itemArray[i].isLocalFile) {
                    isLocalFileForAll = false;
                    break;
                } else {
                    i++;
                }
            }
            TVKLogUtil.i(TAG, "isLocalFileForAll:" + isLocalFileForAll);
            // videoInfo must be set here, since its cid is read without a null check.
            TVKMediaPlayerConfig.AdConfig config = AdConfigProvider.getAdConfig(this.videoInfo.getCid());
            // Joint play survives only if pre_ad_player is "self", the self player is available
            // and use_joint_play is on. selectPlayerType, in contrast, picks the self player for
            // any value other than "system".
            if (!AdPlayerSettings.pre_ad_player.equalsIgnoreCase("self") || !TVKPlayerStrategy.isSelfPlayerAvailable(this.context) || !AdPlayerSettings.use_joint_play) {
                this.jointPlayMode = false;
            }
            this.state = AdState.AD_STATE_PREPARING;
            try {
                // The proxy is used only when some item is remote, the config enables download, a
                // play manager with P2P exists and use_proxy is on. userInfo must then be non-null
                // for the cookie.
                if (!isLocalFileForAll && config.is_use_download && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isExistP2P() && TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) {
                    TVKLogUtil.i(TAG, "use download local proxy ");
                    if (TVKFactoryManager.getPlayManager() != null) {
                        TVKFactoryManager.getPlayManager().setCookie(this.userInfo.getLoginCookie());
                        TVKFactoryManager.getPlayManager().pushEvent(6);
                        TVKFactoryManager.getPlayManager().setAdvDownloadListener(this.downloadListener);
                        String playList = AdUtils.buildAdvPlayList(itemArray);
                        String playResult = TVKFactoryManager.getPlayManager().startAdvPlay(playList);
                        if (this.jointPlayMode) {
                            // An empty proxy result falls back to the direct URLs, and a non-empty
                            // one is parsed into download tasks whose proxy URLs replace them.
                            if (TextUtils.isEmpty(playResult)) {
                                this.playUrl = AdUtils.buildJointPlayUrl(itemArray);
                                playJointAd();
                            } else {
                                this.advDownloadItems = AdUtils.parseDownloadTasks(playResult);
                                this.playUrl = AdUtils.buildProxyJointPlayUrl(itemArray, this.advDownloadItems);
                                playJointAd();
                            }
                        } else if (TextUtils.isEmpty(playResult)) {
                            this.adItemList = AdUtils.buildAdItemList(itemArray);
                            playSingleUrl();
                        } else {
                            this.advDownloadItems = AdUtils.parseDownloadTasks(playResult);
                            this.adItemList = AdUtils.buildProxyAdItemList(itemArray, this.advDownloadItems);
                            playSingleUrl();
                        }
                    }
                } else if (this.jointPlayMode) {
                    this.playUrl = AdUtils.buildJointPlayUrl(itemArray);
                    playJointAd();
                } else {
                    this.adItemList = AdUtils.buildAdItemList(itemArray);
                    playSingleUrl();
                }
                // When every item is local, message 101 is posted to the handler after playback
                // has been started.
                if (isLocalFileForAll) {
                    TVKLogUtil.i(TAG, " all ad is local file, haveNotify: " + this.haveNotifyAdStart);
                    TVKThreadUtil.sendMessage(this.messageHandler, 101, 0, 0, null);
                }
            } catch (Exception ex) {
                // Any exception while packing or starting ends the session with PLAY_FAILED and
                // error 999, step 0.
                TVKLogUtil.e(TAG, "dealReceivedAdItem, pack Exception");
                if (this.controller != null) {
                    this.controller.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
                }
                AdPlayerListener errorListener = this.adListener;
                if (errorListener != null) {
                    errorListener.onPlayAdError(999, 0);
                }
                resetState();
            }
        } else {
            // Only reached when a listener exists and answered false, so the onAdCompletion call
            // below has a listener.
            TVKLogUtil.e(TAG, "dealReceivedAdItem, need not play ad, ");
            if (this.controller != null) {
                this.controller.informNoAdPlayed();
                this.controller.closeAd(QAdVideoView.SkipCause.REQUEST_TIMEOUT);
            }
            resetState();
            this.adListener.onAdCompletion(0);
        }
    }

    /**
     * Opens the joint URL in a new player from position 0. Nothing happens when the session is
     * DONE. While the surface is destroyed the state stays PREPARING with no player, which is
     * exactly what onSurfaceCreated reopens from. An empty URL or an open failure closes with
     * PLAY_FAILED and reports 112112.
     */
    private void playJointAd() {
        if (this.state == AdState.AD_STATE_DONE) {
            TVKLogUtil.e(TAG, "doPlayForJointPlay, is closed");
            return;
        }
        if (this.surfaceDestroyed) {
            TVKLogUtil.e(TAG, "doPlayForJointPlay, surface destroy, don't play");
            return;
        }
        try {
            TVKLogUtil.i(TAG, "doPlayForJointPlay, Ad doPlay");
            TVKLogUtil.d(TAG, "current Play Url: " + this.playUrl);
            this.state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(this.playUrl)) {
                throw new Exception("url is NULL");
            }
            // The previous player is stopped and released, and any exception is dropped, including
            // the one raised when no player exists yet. The field is only overwritten by
            // createMediaPlayer.
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            } catch (Exception e) {
            }
            int playerType = selectPlayerType();
            createMediaPlayer(playerType);
            this.mediaPlayer.openByUrl(this.playUrl, null, 0L, 0L);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
            TVKLogUtil.i(TAG, "doPlayForJointPlay, exception happed " + e.toString());
            int step = 0;
            if (this.controller != null) {
                step = this.controller.getCurrentStep();
                this.controller.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetState();
            if (this.adListener != null) {
                this.adListener.onPlayAdError(112112, step);
            }
        }
    }

    /**
     * Builds the ad player and configures it from the ad config and player config, then reapplies
     * the stored mute and gain. Type 2 gets the self player bound to the display view; any other
     * type gets the system player built on that view. The listener is always attached, so player
     * events return through playerCallback.
     */
    private void createMediaPlayer(int playerType) {
        TVKMediaPlayerConfig.AdConfig adconfig = AdConfigProvider.getAdConfig(this.videoInfo.getCid());
        if (this.displayView != null) {
            // The post-processing model is set to 0 before any player attaches.
            this.displayView.setPostProcessingModel(0);
        }
        if (2 == playerType) {
            this.mediaPlayer = PlayerFactory.createSelfPlayer(this.context);
            this.mediaPlayer.updateRenderView(this.displayView);
            if (!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue().booleanValue()) {
                this.mediaPlayer.disableHardwareDecode();
            }
        } else {
            this.mediaPlayer = PlayerFactory.createSystemPlayer(this.context, this.displayView);
        }
        this.mediaPlayer.setPlayerListener(this.playerCallback);
        // Hardware decoding is also turned off when the strategy disallows it, in addition to the
        // self-player is_ad_use_ha check.
        if (!TVKPlayerStrategy.isEnabledHWDec(this.context)) {
            this.mediaPlayer.disableHardwareDecode();
        }
        this.mediaPlayer.setOptionalParam(14, TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue().intValue());
        // max_adplay_timeout is scaled by 1000 for option 45 and by 1000000 for option 44; for
        // example, 10 gives 10000 and 10000000.
        this.mediaPlayer.setOptionalParams(45, adconfig.max_adplay_timeout * 1000, adconfig.max_adretry_times, 0L);
        this.mediaPlayer.setOptionalParams(44, 0, adconfig.max_adplay_timeout * 1000 * 1000, 0L);
        this.mediaPlayer.setOptionalParam(3, 99);
        // Buffering times are multiplied by 1000 before being passed; a min_buffering_time of 2
        // becomes 2000.
        this.mediaPlayer.setOptionalParams(1, 0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue().intValue() * 1000, 0L);
        this.mediaPlayer.setOptionalParams(2, 0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue().intValue() * 1000, 0L);
        this.mediaPlayer.setOptionalParam(6, TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue().intValue());
        this.mediaPlayer.setOptionalParam(7, TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue().intValue());
        this.mediaPlayer.setOptionalParam(8, TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue().intValue());
        // These options are only set when their config value is positive or true; otherwise the
        // player keeps its own default.
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue() > 0) {
            this.mediaPlayer.setOptionalParam(21, TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue());
        }
        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue().booleanValue()) {
            this.mediaPlayer.setOptionalParam(31, 1);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue().booleanValue()) {
            this.mediaPlayer.setOptionalParam(40, 1);
        }
        if (this.audioMuted) {
            this.mediaPlayer.setOutputMute(this.audioMuted);
        }
        if (this.audioGainRatio != 1.0f) {
            this.mediaPlayer.setAudioGainRatio(this.audioGainRatio);
        }
    }

    /**
     * Returns 2 unless pre_ad_player equals "system" in any case or the self player is
     * unavailable, in which case it returns 1. The choice is reported through onAdInfo(11, type).
     */
    private int selectPlayerType() {
        int playerType = 1;
        String typeName = "";
        if (!AdPlayerSettings.pre_ad_player.equalsIgnoreCase("system") && TVKPlayerStrategy.isSelfPlayerAvailable(this.context)) {
            typeName = "use self player";
            playerType = 2;
        } else {
            typeName = "use_self_player is false or self player is not supported";
        }
        TVKLogUtil.i(TAG, "ad createPlayer, " + typeName);
        AdPlayerListener listener = this.adListener;
        if (listener != null) {
            listener.onAdInfo(11, playerType);
        }
        return playerType;
    }

    /**
     * errorInfo must be non-null. Every failure resets the session and is forwarded to the
     * listener, whose flag is true for codes 230 and 200.
     */
    @Override
    public void onAdFailed(AdErrorInfo errorInfo) {
        int error = errorInfo.getErrorCode();
        TVKLogUtil.e(TAG, "onFailed, errcode: " + errorInfo.getErrorCode() + " msg: " + errorInfo.getErrorMsg());
        if (error == 101 || error == 230 || error == 200) {
            this.adErrorOccurred = true;
        }
        // Code 200 is not reported here, and reportAdError skips 101 itself, so both end up
        // unreported.
        if (error != 200) {
            reportAdError(errorInfo);
        }
        resetState();
        AdPlayerListener listener = this.adListener;
        if (listener != null) {
            listener.onGetAdError(error, error == 230 || error == 200, errorInfo.getExtraData());
        }
    }

    /**
     * Needs a controller and an ad config. When videoDuration is below
     * min_videosize_for_can_skip_video, the skip is real: the player stops and the session resets.
     * A warner video with special skip handling is the exception and is only reported. At or above
     * the threshold the listener only hears of the click.
     */
    @Override
    public void onSkipAdClicked() {
        int step;
        if (this.controller == null) {
            TVKLogUtil.e(TAG, "onSkipAdClicked mController is null");
            return;
        }
        TVKMediaPlayerConfig.AdConfig config = AdConfigProvider.getAdConfig(this.videoInfo.getCid());
        if (config == null) {
            TVKLogUtil.i(TAG, "onSkipAdClicked, config is null ");
            return;
        }
        TVKLogUtil.i(TAG, "onSkipAdClicked, mVideoDuration: " + this.videoDuration + " isWarnerVideo: minvideosize_skip: " + config.min_videosize_for_can_skip_video);
        try {
            step = this.controller.getCurrentStep();
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
            return;
        }
        // For example, a threshold of 600 with videoDuration 0 takes the real-skip branch, while
        // 600 itself goes to the notify-only branch.
        if (this.videoDuration < config.min_videosize_for_can_skip_video) {
            if (this.controller.isWarnerVideo() && config.isSpecielDealForSkipWarner) {
                AdPlayerListener listener = this.adListener;
                if (listener != null) {
                    listener.onClickSkip(step, false, true);
                    return;
                }
                return;
            }
            // The close, pause and stop happen in that order. The listener gets true as the second
            // argument only on this path.
            this.controller.closeAd(QAdVideoView.SkipCause.USER_SKIP);
            try {
                pausePlayback();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer = null;
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            } finally {
                // resetState and the listener call run even if stopping the player throws.
                resetState();
                AdPlayerListener listener = this.adListener;
                if (listener != null) {
                    listener.onClickSkip(step, true, this.controller.isWarnerVideo());
                }
            }
        } else {
            AdPlayerListener listener = this.adListener;
            if (listener != null) {
                listener.onClickSkip(step, false, this.controller.isWarnerVideo());
            }
        }
    }

    /**
     * With forceSkipAll, the player is stopped, the controller closes with FORCE_SKIP and the run
     * completes with step 0. Otherwise one item is skipped: by the player in joint mode, or by
     * advancing currentAdIndex in single mode.
     */
    @Override
    public void onForceSkipAd(boolean forceSkipAll) {
        TVKLogUtil.i(TAG, "onForceSkipAd: skipAll: " + forceSkipAll);
        int step = 0;
        if (forceSkipAll) {
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer = null;
            } catch (Exception something) {
                TVKLogUtil.e(TAG, something);
            }
            PrerollAdController adController = this.controller;
            if (adController != null) {
                adController.closeAd(QAdVideoView.SkipCause.FORCE_SKIP);
            }
            resetState();
            AdPlayerListener listener = this.adListener;
            if (listener != null) {
                listener.onAdCompletion(0);
            }
        } else if (this.jointPlayMode) {
            ITVKPlayerBase player = this.mediaPlayer;
            if (player != null) {
                try {
                    player.skipCurrentAd();
                } catch (Exception exception) {
                    TVKLogUtil.e(TAG, exception);
                }
            }
        } else {
            this.currentAdIndex++;
            // Reaching the list size means the skipped item was the last. With 3 items, index 2
            // becomes 3, so the player stops and the controller is told all ads finished before
            // completion.
            if (this.currentAdIndex == this.adItemList.size()) {
                if (this.mediaPlayer == null) {
                    TVKLogUtil.e(TAG, "onForceSkipAd, mMediaPlayer is null");
                } else {
                    try {
                        this.mediaPlayer.stop();
                        this.mediaPlayer = null;
                    } catch (Exception exception) {
                        TVKLogUtil.e(TAG, exception);
                    }
                }
                PrerollAdController adController = this.controller;
                if (adController != null) {
                    step = adController.getCurrentStep();
                    this.controller.informAllAdFinished();
                }
                resetState();
                AdPlayerListener listener = this.adListener;
                if (listener != null) {
                    listener.onAdCompletion(step);
                }
            } else {
                // Otherwise the next item opens in a fresh player from 0.
                playSingleUrl();
            }
        }
    }

    /**
     * The listener is told about the detail click even when no player exists; only the pause needs
     * a player.
     */
    @Override
    public void onLandingViewWillPresent() {
        AdPlayerListener listener = this.adListener;
        if (listener != null) {
            listener.onClickDetail();
        }
        if (this.mediaPlayer == null) {
            TVKLogUtil.w(TAG, "onLandingViewWillPresent, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i(TAG, "onLandingViewWillPresent,");
        try {
            pausePlayback();
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * Without a player it returns before notifying the listener. The state is forced to PLAYING
     * only when playback actually restarted.
     */
    @Override
    public void onLandingViewClosed() {
        if (this.mediaPlayer == null) {
            TVKLogUtil.w(TAG, "onLandingViewClosed, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i(TAG, "onLandingViewClosed, mIsRequestPause: " + this.requestPaused);
        try {
            if (!this.requestPaused) {
                startPlayback();
                this.state = AdState.AD_STATE_PLAYING;
            }
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
        }
        AdPlayerListener listener = this.adListener;
        if (listener != null) {
            listener.onLandingViewClosed();
        }
    }

    @Override
    public void onReturnClicked() {
        Context context = this.context;
        // Orientation 2 is ORIENTATION_LANDSCAPE; there, the return key only leaves full screen
        // and the listener gets no return click.
        if (context != null && context.getResources().getConfiguration().orientation == 2) {
            TVKLogUtil.i(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            AdPlayerListener listener = this.adListener;
            if (listener != null) {
                listener.onExitFullScreenClick();
                return;
            }
            return;
        }
        TVKLogUtil.i(TAG, "onReturnClicked, return");
        int step;
        // A missing controller surfaces as an exception and yields step 0.
        try {
            step = this.controller.getCurrentStep();
        } catch (Exception ex) {
            TVKLogUtil.e(TAG, ex);
            step = 0;
        } catch (Throwable e) {
            // Any other Throwable still reports step 0 to the listener before being rethrown.
            if (this.adListener != null) {
                this.adListener.onReturnClick(0);
            }
            throw e;
        }
        if (this.adListener != null) {
            this.adListener.onReturnClick(step);
        }
    }

    @Override
    public void onFullScreenClicked() {
        TVKLogUtil.i(TAG, "onFullScreenClicked");
        AdPlayerListener listener = this.adListener;
        if (listener != null) {
            listener.onFullScreenClick();
        }
    }

    /**
     * The flag is set before pausing so that later resume paths keep the player paused until
     * onResumeAdApplied.
     */
    @Override
    public void onPauseAdApplied() {
        TVKLogUtil.e(TAG, "onPauseAdApplied ");
        this.requestPaused = true;
        if (this.mediaPlayer != null) {
            try {
                pausePlayback();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * The controller is informed even when there is no player or pausing failed.
     */
    private void pausePlayback() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.pause();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
        TVKLogUtil.i(TAG, "pauseMediaPlayer");
        PrerollAdController adController = this.controller;
        if (adController != null) {
            adController.informAdPaused();
        }
    }

    /**
     * informAdResumed receives true until startAd marks playback as started.
     */
    final void startPlayback() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.start();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
        TVKLogUtil.i(TAG, "startMediaPlayer");
        PrerollAdController adController = this.controller;
        if (adController != null) {
            adController.informAdResumed(!this.playStarted);
        }
    }

    /**
     * The flag is cleared even without a player, but playback restarts only when one exists.
     */
    @Override
    public void onResumeAdApplied() {
        TVKLogUtil.e(TAG, "onResumeAdApplied ");
        this.requestPaused = false;
        if (this.mediaPlayer != null) {
            try {
                startPlayback();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    @Override
    public void setVolume(float volume) {
        setAudioGainRatio(volume);
    }

    /**
     * Returns 0 when DONE or while the surface is gone. Unlike getCurrentPosition, single mode
     * adds the live position only in PLAYING. For example, items of 15000 with index 1 while
     * preparing give 15000.
     */
    @Override
    public int getPlayPosition() {
        if (this.state == AdState.AD_STATE_DONE || this.surfaceDestroyed) {
            return 0;
        }
        if (this.jointPlayMode) {
            ITVKPlayerBase player = this.mediaPlayer;
            if (player == null) {
                return 0;
            }
            return (int) player.getCurrentPosition();
        }
        // Each addition is cast to int, so sums above Integer.MAX_VALUE wrap.
        int position = 0;
        for (int i = 0; i < this.currentAdIndex; i++) {
            position = (int) (position + this.adItemList.get(i).getDuration());
        }
        int curPos = 0;
        if (this.mediaPlayer != null && this.state == AdState.AD_STATE_PLAYING) {
            curPos = (int) this.mediaPlayer.getCurrentPosition();
            position += curPos;
        }
        TVKLogUtil.i(TAG, "reportPlayPosition， position: " + position + ", curPos: " + curPos);
        return position;
    }

    @Override
    public void onSwitchAd(int pos, AdVideoItem item, com.tencent.qqlive.mediaad.view.preroll.SwitchAdType type) {
        if (this.adListener != null) {
            this.adListener.onSwitchAd(pos, item, type);
        }
    }

    @Override
    public void onFinishAd(int requestState) {
        if (this.adListener != null) {
            this.adListener.onFinishAd(requestState);
        }
    }

    /**
     * Only reports the error; unlike onAdFailed, it neither resets nor notifies the listener.
     */
    @Override
    public void onAdError(AdErrorInfo errInfo) {
        if (errInfo != null) {
            reportAdError(errInfo);
        }
    }

    @Override
    public void onWarnerTipClick() {
        TVKLogUtil.i(TAG, "onWarnerTipClick ");
        if (this.adListener != null) {
            this.adListener.onWarnerTipClick();
        }
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdReleased() {
    }

    /**
     * Synchronized, and skipped without a controller or for code 101. Video and user fields are
     * copied into report objects, which stay null when their source is missing. The controller is
     * marked as having reported before the report is sent.
     */
    private synchronized void reportAdError(@NonNull AdErrorInfo errInfo) {
        if (this.controller != null && errInfo.getErrorCode() != 101) {
            String reqId = this.controller.getRequestId();
            String vipState = String.valueOf(getVipState(this.videoInfo, this.adSessionId));
            String fileState = String.valueOf(getFileState());
            ReportVideoInfo videoInfoDC = null;
            if (this.videoInfo != null) {
                videoInfoDC = new ReportVideoInfo();
                videoInfoDC.setAdReportInfoMap(this.videoInfo.getAdReportInfoMap());
                videoInfoDC.setAdRequestParamMap(this.videoInfo.getAdRequestParamMap());
                videoInfoDC.setExtraRequestParamsMap(this.videoInfo.getExtraRequestParamsMap());
                videoInfoDC.setPlayType(this.videoInfo.getPlayType());
                videoInfoDC.setCid(this.videoInfo.getCid());
                videoInfoDC.setVid(this.videoInfo.getVid());
            }
            ReportUserInfo userInfoDC = null;
            if (this.userInfo != null) {
                userInfoDC = new ReportUserInfo();
                userInfoDC.setAccessToken(this.userInfo.getAccessToken());
                userInfoDC.setLoginCookie(this.userInfo.getLoginCookie());
                userInfoDC.setVip(this.userInfo.isVip());
            }
            this.controller.setErrorReported(true);
            this.controller.reportError(errInfo, videoInfoDC, userInfoDC, this.adSessionId, reqId, fileState, vipState);
        }
    }

    /**
     * Opens the item at currentAdIndex in a new player from 0. DONE and a destroyed surface stop
     * it as in playJointAd. A missing list or out-of-range index ends the session with PLAY_FAILED
     * and 112112.
     */
    final void playSingleUrl() {
        if (this.state == AdState.AD_STATE_DONE) {
            TVKLogUtil.e(TAG, "doPlayForSinglePlay, is closed");
            return;
        }
        if (this.surfaceDestroyed) {
            TVKLogUtil.e(TAG, "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }
        // For example, with 2 items, index 2 fails because 2 > 1; a null list fails the same way.
        if (this.adItemList == null || this.currentAdIndex > this.adItemList.size() - 1) {
            TVKLogUtil.e(TAG, "doPlayForSinglePlay, index error, cur:" + this.currentAdIndex);
            int step = 0;
            if (this.controller != null) {
                step = this.controller.getCurrentStep();
                this.controller.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetState();
            if (this.adListener != null) {
                this.adListener.onPlayAdError(112112, step);
                return;
            }
            return;
        }
        try {
            TVKLogUtil.i(TAG, "doPlayForSinglePlay, Ad doPlay");
            this.state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(this.adItemList.get(this.currentAdIndex).getUrl())) {
                throw new Exception("url is NULL");
            }
            // The old player is stopped and released first. For the first item there is none, and
            // the exception is logged and passed over.
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            } catch (Exception e) {
                TVKLogUtil.e(TAG, e);
            }
            int playerType = selectPlayerType();
            createMediaPlayer(playerType);
            if (DebugSwitch.isDebug()) {
                TVKLogUtil.d(TAG, "current Play Url: " + this.adItemList.get(this.currentAdIndex).getUrl());
            }
            this.mediaPlayer.openByUrl(this.adItemList.get(this.currentAdIndex).getUrl(), null, 0L, 0L);
        } catch (Exception e) {
            TVKLogUtil.e(TAG, e);
            TVKLogUtil.i(TAG, "doPlayForSinglePlay, exception happened " + e.toString());
            int step = 0;
            if (this.controller != null) {
                step = this.controller.getCurrentStep();
                this.controller.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetState();
            if (this.adListener != null) {
                this.adListener.onPlayAdError(112112, step);
            }
        }
    }

    /**
     * Runs AdProgressTask on the shared scheduler every 400 ms, the first time immediately. The
     * Future is kept so that stopProgressTimer can cancel it.
     */
    private void startProgressTimer() {
        this.progressFuture = TVKThreadUtil.getScheduledExecutorServiceInstance().scheduleAtFixedRate(new AdProgressTask(this), 0L, 400L, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) also interrupts a run in progress; the field is nulled so a second call does
     * nothing.
     */
    final void stopProgressTimer() {
        try {
            if (this.progressFuture != null) {
                this.progressFuture.cancel(true);
                this.progressFuture = null;
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, e);
        }
    }

    /**
     * userInfo must be non-null. It fills a request with ids, cookie, client and platform data.
     * Extra parameters are added for free-flow mobile traffic and for a preceding vid. The request
     * mode, offline status and a vip level are set from config and user state.
     */
    private QAdRequestInfo buildAdRequestInfo(TVKPlayerVideoInfo videoInfo, String sessionID, TVKMediaPlayerConfig.AdConfig adConfig) {
        int quaId;
        String mvid = videoInfo.getVid();
        String mcid = videoInfo.getCid();
        QAdRequestInfo adVideoInfo = new QAdRequestInfo();
        adVideoInfo.vid = mvid;
        adVideoInfo.cid = mcid;
        adVideoInfo.uin = this.userInfo.getUin();
        // With an access token, the cookie becomes
        // "openid=A;access_token=B;oauth_consumer_key=C;pf=D", with ";" and the login cookie
        // appended when present. Without one, only the login cookie is used.
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken())) {
            String cookie = "openid=" + this.userInfo.getOpenId() + ";access_token=" + this.userInfo.getAccessToken() + ";oauth_consumer_key=" + this.userInfo.getOauthConsumeKey() + ";pf=" + this.userInfo.getPf();
            if (!TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
                cookie = cookie + ";" + this.userInfo.getLoginCookie();
            }
            adVideoInfo.loginCookie = cookie;
        } else {
            adVideoInfo.loginCookie = this.userInfo.getLoginCookie();
        }
        adVideoInfo.sessionId = sessionID;
        adVideoInfo.clientInfo = AdUtils.getClientInfo(this.context);
        adVideoInfo.sdtfrom = TVKVersion.getSdtfrom();
        adVideoInfo.platform = TVKVersion.getPlatform();
        adVideoInfo.guid = TVKCommParams.getStaGuid();
        Map adRequestParams = videoInfo.getAdRequestParamMap();
        // Free-flow parameters are merged only when an original upc is set, the map exists and the
        // network is mobile; a new map is created if the video has none.
        if (!TextUtils.isEmpty(TVKCommParams.mOriginalUpc) && TVKCommParams.mFreeNetFlowRequestMap != null && TVKVcSystemInfo.isNetworkTypeMobile(this.context)) {
            if (adRequestParams == null) {
                adRequestParams = new HashMap();
            }
            adRequestParams.putAll(TVKCommParams.mFreeNetFlowRequestMap);
        }
        if (!TextUtils.isEmpty(videoInfo.getConfigMapValue("vinfo_key_previd", ""))) {
            if (adRequestParams == null) {
                adRequestParams = new HashMap();
            }
            adRequestParams.put("previd", videoInfo.getConfigMapValue("vinfo_key_previd", ""));
        }
        adVideoInfo.adRequestParamMap = adRequestParams;
        adVideoInfo.adParamsMap = videoInfo.getAdParamsMap();
        adVideoInfo.adReportInfoMap = videoInfo.getAdReportInfoMap();
        // Mode 2 requires both pre_ad_on and use_ad, and mode 1 otherwise. Only in mode 2 is the
        // play mode or offline state filled in.
        if (adConfig.pre_ad_on && adConfig.use_ad) {
            adVideoInfo.adRequestMode = 2;
            if (1 == videoInfo.getPlayType()) {
                adVideoInfo.playMode = 1;
            } else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType()) {
                // Play types 3 and 4 are always offline. The recorded duration is added only when
                // use_proxy is on and a play manager exists.
                adVideoInfo.isOffline = true;
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue() && TVKFactoryManager.getPlayManager() != null) {
                    adVideoInfo.recordDuration = TVKFactoryManager.getPlayManager().getRecordDuration(mvid, sessionID);
                }
            } else if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue() && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), sessionID)) {
                // Other play types are offline only if the proxy reports an offline record for
                // this vid and session.
                adVideoInfo.isOffline = true;
                adVideoInfo.recordDuration = TVKFactoryManager.getPlayManager().getRecordDuration(mvid, sessionID);
            }
        } else {
            adVideoInfo.adRequestMode = 1;
            TVKLogUtil.i(TAG, "loadpreAd, config closed");
        }
        // vipState is 2 for vip, 11 for a supplement card and 1 for any other signed-in user. It
        // is 0 when both the token and the login cookie are empty.
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken()) || !TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
            if (this.userInfo.isVip()) {
                quaId = 2;
            } else if (this.userInfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
                quaId = 11;
            } else {
                quaId = 1;
            }
            adVideoInfo.vipState = quaId;
        } else {
            adVideoInfo.vipState = 0;
        }
        return adVideoInfo;
    }
}
