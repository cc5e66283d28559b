/*
 * Runs mid-roll video ads in a player view of their own, added inside the host container.
 * loadMidAd turns the video and user info into an ad request that is handed to AdView.
 * doPlayForJointPlay, doPlayForSinglePlay and dealOnSurfaceCreate call createPlayer to build an
 * IPlayerBase for the ad URL. The field state moves from AD_STATE_NONE (constructor) to
 * AD_STATE_CGIING (loadMidAd) to AD_STATE_PREPARING (doPlay*) and AD_STATE_PLAYING (startAd), and
 * ends at AD_STATE_DONE (resetAd, skipAd, closeVideo). Surface events post delayed runnables to a
 * MidAdHandler on a private HandlerThread. The relay objects built from this instance share its
 * package-private fields.
 */
package com.tencent.qqlive.mediaplayer.videoad;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ads.view.AdCountView;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.AdView$SkipCause;
import com.tencent.httpproxy.apiinner.FactoryManager;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.event.PlayerStateListener;
import com.tencent.qqlive.mediaplayer.logic.AdSwitchHelper;
import com.tencent.qqlive.mediaplayer.player.IPlayerBase;
import com.tencent.qqlive.mediaplayer.player.PlayerCallback;
import com.tencent.qqlive.mediaplayer.player.PlayerFactory;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.NetworkUtils;
import com.tencent.qqlive.mediaplayer.utils.ThreadPool;
import com.tencent.qqlive.mediaplayer.utils.ViewUtils;
import com.tencent.qqlive.mediaplayer.view.PlayerView;
import com.tencent.qqlive.mediaplayer.view.VideoViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMidAdImpl implements MidAdController {
    /**
     * Ad URL used by doPlayForJointPlay, and by dealOnSurfaceCreate when singlePlay is true;
     * otherwise adVideos.get(curIndex) supplies the URL.
     */
    String url;
    TVK_UserInfo userInfo;
    TVK_PlayerVideoInfo videoInfo;
    long startPosition;
    MidAdListener listener;
    PlayerView videoView;
    AdView adView;
    AdCountView adCountView;
    /**
     * Set only in loadMidAd, as the per-cid play_mid_ad_countdown_time times 1000 (for example 5
     * gives 5000); isCountdownOver treats any value of 0 or less as finished.
     */
    long countdownTime = 0;
    /**
     * Index into adVideos of the ad being played; getTotalDuration adds the durations of every
     * entry before it.
     */
    int curIndex;
    List<AdVideoInfo> adVideos;
    IPlayerBase player;
    Context appContext;
    ArrayList<AdItem> downloadItems;
    PlayerView containerView;
    /**
     * When true, getTotalDuration uses only the current player's duration and a continued play
     * reads url; when false, both use adVideos and curIndex.
     */
    boolean singlePlay = true;
    private String definition;
    private int index;
    /**
     * Created and started in the constructor; resetAd and release quit it and set it to null, and
     * resetAd also drops handler, so later posts become no-ops.
     */
    private HandlerThread handlerThread = null;
    MidAdHandler handler;
    int pendingIndex = -1;
    boolean adStarted = false;
    private boolean adPlaying = false;
    boolean surfaceDestroyed = false;
    /**
     * Guards most public calls: startAd acts only in PREPARED, pauseAd and resumeAd only in
     * PLAYING, and close and skip treat DONE and NONE as already finished.
     */
    VideoMidAdImpl$AdState state;
    private String requestId;
    /**
     * Surface-lifecycle flags read by dealOnSurfaceCreate: openPlayerOnCreated selects the delayed
     * ContinuePlayRunnable path, continuePlay rebuilds the player from startPosition, and
     * needRefetchUrl reloads the ad request instead; loadMidAd clears all of them.
     */
    boolean needResumePlay = false;
    boolean openPlayerOnCreated = false;
    boolean continuePlay = false;
    boolean needRefetchUrl = false;
    long position = 0;
    boolean isFinished = false;
    boolean isReset = false;
    private boolean muted = false;
    private float volume = 1.0f;
    /**
     * When true, startAd, resumeAd and removeMidPage skip player.prepare(); it is logged but never
     * assigned in this class.
     */
    boolean requestPaused = false;

    /**
     * Each relay is built with this instance so that player, view, ad-view and player-callback
     * events reach the same shared fields.
     */
    PlayerStateListener playerListener = new PlayerStateRelay(this);
    VideoViewListener viewListener = new ViewStateRelay(this);

    private com.tencent.ads.view.b_2 adViewListener = new AdViewRelay(this);

    private Runnable resumeRunnable = new PostResumeRunnable(this);
    private PlayerCallback playerCallback = new PlayerEventCallback(this);

    public VideoMidAdImpl(Context context,
            PlayerView containerView) {
        // Starts in AD_STATE_NONE, so closeVideo and skipAd only reset until loadMidAd has moved
        // the state on.
        state = VideoMidAdImpl$AdState.AD_STATE_NONE;
        appContext = context.getApplicationContext();
        this.containerView = containerView;
        // 在父布局中创建广告用的videoview
        if (Build.VERSION.SDK_INT < 14) {
            videoView = com.tencent.qqlive.mediaplayer.api.PlayerManager.getInstance().createVideoView(
                    appContext, false, true);
        } else {
            videoView = com.tencent.qqlive.mediaplayer.api.PlayerManager.getInstance().createVideoView_Scroll(
                    appContext);
        }
        // Registered before the view is attached, so surface events from the new view reach
        // viewListener from the start.
        videoView.setViewListener(this.viewListener);

        FrameLayout.LayoutParams vf = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vf.gravity = Gravity.CENTER;
        // The ad view fills the container and is centred, but it is added only when the container
        // is a ViewGroup; otherwise it stays detached.
        if (this.containerView instanceof ViewGroup) {
            ((ViewGroup) this.containerView).addView((View) videoView, vf);
        }

        // If the thread cannot be created the constructor returns early, leaving handler and
        // adView null; loadMidAd then returns at its handler check without sending a request.
        try {
            handlerThread = new HandlerThread("TVK_VideoMidAdImpl");
            handlerThread.start();
        } catch (Throwable e) {
            return;
        }
        handler = new MidAdHandler(this, handlerThread.getLooper());

        // AdView prefers the ad view's own context and falls back to the global application
        // context when none is found.
        Context c = null;
        if (videoView != null) {
            c = ViewUtils.getViewContext((View) videoView);
        }
        if (c == null) { // 如果Context为null，设置成全局的Context
            c = TencentVideo.getApplicationContext();
        }
        adView = new AdView(c);
        adView.a(adViewListener);
        // The count view is built from the caller's context rather than appContext, and only when
        // the count-view switch is on.
        if (AdSwitchHelper.showAdCountView) {
            adCountView = new AdCountView(context);
        }
    }

    @Override
    public void setUserInfo(TVK_UserInfo info) {
        // info must be non-null, since getUin and isVip are called on it; a non-empty login cookie
        // is logged as "***" instead of its value.
        userInfo = info;
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "updateUserInfo, uin: "
                + userInfo.getUin() + " cookie: " + (TextUtils.isEmpty(info.getLoginCookie()) ? "" : "***")
                + ", vip: " + userInfo.isVip());
    }

    @Override
    public void loadMidAd(int videoIndex, TVK_PlayerVideoInfo newVideoInfo,
            String newDef, TVK_UserInfo newUserInfo) {
        // The arguments are stored first so that dealOnSurfaceCreate can later call loadMidAd
        // again with the same values when the URL must be fetched again.
        index = videoIndex;
        videoInfo = newVideoInfo;
        definition = newDef;
        userInfo = newUserInfo;

        // Every continuation flag and adStarted is cleared before the early returns, so a call
        // that sends no request still cancels any pending continue or resume.
        openPlayerOnCreated = false;
        continuePlay = false;
        needResumePlay = false;
        needRefetchUrl = false;
        adStarted = false;
        if (handler == null) {
            return;
        }
        if (videoInfo == null) {
            return;
        }

        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // When vid equals cid, cid is blanked for the log and the request, while the ad config
        // below is still looked up with the unmodified videoInfo cid.
        if (vid != null && vid.equals(cid)) {
            cid = ""; // 如果老的视频没有cid，则使用vid做cid的情况
        }
        MediaPlayerConfig.AdConfig adConfig = MediaPlayerConfig.getAdConfigByCid(videoInfo.getCid());
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "loadMidAd, vid: " + vid
                + " cid: " + cid + ", index:" + videoIndex + ", uin: "
                + userInfo.getUin() + ", isVip: " + userInfo.isVip() + ", def: " + definition);
        state = VideoMidAdImpl$AdState.AD_STATE_CGIING;
        AdHelper.setVideoInfo(videoInfo);
        // Example: a countdown of 3 in the config gives countdownTime 3000, so isCountdownOver
        // stays false until the value is lowered outside this method.
        countdownTime = adConfig.play_mid_ad_countdown_time * 1000;
        com.tencent.ads.view.e request = new com.tencent.ads.view.e(vid, cid, 4);
        request.f(index);
        request.f(userInfo.getUin());
        // With an access token the cookie becomes
        // "openid=...;access_token=...;oauth_consumer_key=...;pf=...", with ";" and the login
        // cookie appended when one exists; without a token only the login cookie is sent.
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            String openid = userInfo.getOpenId();
            String access_token = userInfo.getAccessToken();
            String oauth_consumer_key = userInfo.getOauthConsumeKey();
            String platform = userInfo.getPf();
            StringBuilder sb = new StringBuilder();
            sb.append("openid=").append(openid);
            sb.append(";access_token=").append(access_token);
            sb.append(";oauth_consumer_key=").append(oauth_consumer_key);
            sb.append(";pf=").append(platform);
            String cookie = sb.toString();
            if (TextUtils.isEmpty(userInfo.getLoginCookie())) {
                request.g(cookie);
            } else {
                request.g(cookie + ";" + userInfo.getLoginCookie());
            }
        } else {
            request.g(userInfo.getLoginCookie());
        }
        request.d(definition);
        request.i(AdHelper.getDeviceInfo(appContext));
        request.j(AdSwitchHelper.getSdkVersion());
        request.k(AdSwitchHelper.getPlatformId());
        request.q(TencentVideo.getStaGuid());

        Map<String, String> params = videoInfo.getAdRequestParamMap();
        // Extra global ad parameters are merged only on a mobile network and only when both the
        // tag and the map are set; putAll writes into the map returned by getAdRequestParamMap, or
        // into a new map when that was null.
        if (!TextUtils.isEmpty(TencentVideo.extraAdParamTag) && TencentVideo.extraAdParams != null) {
            if (NetworkUtils.isMobileNetwork(appContext)) {
                if (params == null) {
                    params = new HashMap<String, String>();
                }
                params.putAll(TencentVideo.extraAdParams);
            }
        }
        request.a(params);
        request.c(videoInfo.getExtraRequestParams());
        request.b(videoInfo.getAdReportInfo());

        // "NORMAL" is sent only when both use_ad and mid_ad_on are set for this cid; otherwise
        // "CONTROL" is sent, and the play-type checks are skipped.
        if (adConfig.use_ad && adConfig.mid_ad_on) {
            request.h("NORMAL");
            // Play type 1 takes the first branch, and types 3 and 4 take the second, which adds
            // the proxy's recorded duration only when the proxy is enabled and a play manager
            // exists; any other type asks the proxy whether this vid and definition were recorded
            // offline.
            if (1 == videoInfo.getPlayType()) { // 本地播放
                request.c(1);
            } else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType()) { // 离线下载
                                                                   // record
                request.c(true);
                if (MediaPlayerConfig.PlayerConfig.use_proxy
                        && FactoryManager.getPlayManager() != null) {
                    request.d(FactoryManager
                            .getPlayManager()
                            .getRecordDuration(vid, definition));
                }
            } else if (MediaPlayerConfig.PlayerConfig.use_proxy
                    && FactoryManager.getPlayManager() != null
                    && FactoryManager.getPlayManager()
                            .isOfflineRecord(videoInfo.getVid(), definition)) {
                // 如果开启了proxy并且是离线下载播放，则向cgi传递record标志
                request.c(true);
                request.d(FactoryManager
                        .getPlayManager()
                        .getRecordDuration(vid, definition));
            }
        } else {
            request.h("CONTROL");
        }
        // The level passed to request.b is 0 with neither an access token nor a login cookie, 2
        // for a VIP, and 1 for any other logged-in user.
        if (TextUtils.isEmpty(userInfo.getAccessToken())
                && TextUtils.isEmpty(userInfo.getLoginCookie())) {
            request.b(0);
        } else if (userInfo.isVip()) {
            request.b(2);
        } else {
            request.b(1);
        }
        // adView is null here only after release; it is then rebuilt with the same context
        // fallback as the constructor.
        if (adView == null) {
            Context c = null;
            if (videoView != null) {
                c = ViewUtils.getViewContext((View) videoView);
            }
            if (c == null) { // 如果Context为null，设置成全局的Context
                c = TencentVideo.getApplicationContext();
            }
            adView = new AdView(c);
            adView.a(adViewListener);
        }
        adView.a(adViewListener);
        adView.a(request);
        // The id is taken from the request object after it has been handed to adView.
        requestId = request.c();
    }

    @Override
    public void setAdListener(MidAdListener l) {
        listener = l;
    }

    @Override
    public void setDisplay(Object surface) {
        if (player != null) {
            player.setDisplay(surface);
        }
    }

    @Override
    public void startAd() {
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "startAd, mIsRequestPause: "
                + requestPaused);
        // In any state other than PREPARED, startAd falls through to resumeAd, which acts only
        // while PLAYING.
        if (state == VideoMidAdImpl$AdState.AD_STATE_PREPARED) {
            if (null == adView
                    || null == player) {
                Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "startAd, mAdView or mMediaPlayer is null");
                return;
            }

            // While adView.g() is true (the value isMidPagePresent reports), the state stays
            // PREPARED and playback does not begin.
            if (this.adView.g()) {
                Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "startAd, have midPage, return");
                return;
            }
            state = VideoMidAdImpl$AdState.AD_STATE_PLAYING;
            adPlaying = true;
            if (adView != null) {
                if (videoView != null
                        && videoView instanceof ViewGroup) {
                    this.adView.a((ViewGroup) videoView);

                    // The black background is set directly on the main thread; from any other
                    // thread ShowAdRunnable is posted to the UI thread instead.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        ThreadPool.runOnUiThread(new ShowAdRunnable(this));
                    } else {
                        ((ViewGroup) videoView).setBackgroundColor(Color.BLACK);
                    }
                } else {
                    Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "Dispview is error");
                }
            }
            if (player != null) {
                try {
                    // prepare runs only when requestPaused is false; any exception is logged and
                    // leaves the state at PLAYING.
                    if (!requestPaused) {
                        player.prepare();
                    }
                } catch (Exception ex) {
                    Logger.logException("MediaPlayerMgr", ex);
                }
            }
        } else {
            resumeAd();
        }
    }

    @Override
    public void pauseAd() {
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "pauseAd");
        // This method acts only while PLAYING with a player; it calls player.release() and logs
        // any exception.
        if (state != VideoMidAdImpl$AdState.AD_STATE_PLAYING
                || player == null) {
            Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "pauseAd, state error or mediaPlayer is null");
            return;
        }
        try {
            player.release();
        } catch (Exception ex) {
            Logger.logException("MediaPlayerMgr", ex);
        }
    }

    private void resumeAd() {
        // Mirrors the second half of startAd: it needs PLAYING, a player and an adView whose g()
        // is false, and then calls prepare unless requestPaused is set.
        if (state != VideoMidAdImpl$AdState.AD_STATE_PLAYING
                || player == null) {
            Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "resumeAd, state error or mediaPlayer is null, state: "
                    + state);
            return;
        }
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "resumeAd, mIsRequestPause:" + requestPaused);
        if (this.adView == null || this.adView.g()) {
            Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "resumeAd, have midPage, return");
            return;
        }
        try {
            if (!requestPaused) {
                player.prepare();
            }
        } catch (Exception e) {
            Logger.logException("MediaPlayerMgr", e);
        }
    }

    @Override
    public void release() {
        // The listener is detached before adView is dropped, so AdView has no path back to this
        // object.
        if (adView != null) {
            adView.a((com.tencent.ads.view.b_2) null);
            adView = null;
        }
        if (player != null) {
            try {
                player.release();
            } catch (Exception ex) {
                Logger.logException("MediaPlayerMgr", ex);
            }
            player = null;
        }
        // After release, listener and appContext are null; getPosition returns 0 until position is
        // set again.
        position = 0;
        listener = null;

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        appContext = null;
    }

    @Override
    public void closeBySurfaceDestroy() {
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseAdVideoBySurfaceDestroy");

        try {
            // The flag is set before the player call, so onSurfaceRecreated sees it even if
            // release throws.
            surfaceDestroyed = true;
            if (player != null) {
                player.release();
            }
        } catch (Exception ex) {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseAdVideoBySurfaceDestroy， pause exception:"
                    + ex.toString());
        }
    }

    @Override
    public void closeVideo() {
        // Synchronised on this instance; skipAd performs nearly the same steps without the lock.
        synchronized (this) {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseVideo");
            // The ad teardown runs only while an ad is between loading and done; resetAd at the
            // end runs on every path, including a second time after an exception.
            if (state != VideoMidAdImpl$AdState.AD_STATE_DONE && state != VideoMidAdImpl$AdState.AD_STATE_NONE) {
                state = VideoMidAdImpl$AdState.AD_STATE_DONE;
                if (adView != null) {
                    adView.a(AdView$SkipCause.USER_RETURN);
                }
                // Unlike skipAd, the count view is touched only while the count-view switch is on.
                if (adCountView != null && AdSwitchHelper.showAdCountView) {
                    adCountView.a();
                }

                if (player == null) {
                    Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "CloseAd, mMediaPlayer is null");
                } else {
                    try {
                        // player is set to null only when start returns normally; after an
                        // exception the reference is kept.
                        player.start();
                        player = null;
                    } catch (Exception ex) {
                        Logger.logException("MediaPlayerMgr", ex);
                        resetAd();
                    }
                }
            }
            resetAd();
        }
    }

    @Override
    public void skipAd() {
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "SkipAd ");
        // Nothing is active, so only resetAd runs and no skip cause is sent to adView.
        if (state == VideoMidAdImpl$AdState.AD_STATE_DONE || state == VideoMidAdImpl$AdState.AD_STATE_NONE) {
            resetAd();
            return;
        }

        // DONE is set before adView and the player are touched, so the doPlay methods return early
        // during the skip.
        state = VideoMidAdImpl$AdState.AD_STATE_DONE;
        if (adView != null) {
            adView.a(AdView$SkipCause.USER_SKIP);
        }

        if (adCountView != null) {
            adCountView.a();
        }
        if (player == null) {
            Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "SkipAd, mMediaPlayer is null");
        } else {
            try {
                player.start();
                player = null;
            } catch (Exception ex) {
                Logger.logException("MediaPlayerMgr", ex);
            }
        }
        resetAd();
    }

    @Override
    public void onSurfaceCreated() {
        surfaceDestroyed = false;
        // Nothing happens without a player or while continuePlay is set; dealOnSurfaceCreate
        // handles that path instead.
        if (player != null && !continuePlay) {
            // With the countdown over, StartPlayerRunnable is posted 200 units later on handler,
            // and an exception from a null handler is logged; otherwise ResumePlayerRunnable and
            // the resume task are both posted, each after 200.
            if (isCountdownOver()) {
                Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, start mediaplayer directly");
                try {
                    handler.postDelayed(new StartPlayerRunnable(this), 200);
                } catch (Exception e) {
                    Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, start exception");
                }
            } else {
                if (handler != null) {
                    handler.postDelayed(new ResumePlayerRunnable(this), 200);
                }
                postResumeTask();
            }
        }
    }

    final void dealOnSurfaceCreate() {
        int cause = 0;
        // The branches are exclusive and each clears its own flag first, so a repeated surface
        // creation does not reopen or rebuild the player twice.
        if (openPlayerOnCreated) {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "dealOnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            openPlayerOnCreated = false;
            try {
                handler.postDelayed(new ContinuePlayRunnable(this), 200);
            } catch (Exception e) {
                Logger.logException("MediaPlayerMgr", e);
            }
            postResumeTask();
        } else if (continuePlay) { // 尝试重要new player继续播放剩下没有缓冲完成的内容
            continuePlay = false;
            if (AdSwitchHelper.showAdCountView) {
                // A new count view is built for the continued play, using appContext.
                adCountView = new AdCountView(appContext);
            }
            if (needRefetchUrl) {
                Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr",
                        "dealOnSurfaceCreate, ContinuePlay, need get url");
                // loadMidAd clears adStarted, so adStarted is set to true only after the call
                // returns.
                loadMidAd(index, videoInfo, definition, userInfo);
                adStarted = true;
            } else {
                Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr",
                        "dealOnSurfaceCreate, ContinuePlay, need continue play, startPosition: "
                                + startPosition);
                adStarted = true;
                // PREPARING is set before the player exists; the new player starts from
                // startPosition, taken from url in single play or from adVideos.get(curIndex)
                // otherwise.
                state = VideoMidAdImpl$AdState.AD_STATE_PREPARING;
                try {
                    createPlayer();
                    if (singlePlay) {
                        player.setDataSourceWithRange(url, null,
                                startPosition, 0);
                    } else {
                        player.setDataSourceWithRange(
                                adVideos.get(curIndex).getUrl(),
                                null, startPosition, 0);
                    }
                } catch (Exception e) {
                    Logger.logException("MediaPlayerMgr", e);
                    Logger.log(
                            "VideoMidAdImpl.java",
                            0,
                            40,
                            "MediaPlayerMgr",
                            "dealOnSurfaceCreate, ContinuePlay, exception happed "
                                    + e.toString());
                    if (adView != null) {
                        // The adView.e() value is read before PLAY_FAILED is passed in, and is
                        // then reported to the listener with error 2012; resetAd does not clear
                        // listener, so the callback still arrives.
                        cause = adView.e();
                        adView.a(AdView$SkipCause.PLAY_FAILED);
                    }
                    resetAd();
                    if (listener != null) {
                        listener.onError(2012, cause);
                    }
                }
            }

        } else { // 不 open，也不 continue
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "dealOnSurfaceCreate, ContinuePlay, do nothing");
        }
    }

    @Override
    public boolean isMidPagePresent() {
        // Returns false when adView is null, which is the case after release.
        boolean ret = false;
        if (adView == null) {
            Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "Ad IsAdMidPagePresent adview is null");
        } else {
            ret = adView.g();
        }
        return ret;
    }

    @Override
    public void removeMidPage() {
        if (adView == null) {
            Logger.log("VideoMidAdImpl.java", 0, 20, "MediaPlayerMgr", "Ad RemoveAdMidPage adview is null");
        } else if (adView.g()) {
            adView.h();
            try {
                if (player != null) {
                    player.prepare();
                }
            } catch (Exception e) {
                Logger.logException("MediaPlayerMgr", e);
            }
        }
    }

    @Override
    public boolean isAdInProgress() {
        // adStarted is set only in the continue branch of dealOnSurfaceCreate, so this is true
        // while a continued play is pending or has started.
        return adStarted || continuePlay;
    }

    @Override
    public boolean isPlayerPaused() {
        if (player == null) {
            return false;
        }

        // Reports the player's isBuffering() result, and false when there is no player.
        return player.isBuffering();
    }

    @Override
    public boolean isAdPlayerPlaying() {
        boolean ret = false;
        try {
            // Any exception from isPlaying is swallowed and reported as false.
            if (player != null &&
                    state != VideoMidAdImpl$AdState.AD_STATE_DONE
                    && state != VideoMidAdImpl$AdState.AD_STATE_NONE) {
                ret = player.isPlaying();
            }
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * 获取播放的广告的总时长
     *
     * @return 播放的广告的总时长
     */
    @Override
    public long getTotalDuration() {
        long total = 0;
        if (singlePlay) {
            if (player != null) {
                total = player.getDuration();
            }
        } else {
            // Example: curIndex 2, earlier ad durations 15000 and 10000, and a current player
            // duration of 5000 give 30000; with no player the result is the 25000 sum alone.
            int sum = 0;
            for (int i = 0; i < curIndex; i++) {
                sum = (int) (sum + adVideos.get(i).getDuration());
            }
            total = player != null ? sum + (int) player.getDuration() : sum;
        }
        return total;
    }

    final void resetAd() {
        Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "MidAd reset");
        // Proxy play ids that are missing or non-numeric are passed as 0 by optInt.
        if (downloadItems != null) {
            for (AdItem ad : downloadItems) {
                if (FactoryManager.getPlayManager() != null) {
                    FactoryManager.getPlayManager().stopPlay(
                            ViewUtils.optInt(ad.getPlayId(), 0));
                }
            }
        }
        if (FactoryManager.getPlayManager() != null) {
            FactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        // The ad view is cleared on the UI thread, while the state fields below are changed on the
        // calling thread without waiting for it.
        ThreadPool.runOnUiThread(new ClearAdViewRunnable(this));

        state = VideoMidAdImpl$AdState.AD_STATE_DONE;
        adPlaying = false;
        isReset = false;
        // Once the handler thread is quit and handler is null, loadMidAd returns early and
        // postResumeTask does nothing.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        handler = null;
        containerView = null;
    }

    final void doPlayForJointPlay() {
        int cause = 0;
        // Closed or skipped ads and a pending continue, which dealOnSurfaceCreate rebuilds from
        // startPosition, are left alone.
        if (state == VideoMidAdImpl$AdState.AD_STATE_DONE) {
            Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForJointPlay, is closed");
            return; // do nothing
        }
        if (continuePlay) {
            Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForJointPlay, surface destory, don't play");
            return; // do nothing
        }

        try {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "doPlayForJointPlay, Ad doPlay");
            state = VideoMidAdImpl$AdState.AD_STATE_PREPARING;
            // An empty url is turned into an exception so that it takes the same PLAY_FAILED,
            // reset and error-2012 path as a player failure.
            if (TextUtils.isEmpty(url)) {
                throw new Exception("url is NULL");
            }
            try {
                // Any failure from the old player, including a null player, is absorbed here so
                // that a fresh player is always created.
                player.pause();
                player.release();
            } catch (Exception exx) {
            }
            createPlayer();
            player.setDataSourceWithRange(url, (String) null,
                    0, 0);
        } catch (Exception e) {
            Logger.logException("MediaPlayerMgr", e);
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr",
                    "doPlayForJointPlay, exception happed " + e.toString());
            if (adView != null) {
                cause = adView.e();
                adView.a(AdView$SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (listener != null) {
                listener.onError(2012, cause);
            }
        }
    }

    final void doPlayForSinglePlay() {
        if (state == VideoMidAdImpl$AdState.AD_STATE_DONE) {
            Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForSinglePlay, is closed");
            return; // do nothing
        }
        if (continuePlay) {
            Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForSinglePlay, surface destory, don't play");
            return; // do nothing
        }

        int cause;
        // Example: with three ads and curIndex 3, 3 > 2 fails the check, and the ad ends with
        // error 2012 before any player is built.
        if (adVideos == null || curIndex > adVideos.size() - 1) {
            Logger.log("VideoMidAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForSinglePlay, index error, cur:"
                    + curIndex);
            cause = 0;
            if (adView != null) {
                cause = adView.e();
                adView.a(AdView$SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (listener != null) {
                listener.onError(2012, cause);
            }
            return;
        }

        try {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "doPlayForSinglePlay, Ad doPlay");
            state = VideoMidAdImpl$AdState.AD_STATE_PREPARING;
            // Each ad in the list starts from position 0, unlike the continue path, which uses
            // startPosition.
            if (TextUtils.isEmpty(adVideos.get(curIndex).getUrl())) {
                throw new Exception("url is NULL");
            }
            try {
                player.pause();
                player.release();
            } catch (Exception exx) {
            }
            createPlayer();
            player.setDataSourceWithRange(adVideos.get(curIndex).getUrl(), (String) null,
                    0, 0);
        } catch (Exception e) {
            Logger.logException("MediaPlayerMgr", e);
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr",
                    "doPlayForSinglePlay, exception happed " + e.toString());
            cause = 0;
            if (adView != null) {
                cause = adView.e();
                adView.a(AdView$SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (listener != null) {
                listener.onError(2012, cause);
            }
        }
    }

    // 1: system player, 2: self player, 3: soft self player
    private int getPlayerType() {
        // An unavailable self player, or a config of "system", gives type 1; "self" gives 2 and
        // "soft_self" gives 3; any other value, including null, falls back to 2.
        if (!AdSwitchHelper.isSelfPlayerAvailable(appContext)
                || "system".equalsIgnoreCase(MediaPlayerConfig.AdConfig.mid_ad_player)) {
            return 1;
        } else if ("self".equalsIgnoreCase(MediaPlayerConfig.AdConfig.mid_ad_player)) {
            return 2;
        } else if ("soft_self".equalsIgnoreCase(MediaPlayerConfig.AdConfig.mid_ad_player)) {
            return 3;
        } else {
            return 2;
        }
    }

    // 创建新的mediaplayer，统一采用playerCallback回调
    private void createPlayer() throws Exception {
        // Replaces the player field with a new player that reports to playerCallback. Callers
        // pause and release the old one first.
        int playerType = getPlayerType();
        // The system player is muted unless is_ad_use_ha is set; the soft self player is always
        // muted.
        if (1 == playerType) {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "createPlayer, create system player");
            player = PlayerFactory.createSystemPlayer(appContext, playerCallback,
                    videoView);
            if (!MediaPlayerConfig.PlayerConfig.is_ad_use_ha) {
                player.setMuted(true);
            }
        } else if (3 == playerType) {
            player = PlayerFactory.createSelfPlayer(appContext, playerCallback, videoView);
            player.setMuted(true);
        } else {
            Logger.log("VideoMidAdImpl.java", 0, 40, "MediaPlayerMgr", "createPlayer, create self player");
            player = PlayerFactory.createSelfPlayer(appContext, playerCallback, videoView);
        }

        // The timeout is multiplied by 1000 twice, so a max_adplay_timeout of 30 is passed as
        // 30,000,000, together with the configured retry count.
        MediaPlayerConfig.AdConfig adConfig = MediaPlayerConfig.getAdConfigByCid(videoInfo.getCid());
        player.setViewSize(14,
                MediaPlayerConfig.PlayerConfig.buffer_pool_ad);
        player.setPlayRange(45,
                adConfig.max_adplay_timeout * 1000
                        * 1000, adConfig.max_adretry_times, 0);
        player.setPlayRange(44, 0,
                adConfig.max_adplay_timeout * 1000
                        * 1000, 0);
        player.setViewSize(3, 99);

        player.setPlayRange(1, 0,
                MediaPlayerConfig.PlayerConfig.min_buffering_time * 1000, 0);
        player.setPlayRange(2, 0,
                MediaPlayerConfig.PlayerConfig.max_buffering_time * 1000, 0);

        player.setViewSize(6,
                MediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times);
        player.setViewSize(7,
                MediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times);
        player.setViewSize(8,
                MediaPlayerConfig.PlayerConfig.ad_max_retry_times_once);
        // The seeking buffer option is sent only for a positive size; the keep-alive and
        // sample-diff options are sent only when their switches are on.
        if (MediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking > 0) {
            player.setViewSize(21,
                    MediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking);
        }
        if (MediaPlayerConfig.PlayerConfig.hls_keep_alive) {
            player.setViewSize(31, 1);
        }

        if (MediaPlayerConfig.PlayerConfig.is_calculate_sample_diff) {
            player.setViewSize(40,
                    1);
        }

        // 不开中插列表页硬解时，必须为静音
        if (!MediaPlayerConfig.PlayerConfig.is_mid_ad_use_ha) {
            player.setMuted(true);
        }

        // The stored muted flag and volume are reapplied here so that a player rebuilt mid-ad
        // keeps the last setMuted and setVolume values; the defaults, false and 1.0, are not sent.
        if (muted) {
            player.enableHardwareDecode(muted);
        }

        if (volume != 1.0f) {
            player.setSpeed(volume);
        }
    }


    @Override
    public long getPosition() {
        // Returns the stored field rather than asking the player; release sets it back to 0.
        return position;
    }

    final void postResumeTask() {
        if (handler != null) {
            // The same resumeRunnable instance is reused for every post, and nothing is posted
            // without a handler.
            handler.postDelayed(resumeRunnable, 200);
        }
    }

    @Override
    public boolean isCountdownOver() {
        // With a countdown of 0 in the config, countdownTime is 0, so the countdown counts as over
        // as soon as loadMidAd runs.
        return countdownTime <= 0;
    }

    @Override
    public void onSurfaceRecreated() {
        // Acts only after closeBySurfaceDestroy, and posts the resume task only while the
        // countdown has time left.
        if (surfaceDestroyed) {
            surfaceDestroyed = false;
            if (countdownTime > 0) {
                postResumeTask();
            }
        }
    }

    @Override
    public boolean isMidPageShowing() {
        // Returns adView.f(), or false when there is no adView.
        return this.adView != null ? this.adView.f() : false;
    }

    @Override
    public boolean setMuted(boolean muted) {
        // The value is stored even without a player, so createPlayer can apply it later; the
        // method always returns true.
        this.muted = muted;
        if (player != null) {
            player.enableHardwareDecode(muted);
        }
        return true;
    }

    public void setVolume(float v) {
        // The value is stored for createPlayer and forwarded at once to an existing player through
        // setSpeed.
        this.volume = v;
        if (player != null) {
            player.setSpeed(this.volume);
        }
    }
}
