/*
 * Runs one post-roll video ad from request to finish. It asks the ad SDK's AdView for ads,
 * receives the items through the AdViewListener callbacks, and turns them into either one joined
 * URL or a per-item list. It then creates an IPlayerBase to play them and reports progress to a
 * PostrollAdListener. adState records progress from AD_STATE_NONE through request, URL receipt,
 * preparing and playing to AD_STATE_DONE, and resetAdState always ends there. The expected order
 * is loadAd, then onReceiveAd, then prepareAd (unless preloading is allowed), then startAd.
 * closeAdVideoBySurfaceDestroy and onSurfaceCreated save the play position and rebuild the player
 * around a lost display surface.
 */
package com.tencent.qqlive.mediaplayer.videoad;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdError;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.AdView.SkipCause;
import com.tencent.ads.view.AdViewListener;
import com.tencent.httpproxy.apiinner.FactoryManager;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig.AdConfig;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.listener.PlayerStateListener;
import com.tencent.qqlive.mediaplayer.logic.AdSwitchHelper;
import com.tencent.qqlive.mediaplayer.player.IPlayerBase;
import com.tencent.qqlive.mediaplayer.player.PlayerCallback;
import com.tencent.qqlive.mediaplayer.player.PlayerFactory;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.NetworkUtils;
import com.tencent.qqlive.mediaplayer.utils.ViewUtils;
import com.tencent.qqlive.mediaplayer.view.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves two callers: the host player drives it through the PostrollAd methods, and the ad SDK
 * reports back through the AdViewListener methods. Player events return through the adapter
 * objects built in the constructor.
 */
public class VideoPostrollAdImpl implements AdViewListener, PostrollAd {

    private static final String LOG_FILENAME = "VideoPostrollAdImpl.java";
    private static final String LOG_TAG = "MediaPlayerMgr";

    //广告所在的全屏AD
    AdView adView;

    // Ad 最新状态
    AdState adState;

    /**
     * Set only in startAd when a prepared ad begins playing, and cleared by resetAdState;
     * isAdNotStarted reports its negation.
     */
    private boolean adStarted;

    //下载使用的task id
    private int downloadTaskId;

    //Surface创建后是否需要打开播放器
    boolean needOpenOnCreate;

    //displayView是否销毁
    private boolean surfaceDestroyed;

    //Surface重建后是否继续播放
    boolean pendingPlay;

    //请求广告中Surface销毁，重建后需要重新请求广告
    private boolean pendingLoadOnSurface;

    //Surface销毁时的播放位置，重建后从此处继续播放
    private long lastPlayPosition;

    //广告总时长
    int adTotalDuration;

    // 当前广告的索引号
    int adIndex;

    // 当前的VideoAd，VideoItem的List
    List<AdVideoInfo> adVideoList;

    //播放广告(合并播放)的URL
    private String adUrl;

    //广告线程
    private HandlerThread handlerThread;

    //广告线程的Handler
    AdHandler handler;

    //广告内部的PlayerView
    PlayerView displayView;

    //播放广告的播放器
    IPlayerBase mediaPlayer;

    /**
     * Stored with playerVideoInfo and userInfo so that onSurfaceCreated can call loadAd again with
     * the same three arguments.
     */
    private String videoDefinition;

    /**
     * Also read by dealReceivedAdItems and createPlayer for the per-cid AdConfig lookup, so loadAd
     * must have set it before ad items arrive or a player is built.
     */
    private TVK_PlayerVideoInfo playerVideoInfo;
    /**
     * Replaced by updateUserInfo; its nickname is also sent as the play manager cookie when ads go
     * through the download proxy.
     */
    private TVK_UserInfo userInfo;

    /**
     * Every call through it is null-checked, because release clears it while SDK callbacks may
     * still arrive.
     */
    PostrollAdListener adListener;

    //是否广告收到错误
    private boolean adFailed;

    //广告队列中是否有不可跳过的广告
    private boolean hasNonSkipAd;

    //广告状态
    public enum AdState {
        /**
         * 广告初始状态
         */
        AD_STATE_NONE,
        /**
         * 向服务器请求广告中状态
         */
        AD_STATE_CGIING,
        /**
         * 接收到广告的调控下发
         */
        AD_STATE_ADSELECT_RECEIVED,
        /**
         * 调用Ad层显示广告调控中
         */
        AD_STATE_ADSELECTING,
        /**
         * 获取到广告url，完成合码流等操作
         */
        AD_STATE_RECEIVED_ADURL,
        /**
         * 广告prepare中
         */
        AD_STATE_PREPARING,
        /**
         * 广告prepare完成
         */
        AD_STATE_PREPARED,
        /**
         * 广告播放中
         */
        AD_STATE_PLAYING,
        /**
         * 广告流程结束，包括跳过广告、播放完等
         */
        AD_STATE_DONE
    }

    /**
     * Kept here so that createPlayer can apply the mute setting again to each newly created
     * player.
     */
    private boolean muted = false;
    /**
     * 1.0 is the default; createPlayer only pushes a speed to a new player when the stored rate
     * differs from it.
     */
    private float playbackRate = 1.0f;
    //是否合并播放
    static boolean isJointPlay = true;

    // 接入方请求暂停广告时为true，恢复时清零；为true时不启动播放器
    private boolean pauseRequested = false;

    /**
     * Set by pauseAd when a pause arrives while a later item (adIndex of at least 1) is still
     * preparing; cleared again by resumeAd and resetAdState.
     */
    boolean preloadPending;

    /**
     * Built with this instance so player state changes can be routed back to it.
     */
    PlayerStateListener playerListener;
    /**
     * Handed to PlayerFactory in createPlayer, so every player this class creates reports its
     * events back through this adapter.
     */
    private PlayerCallback playerCallback;

    /**
     * Holds the application context rather than the caller's, because the object outlives a single
     * view; release sets it to null.
     */
    private Context appContext;
    /**
     * Download tasks parsed from the play manager's startAdvPlay reply; resetAdState stops each
     * one by its play id.
     */
    private ArrayList<AdItem> pendingTasks;


