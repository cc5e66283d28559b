/*
 * Plays one mid-roll video ad over the host player view. loadMidAd builds an ad request from the
 * video, user and ad config and passes it to the ad view. Playback is then driven by messages on a
 * pooled handler thread and by the doPlay methods, which create a player and open the ad URL.
 * adState decides which public calls take effect, and the player, render view and ad view are
 * touched from both the main thread and the handler thread. resetAd tears the ad down, restores
 * the host player view on the main thread and returns the handler thread to the pool; release
 * frees everything for good.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdConfigProvider;
import com.tencent.qqlive.multimedia.tvkcommon.config.ConfigStore;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance owns one render view inside the host view, one ad view and one pooled handler
 * thread, from construction until resetAd or release gives the thread back.
 */
public class TVKVideoMidAdImpl
        implements VideoAdController {
    /**
     * Taken from the request object at the end of every loadMidAd, so it reflects only the most
     * recent request.
     */
    private String requestId;
    /**
     * Chooses the ad source: true reads the single url field, false reads
     * adItems.get(currentIndex). dealOnSurfaceCreate, getCurrentPosition and captureImageInTime
     * all branch on it.
     */
    boolean useSingleUrl = true;
    /**
     * Index into adItems. doPlayForSinglePlay checks it against the list size, and
     * getCurrentPosition adds up the durations of the items before it.
     */
    int currentIndex;
    List<AdItem> adItems;
    com.tencent.ads.view.AdView adView;
    /**
     * On every resetAd, each task's play id is parsed with a default of 0 and passed to the play
     * manager's stopPlay.
     */
    ArrayList<AdDownloadTask> playList;
    private int index;

    /**
     * Obtained from the pool in the constructor and handed back by resetAd or release, which null
     * it so it is recycled only once.
     */
    private HandlerThread handlerThread = null;
    String url;
    /**
     * Start offset that dealOnSurfaceCreate passes to openMediaPlayer when it reopens the ad after
     * the surface was lost.
     */
    long startPosition;
    private int seekTarget = -1;
    /**
     * Set by dealOnSurfaceCreate when it resumes after the surface was lost, cleared by loadMidAd,
     * and reported through isAdPending.
     */
    boolean pendingPlay = false;
    private String definition;
    TVKUserInfo userInfo;
    TVKPlayerVideoInfo videoInfo;
    private boolean adStarted = false;
    private ITVKVideoViewBase videoView;
    Context appContext;

    /**
     * Remaining countdown in milliseconds. loadMidAd sets it and countDown subtracts 200 per tick.
     * A value of zero or less counts as finished, so an instance that has never loaded reads as
     * finished.
     */
    long countdownMillis = 0L;
    /**
     * While true, countDown returns without scheduling another tick. closeAdOnSurfaceDestroy sets
     * it; onSurfaceCreate and resumeCountDown clear it.
     */
    private boolean countdownPaused = false;

    PlayerRenderView renderView;
    private com.tencent.ads.view.a_2 adViewCallBack;

    ITVKVideoViewBase.IVideoViewCallBack videoViewCallBack;
    private PlayerEventListener playerCallBack;
    AdEventListener adListener;

    /**
     * Guards the public calls: pauseAd, resumeAd and captureImageInTime need PLAYING, and startAd
     * plays only from PREPARED. Any state other than NONE or DONE counts as live for closeVideo,
     * skipAd and isMediaPlaying.
     */
    AdState adState;

    /**
     * When true, dealOnSurfaceCreate clears it, posts message 101 with arg1 0 and starts the
     * countdown. loadMidAd clears it.
     */
    boolean needOpenPlayerOnCreated;

    /**
     * Set to true by resetAd's main-thread task and cleared by loadMidAd and dealOnSurfaceCreate.
     * While it is true, both doPlay methods refuse to play, countDown stops ticking and
     * isAdPending returns true.
     */
    boolean surfaceDestroyed;

    /**
     * Checked by dealOnSurfaceCreate after a surface loss. True makes it rerun loadMidAd; false
     * makes it reopen the stored URL directly.
     */
    boolean needGetUrl;

    com.tencent.ads.view.AdCountView countView;

    AdHandler2 handler;

    ITVKPlayerBase mediaPlayer;
    long adPosition;
    boolean adPrepared;
    boolean midAdPending;
    boolean closing;
    /**
     * When true, startAd, resumeAd and removeAdMidPage skip attaching the view and starting the
     * player (removeAdMidPage does not check it).
     */
    boolean requestPause;
    /**
     * Muted state and speed are kept here so createPlayer applies them to every new player, not
     * only to the current one.
     */
    private boolean muted;
    private float playbackSpeed;

    /**
     * In this file loadMidAd moves NONE to CGIING, the doPlay methods and dealOnSurfaceCreate move
     * to PREPARING, startAd moves PREPARED to PLAYING, and closeVideo, skipAd and resetAd move to
     * DONE.
     */
    enum AdState {
        AD_STATE_NONE,

        AD_STATE_CGIING,

        AD_STATE_CGIED,

        AD_STATE_PREPARING,

        AD_STATE_PREPARED,

        AD_STATE_PLAYING,

        AD_STATE_DONE;

        private AdState() {
        }
    }

    /**
     * The callback objects are created first because both the render view and the ad view register
     * them further down in this constructor.
     */
    public TVKVideoMidAdImpl(Context context, ITVKVideoViewBase videoView) {
        muted = false;
        playbackSpeed = 1.0F;

        midAdPending = false;

        needOpenPlayerOnCreated = false;

        surfaceDestroyed = false;

        needGetUrl = false;

        adPosition = 0L;
        adState = AdState.AD_STATE_NONE;
        adPrepared = false;

        closing = false;

        requestPause = false;
        videoViewCallBack = new VideoViewCallback(this);
        adViewCallBack = new AdViewCallback(this);
        playerCallBack = new PlayerCallback(this);


        this.appContext = context.getApplicationContext();
        this.videoView = videoView;

        // On API levels below 14 the proxy factory's plain video view is used; from 14 on, its
        // scroll variant is used. updatePlayerView repeats the same choice.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            this.renderView = ((PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView(this.appContext, false, true));
        } else {
            this.renderView = ((PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView_Scroll(this.appContext));
        }
        this.renderView.addViewCallBack(this.videoViewCallBack);


        // MATCH_PARENT for both sizes with centre gravity, so the ad surface covers the host view.
        // It is added only when the host is a ViewGroup.
        FrameLayout.LayoutParams paras = new FrameLayout.LayoutParams(-1, -1);

        paras.gravity = 17;


        if ((this.videoView instanceof ViewGroup)) {
            ((ViewGroup) this.videoView).addView(this.renderView, paras);
        }


        // If no handler thread can be obtained, resetAd runs and the constructor returns early,
        // leaving handler and adView null. loadMidAd then stops at its handler check.
        try {
            this.handlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_VMidAd");

            this.handler = new AdHandler2(this, this.handlerThread.getLooper());
        } catch (Throwable ex) {
            resetAd();

            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "thread start failed ");
            return;
        }


        // The ad view is built on the Activity that holds the render view when one is found,
        // otherwise on the application context.
        Context activity = null;
        if (this.renderView != null) {
            activity = TVKUtils.getActivity(this.renderView);
        }


        if (activity == null) {
            activity = TVKCommParams.getApplicationContext();
        }

        this.adView = new com.tencent.ads.view.AdView(activity);

        this.adView.a(this.adViewCallBack);
    }

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        this.userInfo = userInfo;

        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "updateUserInfo, uin: " + userInfo.getUin() + ", vip: " + userInfo.isVip());
    }

    @Override
    public void loadMidAd(int index, TVKPlayerVideoInfo videoinfo, String fmt, TVKUserInfo userinfo, Object param) {
        this.index = index;
        this.videoInfo = videoinfo;
        this.definition = fmt;
        this.userInfo = userinfo;


        // These flags are cleared before the handler and null-video checks, so an early return
        // still leaves no stale pending or reload state behind.
        this.needOpenPlayerOnCreated = false;

        this.surfaceDestroyed = false;

        this.midAdPending = false;

        this.needGetUrl = false;

        this.pendingPlay = false;

        if (this.handler == null) {
            return;
        }

        if (videoinfo == null) {
            return;
        }

        String vid = videoinfo.getVid();
        String cid = videoinfo.getCid();

        // A cid equal to the vid is sent as empty. For example, vid "abc" with cid "abc" sends cid
        // "". The config lookup below still uses the original cid.
        if ((cid != null) && (cid.equals(vid))) {
            cid = "";
        }


        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(videoinfo.getCid());

        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "loadMidAd, vid: " + vid + " cid: " + cid + ", index:" + index + ", uin: " + this.userInfo.getUin() + ", isVip: " + this.userInfo.isVip() + ", def: " + fmt);

        this.adState = AdState.AD_STATE_CGIING;

        AdUtils.prepareVideoInfo(videoinfo);


        // The config value is multiplied by 1000 to give countdownMillis. For example, 15 gives
        // 15000, which is 75 countDown ticks of 200.
        this.countdownMillis = (adConfig.play_mid_ad_countdown_time * 1000L);

        com.tencent.ads.view.d adRequest = new com.tencent.ads.view.d(vid, cid, 4);


        adRequest.f(this.index);

        adRequest.f(this.userInfo.getUin());

        // With an access token, the auth value is
        // "openid=…;access_token=…;oauth_consumer_key=…;pf=…", followed by ";" and the login
        // cookie when there is one. Without a token, only the login cookie is passed.
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken())) {
            String authstr = "openid=" + this.userInfo.getOpenId() + ";access_token=" + this.userInfo.getAccessToken() + ";oauth_consumer_key=" + this.userInfo.getOauthConsumeKey() + ";pf=" + this.userInfo.getPf();


            if (!TextUtils.isEmpty(this.userInfo.getLoginCookie())) {
                authstr = authstr + ";" + this.userInfo.getLoginCookie();
            }

            adRequest.g(authstr);
        } else {
            adRequest.g(this.userInfo.getLoginCookie());
        }

        adRequest.d(fmt);

        adRequest.j(AdUtils.getClientInfo(this.appContext));

        adRequest.k(TVKVersion.getSdtfrom());

        adRequest.l(TVKVersion.getPlatform());

        adRequest.r(TVKCommParams.getStaGuid());

        Map<String, String> customReportParams = videoinfo.getAdRequestParamMap();

        // The free-flow request entries are merged into the custom report map only on a mobile
        // network and only when an original UPC and the map are both present. A new map is created
        // when the video supplies none.
        if ((!TextUtils.isEmpty(TVKCommParams.mOriginalUpc)) && (TVKCommParams.mFreeNetFlowRequestMap != null) && (TVKVcSystemInfo.isNetworkTypeMobile(this.appContext))) {

            if (customReportParams == null) {
                customReportParams = new HashMap();
            }

            customReportParams.putAll(TVKCommParams.mFreeNetFlowRequestMap);
        }

        adRequest.a(customReportParams);

        adRequest.c(videoinfo.getAdParamsMap());

        adRequest.b(videoinfo.getAdReportInfoMap());

        // Only when both use_ad and mid_ad_on are set is the request marked "NORMAL" and given
        // play-type details. Play type 1 gets one setting. Types 3 and 4, and offline records
        // found through the proxy's play manager, get the flag and the recorded duration.
        // Otherwise the request is "CONTROL".
        if ((adConfig.use_ad) && (adConfig.mid_ad_on)) {
            adRequest.i("NORMAL");

            if (1 == videoinfo.getPlayType()) {
                adRequest.c(1);
            } else if ((3 == videoinfo.getPlayType()) || (4 == videoinfo.getPlayType())) {
                adRequest.c(true);

                if ((TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) && (TVKFactoryManager.getPlayManager() != null)) {
                    adRequest.d(TVKFactoryManager.getPlayManager().getRecordDuration(vid, fmt));
                }

            } else if ((TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) && (TVKFactoryManager.getPlayManager() != null) && (TVKFactoryManager.getPlayManager().isOfflineRecord(videoinfo.getVid(), fmt))) {


                adRequest.c(true);
                adRequest.d(TVKFactoryManager.getPlayManager().getRecordDuration(vid, fmt));
            }
        } else {
            adRequest.i("CONTROL");
        }


        // User class, checked in this order: no token and no cookie gives 0, VIP gives 2,
        // supplement card gives 11, and any other logged-in user gives 1.
        if ((TextUtils.isEmpty(this.userInfo.getAccessToken())) && (TextUtils.isEmpty(this.userInfo.getLoginCookie()))) {
            adRequest.b(0);
        } else if (this.userInfo.isVip()) {
            adRequest.b(2);
        } else if (userinfo.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
            adRequest.b(11);
        } else {
            adRequest.b(1);
        }

        // Rebuilds the ad view when release has nulled it, using the same Activity-or-application
        // context choice as the constructor.
        if (this.adView == null) {
            Context activity = null;
            if (this.renderView != null) {
                activity = TVKUtils.getActivity(this.renderView);
            }


            if (activity == null) {
                activity = TVKCommParams.getApplicationContext();
            }

            this.adView = new com.tencent.ads.view.AdView(activity);

            this.adView.a(this.adViewCallBack);
        }

        // The callback is attached again whether the view is new or reused, before the request is
        // handed over.
        this.adView.a(this.adViewCallBack);

        this.adView.a(adRequest);


        this.requestId = adRequest.c();
    }

    @Override
    public void setAdListener(AdEventListener videoAdListener) {
        this.adListener = videoAdListener;
    }

    @Override
    public void attachRenderView(Object renderView) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVideoView(this.renderView);
        }
    }

    @Override
    public void startAd() {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "startAd, mIsRequestPause: " + this.requestPause);


        if (this.adState == AdState.AD_STATE_PREPARED) {
            if ((this.adView == null) || (this.mediaPlayer == null)) {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "startAd, mAdView or mMediaPlayer is null");

                return;
            }

            if (this.adView.h()) {
                TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "startAd, have midPage, return");
                return;
            }

            this.adState = AdState.AD_STATE_PLAYING;
            this.adStarted = true;


            if (this.adView != null) {
                if (this.renderView != null) {
                    // Attaching the render view to the ad view and painting it opaque black must
                    // run on the main thread, so off-main callers post this work there.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
                            public void run() {
                                TVKVideoMidAdImpl.this.adView.a(TVKVideoMidAdImpl.this.renderView);
                                TVKVideoMidAdImpl.this.renderView.setBackgroundColor(-16777216);
                            }
                        });
                    } else {
                        this.adView.a(this.renderView);
                        this.renderView.setBackgroundColor(-16777216);
                    }

                } else {
                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "Dispview is error");
                }


            }


            // requestPause holds the player back even though the state is already PLAYING;
            // resumeAd or removeAdMidPage can start it later.
            if (this.mediaPlayer != null) {
                try {
                    if (!this.requestPause) {
                        this.mediaPlayer.setVideoView(this.renderView);

                        this.mediaPlayer.start();
                    }

                } catch (Exception e) {

                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);
                }
            }
        } else {
            resumeAd();
        }
    }

    @Override
    public void pauseAd() {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "pauseAd");

        if ((this.adState == AdState.AD_STATE_PLAYING) && (this.mediaPlayer != null)) {
            try {
                this.mediaPlayer.pause();
            } catch (Exception e) {

                TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);
            }
        } else {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "pauseAd, state error or mediaPlayer is null");
        }
    }

    /**
     * Restarts the player only while PLAYING and only when adView.h() returns false. Without an ad
     * view it logs and does nothing.
     */
    private void resumeAd() {
        if ((this.adState == AdState.AD_STATE_PLAYING) && (this.mediaPlayer != null)) {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "resumeAd, mIsRequestPause:" + this.requestPause);

            if ((this.adView != null) && (!this.adView.h())) {
                try {
                    if (!this.requestPause) {
                        this.mediaPlayer.setVideoView(this.renderView);

                        this.mediaPlayer.start();
                    }

                } catch (Exception e) {

                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);
                }
            } else {
                TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "resumeAd, have midPage, return");
            }
        } else {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "resumeAd, state error or mediaPlayer is null, state: " + this.adState);
        }
    }

    @Override
    public void release() {
        if (this.adView != null) {
            this.adView.a((com.tencent.ads.view.a_2) null);
            this.adView = null;
        }
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.release();
            } catch (Exception e) {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);
            }
            this.mediaPlayer = null;
        }
        this.adPosition = 0L;
        this.adListener = null;
        try {
            if (this.handlerThread != null) {
                TVKHandlerThreadPool.getInstance().recycle(this.handlerThread, this.handler);

                this.handlerThread = null;
            }

            if (this.handler != null) {
                this.handler = null;
            }

        } catch (Throwable ex) {

        }


        this.appContext = null;
    }


    @Override
    public void closeAdOnSurfaceDestroy() {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "CloseAdVideoBySurfaceDestroy");

        this.countdownPaused = true;
        try {
            if (this.mediaPlayer == null) {
                return;
            }

            this.mediaPlayer.pause();
        } catch (Exception e) {

            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "CloseAdVideoBySurfaceDestroy， pause exception:" + e.toString());
        }
    }


    @Override
    public void closeVideo() {
        synchronized (this) {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "CloseVideo");

            if ((this.adState != AdState.AD_STATE_DONE) && (this.adState != AdState.AD_STATE_NONE)) {

                this.adState = AdState.AD_STATE_DONE;


                if (this.adView != null) {
                    this.adView.a(com.tencent.ads.view.AdView.SkipCause.USER_RETURN);
                }


                if (this.countView != null) {
                }


                if (this.mediaPlayer == null) {
                    TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "CloseAd, mMediaPlayer is null");
                } else {
                    try {
                        this.mediaPlayer.release();
                        this.mediaPlayer = null;
                    } catch (Exception e) {

                        TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);

                        resetAd();
                    }
                }


            }


            resetAd();
        }
    }

    @Override
    public void skipAd() {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "SkipAd ");

        if ((this.adState != AdState.AD_STATE_DONE) && (this.adState != AdState.AD_STATE_NONE)) {

            this.adState = AdState.AD_STATE_DONE;


            if (this.adView != null) {
                this.adView.a(com.tencent.ads.view.AdView.SkipCause.USER_SKIP);
            }


            if (this.countView != null) {
                this.countView.a();
            }


            if (this.mediaPlayer == null) {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "SkipAd, mMediaPlayer is null");
            } else {
                try {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception e) {

                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);
                }
            }

        }

        resetAd();

    }


    @Override
    public void onSurfaceCreate() {
        this.countdownPaused = false;

        if ((this.mediaPlayer != null) && (!this.surfaceDestroyed)) {
            if (isCountDownFinished()) {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "OnSurfaceCreate, start mediaplayer directly");

                TVKThreadUtil.sendMessageDelay(this.handler, 101, 1, 0, null, 200L);
            } else {
                TVKThreadUtil.sendMessageDelay(this.handler, 101, 1, 0, null, 200L);


                scheduleCountDown();
            }
        }
    }

    /**
     * Handles three cases in order: an open deferred until the surface existed, recovery after a
     * surface loss, and otherwise nothing. Play failures notify the ad view with PLAY_FAILED,
     * reset, and report error 112112 with the ad view's code.
     */
    final void dealOnSurfaceCreate() {
        if (this.needOpenPlayerOnCreated) {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "dealOnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");

            this.needOpenPlayerOnCreated = false;

            TVKThreadUtil.sendMessageDelay(this.handler, 101, 0, 0, null, 200L);


            scheduleCountDown();
        } else if (this.surfaceDestroyed) {
            this.surfaceDestroyed = false;

            if (this.needGetUrl) {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "dealOnSurfaceCreate, ContinuePlay, need get url");

                // pendingPlay is set after the call because loadMidAd itself clears it.
                loadMidAd(this.index, this.videoInfo, this.definition, this.userInfo, null);

                this.pendingPlay = true;
            } else {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "dealOnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.startPosition);

                this.pendingPlay = true;

                this.adState = AdState.AD_STATE_PREPARING;
                int errCode;
                try {
                    createPlayer();

                    if (this.useSingleUrl) {
                        // Reopens at startPosition instead of 0, unlike the doPlay methods, so
                        // playback resumes where it stopped.
                        this.mediaPlayer.openMediaPlayer(this.url, null, this.startPosition, 0L);
                    } else {
                        this.mediaPlayer.openMediaPlayer(((AdItem) this.adItems.get(this.currentIndex)).getUrl(), null, this.startPosition, 0L);
                    }

                } catch (Exception e) {

                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);

                    TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "dealOnSurfaceCreate, ContinuePlay, exception happed " + e.toString());

                    // The error code stays 0 when there is no ad view to supply one.
                    errCode = 0;
                    if (this.adView != null) {
                        errCode = this.adView.e();

                        this.adView.a(com.tencent.ads.view.AdView.SkipCause.PLAY_FAILED);
                    }



                    resetAd();

                    if (this.adListener != null) {
                        this.adListener.onPlayAdError(112112, errCode);
                    }
                }
            }
        } else {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "dealOnSurfaceCreate, ContinuePlay, do nothing");
        }
    }


    @Override
    public boolean isAdMidPagePresent() {
        if (this.adView == null) {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "Ad IsAdMidPagePresent adview is null");

            return false;
        }

        return this.adView.h();
    }


    @Override
    public void removeAdMidPage() {
        if (this.adView == null) {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "Ad RemoveAdMidPage adview is null");

            return;
        }

        if (this.adView.h()) {
            this.adView.i();

            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setVideoView(this.renderView);
                    this.mediaPlayer.start();
                }

            } catch (Exception e) {

                TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);
            }
        }
    }


    @Override
    public boolean isAdPending() {
        return (this.pendingPlay) || (this.surfaceDestroyed);
    }

    @Override
    public boolean isPlayerPlaying() {
        if (this.mediaPlayer == null) {
            return false;
        }

        return this.mediaPlayer.isPlayerActive();
    }

    @Override
    public boolean isMediaPlaying() {
        try {
            if ((this.mediaPlayer != null) && (this.adState != AdState.AD_STATE_DONE) && (this.adState != AdState.AD_STATE_NONE)) {

                return this.mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


    @Override
    public long getCurrentPosition() {
        long position;
        if (this.useSingleUrl) {
            position = this.mediaPlayer != null ? this.mediaPlayer.getPlayPosition() : 0L;
        } else {
            // Sum the durations of the ads already played before the current one
            int offset = 0;
            for (int i = 0; i < this.currentIndex; i++) {
                offset = (int) (offset + ((AdItem) this.adItems.get(i)).getDuration());
            }

            position = this.mediaPlayer != null ? offset + (int) this.mediaPlayer.getPlayPosition() : offset;
        }

        return position;
    }


    @Override
    public int captureImageInTime(int width, int height)
            throws IllegalAccessException {
        if ((this.adState != AdState.AD_STATE_PLAYING) || (this.mediaPlayer == null)) {

            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "CaptureImageInTime, mediaplayer is not running");

            throw new IllegalStateException("ad mediaplayer is not running");
        }

        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "CaptureImageInTime, width:" + width + " height:" + height + " position: " + this.mediaPlayer.getPlayPosition());

        if ((width <= 0) || (height <= 0)) {
            width = this.mediaPlayer.getVideoWidth();
            height = this.mediaPlayer.getVideoHeight();
        }

        String playUrl = this.useSingleUrl ? this.url : ((AdItem) this.adItems.get(this.currentIndex)).getUrl();

        int requestId = this.mediaPlayer.captureImage(playUrl, 99, width, height, ((Integer) TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue()).intValue(), ((Integer) TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue()).intValue(), ((Integer) TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue()).intValue());


        if (requestId < 0) {
            throw new IllegalAccessException("Create capture image class failed");
        }

        return requestId;
    }

    final void resetAd() {
        // Stops any download tasks, clears the download listener, queues the view restore on the
        // main thread, sets DONE, and returns the handler thread. The instance needs a fresh
        // handler before its delayed messages can be sent again.
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "MidAd reset");

        if (this.playList != null) {
            Iterator iterator = this.playList.iterator();
            while (iterator.hasNext()) {
                AdDownloadTask task = (AdDownloadTask) iterator.next();


                if (TVKFactoryManager.getPlayManager() != null) {
                    TVKFactoryManager.getPlayManager().stopPlay(TVKUtils.optInt(task.getPlayId(), 0));
                }
            }
        }

        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }

        // The host view is copied into a final local because this.videoView is set to null at the
        // end of this method, before the posted task runs.
        final ITVKVideoViewBase hostView = this.videoView;
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            public void run() {
                try {
                    TVKVideoMidAdImpl.this.surfaceDestroyed = true;

                    if (TVKVideoMidAdImpl.this.renderView != null) {
                        if (TVKVideoMidAdImpl.this.renderView.getParent() != null) {
                            ((ViewGroup) TVKVideoMidAdImpl.this.renderView.getParent()).removeView(TVKVideoMidAdImpl.this.renderView);
                        }

                        TVKVideoMidAdImpl.this.renderView.removeAllViews();

                        View mainPlayerView = hostView.getMainPlayerView();
                        if (mainPlayerView != null) {
                            // Makes the host's main player view visible again; player type 1 also
                            // gets its watermark shown.
                            mainPlayerView.setVisibility(0);
                            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "show major player");

                            if (hostView.getPlayerType() == 1) {
                                hostView.setWatermarkVisibility(0);
                            }
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
        // The state and flags change at once on the calling thread, while the view removal happens
        // later on the main thread.
        this.adState = AdState.AD_STATE_DONE;

        this.adStarted = false;

        this.closing = false;
        try {
            if (this.handlerThread != null) {
                TVKHandlerThreadPool.getInstance().recycle(this.handlerThread, this.handler);

                this.handlerThread = null;
            }

            if (this.handler != null) {
                this.handler = null;
            }

        } catch (Throwable ex) {

        }


        this.videoView = null;

    }

    final void doPlayForJointPlay() {
        // Opens the single url from position 0, refusing when already DONE or when the surface is
        // marked destroyed. An empty url is thrown into the same failure path as a player error.
        if (this.adState == AdState.AD_STATE_DONE) {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForJointPlay, is closed");
            return;
        }

        if (this.surfaceDestroyed) {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForJointPlay, surface destroy, don't play");
            return;
        }

        int errCode = 0;
        try {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForJointPlay, Ad doPlay");

            this.adState = AdState.AD_STATE_PREPARING;


            if (!TextUtils.isEmpty(this.url)) {

                // The inner try lets playback go ahead when stopping or releasing the previous
                // player fails, including when there is none yet.
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                } catch (Exception e) {

                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e.toString());
                }

                createPlayer();

                this.mediaPlayer.openMediaPlayer(this.url, null, 0L, 0L);
            } else {
                throw new Exception("url is NULL");
            }

        } catch (Exception e) {

            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);

            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForJointPlay, exception happed " + e.toString());

            errCode = 0;
            if (this.adView != null) {
                errCode = this.adView.e();

                this.adView.a(com.tencent.ads.view.AdView.SkipCause.PLAY_FAILED);
            }


            resetAd();

            if (this.adListener != null) {
                this.adListener.onPlayAdError(112112, errCode);
            }
        }
    }

    final void doPlayForSinglePlay() {
        // Like doPlayForJointPlay, but plays adItems.get(currentIndex). An out-of-range index
        // fails the same way as a player error, before anything is opened.
        if (this.adState == AdState.AD_STATE_DONE) {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForSinglePlay, is closed");
            return;
        }

        if (this.surfaceDestroyed) {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }

        // An empty list gives size() - 1 = -1, so any index fails. With three items, index 3 fails
        // and index 2 plays.
        if ((this.adItems == null) || (this.currentIndex > this.adItems.size() - 1)) {


            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForSinglePlay, index error, cur:" + this.currentIndex);


            int errCode = 0;
            if (this.adView != null) {
                errCode = this.adView.e();

                this.adView.a(com.tencent.ads.view.AdView.SkipCause.PLAY_FAILED);
            }

            resetAd();

            if (this.adListener != null) {
                this.adListener.onPlayAdError(112112, errCode);
            }
            return;
        }

        try {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForSinglePlay, Ad doPlay");

            this.adState = AdState.AD_STATE_PREPARING;


            if (!TextUtils.isEmpty(((AdItem) this.adItems.get(this.currentIndex)).getUrl())) {

                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                } catch (Exception e) {
                }

                createPlayer();

                this.mediaPlayer.openMediaPlayer(((AdItem) this.adItems.get(this.currentIndex)).getUrl(), null, 0L, 0L);
            } else {
                throw new Exception("url is NULL");
            }

        } catch (Exception e) {

            TVKLogUtil.e("MediaPlayerMgr[TVKVideoMidAdImpl.java]", e);

            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "doPlayForSinglePlay, exception happed " + e.toString());

            int errCode = 0;
            if (this.adView != null) {
                errCode = this.adView.e();

                this.adView.a(com.tencent.ads.view.AdView.SkipCause.PLAY_FAILED);
            }


            resetAd();

            if (this.adListener != null) {
                this.adListener.onPlayAdError(112112, errCode);
            }
        }
    }

    private int getMidAdPlayerType() {
        // Returns 1 for the system player, 2 for self or 3 for soft_self. It falls back to 1 when
        // the self player is unavailable, and keeps 2 for an unrecognised config string.
        int playerType = 2;

        if (!TVKPlayerStrategy.isSelfPlayerAvailable(this.appContext)) {
            playerType = 1;
        } else if ("system".equalsIgnoreCase(ConfigStore.adConfig.mid_ad_player)) {
            playerType = 1;
        } else if ("self".equalsIgnoreCase(ConfigStore.adConfig.mid_ad_player)) {
            playerType = 2;
        } else if ("soft_self".equalsIgnoreCase(ConfigStore.adConfig.mid_ad_player)) {
            playerType = 3;
        }


        return playerType;
    }

    private void createPlayer() {
        // Builds a player of the chosen type, registers the player callback and applies the ad
        // buffer, retry and timeout options from config. It needs videoInfo from loadMidAd for the
        // per-cid ad config.
        int playerType = getMidAdPlayerType();

        if (1 == playerType) {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "createPlayer, create system player");

            this.mediaPlayer = PlayerFactory.createSystemPlayer(this.appContext, this.renderView);

            // Hardware acceleration is turned off for the system player by is_ad_use_ha, always
            // for type 3, and for every type by the two checks below.
            if (!((Boolean) TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue()).booleanValue()) {
                this.mediaPlayer.disableHardwareAcceleration();
            }
        } else if (3 == playerType) {
            this.mediaPlayer = PlayerFactory.createSelfPlayer(this.appContext);

            this.mediaPlayer.disableHardwareAcceleration();
        } else {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "createPlayer, create self player");

            this.mediaPlayer = PlayerFactory.createSelfPlayer(this.appContext);
        }

        this.mediaPlayer.setPlayerListener(this.playerCallBack);

        if (!TVKPlayerStrategy.isEnabledHWDec(this.appContext)) {
            this.mediaPlayer.disableHardwareAcceleration();
        }

        if (!((Boolean) TVKMediaPlayerConfig.PlayerConfig.is_mid_ad_use_ha.getValue()).booleanValue()) {
            this.mediaPlayer.disableHardwareAcceleration();
        }

        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(this.videoInfo.getCid());

        this.mediaPlayer.setOption(14, ((Integer) TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue()).intValue());


        // The timeout is multiplied by 1000 here and by 1000 * 1000 for option 44. For example, 10
        // gives 10000 and 10000000. These are int products, so they stay exact only while the
        // timeout is at most 2147.
        this.mediaPlayer.setExtendedOption(45, adConfig.max_adplay_timeout * 1000, adConfig.max_adretry_times, 0L);




        this.mediaPlayer.setExtendedOption(44, 0, adConfig.max_adplay_timeout * 1000 * 1000, 0L);




        this.mediaPlayer.setOption(3, 99);




        this.mediaPlayer.setExtendedOption(1, 0, ((Integer) TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue()).intValue() * 1000, 0L);

        this.mediaPlayer.setExtendedOption(2, 0, ((Integer) TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue()).intValue() * 1000, 0L);

        this.mediaPlayer.setOption(6, ((Integer) TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue()).intValue());

        this.mediaPlayer.setOption(7, ((Integer) TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue()).intValue());

        this.mediaPlayer.setOption(8, ((Integer) TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue()).intValue());

        if (((Integer) TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue()).intValue() > 0) {
            this.mediaPlayer.setOption(21, ((Integer) TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue()).intValue());
        }

        if (((Boolean) TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue()).booleanValue()) {
            this.mediaPlayer.setOption(31, 1);
        }

        if (((Boolean) TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()).booleanValue()) {
            this.mediaPlayer.setOption(40, 1);
        }

        // Reapplies the muted state and a non-default speed, so a player rebuilt mid-ad keeps the
        // settings made earlier.
        if (this.muted) {
            this.mediaPlayer.setOutputMute(this.muted);
        }

        if (this.playbackSpeed != 1.0F) {
            this.mediaPlayer.setPlaySpeedRatio(this.playbackSpeed);
        }
    }

    @Override
    public long getAdPosition() {
        return this.adPosition;
    }

    final void scheduleCountDown() {
        // Posts message 101's sibling 102 to the handler after 200 ms, the same step countDown
        // subtracts. With a null handler after resetAd, the call goes to TVKThreadUtil with null.
        TVKThreadUtil.sendMessageDelay(this.handler, 102, 0, 0, null, 200L);
    }

    final void countDown() {
        // Stops ticking without rescheduling while paused or while the surface is marked
        // destroyed; resumeCountDown or onSurfaceCreate starts it again.
        if ((this.surfaceDestroyed) || (this.countdownPaused)) {
            return;
        }

        this.countdownMillis -= 200L;

        if (this.countdownMillis <= 0L) {
            if (this.countView != null) {
            }

            if (this.adListener != null) {
                this.adListener.onAdCountDownCompletion();
            }

        } else {
            if (this.countView != null) {
            }

            if (this.adListener != null) {
                // Reports the remaining time with a floor of 1000. For example, 600 left reports
                // 1000 and 3400 reports 3400. When it reaches zero or below, completion is
                // reported once and no further tick is scheduled.
                this.adListener.onAdCountDown((int) (this.countdownMillis >= 1000L ? this.countdownMillis : 1000L));
            }


            scheduleCountDown();
        }
    }

    @Override
    public boolean isCountDownFinished() {
        return this.countdownMillis <= 0L;
    }

    @Override
    public void resumeCountDown() {
        if (this.countdownPaused) {
            this.countdownPaused = false;

            if (this.countdownMillis > 0L) {
                scheduleCountDown();
            }
        }
    }

    @Override
    public void setAdParams(Map<String, Object> params) {
        if (this.adView != null) {
            this.adView.a(params);
        }
    }

    @Override
    public boolean isAdViewShowing() {
        if (this.adView != null) {
            return this.adView.g();
        }

        return false;
    }

    @Override
    public boolean setMute(boolean mute) {
        this.muted = mute;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setOutputMute(mute);
        }
        return true;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setPlaySpeedRatio(this.playbackSpeed);
        }
    }

    @Override
    public void updatePlayerView(ITVKVideoViewBase videoView) {
        if ((videoView == null) || (!(videoView instanceof PlayerRenderView))) {
            this.videoView = null;
            return;
        }
        this.videoView = ((PlayerRenderView) videoView);
        if ((this.renderView != null) && (this.renderView.getParent() != null)) {
            this.renderView.removeViewCallBack(this.videoViewCallBack);

            this.renderView.removeAllViews();

            ((ViewGroup) this.renderView.getParent()).removeView(this.renderView);
        }

        if (Build.VERSION.SDK_INT < 14) {
            this.renderView = ((PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView(this.appContext, false, true));
        } else {
            this.renderView = ((PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView_Scroll(this.appContext));
        }

        this.renderView.addViewCallBack(this.videoViewCallBack);

        FrameLayout.LayoutParams paras = new FrameLayout.LayoutParams(-1, -1);

        paras.gravity = 17;

        if ((this.videoView != null) && ((this.videoView instanceof ViewGroup))) {
            ((ViewGroup) this.videoView).addView(this.renderView, paras);
        }

        if ((this.adState == AdState.AD_STATE_PLAYING) && (this.adView != null) && (this.renderView != null)) {
            try {
                if (this.adView.getParent() != null) {
                    ((ViewGroup) this.adView.getParent()).removeView(this.adView);
                }

                this.adView.a(this.renderView);
            } catch (Exception e) {
                TVKLogUtil.w("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "updatePlayerView, ex:" + e.toString());
            }
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVideoView(this.renderView);
        }
    }

    @Override
    public void setAdEnabled(boolean enabled) {
        if (this.adView != null) {
            this.adView.a(enabled);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "onKeyEvent");
        if (this.adView != null) {
            return this.adView.a(event);
        }

        TVKLogUtil.i("MediaPlayerMgr[TVKVideoMidAdImpl.java]", "mAdView is null");

        return false;
    }
}
