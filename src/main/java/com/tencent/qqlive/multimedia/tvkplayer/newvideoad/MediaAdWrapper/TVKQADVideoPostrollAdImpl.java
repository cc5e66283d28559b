/*
 * Plays post-roll ads in a render view and reports their progress to a PostRollAdListener. An ad
 * controller is asked for ads off the caller's thread. The ad infos it returns become either one
 * joint-play URL or a per-item play list, and a freshly configured media player opens them. The
 * AdState field is shared by every entry point and is checked before each one acts. Surface,
 * pause-request and landing-page flags decide whether the player may start. Order is loadAd,
 * onReceiveAd, prepareAd (skipped when preloading), then startAd once the state is
 * AD_STATE_PREPARED; most exit and failure paths end in resetAd.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.mediaad.controller.QAdPostrollController;
import com.tencent.qqlive.mediaad.view.QAdVideoView;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdConfigProvider;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdPlayerSettings;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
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
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdUtils;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.PostRollAdListener;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.PostrollAdController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves two roles: the post-roll controller that the player side drives, and the listener that
 * receives the ad controller's callbacks. Both roles share the same state fields.
 */
public class TVKQADVideoPostrollAdImpl extends TVKQADVideoBaseAdImpl
        implements PostrollAdController, com.tencent.qqlive.mediaad.callback.QAdControllerListener {
    /**
     * Per-item URLs, used only when isJointPlay is false. currentIndex points at the item being
     * played, and dealReceivedAdItem rebuilds the list on each ad response.
     */
    List<AdItem> postrollPlayList;
    /**
     * Volatile because release can null it from another thread. Callers copy it into a local
     * before the null check, so the check and the call see the same object.
     */
    volatile PostRollAdListener adListener;
    /**
     * Created lazily by ensureController and stays null until then, which is why each use below is
     * guarded.
     */
    QAdPostrollController adController;
    /**
     * Replaced by createPlayer for every item and for every continue after surface recreation. It
     * is set to null after release or stop, so most uses check it first.
     */
    ITVKPlayerBase mediaPlayer;
    ITVKVideoViewBase videoView;
    /**
     * The view the ad player draws into and the ad overlay attaches to. It can be swapped or
     * nulled by updatePlayerVideoView.
     */
    PlayerRenderView renderView;
    /**
     * Passed through to error reporting, and to loadAd when a request is repeated after the
     * surface comes back.
     */
    String adVid;
    /**
     * One URL covering all ad items, used when isJointPlay is true. It is built in
     * dealReceivedAdItem.
     */
    private String jointPlayUrl;
    TVKPlayerVideoInfo videoInfo;
    TVKUserInfo userInfo;

    // Playback Indexs
    int currentIndex;
    /**
     * Compared against the config's min_videosize_for_can_skip_video in onSkipAdClicked to decide
     * whether a skip click ends the ad here.
     */
    long videoDuration;
    /**
     * Download tasks parsed from the local proxy URL. resetAd stops each task's play id through
     * the play manager.
     */
    private ArrayList<AdDownloadTask> adItemList;
    private Context appContext;
    /**
     * Borrowed from TVKHandlerThreadPool and handed back by resetAd or release. The field is
     * nulled afterwards, so the thread is recycled only once.
     */
    private HandlerThread handlerThread = null;
    /**
     * Runs on handlerThread's looper and receives MESSAGE_TYPE_START_AD from onSurfaceCreate.
     */
    PostrollAdHandler playHandler;
    /**
     * Saved when the surface is destroyed during playback. onSurfaceCreate reopens the player from
     * this position.
     */
    private long lastPlayPosition;
    /**
     * Set when playback is being resumed after the surface was recreated. It feeds
     * isContinuePlaying.
     */
    boolean isContinuePending = false;
    /**
     * False until the first successful startAd. startMediaPlayer passes its negation to the
     * controller, so the first start is flagged as a first start.
     */
    private boolean isAdPlayStarted = false;
    /**
     * When true, the next onSurfaceCreate clears it and asks playHandler to start the ad instead
     * of running the continue logic.
     */
    boolean needOpenPlayerOnCreated = false;
    /**
     * While true, both doPlay methods refuse to open a player and getPlayedPosition returns 0.
     * onSurfaceCreate clears it.
     */
    boolean isSurfaceDestroyed = false;
    /**
     * Records that the surface was destroyed while the state was AD_STATE_CGIING. On surface
     * recreation the ad request is then sent again instead of reopening a player.
     */
    boolean isCloseAfterCgi = false;
    /**
     * Sum of the video item durations from the last ad response. It is reset to 0 by release and
     * at the start of dealReceivedAdItem.
     */
    int totalAdDuration = 0;

    /**
     * Message code sent to playHandler when a player should be opened after the surface appears.
     */
    private static final int MESSAGE_TYPE_START_AD = 101;

    /**
     * Starts at AD_STATE_NONE. resetAd, closeAd, cancelAd and skipAd move it to AD_STATE_DONE.
     */
    TVKQADVideoPostrollAdImpl.AdState adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE;
    /**
     * Enabled by onFailed for a few error codes. Until then onClickReturn does nothing.
     */
    private boolean isReturnEnabled = false;
    /**
     * Remembered so that createPlayer can apply it to each new player, not just the current one.
     */
    private boolean isMuted = false;
    /**
     * Kept for the same reason as isMuted. The default of 1 means createPlayer skips setting the
     * ratio.
     */
    private float playSpeed = 1;
    /**
     * A sticky pause request from onPauseAdApplied, cleared by onResumeAdApplied. While it is set,
     * startAd, resumeAd and onLandingViewClosed leave the player paused.
     */
    private boolean isRequestPause = false;
    /**
     * Set by pauseAd when a pause arrives while the next item is still opening. resumeAd and
     * resetAd clear it.
     */
    boolean isPendingPause = false;
    /**
     * Static, so the value is shared by every instance. dealReceivedAdItem only ever sets it to
     * false, and no shown code sets it back to true.
     */
    static boolean isJointPlay = true;
    /**
     * Receives media player events; it is attached to each player in createPlayer.
     */
    private PlayerEventListener playerListener = new PostrollAdPlayerListener(this);
    /**
     * Receives surface callbacks from renderView; it is registered in the constructor.
     */
    ITVKVideoViewBase.IVideoViewCallBack videoViewCallBack = new PostrollAdViewCallBack(this);


    /**
     * The caller's view is cast to PlayerRenderView and kept as videoView. When it is non-null,
     * renderView is replaced by a new view from the proxy factory, and that view's callbacks are
     * hooked up. The ad SDK is then initialised asynchronously and a pooled handler thread is
     * obtained. If obtaining the thread throws, resetAd runs and the constructor returns, leaving
     * the state at AD_STATE_DONE.
     */
    public TVKQADVideoPostrollAdImpl(Context context, ITVKVideoViewBase itvkVideoViewBase) {
        this.appContext = context.getApplicationContext();
        this.renderView = (PlayerRenderView)itvkVideoViewBase;
        this.videoView = itvkVideoViewBase;
        if (this.videoView != null) {
            // Below API level 14 the factory's plain createVideoView is used; newer systems get
            // the scroll variant.
            if (Build.VERSION.SDK_INT < 14)
                this.renderView = (PlayerRenderView) TVKSDKMgr.getProxyFactory().
                        createVideoView(this.appContext, false, true);
            else
                this.renderView = (PlayerRenderView) TVKSDKMgr.getProxyFactory().
                        createVideoView_Scroll(this.appContext);

            // Without this callback, surface create and destroy events would never reach
            // onSurfaceCreate or closeAdVideoBySurfaceDestroy.
            this.renderView.addViewCallBack(this.videoViewCallBack);
        }

        // Runs on the ad thread manager, so the constructor does not wait for the SDK to be ready.
        initAdSdk();
        try {
            // Any Throwable is caught, including a failed thread start, and leaves playHandler
            // null.
            this.handlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_VPostAd");
            this.playHandler = new PostrollAdHandler(this, this.handlerThread.getLooper());
        } catch (Throwable throwable) {
            resetAd();
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "thread start failed ");
            return;
        }

        this.currentIndex = 0;
    }

    /**
     * Forwards only non-null messages. doReportRequestError then also drops code 101 and does
     * nothing when there is no controller.
     */
    @Override
    public void reportRequestError(com.tencent.qqlive.mediaad.data.QAdRequestErrorMessage qadRequestErrorMessage)
    {
        if (qadRequestErrorMessage != null) {
            doReportRequestError(qadRequestErrorMessage);
        }
    }

    /**
     * Returns at once; PostrollAdRequestTask does the work on the ad thread pool. Outcomes are
     * expected back through the controller listener methods in this class, such as onReceiveAd and
     * onFailed.
     */
    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String adId, TVKUserInfo userInfo)
    {
        com.tencent.qqlive.utils.QAdThreadManager.execute(new PostrollAdRequestTask(this, videoInfo, adId, userInfo));
    }

    /**
     * Queued on the same ad thread manager as loadAd requests.
     */
    private void initAdSdk()
    {
        com.tencent.qqlive.utils.QAdThreadManager.execute(new PostrollAdInitTask(this));
    }

    /**
     * Creates the controller at most once and registers this object as its listener. The activity
     * owning renderView is the preferred context. The application context from TVKCommParams is
     * used when there is no view or no activity is found.
     */
    final void ensureController()
    {
        Object context = null;
        if (this.adController == null)
        {
            if (this.renderView != null) {
                context = TVKUtils.getActivity(this.renderView);
            } else {
                TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "mDisplayView is null");
            }
            if (context == null) {
                context = TVKCommParams.getApplicationContext();
            }
            this.adController = new QAdPostrollController((Context) context);
            this.adController.setListener(this);
        }
    }

    /**
     * Needs adController to be set, since both the platform and SDK sections use its session id.
     * ensureController must therefore run first. The sub-objects come from builder helpers
     * inherited from the base class, and the filter map comes from the shared filter cache.
     */
    final AdInsideVideoRequest buildAdRequest(TVKPlayerVideoInfo videoInfo, String adId, TVKUserInfo userInfo, TVKMediaPlayerConfig.AdConfig adConfig)
    {
        AdInsideVideoRequest adInsideVideoRequest = new AdInsideVideoRequest();
        // Fixed type code for this request kind; the same value is sent on every call.
        adInsideVideoRequest.requestAdType = 2;
        adInsideVideoRequest.adVideoInfo = buildAdVideoInfo(videoInfo, adId);
        adInsideVideoRequest.adVipState = buildAdVipState(userInfo);
        adInsideVideoRequest.adPageInfo = buildAdPageInfo(videoInfo, adConfig);
        adInsideVideoRequest.adOfflineInfo = buildAdOfflineInfo(videoInfo, adId);
        adInsideVideoRequest.adVideoPlatformInfo = buildAdVideoPlatformInfo(userInfo, this.adController.getAdSessionId());
        adInsideVideoRequest.adSdkRequestInfo = buildAdSdkRequestInfo(this.adController.getAdSessionId());
        adInsideVideoRequest.freeFlowItem = buildFreeFlowItem();
        adInsideVideoRequest.filterMap = com.tencent.qqlive.mediaad.cache.QAdFilterCache.getInstance().getFilterMap();
        return adInsideVideoRequest;
    }

    @Override
    public void setAdListener(PostRollAdListener postRollAdListener)
    {
        this.adListener = postRollAdListener;
    }

    /**
     * Does nothing before the controller exists. Failures inside the controller are logged, not
     * thrown.
     */
    @Override
    public void refreshAd()
    {
        if ( this.adController == null) {
            return;
        }
        try {
            this.adController.refresh();
        }
        catch (Exception ex){
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
        }
    }

    /**
     * True for the five states from AD_STATE_ADSELECT_RECEIVED through AD_STATE_PREPARED. It is
     * false while the request is still out (AD_STATE_CGIING), once playing has begun, and after
     * DONE.
     */
    @Override
    public boolean isAdPreparing() {
        return (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECT_RECEIVED == this.adState) || (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECTING == this.adState) || (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_RECEIVED_ADURL == this.adState) || (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING == this.adState) || (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARED == this.adState);
    }

    /**
     * Has three outcomes. In the ad-select state it only shows the selection UI and moves to
     * AD_STATE_ADSELECTING. With preload enabled it returns, because dealReceivedAdItem already
     * opened the player. Otherwise it needs AD_STATE_RECEIVED_ADURL and begins opening the joint
     * URL or the current list item.
     */
    @Override
    public void prepareAd() {
        TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "preparedAd, state: " + this.adState);

        if (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECT_RECEIVED == this.adState)
        {
            if (this.adController == null)
                return;
            // The state changes before the view is shown, so isPlaying reports true even if
            // renderView is null.
            this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECTING;
            if (this.renderView != null) {
                this.adController.showAdView(this.renderView);
            }
            else {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onReceiveAdSelector, Dispview is error");
            }
            return;
        }
        // When preload is on, playback was started on receipt, so opening again here would create
        // a second player.
        if (isAllowPreload())
        {
            return; }
        if (TVKQADVideoPostrollAdImpl.AdState.AD_STATE_RECEIVED_ADURL != this.adState) {
            TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "startAd, state is error!");
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "preparedAd ");

        // Set before the doPlay call. If opening fails, the doPlay error path resets the state to
        // AD_STATE_DONE.
        this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING;
        if (isJointPlay)
            doPlayForJointPlay();
        else
            doPlayForSinglePlay();
    }

    /**
     * From AD_STATE_PREPARED, this moves to AD_STATE_PLAYING, shows the overlay and starts the
     * player unless a pause was requested. From any other state it is treated as a resume. Both
     * the controller and the player must exist, or nothing changes.
     */
    @Override
    public void startAd()
    {
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "startAd, mIsRequestPause: " + this.isRequestPause);

        if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARED)
        {
            if ((this.adController == null) || (this.mediaPlayer == null))
            {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "startAd, mController or mMediaPlayer is null");
                return;
            }
            this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING;
            if (adController != null) {
                if (this.renderView != null) {
                    // The overlay must be attached on the UI thread. Calls from other threads post
                    // PostrollAdShowTask, while main-thread calls show it directly.
                    if (Looper.myLooper() != Looper.getMainLooper())
                        TVKThreadUtil.postRunnableOnMainThread(new PostrollAdShowTask(this));
                    else
                        this.adController.showAdView(this.renderView);
                }
                else {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "Dispview is error");
                }
            }
            if (this.mediaPlayer != null) {
                try {
                    // An outstanding pause request keeps the player paused even though the state
                    // is now AD_STATE_PLAYING. onResumeAdApplied starts it later.
                    if (!this.isRequestPause) {
                        startMediaPlayer();
                        this.mediaPlayer.updateVideoView(this.renderView);
                    }
                } catch (Exception ex) {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                }
            }
            // Set after startMediaPlayer, so that first start reports onStart(true) to the
            // controller and later ones report false.
            this.isAdPlayStarted = true;
        }
        else
        {
            resumeAd();
        }
    }

    /**
     * In single-play mode, from the second item on (currentIndex >= 1), a pause that arrives while
     * the next item is opening cannot act on a prepared player. It is recorded in isPendingPause
     * instead. Otherwise only a playing player with state AD_STATE_PLAYING is paused.
     */
    @Override
    public void pauseAd()
    {
        if ((this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING) && (!this.isSurfaceDestroyed) && (this.currentIndex >= 1))
        {
            this.isPendingPause = true;
            return;
        }
        if ((this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING) && (this.mediaPlayer != null))
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "pauseAd");
            try
            {
                pauseMediaPlayer();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }
        }
        else
        {
            TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "pauseAd, state error or mediaPlayer is null");
        }
    }

    /**
     * Mirrors pauseAd. If the next item is still opening with a live surface, it clears the
     * pending pause and starts the player at once, moving to AD_STATE_PLAYING. If that throws, the
     * ad is skipped as PLAY_FAILED and reset, and the listener gets error 112112 with the played
     * duration. In AD_STATE_PLAYING it just restarts unless a pause is requested.
     */
    private void resumeAd()
    {
        int i = 0;
        PostRollAdListener listener = this.adListener;
        if ((this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING) && (!this.isSurfaceDestroyed) && (this.currentIndex >= 1))
        {
            this.isPendingPause = false;
            try
            {
                // The view is reattached before start, because the view may have changed while the
                // player was paused.
                this.mediaPlayer.updateVideoView(this.renderView);
                startMediaPlayer();
                this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING;
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "Ad start exception");
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                if (this.adController != null)
                {
                    // The played duration is read before onAdSkip and resetAd, so the listener
                    // receives the time actually watched.
                    i = this.adController.getPlayedDuration();
                    this.adController.onAdSkip(QAdVideoView.SkipCause.PLAY_FAILED);
                }
                resetAd();
                if (listener != null)
                    listener.onPlayAdError(112112, i);
            }
        }
        else {
            if ((this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING) && (this.mediaPlayer != null)) {
                TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "resumeAd, mIsRequestPause: " + this.isRequestPause);
                try
                {
                    if (!this.isRequestPause) {
                        this.mediaPlayer.updateVideoView(this.renderView);
                        startMediaPlayer();
                    }
                }
                catch (Exception ex)
                {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                }
                return;
            } else {
                TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "resumeAd, state error or mediaPlayer is null");
            }
        }
    }

    /**
     * Releases the controller, clears the total duration and the listener, and returns the handler
     * thread to the pool. appContext is nulled last, and createPlayer, getPlayerType and
     * onReturnClicked read it.
     */
    @Override
    public void release()
    {
        if (this.adController != null) {
            this.adController.release();
        }

        this.totalAdDuration = 0;

        this.adListener = null;

        try
        {
            if (this.handlerThread != null) {
                // The pool takes the handler too. Nulling the field stops a later resetAd from
                // recycling the same thread again.
                TVKHandlerThreadPool.getInstance().recycle(this.handlerThread, this.playHandler);
                this.handlerThread = null;
            }

            if (this.playHandler != null)
                this.playHandler = null;
        }
        catch (Throwable ignored) {
        }
        this.appContext = null;
    }

    /**
     * The surface went away, so the player must be torn down while the ad state is kept for a
     * later reopen. A request in flight is flagged for a retry. In the ad-select state there is no
     * player to release. Otherwise the position is saved if playing, and the player is paused and
     * released.
     */
    @Override
    public void closeAdVideoBySurfaceDestroy()
    {
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CloseAdVideoBySurfaceDestroy");

        this.isSurfaceDestroyed = true;

        // This case does not return, so a CGI-state close still falls through to the player
        // teardown below.
        if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_CGIING)
        {
            this.isCloseAfterCgi = true;
        }
        if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECT_RECEIVED) {
            return;
        }
        try
        {
            if ((this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING) && (this.mediaPlayer != null)) {
                // Saved only while playing. For other states the previous lastPlayPosition is left
                // unchanged.
                this.lastPlayPosition = this.mediaPlayer.getCurrentPosition();
            }

            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + this.lastPlayPosition);
            if (this.mediaPlayer == null) {
                return;
            }

            // isSurfaceDestroyed is already true here, so pauseAd skips its pending-pause branch
            // and pauses a playing player directly. The controller is also notified through
            // pauseMediaPlayer.
            pauseAd();

            this.mediaPlayer.release();
            this.mediaPlayer = null;
        } catch (Exception ex) {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
        }
    }

    /**
     * Synchronized with onReceiveAd, so a close cannot interleave with handling an ad response.
     * Only an active ad is skipped as USER_RETURN and has its player paused and released. resetAd
     * runs in every case, including when the state was already DONE or NONE.
     */
    @Override
    public void closeAd() {
        synchronized (this) {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CloseAd");

            if ((this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE) && (this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE))
            {
                // DONE is set before the skip and release calls, so state checks elsewhere already
                // see the ad as ended.
                this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE;
                if (this.adController != null) {
                    this.adController.onAdSkip(QAdVideoView.SkipCause.USER_RETURN);
                }
                if (this.mediaPlayer == null)
                {
                    TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CloseAd, mMediaPlayer is null");
                }
                else
                {
                    try {
                        // Pausing first lets the controller receive onPause before the player
                        // disappears; errors here are ignored.
                        pauseMediaPlayer();
                    }
                    catch (Exception ignored)
                    {
                    }
                    try {
                        this.mediaPlayer.release();
                        this.mediaPlayer = null;
                    }
                    catch (Exception ex) {
                        TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                    }
                }
            }
            resetAd();
        }
    }

    /**
     * Works like closeAd, but the skip cause is REQUEST_TIMEOUT and the player is stopped rather
     * than paused and released. resetAd runs regardless of state.
     */
    @Override
    public void cancelAd()
    {
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "cancelAd");

        if ((this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE) && (this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE))
        {
            this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE;
            if (this.adController != null) {
                this.adController.onAdSkip(QAdVideoView.SkipCause.REQUEST_TIMEOUT);
            }

            if (this.mediaPlayer == null)
            {
                TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CloseAd, mMediaPlayer is null");
            }
            else
            {
                try {
                    this.mediaPlayer.stop();
                    this.mediaPlayer = null;
                }
                catch (Exception ex) {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                }
            }
        }
        resetAd();
    }

    /**
     * In joint play, the player's position is the position within the whole ad stream. In single
     * play, the durations of the items already finished are added to the current player's
     * position. Example: items of 15000 and 10000, currentIndex 1, player at 3000 gives 15000 +
     * 3000 = 18000.
     */
    @Override
    public long getAdCurrentPosition()
    {
        long l;
        if (isJointPlay)
        {
            l = this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0L;
        }
        else
        {
            int played = 0;
            // Sums only items before currentIndex. The list must hold at least that many items.
            for (int j = 0; j < this.currentIndex; j++) {
                played = (int)(played + (this.postrollPlayList.get(j)).getDuration());
            }
            if (this.mediaPlayer != null)
                l = played + (int)this.mediaPlayer.getCurrentPosition();
            else {
                l = played;
            }
        }
        return l;
    }

    /**
     * Only an active ad is reported as USER_SKIP and has its player released. resetAd then ends
     * the ad whatever the state was.
     */
    @Override
    public void skipAd()
    {
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "SkipAd ");

        if ((this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE) && (this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE))
        {
            if (this.adController != null) {
                this.adController.onAdSkip(QAdVideoView.SkipCause.USER_SKIP);
            }
            if (this.mediaPlayer == null)
            {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "SkipAd, mMediaPlayer is null");
            }
            else
                try {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                catch (Exception ex) {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                }
        }
        resetAd();
    }

    /**
     * Has three cases. A deferred start is handed to playHandler. A surface that had been
     * destroyed is resumed. Anything else is ignored. On resume, a request that was in flight is
     * sent again through loadAd. An ad that had reached the URL stage or later gets a new player
     * opened at lastPlayPosition, either for the joint URL or for the current list item.
     */
    @Override
    public void onSurfaceCreate()
    {
        PostRollAdListener listener = this.adListener;

        if (this.needOpenPlayerOnCreated) {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            this.needOpenPlayerOnCreated = false;
            // Clearing the flag first ensures one surface creation triggers only one start
            // message.
            TVKThreadUtil.sendMessage(this.playHandler, MESSAGE_TYPE_START_AD, 0, 0, null);
        } else if (this.isSurfaceDestroyed) {
            // Cleared before any reopen, because doPlay and getPlayedPosition treat a destroyed
            // surface as not playable.
            this.isSurfaceDestroyed = false;
            if (this.isCloseAfterCgi)
            {
                TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "OnSurfaceCreate, ContinuePlay, need get url");
                // Repeats the request with the stored video info, ad vid and user info. The
                // listener is told playback is being re-prepared.
                loadAd(this.videoInfo, this.adVid, this.userInfo);
                this.isContinuePending = true;

                if (listener != null)
                    listener.onContinuePrepareing();
            }
            else if (this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECT_RECEIVED
                    && this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE && this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE)
            {
                TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.lastPlayPosition);
                this.isContinuePending = true;
                // The player opened below must prepare again before startAd can move the state on.
                this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING;
                if (listener != null) {
                    listener.onContinuePrepareing();
                }
                try
                {
                    createPlayer();
                    if (isJointPlay)
                        this.mediaPlayer.openMediaPlayerByUrl(this.jointPlayUrl, null, this.lastPlayPosition, 0L);
                    else
                        this.mediaPlayer.openMediaPlayerByUrl((this.postrollPlayList.get(this.currentIndex)).getUrl(), null, this.lastPlayPosition, 0L);
                }
                catch (Exception ex)
                {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                    TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "OnSurfaceCreate, ContinuePlay, exception happed " + ex.toString());
                    int i = 0;
                    if (this.adController != null)
                    {
                        // As in the other failure paths, the watched time is read before the skip
                        // is reported and the state is reset.
                        i = this.adController.getPlayedDuration();
                        this.adController.onAdSkip(QAdVideoView.SkipCause.PLAY_FAILED);
                    }
                    resetAd();
                    if (listener != null)
                        listener.onPlayAdError(112112, i);
                }
            }
        }
        else
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "OnSurfaceCreate, ContinuePlay, do nothing");
        }
    }

    /**
     * True while a resume after surface loss is pending, or while the surface is still gone.
     */
    @Override
    public boolean isContinuePlaying()
    {
        return (this.isContinuePending) || (this.isSurfaceDestroyed);
    }

    /**
     * resetAd clears isAdPlayStarted, so this is true again after any reset.
     */
    @Override
    public boolean isAdNotStarted()
    {
        return !this.isAdPlayStarted;
    }

    @Override
    public boolean isPausing()
    {
        if (this.mediaPlayer == null)
            return false;
        return this.mediaPlayer.isPausing();
    }

    /**
     * AD_STATE_ADSELECTING counts as playing even without a player, since the selection UI is on
     * screen. DONE, NONE or a missing player give false, and any exception from the player also
     * gives false.
     */
    @Override
    public boolean isPlaying()
    {
        try
        {
            if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECTING)
                return true;
            if ((this.mediaPlayer == null) || (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE) || (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE))
            {
                return false;
            }

            return this.mediaPlayer.isPlaying();
        }
        catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Acts only after onFailed enabled return for one of its error codes, and only when a
     * controller exists.
     */
    @Override
    public void onClickReturn()
    {
        if ((this.adController == null) || (!this.isReturnEnabled))
        {
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onClickReturn");
        this.adController.onAdSkip(QAdVideoView.SkipCause.USER_RETURN);
    }

    /**
     * error must be non-null, since it is read before anything else. Codes 101, 230 and 200 enable
     * onClickReturn. The error is reported (code 101 is skipped inside), the ad is reset, and the
     * listener gets the code.
     */
    @Override
    public void onFailed(com.tencent.qqlive.mediaad.data.QAdRequestErrorMessage error)
    {
        int errorCode = error.getErrorCode();

        TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onFailed, errcode: " + error.getErrorCode() + " msg: " + error.getErrorMsg());
        if ((errorCode == 101) || (errorCode == 230) || (errorCode == 200)) {
            this.isReturnEnabled = true;
        }
        doReportRequestError(error);
        resetAd();
        try
        {
            PostRollAdListener listener = this.adListener;

            if (listener != null)
                listener.onGetAdError(error.getErrorCode());
        }
        catch (Exception ex) {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
        }
    }

    /**
     * Synchronized so that concurrent error reports do not interleave on the controller. Video and
     * user report objects are built only when the stored info exists, and null is passed
     * otherwise. need-report is switched on just before reportError.
     */
    private synchronized void doReportRequestError(@NonNull com.tencent.qqlive.mediaad.data.QAdRequestErrorMessage error) {
        if ((this.adController == null) || (error.getErrorCode() == 101))
        {
            return;
        }
        String adSessionId = this.adController.getAdSessionId();
        // These identifiers come from helpers inherited from the base class and are sent as
        // strings.
        String reportVVSId = String.valueOf(getReportVVSId(this.videoInfo, this.adVid));
        String durationString = String.valueOf(getReportDuration());
        com.tencent.qqlive.report.video_ad.report.info.QAdVideoReportInfo qVideoReportInfo;
        if (this.videoInfo != null) {
            qVideoReportInfo = new com.tencent.qqlive.report.video_ad.report.info.QAdVideoReportInfo();
            qVideoReportInfo.setAdReportInfoMap(this.videoInfo.getAdReportInfoMap());
            qVideoReportInfo.setAdRequestParamMap(this.videoInfo.getAdRequestParamMap());
            qVideoReportInfo.setExtraRequestParamsMap(this.videoInfo.getExtraRequestParamsMap());
            qVideoReportInfo.setPlayType(this.videoInfo.getPlayType());
            qVideoReportInfo.setCid(this.videoInfo.getCid());
            qVideoReportInfo.setVid(this.videoInfo.getVid());
        } else {
            qVideoReportInfo = null;
        }

        com.tencent.qqlive.report.video_ad.report.info.QAdUserReportInfo userReportInfo;
        if (this.userInfo != null) {
            userReportInfo = new com.tencent.qqlive.report.video_ad.report.info.QAdUserReportInfo();
            userReportInfo.setAccessToken(this.userInfo.getAccessToken());
            userReportInfo.setLoginCookie(this.userInfo.getLoginCookie());
            userReportInfo.setVip(this.userInfo.isVip());
        } else {
            userReportInfo = null;
        }

        this.adController.setNeedReport(true);
        this.adController.reportError(error, qVideoReportInfo, userReportInfo, this.adVid, adSessionId, durationString, reportVVSId);
    }

    /**
     * Forwards the controller's full-screen click to the player-side listener.
     */
    @Override
    public void onFullScreenClicked()
    {
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onFullScreenClicked");

        PostRollAdListener listener = this.adListener;
        if (listener != null)
            listener.onFullScreenClick();
    }

    /**
     * Paired with onLandingViewWillPresent. On return from the landing page the player restarts
     * unless a pause is requested, and then the listener is told.
     */
    @Override
    public void onLandingViewClosed()
    {
        if (this.mediaPlayer == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onLandingViewClosed, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onLandingViewClosed, mIsRequestPause: " + this.isRequestPause);
        try
        {
            if (!this.isRequestPause) {
                // The view is reattached before start, as the landing page may have covered or
                // replaced it.
                this.mediaPlayer.updateVideoView(this.renderView);
                startMediaPlayer();
            }
        }
        catch (Exception ex) {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
        }

        PostRollAdListener listener = this.adListener;
        if (listener != null)
            listener.onLandingViewClosed();
    }

    /**
     * The listener learns of the detail click first. Then the ad player is paused while the
     * landing page is shown.
     */
    @Override
    public void onLandingViewWillPresent()
    {
        PostRollAdListener listener = this.adListener;
        if (listener != null) {
            listener.onClickDetail();
        }

        if (this.mediaPlayer == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onLandingViewWillPresent, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onLandingViewWillPresent,");
        try
        {
            pauseMediaPlayer();
        }
        catch (Exception ex) {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
        }
    }

    /**
     * Synchronized with closeAd. A response is dropped when there is no controller or the ad
     * already ended, for example when it was closed while the request was out. Otherwise the state
     * moves to AD_STATE_RECEIVED_ADURL before dealReceivedAdItem builds the play source.
     * Exceptions are logged and swallowed.
     */
    @Override
    public void onReceiveAd(com.tencent.qqlive.mediaad.data.QAdInfo[] adInfos, int type)
    {

        synchronized (this) {
            try {
                if ( (this.adController == null) || (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE) || (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_NONE))
                {
                    TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onReceiveAd state error, state: " + this.adState);
                    return;
                }

                TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onReceiveAd, type: " + type + ", itmes: " + (adInfos == null ? 0 : adInfos.length) + ", isWarner: " + this.adController.isWarnerVideo());



                this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_RECEIVED_ADURL;

                dealReceivedAdItem(adInfos);
            }
            catch (Exception ex) {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }

            return;
        }
    }

    /**
     * Routes the controller's speed change through setPlaySpeedRatio, so later players also use
     * it.
     */
    @Override
    public void onPlaySpeedChanged(float speed)
    {
        setPlaySpeedRatio(speed);
    }

    /**
     * A null array means no ad: all ads stop, the skip is reported, and the listener gets
     * onAdCompletion(0). Otherwise this totals the durations, decides between joint and single
     * play, and builds the URL or list. A local download proxy is used when suitable. Packing
     * errors end the ad with listener error 999. With preload on, the player is opened at once.
     */
    private void dealReceivedAdItem(com.tencent.qqlive.mediaad.data.QAdInfo[] adInfos)
    {
        PostRollAdListener listener = this.adListener;
        if (adInfos == null) {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "dealReceivedAdItem, array is null");
            if (this.adController != null)
            {
                this.adController.stopAllAds();
                this.adController.onAdSkip(QAdVideoView.SkipCause.OTHER_REASON);
            }
            resetAd();
            if (listener != null)
                listener.onAdCompletion(0);
            return;
        }

        if (this.adController == null)
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "dealReceivedAdItem,  mController is null");
        else {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "dealReceivedAdItem, itmes: " + adInfos.length + ", isWarner: " + this.adController.isWarnerVideo());
        }

        this.totalAdDuration = 0;

        // Becomes false as soon as one non-null item is not offline. An empty or all-null array
        // leaves it true, which rules out the download proxy.
        boolean allOffline = true;
        for (int j = 0; j < adInfos.length; j++) {
            com.tencent.qqlive.mediaad.data.QAdInfo adInfo = adInfos[j];
            if (adInfo == null)
                continue;
            if ((adInfo != null) && (adInfo.adItem != null) && (adInfo.adItem.videoItem != null)) {
                // Items without a video item add nothing. Example: durations 15 and 30, where the
                // second has no videoItem, give a total of 15.
                this.totalAdDuration += adInfos[j].adItem.videoItem.duration;
            }
            if (!adInfo.isOfflineVideo) {
                allOffline = false;
            }
        }

        if ((listener != null) && (this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_ADSELECTING)) {
            listener.onReceivedAd(this.totalAdDuration);
        }

        // videoInfo must already be set here, because its cid selects the ad config used below and
        // in createPlayer.
        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(this.videoInfo.getCid());

        // Joint play needs three things: the configured pre-ad player is "self", the self player
        // is available, and use_joint_play is on. Missing any one switches this and every later
        // instance to single play.
        if ((!AdPlayerSettings.config.pre_ad_player.equalsIgnoreCase("self")) || (!TVKPlayerStrategy.isSelfPlayerAvailable(this.appContext)) || (!AdPlayerSettings.config.use_joint_play))
        {
            isJointPlay = false;
        }

        try
        {
            // The proxy path needs five things: at least one online item, is_use_download in the
            // config, a play manager with P2P present, and use_proxy on.
            if ((!allOffline) && (adConfig.is_use_download) && (TVKFactoryManager.getPlayManager() != null) && (TVKFactoryManager.getPlayManager().isExistP2P()) && (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()))
            {
                TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "use download local proxy ");

                if (TVKFactoryManager.getPlayManager() != null) {
                    TVKFactoryManager.getPlayManager().setCookie(this.userInfo.getLoginCookie());
                    // Sends the fixed event code 6 to the play manager before ad playback starts.
                    TVKFactoryManager.getPlayManager().pushEvent(6);

                    String urls = AdUtils.buildDownloadParams(adInfos);

                    // An empty result means no local proxy URL, so the play source is built from
                    // the ad infos directly, just as when the proxy is not used.
                    String localUrl = TVKFactoryManager.getPlayManager().startAdvPlay(urls);
                    if (isJointPlay) {
                        if (TextUtils.isEmpty(localUrl))
                            this.jointPlayUrl = AdUtils.buildJointPlayUrl(adInfos);

                        else {
                            // The parsed tasks are kept in adItemList so resetAd can stop their
                            // downloads later.
                            this.adItemList = AdUtils.parseDownloadTasks(localUrl);
                            this.jointPlayUrl = AdUtils.buildJointPlayUrlWithTasks(adInfos, this.adItemList);
                        }
                    }
                    else
                    {
                        if (TextUtils.isEmpty(localUrl))
                            this.postrollPlayList = AdUtils.buildPlayList(adInfos);
                        else {
                            this.adItemList = AdUtils.parseDownloadTasks(localUrl);
                            this.postrollPlayList = AdUtils.buildPlayListWithTasks(adInfos, this.adItemList);
                        }
                    }
                }
            } else {
                if (isJointPlay)
                    this.jointPlayUrl = AdUtils.buildJointPlayUrl(adInfos);
                else {
                    this.postrollPlayList = AdUtils.buildPlayList(adInfos);
                }
            }
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "dealReceivedAdItem, pack Exception");
            if (this.adController != null) {
                this.adController.onAdSkip(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            if (listener != null)
                listener.onPlayAdError(999, 0);
            resetAd();
            return;
        }

        if (isAllowPreload())
        {
            // Preloading skips waiting for prepareAd. The state moves to PREPARING and the player
            // opens right away.
            this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING;
            if (isJointPlay)
                doPlayForJointPlay();
            else
                doPlayForSinglePlay();
        }
    }

    /**
     * Read from player config on each call, so prepareAd and dealReceivedAdItem always agree at
     * the time each runs.
     */
    private boolean isAllowPreload()
    {
        return TVKMediaPlayerConfig.PlayerConfig.is_allow_preload_postrollad.getValue().booleanValue();
    }

    /**
     * In landscape (orientation value 2), return only asks the listener to leave full screen.
     * Otherwise the listener gets onReturnClick with the played duration. The finally block
     * ensures that call happens even if reading the duration throws, in which case 0 is passed.
     */
    @Override
    public void onReturnClicked()
    {
        PostRollAdListener listener = this.adListener;

        if ((this.appContext != null) && (this.appContext.getResources().getConfiguration().orientation == 2))
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");

            if (listener != null) {
                listener.onExitFullScreenClick();
            }

            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onReturnClicked, return");
        int i = 0;
        try
        {
            i = this.adController.getPlayedDuration();
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
        }
        finally
        {
            if (listener != null)
                listener.onReturnClick(i);
        }
    }

    /**
     * Needs both an ad config for the video's cid and a controller. When videoDuration is below
     * the config's minimum, this class ends the ad itself, unless it is a warner video with
     * special handling configured. In every other case the listener gets onClickSkip with false,
     * so the listener decides.
     */
    @Override
    public void onSkipAdClicked()
    {
        PostRollAdListener listener = this.adListener;

        TVKMediaPlayerConfig.AdConfig adConfig = this.videoInfo != null ? AdConfigProvider.getAdConfig(this.videoInfo.getCid()) : null;
        if (adConfig == null)
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onSkipAdClicked, config is null ");
            return;
        }

        if (this.adController == null)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onSkipAdClicked adview is null");
            return;
        }

        boolean isWarner = false;
        int i = 0;
        try
        {
            isWarner = this.adController.isWarnerVideo();
            i = this.adController.getPlayedDuration();
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onSkipAdClicked adview is null , exception throw");
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onSkipAdClicked, videoDuration: " + this.videoDuration + " isWarnerVideo: " + isWarner + "minvideosize_skip: " + adConfig.min_videosize_for_can_skip_video);

        // Example: with a minimum of 600, a videoDuration of 300 takes this branch, while 900 goes
        // to the final else.
        if (this.videoDuration < adConfig.min_videosize_for_can_skip_video) {
            if ((isWarner) && (adConfig.isSpecielDealForSkipWarner))
            {
                if (listener != null) {
                    listener.onClickSkip(i, false, isWarner);
                }
            }
            else
            {
                if (this.adController != null) {
                    this.adController.onAdSkip(QAdVideoView.SkipCause.USER_SKIP);
                }
                try
                {
                    // Any exception here, including a null player, is logged. The finally block
                    // still resets the ad and tells the listener the skip happened.
                    this.mediaPlayer.stop();
                    this.mediaPlayer = null;
                }
                catch (Exception ex)
                {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                }
                finally {
                    resetAd();

                    if (listener != null)
                        listener.onClickSkip(i, true, isWarner);
                }
            }
        }
        else if (listener != null)
            listener.onClickSkip(i, false, isWarner);
    }

    /**
     * Returns 0 once the ad is done or while the surface is gone. In single play, the current
     * player's position is added only while AD_STATE_PLAYING. During the opening of the next item
     * it therefore reports just the finished items' total, unlike getAdCurrentPosition.
     */
    @Override
    public int getPlayedPosition()
    {
        if ((this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE) || (this.isSurfaceDestroyed))
            return 0;
        int i;
        if (isJointPlay)
        {
            if (this.mediaPlayer == null) {
                return 0;
            }
            i = (int)this.mediaPlayer.getCurrentPosition();
        }
        else
        {
            int j = 0;
            for (int k = 0; k < this.currentIndex; k++) {
                j = (int)(j + this.postrollPlayList.get(k).getDuration());
            }
            if ((this.mediaPlayer != null) && (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING)) {
                j += (int)this.mediaPlayer.getCurrentPosition();
            }

            i = j;
        }
        return i;
    }

    /**
     * Not run after close, or while the surface is missing; onSurfaceCreate reopens later. It
     * moves to PREPARING, requires a URL, drops any old player, and opens a new one at position 0.
     * Any failure reports PLAY_FAILED, resets, and gives the listener error 112112 with the played
     * duration.
     */
    private void doPlayForJointPlay()
    {
        if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForJointPlay, is closed");
            return;
        }

        if (this.isSurfaceDestroyed)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForJointPlay, surface destroy, don't play");
            return;
        }
        try {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "Ad doPlay");
            this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(this.jointPlayUrl)) {
                throw new Exception("url is NULL");
            }
            try {
                // Errors from stopping the previous player, including a null player on the first
                // call, are ignored so that a fresh player can always be created.
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
            catch (Exception ignored) {
            }
            createPlayer();

            this.mediaPlayer.openMediaPlayerByUrl(this.jointPlayUrl, null, 0L, 0L);
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForJointPlay, exception happed " + ex.toString());
            int i = 0;
            if (this.adController != null)
            {
                i = this.adController.getPlayedDuration();
                this.adController.onAdSkip(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetAd();
            PostRollAdListener listener = this.adListener;
            if (listener != null)
                listener.onPlayAdError(112112, i);
        }
    }

    /**
     * Same flow as doPlayForJointPlay, but opens the item at currentIndex. It first checks that
     * the list exists and the index is in range. Example: a list of size 2 with currentIndex 2
     * fails the 2 > 1 check and ends the ad with error 112112.
     */
    final void doPlayForSinglePlay()
    {
        PostRollAdListener listener = this.adListener;

        if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForSinglePlay, is closed");
            return;
        }

        if (this.isSurfaceDestroyed)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }

        if ((this.postrollPlayList == null) || (this.currentIndex > this.postrollPlayList.size() - 1))
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForSinglePlay, index error, cur:" + this.currentIndex);
            int j = 0;
            if (this.adController != null)
            {
                j = this.adController.getPlayedDuration();
                this.adController.onAdSkip(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (listener != null)
                listener.onPlayAdError(112112, j);
            return;
        }
        try
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForSinglePlay,Ad doPlay");
            this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty((this.postrollPlayList.get(this.currentIndex)).getUrl())) {
                throw new Exception("url is NULL");
            }
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
            catch (Exception ignored) {
            }
            createPlayer();

            this.mediaPlayer.openMediaPlayerByUrl((this.postrollPlayList.get(this.currentIndex)).getUrl(), null, 0L, 0L);
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);

            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "doPlayForSinglePlay, exception happed " + ex.toString());
            int i = 0;
            if (this.adController != null)
            {
                i = this.adController.getPlayedDuration();
                this.adController.onAdSkip(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (listener != null)
                listener.onPlayAdError(112112, i);
        }
    }

    /**
     * Ends the ad from any path. UI cleanup is posted to the main thread, proxy downloads are
     * stopped, the download listener is cleared, the state becomes DONE, and playback flags and
     * index are cleared. The handler thread is returned to the pool. isSurfaceDestroyed and the
     * stored URLs are left as they are.
     */
    final void resetAd()
    {
        // Posted rather than run inline because resetAd is reached from worker threads and view
        // work belongs on the main thread.
        TVKThreadUtil.postRunnableOnMainThread(new PostrollAdResetTask(this));

        if (this.adItemList != null)
        {
            for (AdDownloadTask downloadTask : this.adItemList) {
                if (TVKFactoryManager.getPlayManager() != null)
                    TVKFactoryManager.getPlayManager().stopPlay(TVKUtils.optInt(downloadTask.getPlayId(), 0));
            }
        }
        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }

        this.adState = TVKQADVideoPostrollAdImpl.AdState.AD_STATE_DONE;
        this.isAdPlayStarted = false;
        this.isPendingPause = false;

        // Resetting to 0 means a later single-play start begins with the first item again.
        this.currentIndex = 0;

        try
        {
            if (this.handlerThread != null) {
                TVKHandlerThreadPool.getInstance().recycle(this.handlerThread, this.playHandler);
                this.handlerThread = null;
            }

            if (this.playHandler != null)
                this.playHandler = null;
        }
        catch (Throwable ignored)
        {
        }
    }

    /**
     * Returns 1 for the system player when the postroll_ad_player config says "system" or the self
     * player is unavailable, and 2 otherwise. createPlayer branches on these values.
     */
    private int getPlayerType()
    {
        if ((AdPlayerSettings.config.postroll_ad_player.equalsIgnoreCase("system")) || (!TVKPlayerStrategy.isSelfPlayerAvailable(this.appContext)))
        {
            return 1;
        }

        return 2;
    }

    /**
     * Builds and configures a new player; callers must drop the old one first. The system player
     * gets the render view at creation, while the self player gets its view through
     * updateVideoView. Options come from player and ad config, keyed by numeric codes. Mute and
     * speed set earlier are applied again, so switching items keeps them.
     */
    private void createPlayer()
    {
        if (this.renderView != null) {
            this.renderView.setPostProcessingModel(0);
        }

        if (1 == getPlayerType())
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "createPlayer, create system player");
            this.mediaPlayer = PlayerFactory.createSystemPlayer(this.appContext, this.renderView);

            // Hardware decoding for the system ad player can be turned off by config alone,
            // separately from the general decoder check below.
            if (!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue().booleanValue())
            {
                this.mediaPlayer.disableHardwareDecode();
            }
        }
        else
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "createPlayer, create self player");

            this.mediaPlayer = PlayerFactory.createSelfPlayer(this.appContext);
        }

        this.mediaPlayer.setListener(this.playerListener);

        // Applies to both player types. The device strategy can disable hardware decoding even
        // when the config allows it.
        if (!TVKPlayerStrategy.isEnabledHWDec(this.appContext)) {
            this.mediaPlayer.disableHardwareDecode();
        }

        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(this.videoInfo.getCid());

        this.mediaPlayer.setPlayerOption(14, TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue().intValue());

        // The ad timeout is scaled by 1000 here and by 1000 * 1000 in the next call. For example,
        // a config value of 10 gives 10000 and 10000000.
        this.mediaPlayer.setPlayerOptionalParam(45, adConfig.max_adplay_timeout * 1000, adConfig.max_adretry_times, 0L);

        this.mediaPlayer.setPlayerOptionalParam(44, 0, adConfig.max_adplay_timeout * 1000 * 1000, 0L);

        this.mediaPlayer.setPlayerOption(3, 99);

        // Both buffering times are scaled by 1000 before being passed, as in the timeout options
        // above.
        this.mediaPlayer.setPlayerOptionalParam(1, 0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue().intValue() * 1000, 0L);

        this.mediaPlayer.setPlayerOptionalParam(2, 0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue().intValue() * 1000, 0L);

        // Retry counts for the primary URL, the backup URL and a single attempt all come straight
        // from player config.
        this.mediaPlayer.setPlayerOption(6, TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue().intValue());

        this.mediaPlayer.setPlayerOption(7, TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue().intValue());

        this.mediaPlayer.setPlayerOption(8, TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue().intValue());

        // Only positive values are sent; 0 or less leaves the player's default.
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue() > 0)
        {
            this.mediaPlayer.setPlayerOption(21, TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue().intValue());
        }

        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue().booleanValue())
        {
            this.mediaPlayer.setPlayerOption(31, 1);
        }

        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue().booleanValue())
        {
            this.mediaPlayer.setPlayerOption(40, 1);
        }

        // Applied only when muted, because a new player starts unmuted.
        if (this.isMuted) {
            this.mediaPlayer.setOutputMute(this.isMuted);
        }
        if (this.playSpeed != 1.0F)
            this.mediaPlayer.setPlaySpeedRatio(this.playSpeed);
    }

    /**
     * tvkUserInfo must be non-null, as the log line reads it. The stored info feeds error reports,
     * the proxy cookie and repeated requests.
     */
    @Override
    public void updateUserInfo(TVKUserInfo tvkUserInfo)
    {
        this.userInfo = tvkUserInfo;

        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "updateUserInfo, uin: " + this.userInfo.getUin() + ", vip: " + this.userInfo.isVip());
    }

    /**
     * Allowed only while playing with a player, otherwise it throws IllegalStateException. If
     * either size is not positive, both are replaced by the video's own size; for example, (0,
     * 360) becomes the full video size. Captures from the joint URL or the current item, and a
     * negative player result raises IllegalAccessException.
     */
    @Override
    public int captureImageInTime(int width, int height) throws IllegalAccessException {
        if ((this.adState != TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING) || (this.mediaPlayer == null))
        {
            TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CaptureImageInTime, mediaplayer is not running");
            throw new IllegalStateException("ad mediaplayer is not running");
        }

        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "CaptureImageInTime, width:" + width + " height:" + height + " position: " + this.mediaPlayer.getCurrentPosition());
        if ((width <= 0) || (height <= 0))
        {
            width = this.mediaPlayer.getVideoWidth();
            height = this.mediaPlayer.getVideoHeight();
        }

        // In single play this reads the list at currentIndex, which must be in range while
        // playing.
        String source = isJointPlay ? this.jointPlayUrl : (this.postrollPlayList.get(this.currentIndex)).getUrl();

        int cap;

        cap = this.mediaPlayer.captureImageInTime(source, 99, width, height, TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue().intValue(), TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue().intValue(), TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue().intValue());

        if (cap < 0)
        {
            throw new IllegalAccessException("Create capture image class failed");
        }

        return cap;
    }

    /**
     * The pause request is sticky: it pauses now and blocks later starts until onResumeAdApplied.
     */
    @Override
    public void onPauseAdApplied()
    {
        TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onPauseAdApplied ");

        this.isRequestPause = true;
        if (this.mediaPlayer != null)
            try {
                pauseMediaPlayer();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }
    }

    /**
     * Player errors are logged, and the controller's onPause runs even when there is no player or
     * pause failed, so the overlay stays in step.
     */
    private void pauseMediaPlayer()
    {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.pause();
            } catch (Exception ex) {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }
        }
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "pauseMediaPlayer");
        if (this.adController != null)
            this.adController.onPause();
    }

    /**
     * Always tells the controller onStart, passing true only before the first start of this ad.
     */
    final void startMediaPlayer()
    {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.start();
            } catch (Exception ex) {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }

        }

        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "startMediaPlayer");
        if (this.adController != null)
            this.adController.onStart(!this.isAdPlayStarted);
    }

    /**
     * Clears the sticky pause request and restarts the player on the current view, if a player
     * exists.
     */
    @Override
    public void onResumeAdApplied()
    {
        TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onResumeAdApplied ");

        this.isRequestPause = false;
        if (this.mediaPlayer != null)
            try {
                this.mediaPlayer.updateVideoView(this.renderView);

                startMediaPlayer();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }
    }

    /**
     * Forwards the warner tip click to the player-side listener.
     */
    @Override
    public void onWarnerTipClick()
    {
        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onWarnerTipClick ");

        PostRollAdListener listener = this.adListener;
        if (listener != null)
            listener.onWarnerTipClick();
    }

    /**
     * 0 before any ad response and after release or an empty response.
     */
    @Override
    public long getAdTotalDuration()
    {
        return this.totalAdDuration;
    }

    /**
     * Parameters given before the controller exists are not kept.
     */
    @Override
    public void setExtraParams(Map<String, Object> map)
    {
        if (this.adController != null) {
            this.adController.setExtraParams(map);
        }
    }

    /**
     * False when there is no controller yet.
     */
    @Override
    public boolean isWarnerVideo()
    {
        if (this.adController != null) {
            return this.adController.isWarnerVideo();
        }

        return false;
    }

    /**
     * With forceSkipAll, everything stops and the listener gets onAdCompletion(0). Otherwise only
     * the current item is skipped. In joint play the player skips within the stream. In single
     * play the index advances and the next item opens. Example: 3 items at index 1 move to index 2
     * and open it; at index 2, index 3 equals the size, so all ads complete and the listener gets
     * the played duration.
     */
    @Override
    public void onForceSkipAd(boolean forceSkipAll) {



        TVKLogUtil.i("MediaPlayerMgr[VideoPostrollAdImpl.java]", "onForceSkipAd: skipAll: " + forceSkipAll);

        PostRollAdListener listener = this.adListener;

        if (forceSkipAll)
        {
            try {
                // A null player throws here. The exception is logged and the controller and reset
                // steps below still run.
                this.mediaPlayer.stop();
                this.mediaPlayer = null;
            }
            catch (Exception ex) {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }
            try
            {
                if (this.adController != null) {
                    this.adController.stopAllAds();
                    this.adController.onAdSkip(QAdVideoView.SkipCause.FORCE_SKIP);
                }
            } catch (Exception ex) {
                TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
            }
            resetAd();

            if (listener != null)
                listener.onAdCompletion(0);
        } else {
            if (isJointPlay)
            {
                if (this.mediaPlayer != null)
                    try {
                        this.mediaPlayer.skipAd();
                    }
                    catch (Exception ex)
                    {
                        TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex);
                    }
            }
            else
            {
                this.currentIndex += 1;
                // Equality with the size means the last item just finished. Anything below it
                // still has an item to open.
                if (this.currentIndex == this.postrollPlayList.size()) {
                    int i = 0;
                    if (this.adController != null) {
                        i = this.adController.getPlayedDuration();
                        this.adController.onAllAdCompleted();
                    }
                    resetAd();
                    if (listener != null)
                        listener.onAdCompletion(i);
                }
                else {
                    doPlayForSinglePlay();
                }
            }
        }
    }

    /**
     * Always returns true. The flag is stored so that players created later start muted too.
     */
    @Override
    public boolean setOutputMute(boolean isMuted) {
        this.isMuted = isMuted;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setOutputMute(isMuted);
        }
        return true;
    }

    /**
     * Stored so that createPlayer applies the same ratio to each new player.
     */
    @Override
    public void setPlaySpeedRatio(float playSpeed)
    {
        this.playSpeed = playSpeed;
        if (this.mediaPlayer != null)
            this.mediaPlayer.setPlaySpeedRatio(this.playSpeed);
    }

    /**
     * A view that is not a PlayerRenderView, or null, clears renderView. The ad overlay moves only
     * while AD_STATE_PLAYING, but the player always receives the new view, even a null one.
     */
    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase itvkVideoViewBase) {
        if ((itvkVideoViewBase != null) && ((itvkVideoViewBase instanceof PlayerRenderView)))
            this.renderView = ((PlayerRenderView)itvkVideoViewBase);
        else {
            this.renderView = null;
        }

        if (this.adState == TVKQADVideoPostrollAdImpl.AdState.AD_STATE_PLAYING) {
            if ((this.renderView != null) && (this.adController != null)) {
                try {
                    this.adController.updateAdView(this.renderView);
                } catch (Exception ex) {
                    TVKLogUtil.e("MediaPlayerMgr[VideoPostrollAdImpl.java]", ex.toString());
                }
            }
        }
        if (this.mediaPlayer != null)
            this.mediaPlayer.updateVideoView(this.renderView);
    }

    /**
     * Reattaches the current renderView to the player, if there is one.
     */
    @Override
    public void updateSurface(Object surface)
    {
        if (this.mediaPlayer != null)
            this.mediaPlayer.updateVideoView(this.renderView);
    }

    /**
     * Passes the full-screen state to the controller when it exists.
     */
    @Override
    public void setFullScreenState(boolean isFullScreen)
    {
        if (this.adController != null)
            this.adController.setFullScreen(isFullScreen);
    }

    @Override
    public void onAdItemSwitched(int widthDp, AdVideoItem adVideoItem, com.tencent.qqlive.mediaad.view.preroll.PrerollAdInfo adInfo)
    {
    }

    @Override
    public void onPlayStatusChanged(int status)
    {
    }

    @Override
    public void onAdViewClosed()
    {
    }

    /**
     * Key events are never consumed by the post-roll ad.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent)
    {
        return false;
    }

    @Override
    public void onAdViewReset()
    {
    }

    /**
     * The post-roll ad always reports itself as non-interactive.
     */
    @Override
    public boolean isInteractiveAd()
    {
        return false;
    }

    /**
     * For most checks in this class, NONE and DONE both mean no ad is in progress. PLAYING is the
     * only state in which pause, capture and overlay updates act.
     */
    public enum AdState
    {
        AD_STATE_NONE, AD_STATE_CGIING, AD_STATE_ADSELECT_RECEIVED, AD_STATE_ADSELECTING, AD_STATE_RECEIVED_ADURL, AD_STATE_PREPARING, AD_STATE_PREPARED, AD_STATE_PLAYING, AD_STATE_DONE;
    }
}