    /**
     * The ctx argument must be non-null, since its application context is read right away. The ad
     * thread and AdView are created once here and never again, apart from the AdView rebuild in
     * loadAd.
     */
    public VideoPostrollAdImpl(Context ctx,PlayerView parentView) {
        adState = AdState.AD_STATE_NONE;
        pendingPlay = false;
        adStarted = false;
        needOpenOnCreate = false;
        surfaceDestroyed = false;
        pendingLoadOnSurface = false;

        downloadTaskId = -1;
        adFailed = false;
        adTotalDuration = 0;
        hasNonSkipAd = false;

        handlerThread = null;
        handler = null;
        adView = null;
        pauseRequested = false;
        preloadPending = false;
        // Both adapters hold this instance, so player and state events reach the methods below.
        playerListener = new PlayerStateAdapter(this);
        playerCallback = new PlayerCallbackAdapter(this);

        appContext = ctx.getApplicationContext();

        this.displayView = parentView;
        // If the thread cannot be created the constructor returns early, leaving handler and
        // adView null; loadAd then returns at its handler check and no ad is requested.
        try {
            handlerThread = new HandlerThread("TVK_VideoPostrollAdImpl");
            handlerThread.start();
            handler = new AdHandler(this, handlerThread.getLooper());
        } catch (Throwable t) {
            return;
        }
        // AdView needs a Context: the display view's own context is preferred, with the
        // process-wide application context as a fallback when there is no view or it yields none.
        Context context = null;
        if (displayView != null)
            context = ViewUtils.getContext((View) displayView);
        if (context == null) {
            context = TencentVideo
                    .getApplicationContext();
        }
        adView = new AdView(context);
        adView.setAdListener(this);
        // Single-item play starts from the first entry of adVideoList.
        adIndex = 0;
    }

    /**
     * Builds an AdRequest from the video and user data and hands it to AdView; the answer comes
     * back asynchronously through onReceiveAd or onFailed. The surface flags are cleared first so
     * a fresh load does not inherit a pending reload or resume. When the per-cid config turns
     * post-roll ads off, it returns before changing adState, so the state stays as it was rather
     * than moving to AD_STATE_CGIING.
     */
    @Override
    public void loadAd(TVK_PlayerVideoInfo videoInfo, String videoDefinition, TVK_UserInfo userInfo) {
        playerVideoInfo = videoInfo;
        this.videoDefinition = videoDefinition;
        this.userInfo = userInfo;

        needOpenOnCreate = false;
        surfaceDestroyed = false;
        pendingLoadOnSurface = false;
        pendingPlay = false;

        // handler is null after a failed constructor or after resetAdState, so an instance that
        // has already finished an ad does not issue another request.
        if (handler == null) {
            return;
        }

        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // Example: vid "x1" with cid "x1" sends an empty cid in the request. The config lookup
        // below still uses the unmodified videoInfo.getCid().
        if (vid != null && vid.equals(cid)) {
            cid = "";
        }
        AdConfig adconfig = MediaPlayerConfig.getAdConfigByCid(videoInfo
                .getCid());
        if (!adconfig.postroll_use_ad)
        {
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                    "load postroll Ad, config need not get, vid: " + vid + " cid: " + cid + ", uin: " + userInfo.getAccount() + ", isVip: " + userInfo.isLoggedIn());
            return;
        }

        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "load postroll Ad, vid: " + vid
                + " cid: " + cid + ", uin: " + userInfo.getAccount() + ", isVip: "
                + userInfo.isLoggedIn() + ", def: " + videoDefinition);
        // AD_STATE_CGIING marks the request as in flight; closeAdVideoBySurfaceDestroy checks for
        // it to defer a reload until the surface returns.
        adState = AdState.AD_STATE_CGIING;
        AdHelper.setVideoInfo(videoInfo);
        AdRequest adRequest = new AdRequest(vid, cid, 3);
        adRequest.setUin(userInfo.getAccount());
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            // With a user id present, a semicolon-joined cookie is built from the app id, user id,
            // guid and session key, with the nickname appended when present; otherwise the
            // nickname alone is sent as the cookie.
            String cookie = "openid=" + userInfo.getAppId() + ";access_token="
                    + userInfo.getUserId() + ";oauth_consumer_key="
                    + userInfo.getGuid() + ";pf=" + userInfo.getSessionKey();
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                cookie += ";" + userInfo.getNickname();
            }
            adRequest.setLoginCookie(cookie);
        } else {
            adRequest.setLoginCookie(userInfo.getNickname());
        }
        adRequest.setDefinition(videoDefinition);
        adRequest.setAppInfo(AdHelper.getAppInfo(appContext));
        adRequest.setPlatform(AdSwitchHelper.getPlatform());
        adRequest.setSdkVersion(AdSwitchHelper.getSdkVersion());
        adRequest.setGuid(TencentVideo.getStaGuid());

        Map<String, String> secondaryValues = videoInfo
                .getSecondaryParams();
        // Global extra parameters are merged only when the extra info string is non-empty, the map
        // exists and the network is up. A new map is created when the video supplied none.
        if (!TextUtils.isEmpty(TencentVideo.extraInfo) &&
                TencentVideo.extraParams != null && NetworkUtils.isNetworkAvailable(appContext)) {
            if (secondaryValues == null) {
                secondaryValues = new HashMap<>();
            }
            secondaryValues.putAll(TencentVideo.extraParams);
        }
        adRequest.setExtraParams(secondaryValues);
        adRequest.setUserData(videoInfo.getUserData());
        adRequest.setTagParams(videoInfo.getTagParams());

        //设置广告的跟视频播放类型一致
        if (adconfig.postroll_use_ad && adconfig.use_ad) {
            adRequest.setRequestMode("NORMAL");

            int videoType = videoInfo.getVideoType();

            // Video type 1 sets play type 1, and types 3 and 4 are marked offline with the
            // recorded duration. Any other type is marked offline only when the proxy play manager
            // holds an offline record for this vid and definition.
            if (1 == videoType) {
                adRequest.setPlayType(1);
            } else if (3 == videoType || 4 == videoType) {
                adRequest.setOffline(true);
                if(PlayerConfig.use_proxy && FactoryManager.getPlayManager() != null) {
                    adRequest.setOfflineDuration(FactoryManager.getPlayManager().getRecordDuration(vid,
                            videoDefinition));
                }
            } else {
                if(PlayerConfig.use_proxy && FactoryManager.getPlayManager() != null) {
                    if (FactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(),videoDefinition)) {
                        adRequest.setOffline(true);
                        adRequest.setOfflineDuration(FactoryManager.getPlayManager().getRecordDuration(vid,
                                videoDefinition));
                    }
                }
            }
        } else {
            adRequest.setRequestMode("CONTROL");
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,"loadpostroll, config closed");
        }
        // Login type is 0 when neither user id nor nickname is set, 2 when either is set and the
        // user is logged in, and 1 otherwise.
        if (TextUtils.isEmpty(userInfo.getUserId())
                && TextUtils.isEmpty(userInfo.getNickname())) {
            adRequest.setLoginType(0);
        } else {
            if (userInfo.isLoggedIn()) {
                adRequest.setLoginType(2);
            } else {
                adRequest.setLoginType(1);
            }
        }
        // AdView is rebuilt here after release has dropped it, using the same context choice as
        // the constructor.
        if (adView == null) {
            Context context = null;
            if (displayView != null)
                context = ViewUtils.getContext((View) displayView);
            if (context == null) {
                context = TencentVideo
                        .getApplicationContext();
            }
            adView = new AdView(context);
            adView.setAdListener(this);
        }
        // Set again even for an existing AdView, so callbacks for this request reach this
        // instance.
        adView.setAdListener(this);
        adView.loadAd(adRequest);
    }

    @Override
    public void setPostrollAdListener(PostrollAdListener listener) {
        adListener = listener;
    }

    /**
     * Forwards the main video's played event to AdView; any exception is logged and not passed to
     * the caller.
     */
    @Override
    public void onVideoPlayed() {
        if (null != adView){
            try {
                adView.informVideoPlayed();
            }catch (Exception ex) {
                Logger.logException(LOG_TAG, ex);
            }
        }
    }

    /**
     * True for the five states between ad-select receipt and prepared. Requesting, playing, done
     * and none all return false.
     */
    @Override
    public boolean isAdPreparing() {
        if (AdState.AD_STATE_ADSELECT_RECEIVED == adState
                || AdState.AD_STATE_ADSELECTING == adState
                || AdState.AD_STATE_RECEIVED_ADURL == adState
                || AdState.AD_STATE_PREPARING == adState
                || AdState.AD_STATE_PREPARED == adState) {
            return true;
        }
        return false;
    }

    /**
     * Advances preparation for whichever phase the ad is in. With an ad selector received, it
     * moves to AD_STATE_ADSELECTING and attaches AdView to the display view when that view is a
     * ViewGroup. Otherwise it acts only when preloading is off and the URL is ready: it moves to
     * AD_STATE_PREPARING and opens the joint or single player. With preloading on,
     * dealReceivedAdItems has already opened the player, so nothing happens here.
     */
    @Override
    public void prepareAd() {
        Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                "preparedAd, state: " + adState);
        if (AdState.AD_STATE_ADSELECT_RECEIVED == adState) {
            if (null != adView) {
                adState = AdState.AD_STATE_ADSELECTING;
                if (null == displayView || displayView instanceof ViewGroup == false) {
                    Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                            "onReceiveAdSelector, Dispview is error");
                } else {
                    adView.attachTo((ViewGroup) displayView);
                }
            }
        } else if (!isPreloadAllowed()) {
            if (AdState.AD_STATE_RECEIVED_ADURL != adState) {
                Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                        "startAd, state is error!");
            } else {
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "preparedAd ");
                adState = AdState.AD_STATE_PREPARING;
                if (isJointPlay) {
                    doJointPlay();
                } else {
                    doSinglePlay();
                }
            }
        }
    }

    /**
     * Starts a prepared ad, moves it to playing and attaches AdView over the display view. While a
     * mid page is shown it returns without changing state, so a later call can start it. In any
     * state other than prepared the call is treated as a resume.
     */
    @Override
    public void startAd() {
        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                "startAd, mIsRequestPause: "+pauseRequested);
        if (adState == AdState.AD_STATE_PREPARED) {
            if (adView != null && mediaPlayer != null) {
                // 有浮层时不开始播放
                if (adView.isMidPagePresent()) {
                    Logger.log(LOG_FILENAME,0, 20, LOG_TAG, "startAd, have midPage, return");
                    return;
                }

                // The state becomes playing even when pauseRequested holds the player back;
                // onResumeAdApplied later starts the player without needing another startAd.
                adState = AdState.AD_STATE_PLAYING;
                adStarted = true;
                if (null != adView) {
                    if (null == displayView
                            || displayView instanceof ViewGroup == false) {
                        Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                                "Dispview is error");
                    } else {
                        adView.attachTo((ViewGroup) displayView);
                    }
                }
                if (mediaPlayer != null) {
                    try {
                        if (!pauseRequested) {
                            mediaPlayer.start();
                        }
                    } catch (Exception fe) {
                        Logger.logException(LOG_TAG, fe);
                    }
                }
            } else {
                Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                        "startAd, mAdView or mMediaPlayer is null");
            }
        } else {
            resumeAd();
        }
    }

    /**
     * Opens the player for the single item at adIndex. It does nothing after the ad is done, and
     * does nothing while the surface is gone, because onSurfaceCreated rebuilds the player itself.
     * An index past the list, for example adIndex 2 with two items, since 2 is greater than 1,
     * reports a play failure to AdView and the listener and resets. Playback is expected to start
     * later through the player's prepared event.
     */
    final void doSinglePlay() {
        int adreq_id = 0;
        if (adState == AdState.AD_STATE_DONE) {
            // 广告被跳过了
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                    "doPlayForSinglePlay, is closed");
        } else if (surfaceDestroyed) {
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                    "doPlayForSinglePlay, surface destory, don't play");
        } else if (adVideoList == null || adIndex > adVideoList.size() - 1) {
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                    "doPlayForSinglePlay, index error, cur:" + adIndex);
            if (adView != null) {
                adreq_id = adView.getRequestId();
                adView.informAdSkipped(SkipCause.PLAY_FAILED);
            }
            resetAdState();
            if (null != adListener) {
                adListener.onAdError(2012,
                        adreq_id);
            }
        } else {
            try {
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                        "doPlayForSinglePlay,Ad doPlay");
                adState = AdState.AD_STATE_PREPARING;
                // An empty URL is turned into an exception so it takes the same failure path as a
                // player error.
                if (TextUtils.isEmpty(adVideoList.get(adIndex).getUrl())) {
                    throw new Exception("url is NULL");
                }
                // shutDown before setDataSource !
                try {
                    // The old player is stopped and released before a new one is made. For the
                    // first item mediaPlayer is null, and the resulting NullPointerException is
                    // absorbed by this inner catch.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } catch (Exception ex) {
                }

                createPlayer();
                // Each item starts from position 0; only onSurfaceCreated resumes mid-item.
                mediaPlayer.setDataSourceWithRange(
                        adVideoList.get(adIndex).getUrl(), null, 0L, 0L);
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                        "doPlayForSinglePlay, exception happed " + e.toString());
                if (adView != null) {
                    adreq_id = adView.getRequestId();
                    adView.informAdSkipped(SkipCause.PLAY_FAILED);
                }
                resetAdState();
                if (null != adListener) {
                    adListener.onAdError(2012,
                            adreq_id);
                }
            }
        }
    }

    /**
     * Same flow as doSinglePlay, but it plays the one joined adUrl covering all items, so there is
     * no index to check.
     */
    private void doJointPlay() {
        int adreq_id = 0;
        if (adState == AdState.AD_STATE_DONE) {
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                    "doPlayForJointPlay, is closed");
        } else if (surfaceDestroyed) {
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                    "doPlayForJointPlay, surface destory, don't play");
        } else {
            try {
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                        "Ad doPlay");
                adState = AdState.AD_STATE_PREPARING;
                if (TextUtils.isEmpty(adUrl)) {
                    throw new Exception("url is NULL");
                }
                // shutDown before setDataSource !
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } catch (Exception ex) {
                }
                createPlayer();
                mediaPlayer.setDataSourceWithRange(adUrl, null, 0L, 0L);
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                        "doPlayForJointPlay, exception happed " + e.toString());
                if (adView != null) {
                    adreq_id = adView.getRequestId();
                    adView.informAdSkipped(SkipCause.PLAY_FAILED);
                }
                resetAdState();
                if (null != adListener) {
                    adListener.onAdError(2012,
                            adreq_id);
                }
            }
        }
    }

    /**
     * Two cases are handled. In AD_STATE_PREPARING with a live surface and a later item (adIndex
     * of at least 1), the player is started straight away and the state becomes playing; a start
     * failure ends the ad with a play-failure report. In AD_STATE_PLAYING the player is restarted
     * unless a mid page is shown, AdView is null or the host has requested a pause.
     */
    private void resumeAd() {
        int adreq_id = 0;
        if (adState == AdState.AD_STATE_PREPARING
                && !surfaceDestroyed && adIndex >= 1) {
            preloadPending = false;
            try {
                mediaPlayer.start();
                adState = AdState.AD_STATE_PLAYING;
            } catch (Exception fe) {
                Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                        "Ad start exception");
                Logger.logException(LOG_TAG, fe);
                if (adView != null) {
                    adreq_id = adView.getRequestId();
                    adView.informAdSkipped(SkipCause.PLAY_FAILED);
                }
                resetAdState();
                if (null != adListener) {
                    adListener.onAdError(2012,
                            adreq_id);
                }
            }
        } else if (adState == AdState.AD_STATE_PLAYING
                && mediaPlayer != null) {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "resumeAd, mIsRequestPause: "+pauseRequested);
            if (null != adView && !adView.isMidPagePresent()) {
                try {
                    if (!pauseRequested) {
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            } else {
                Logger.log(LOG_FILENAME,0, 20, LOG_TAG, "resumeAd, have midPage, return");
            }
        } else {
            Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                    "resumeAd, state error or mediaPlayer is null");
        }
    }

    /**
     * Mirrors resumeAd. While a later item is still preparing, no player is paused; the pause is
     * only recorded in preloadPending. During playback the player itself is paused.
     */
    @Override
    public void pauseAd() {
        if (adState == AdState.AD_STATE_PREPARING
                && !surfaceDestroyed && adIndex >= 1) {
            preloadPending = true;
        }
        else if (adState == AdState.AD_STATE_PLAYING
                && mediaPlayer != null) {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "pauseAd");
            try {
                mediaPlayer.pause();
            } catch (Exception ex) {
                Logger.logException(LOG_TAG, ex);
            }
        } else {
            Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                        "pauseAd, state error or mediaPlayer is null");
        }
    }

    /**
     * Detaches from AdView so no further SDK callbacks arrive and clears the listener. It quits
     * the ad thread and drops the application context. adState and mediaPlayer are not changed
     * here.
     */
    @Override
    public void release() {
        if (adView != null) {
            adView.setAdListener((AdViewListener)null);
            adView = null;
        }
        adTotalDuration = 0;
        adListener = null;
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        appContext = null;
    }

    /**
     * Reacts to the display surface going away. surfaceDestroyed stops doSinglePlay and
     * doJointPlay from opening a player until onSurfaceCreated clears it. A request still in
     * flight is marked for reload. An active ad selector is told through informSurfaceEvent, and a
     * received selector is left alone. In every other state the player is paused and released.
     */
    @Override
    public void closeAdVideoBySurfaceDestroy() {
        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "CloseAdVideoBySurfaceDestroy");

        surfaceDestroyed = true;
        //广告prepare前，如果DispView销毁，设置此标志
        if (adState == AdState.AD_STATE_CGIING) {
            pendingLoadOnSurface = true;
        } else if (adState == AdState.AD_STATE_ADSELECTING) {
            if (adView != null) {
                adView.informSurfaceEvent(1);
            }
        } else if (adState == AdState.AD_STATE_ADSELECT_RECEIVED) {
            // donothing, AD selected active
        } else {
            try {
                // The position is saved only while playing; in other states lastPlayPosition keeps
                // its earlier value and onSurfaceCreated resumes from it.
                if (adState == AdState.AD_STATE_PLAYING) {
                    lastPlayPosition = mediaPlayer.getCurrentPosition();
                }
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + lastPlayPosition);
                if (mediaPlayer != null) {
                    pauseAd();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }
        }
    }

    /**
     * Ends the ad on user return. It is synchronized on this instance, as onReceiveAd is, so
     * received items are never processed halfway through a close. In done or none nothing is
     * reported, but resetAdState still runs in every case.
     */
    @Override
    public void closeAd() {
        synchronized (this) {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "CloseAd");
            if (adState == AdState.AD_STATE_DONE
                    || adState == AdState.AD_STATE_NONE) {
            } else {
                // The state is set to done before the player is touched, so doSinglePlay and
                // doJointPlay refuse to reopen it.
                adState = AdState.AD_STATE_DONE;
                if (null != adView) {
                    adView.informAdSkipped(SkipCause.USER_RETURN);
                }

                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.pause();
                    } catch (Exception fe) {
                    }

                    // 销毁播放器
                    try {
                        mediaPlayer.stop();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                } else {
                    Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                            "CloseAd, mMediaPlayer is null");
                }
            }
            resetAdState();
        }
    }

    /**
     * Same teardown as closeAd, but reports a request timeout to AdView, does not pause the player
     * first and takes no lock.
     */
    @Override
    public void cancelAd() {
        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "cancelAd");
        if (adState == AdState.AD_STATE_DONE
                || adState == AdState.AD_STATE_NONE) {
        } else {
            adState = AdState.AD_STATE_DONE;
            if (null != adView) {
                adView.informAdSkipped(SkipCause.REQUEST_TIMEOUT);
            }

            if (mediaPlayer != null) {
                // 销毁播放器
                try {
                    mediaPlayer.stop();
                    mediaPlayer = null;
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            } else {
                Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                        "CloseAd, mMediaPlayer is null");
            }
        }
        resetAdState();
    }

    /**
     * Returns the position across the whole ad. In joint mode the player already spans all items.
     * In single mode the durations of the finished items are added to the current item's position.
     * Example: durations 15000 and 10000, adIndex 1, player at 3000 gives 15000 + 3000 = 18000.
     */
    @Override
    public long getAdCurrentPosition() {
        long currentPos = 0;
        if (isJointPlay) {
            if (mediaPlayer != null) {
                currentPos = mediaPlayer.getCurrentPosition();
            }
        } else {
            int duration = 0;
            for (int i = 0; i < adIndex; ++i) {
                duration += adVideoList.get(i).getDuration();
            }
            currentPos += duration;
            if (mediaPlayer != null) {
                currentPos += (int) mediaPlayer.getCurrentPosition();
            }
        }
        return currentPos;
    }

    /**
     * AdView is told about a user skip only when an ad is active, but resetAdState always runs, so
     * the instance ends in done either way.
     */
    @Override
    public void skipAd() {
        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "SkipAd ");

        if (adState != AdState.AD_STATE_DONE
                && adState != AdState.AD_STATE_NONE) {
            if (adView != null) {
                adView.informAdSkipped(SkipCause.USER_SKIP);
            }
            if (mediaPlayer == null) {
                Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                        "SkipAd, mMediaPlayer is null");
            } else {
                try {
                    mediaPlayer.stop();
                    mediaPlayer = null;
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                }
            }
        }

        resetAdState();
    }

    /**
     * Responds to the display surface coming back. A pending open is handed to the ad thread.
     * Otherwise, after a surface loss, it either repeats the whole request, signals an active ad
     * selector, or rebuilds the player and resumes from lastPlayPosition. Without a preceding
     * surface loss it only logs.
     */
    @Override
    public void onSurfaceCreated() {
        int adreq_id = 0;
        if (needOpenOnCreate) {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                    "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            needOpenOnCreate = false;
            handler.post(new OpenPlayerRunnable(this));
        } else {
            if (surfaceDestroyed) {
                // Cleared first so doSinglePlay and doJointPlay accept later calls again.
                surfaceDestroyed = false;
                if (pendingLoadOnSurface) {
                    Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                            "OnSurfaceCreate, ContinuePlay, need get url");
                    // loadAd itself resets pendingPlay to false, so pendingPlay has to be set
                    // after this call for isContinuePlaying to report true.
                    loadAd(playerVideoInfo, videoDefinition, userInfo);
                    pendingPlay = true;
                    if (null != adListener) {
                        adListener.onAdPreparing();
                    }
                } else if (adState == AdState.AD_STATE_ADSELECTING) {
                    if (adView != null) {
                        adView.informSurfaceEvent(2);
                    }
                } else if (adState == AdState.AD_STATE_ADSELECT_RECEIVED) {
                    // Ad selected had received , just wait
                }
                else if (adState != AdState.AD_STATE_NONE && adState != AdState.AD_STATE_DONE) {
                    Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                            "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: "
                                    + lastPlayPosition);

                    // Any remaining active state is rebuilt as preparing; the new player opens the
                    // same URL, skipping ahead to the saved position.
                    pendingPlay = true;
                    adState = AdState.AD_STATE_PREPARING;
                    if (null != adListener) {
                        adListener.onAdPreparing();
                    }
                    try {
                        createPlayer();
                        if (isJointPlay) {
                            mediaPlayer.setDataSourceWithRange(adUrl, null,
                                    lastPlayPosition, 0L);
                        } else {
                            // Single mode reopens the item at adIndex, so lastPlayPosition is an
                            // offset within that item, not within the whole ad.
                            mediaPlayer.setDataSourceWithRange(
                                    adVideoList.get(adIndex).getUrl(), null,
                                    lastPlayPosition, 0L);
                        }
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                                "OnSurfaceCreate, ContinuePlay, exception happed "
                                        + e.toString());
                        if (adView != null) {
                            adreq_id = adView.getRequestId();
                            adView.informAdSkipped(SkipCause.PLAY_FAILED);
                        }
                        resetAdState();
                        if (null != adListener) {
                            adListener.onAdError(2012,
                                    adreq_id);
                        }
                    }
                }

            } else {
                Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                        "OnSurfaceCreate, ContinuePlay, do nothing");
            }
        }
    }

    /**
     * Returns false when there is no AdView, since no mid page can then be shown.
     */
    @Override
    public boolean isAdMidPagePresent() {
        if (null == adView) {
            Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                    "Ad IsAdMidPagePresent adview is null");
            return false;
        }
        return adView.isMidPagePresent();
    }

    /**
     * After the mid page is removed, the player is restarted directly; nothing happens when no mid
     * page is present.
     */
    @Override
    public void removeAdMidPage() {
        if (null == adView) {
            Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                    "Ad RemoveAdMidPage adview is null");
        } else {
            if (adView.isMidPagePresent()) {
                adView.removeMidPage();
                try {
                    if (mediaPlayer != null)
                        mediaPlayer.start();
                } catch (Exception fe) {
                    Logger.logException(LOG_TAG, fe);
                }

            }
        }
    }

    /**
     * True while a reload or resume around a surface rebuild is pending or the surface is still
     * gone.
     */
    @Override
    public boolean isContinuePlaying() {
        if (pendingPlay || surfaceDestroyed) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAdNotStarted() {
        return !adStarted;
    }

    /**
     * Reports false when no player exists, leaving the pause state to the player itself otherwise.
     */
    @Override
    public boolean isAdPaused() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPaused();
    }

    /**
     * An ad selector being shown counts as playing even without a player. Done and none count as
     * not playing, and any exception from the player is treated as not playing.
     */
    @Override
    public boolean isAdPlaying() {
        boolean isAdShowing = false;
        try {
            if (adState == AdState.AD_STATE_ADSELECTING) {
                isAdShowing = true;
            } else if (mediaPlayer != null && adState != AdState.AD_STATE_DONE
                    && adState != AdState.AD_STATE_NONE) {
                isAdShowing = mediaPlayer.isPlaying();
            }
        } catch (Exception fe) {

        }
        return isAdShowing;
    }

    // 返回按钮按下
    @Override
    public void onClickReturn() {
        if (null != adView) {
            if(adFailed){
                Logger.log(LOG_FILENAME, 0, 50, LOG_TAG, "onClickReturn");
                adView.informAdSkipped(SkipCause.USER_RETURN);
            }
        }

    }

    @Override
    public long getAdTotalDuration() {
        return adTotalDuration;
    }

    @Override
    public void onReceiveTickerInfo(List<AdTickerInfo> list) {

    }

    @Override
    public int getNetworkType() {
        return NetworkUtils.getNetworkType();
    }

    /**
     * Returns false when AdView is missing, otherwise AdView's own answer.
     */
    @Override
    public boolean isWarnerAd() {
        boolean isWarner = false;
        if (null != adView) {
            isWarner = adView.isWarnerAd();
        }
        return isWarner;
    }

    /**
     * With no player this has no effect; players made later get their output from displayView in
     * createPlayer.
     */
    @Override
    public void setSurface(Object surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * With skipAll, the player is stopped (a null player's exception is logged), AdView is closed
     * and told of a forced skip, the state is reset, and the listener gets onAdFinished with 0.
     * Otherwise only the current item ends. In joint mode the player skips within the joined
     * stream. In single mode adIndex moves on: with three items, going from 1 to 2 plays the last
     * one, and going from 2 to 3 equals the size and finishes the ad.
     */
    @Override
    public void onForceSkipAd(boolean skipAll) {
        Logger.log(LOG_FILENAME, 0,  40, LOG_TAG, "onForceSkipAd: skipAll: " + skipAll);
        if (skipAll) {
            try {
                mediaPlayer.stop();
                mediaPlayer = null;
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }

            int adreq_id = 0;
            if (null != adView) {
                adView.close();
                adView.informAdSkipped(SkipCause.FORCE_SKIP);
            }
            resetAdState();
            if (null != adListener) {
                adListener.onAdFinished(adreq_id);
            }
        } else {
            // 合并播放停止下一个广告播放
            if (isJointPlay) {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.skipCurrentAd();
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                }
            } else {
                adIndex++;
                if (adIndex == adVideoList.size()) {
                    // 广告结束
                    int adreq_id = 0;
                    if (null != adView) {
                        adreq_id = adView.getRequestId();
                        adView.informAdFinished();
                    }
                    resetAdState();
                    if (null != adListener) {
                        adListener.onAdFinished(adreq_id);
                    }
                } else {
                    doSinglePlay();
                }
            }
        }
    }

    /**
     * Accepts the ad items only while an AdView exists and a load is active. Items arriving after
     * a close, skip or reset, or before any load, are logged and ignored. The total duration is
     * summed and reported before the state moves to URL received. dealReceivedAdItems then builds
     * the play source. Any exception is logged and the state is left as it was.
     */
    @Override
    public void onReceiveAd(AdVideoItem[] items, int sessionId) {
        synchronized (this) {
            try {
                if (null != adView && adState != AdState.AD_STATE_DONE
                        && adState != AdState.AD_STATE_NONE) {
                    Logger.log(LOG_FILENAME, 0, 40,
                            LOG_TAG, "onReceiveAd, type: "
                                    + sessionId + ", itmes: " + (items == null ? 0 : items.length) +", isWarner: "+adView.isWarnerAd());
                    //getUrl后，如果是状态异常时，或则切stop状态后，不切状态为AD_STATE_RECEIVED_ADURL，并且返回不调用成功回调
                    adTotalDuration = 0;
                    if (items != null) {
                        for (AdVideoItem item : items) {
                            adTotalDuration += item.getDuration();
                        }
                    }
                    // No receive report is sent while the ad selector is being shown.
                    if (null != adListener && adState != AdState.AD_STATE_ADSELECTING) {
                        adListener.onAdReceived(adTotalDuration);
                    }
                    adState = AdState.AD_STATE_RECEIVED_ADURL;
                    dealReceivedAdItems(items);
                } else {
                    Logger.log(LOG_FILENAME, 0, 40,
                            LOG_TAG, "onReceiveAd state error, state: "
                                    + adState);
                }
            } catch (Exception fe) {
                Logger.logException(LOG_TAG, fe);
            }
        }
    }

    /**
     * Returns 0 once the ad is done or while the surface is gone. In single mode the current
     * player position is added only during playback, so while the next item prepares only
     * completed items count. Example: durations 15000 and 10000 at adIndex 1 in preparing gives
     * 15000.
     */
    @Override
    public int getAdPlayedPosition() {
        int curPos = 0;
        if (adState != AdState.AD_STATE_DONE && !surfaceDestroyed) {
            if (isJointPlay) {
                if (mediaPlayer != null) {
                    curPos = (int) mediaPlayer.getCurrentPosition();
                }
            } else {
                for (int i = 0; i < adIndex; ++i) {
                    curPos += adVideoList.get(i).getDuration();
                }
                if (mediaPlayer != null && adState == AdState.AD_STATE_PLAYING) {
                    curPos += mediaPlayer.getCurrentPosition();
                }
            }
        }
        return curPos;
    }

    /**
     * Two specific error codes mark adFailed so onClickReturn can later report a return. Every
     * failure resets the state and passes the SDK's code on to the listener.
     */
    @Override
    public void onFailed(AdError adError) {
        Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                "onFailed, errcode: "+adError.getCode()+" msg: "+adError.getMessage());

        if (adError.getCode() == 101 || adError.getCode() == 200) {
            adFailed = true;
        }
        resetAdState();
        if (null != adListener) {
            adListener.onAdRequestFailed(adError.getCode());
        }
    }

    /**
     * The host is notified before the ad player pauses for the landing page.
     */
    @Override
    public void onLandingViewWillPresent() {
        if (null != adListener) {
            adListener.onLandingViewWillPresent();
        }
        if (mediaPlayer == null) {
            Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                    "onLandingViewWillPresent, mediaPlayer is null");
        } else {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                    "onLandingViewWillPresent,");
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }
        }
    }

    @Override
    public void onLandingViewPresented() {

    }

    /**
     * The player resumes after the landing page unless the host has requested a pause; the host
     * hears about the close only when a player exists.
     */
    @Override
    public void onLandingViewClosed() {
        if (mediaPlayer == null) {
            Logger.log(LOG_FILENAME, 0, 20, LOG_TAG,
                    "onLandingViewClosed, mediaPlayer is null");
        } else {
            Logger.log(LOG_FILENAME, 0, 40,
                    LOG_TAG, "onLandingViewClosed, mIsRequestPause: "+pauseRequested);
            try {
                if (!pauseRequested) {
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }
            if (null != adListener) {
                adListener.onLandingViewClosed();
            }
        }
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        setPlaybackRate(ratio);
    }

    /**
     * Ends the ad. It stops every pending download task, using play id 0 when the id does not
     * parse, and clears the download listener. It then puts adState in done and zeroes the index
     * and flags. It also quits the ad thread and drops handler and displayView, so loadAd on this
     * instance will return at its handler check and a new instance is needed for another ad.
     */
    final void resetAdState() {
        if (pendingTasks != null) {
            for(AdItem adItem : pendingTasks) {
                if (FactoryManager.getPlayManager() != null) {
                    FactoryManager.getPlayManager().stopPlay(ViewUtils.parseInt(adItem.getPlayId(), 0));
                }
            }
        }
        if (FactoryManager.getPlayManager() != null) {
            FactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        adState = AdState.AD_STATE_DONE;
        adStarted = false;
        preloadPending = false;
        adIndex = 0;
        hasNonSkipAd = false;
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        handler = null;
        displayView = null;
    }


    /**
     * Reads a global player config flag. When it is true, dealReceivedAdItems opens the player
     * right away and prepareAd does nothing.
     */
    private boolean isPreloadAllowed() {
        return PlayerConfig.is_allow_preload_postrollad;
    }

    /**
     * Turns the received items into the play source. It chooses joint or single mode and, where
     * allowed, routes the URLs through the download proxy. A null array closes AdView and finishes
     * the ad with request id 0.
     */
    private void dealReceivedAdItems(AdVideoItem[] items) {
        if (items == null) {
            //不返回广告信息
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                        "dealReceivedAdItem, array is null");

            if (adView != null) {
                adView.close();
                adView.informAdSkipped(SkipCause.OTHER_REASON);
            }
            resetAdState();
            if (null != adListener) {
                adListener.onAdFinished(0);
            }
            return;
        }
        if (adView != null)
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                    "dealReceivedAdItem, itmes: " + items.length + ", isWarner: " + adView.isWarnerAd());
        else
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                    "dealReceivedAdItem,  mAdView is null");

        adTotalDuration = 0;
        List urls = new ArrayList<>();
        boolean allcached = true;
        // Only the first URL of each item is collected; allcached stays true only if every item
        // reports itself cached.
        for (int i = 0; i < items.length; i++) {
            adTotalDuration += items[i].getDuration();
            urls.add(items[i].getUrlList().get(0));

            if (!items[i].isCached()) {
                allcached = false;
            }
        }

        // Only a lone non-skippable item counts; with two or more items hasNonSkipAd stays false.
        if (items.length == 1 && items[0].isNonSkippable()) {
            hasNonSkipAd = true;
        }

        AdConfig adconfig = MediaPlayerConfig.getAdConfigByCid(playerVideoInfo
                .getCid());
        // isJointPlay is static and is only ever set false here, so once any of these conditions
        // holds, every later instance in the process also plays items one by one.
        if (!AdConfig.pre_ad_player.equalsIgnoreCase("self")
                || !AdSwitchHelper.isSelfPlayerAvailable(appContext) || !AdConfig.use_joint_play || hasNonSkipAd) {
            isJointPlay = false;
        }
        try {
            // The download proxy is used only when some item is uncached, the config allows
            // downloads, a play manager with P2P exists and the proxy is enabled; otherwise the
            // item URLs are played directly.
            if (!allcached && adconfig.is_use_download
                    && FactoryManager.getPlayManager() != null && FactoryManager.getPlayManager().isExistP2P()
                    && PlayerConfig.use_proxy) {
                Logger.log(LOG_FILENAME, 0, 40,
                        LOG_TAG, "use download local proxy ");

                // hasNonSkipAd implies exactly one item and forces single mode, so the proxied
                // local URL replaces the URL of that one list entry, and only when the proxy
                // returns a non-empty URL.
                if (AdSwitchHelper.isTvPlatform && hasNonSkipAd && FactoryManager.getPlayManager() != null) {
                    int type = 3;
                    Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "TV & HLS");

                    //update cookie id
                    FactoryManager.getPlayManager().setCookie(userInfo.getNickname());
                    FactoryManager.getPlayManager().pushEvent(6);

                    adVideoList = AdHelper.buildVideoList(items);
                    downloadTaskId = FactoryManager
                            .getPlayManager().StartPlayByUrl(0, type, 2,
                                    "", "", 0, false, TencentVideo.getStaGuid(), 0, 0, adVideoList.get(0).getUrl());
                    String localUrl = FactoryManager
                            .getPlayManager().buildPlayURLMP4(downloadTaskId,
                                    false);
                    if (!TextUtils.isEmpty(localUrl)) {
                        adVideoList.get(0).setUrl(localUrl);
                    }
                } else {

                    if (FactoryManager.getPlayManager() != null) {
                        //update cookie id
                        FactoryManager.getPlayManager().setCookie(userInfo.getNickname());
                        FactoryManager.getPlayManager().pushEvent(6);

                        String adParam = AdHelper.buildAdvPlayParam(items);
                        // An empty reply means no download tasks were made, so plain URLs are
                        // built; otherwise the parsed tasks are kept for resetAdState to stop and
                        // are used to build proxied URLs.
                        String adUrls = FactoryManager.getPlayManager().startAdvPlay(adParam);

                        if (isJointPlay) {
                            if (TextUtils.isEmpty(adUrls)) {
                                adUrl = AdHelper.buildJointUrl(items);
                            } else {
                                pendingTasks = AdHelper.parseAdItems(adUrls);
                                adUrl = AdHelper.buildJointUrlWithTasks(items, pendingTasks);
                            }
                        } else {
                            if (TextUtils.isEmpty(adUrls)) {
                                adVideoList = AdHelper.buildVideoList(items);
                            } else {
                                pendingTasks = AdHelper.parseAdItems(adUrls);
                                adVideoList = AdHelper.buildVideoListWithTasks(items,pendingTasks);
                            }
                        }
                    }
                }

            } else {
                if (isJointPlay) {
                    adUrl = AdHelper.buildJointUrl(items);
                }
                else {
                    adVideoList = AdHelper.buildVideoList(items);
                }
            }

        } catch (Exception e) {
            Logger.log(LOG_FILENAME, 0, 10, LOG_TAG,
                        "dealReceivedAdItem, pack Exception");

            if (adView != null) {
                adView.informAdSkipped(SkipCause.PLAY_FAILED);
            }
            // On this failure the listener is called before resetAdState, unlike the play-failure
            // paths, and receives error code 999 with request id 0.
            if (null != adListener) {
                adListener.onAdError(999,
                        0);
            }
            resetAdState();
            return;
        }
        // When preloading is allowed the player opens at once; otherwise the state stays URL
        // received until prepareAd.
        if (isPreloadAllowed()) {
            adState = AdState.AD_STATE_PREPARING;
            if (isJointPlay) {
                doJointPlay();
            }
            else {
                doSinglePlay();
            }
        }
    }

    /**
     * Affects later cookie updates in dealReceivedAdItems and any repeated loadAd from
     * onSurfaceCreated; the request already in flight keeps the old values.
     */
    @Override
    public void updateUserInfo(TVK_UserInfo userInfo) {
        this.userInfo = userInfo;
        Logger.log(LOG_FILENAME, 0, 40, LOG_TAG,
                "updateUserInfo, uin: " + this.userInfo.getAccount() + ", vip: " + this.userInfo.isLoggedIn());
    }

    /**
     * Returns 1 for the system player when config names it or the self player cannot be used, and
     * 2 otherwise. createPlayer compares the result against 1 only.
     */
    private int getAdPlayerType() {
        if (AdConfig.postroll_ad_player.equalsIgnoreCase("system") || !AdSwitchHelper.isSelfPlayerAvailable(appContext)) {
            return 1;
        }
        else {
            return 2;
        }
    }

    /**
     * Builds a fresh player of the chosen type on displayView and applies buffer, timeout, retry
     * and buffering options from config before any data source is set. Callers wrap it in their
     * failure handling, so any exception here ends the ad with a play-failure report. The ad
     * timeout is scaled by a million and the buffering times by a thousand, so a timeout setting
     * of 5 is passed as 5000000. Mute and a non-default speed stored earlier are applied again
     * because each player starts fresh.
     */
    private void createPlayer() throws Exception {
        if (null != displayView)
            displayView.setDisplayMode(0);
        if (1 == getAdPlayerType()) {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "createPlayer, create system player");
            mediaPlayer = PlayerFactory
                    .createSystemPlayer(appContext, playerCallback,
                            displayView);
            // Software decoding is forced on the system player when hardware acceleration for ads
            // is off in config.
            if (!PlayerConfig.is_ad_use_ha)
                mediaPlayer.setUseSoftwareDecoder(true);
        }
        else {
            Logger.log(LOG_FILENAME, 0, 40, LOG_TAG, "createPlayer, create self player");
            mediaPlayer = PlayerFactory
                    .createSelfPlayer(appContext, playerCallback,
                            displayView);
        }
        AdConfig adconfig = MediaPlayerConfig.getAdConfigByCid(playerVideoInfo
                .getCid());
        mediaPlayer.setOption(14, PlayerConfig.buffer_pool_ad);
        mediaPlayer.setOptionRange(45, adconfig.max_adplay_timeout * 1000 * 1000, adconfig.max_adretry_times, 0L);
        mediaPlayer.setOptionRange(44, 0, adconfig.max_adplay_timeout * 1000 * 1000, 0L);
        mediaPlayer.setOption(3, 99);
        mediaPlayer.setOptionRange(1, 0, PlayerConfig.min_buffering_time * 1000, 0L);
        mediaPlayer.setOptionRange(2, 0, PlayerConfig.max_buffering_time * 1000, 0L);
        mediaPlayer.setOption(6, PlayerConfig.ad_primary_url_retry_times);
        mediaPlayer.setOption(7, PlayerConfig.ad_bak_url_retry_times);
        mediaPlayer.setOption(8, PlayerConfig.ad_max_retry_times_once);
        if (PlayerConfig.least_buffer_size_for_seeking > 0)
            mediaPlayer.setOption(21, PlayerConfig.least_buffer_size_for_seeking);
        if (PlayerConfig.hls_keep_alive)
            mediaPlayer.setOption(31, 1);
        if (PlayerConfig.is_calculate_sample_diff)
            mediaPlayer.setOption(40, 1);
        if (muted) {
            mediaPlayer.setOutputMute(muted);
        }
        if (playbackRate != 1.0f) {
            mediaPlayer.setPlaySpeedRatio(playbackRate);
        }

    }

    /**
     * Always returns true. The value is stored even with no player, so the next created player
     * starts muted or unmuted accordingly.
     */
    @Override
    public boolean setOutputMute(boolean isMute) {
        muted = isMute;
        if (mediaPlayer != null) {
            mediaPlayer.setOutputMute(isMute);
        }
        return true;
    }

    /**
     * Stored first so a player created later picks up the same rate in createPlayer.
     */
    public void setPlaybackRate(float rate) {
        playbackRate = rate;
        if (mediaPlayer != null) {
            mediaPlayer.setPlaySpeedRatio(playbackRate);
        }
    }

    /**
     * The flag holds back startAd, resumeAd and onLandingViewClosed from starting the player until
     * onResumeAdApplied clears it.
     */
    @Override
    public void onPauseAdApplied() {
        Logger.log(LOG_FILENAME, 0, 10, LOG_TAG, "onPauseAdApplied ");
        pauseRequested = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception fe) {
                Logger.logException(LOG_TAG, fe);
            }
        }
    }

    /**
     * Clears the host pause and starts any existing player directly, without checking adState or a
     * shown mid page.
     */
    @Override
    public void onResumeAdApplied() {
        Logger.log(LOG_FILENAME, 0, 10, LOG_TAG, "onResumeAdApplied ");
        pauseRequested = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (Exception fe) {
                Logger.logException(LOG_TAG, fe);
            }
        }
    }

}
