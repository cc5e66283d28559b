/*
 * Plays a mid-roll ad inside a host video view. loadAd builds an AdInsideVideoRequest and sends it
 * through a QAdMidAdController, whose listener callbacks land back here. onReceiveAd turns the
 * returned items into either one joint URL or a per-item play list, and createPlayer opens an
 * ITVKPlayerBase on a render view stacked over the host. mState records progress: CGIING at
 * request, CGIED on response, PREPARING when a player opens, PLAYING once startAd runs in
 * PREPARED, and DONE after resetAd. When the surface is destroyed and recreated, the saved
 * position is used to reopen play, or the ad is requested again. A countdown runs down from the
 * configured seconds in 200 ms steps, and every outcome reaches the host through AdEventListener.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.mediaad.cache.QAdFilterCache;
import com.tencent.qqlive.mediaad.controller.QAdMidAdController;
import com.tencent.qqlive.mediaad.data.QAdErrorInfo;
import com.tencent.qqlive.mediaad.data.QAdVideoItemWrapper;
import com.tencent.qqlive.mediaad.listener.QAdControllerListener;
import com.tencent.qqlive.mediaad.view.QAdCountView;
import com.tencent.qqlive.mediaad.view.QAdVideoView;
import com.tencent.qqlive.mediaad.view.preroll.QAdDetailInfo;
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
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdEventListener;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdItem;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.AdUtils;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.VideoAdController;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the controller's listener (onReceiveAd, onFailed, click callbacks) and as the
 * VideoAdController the host drives (loadAd, startAd, pauseAd, closeAd, release), so both sides
 * meet on the same fields.
 */
public class TVKQADVideoMidAdImpl extends TVKQADVideoAdBase implements QAdControllerListener, VideoAdController
{
    private static final String TAG = "MediaPlayerMgr[VideoMidAdImpl.java]";

    /**
     * Replaced by createPlayer on each open and set to null after stop in close, skip and
     * surface-destroy paths, so a null value here means there is no live ad player.
     */
    ITVKPlayerBase mMediaPlayer;//播放器
    /**
     * Render surface owned by this class, added full-size and centred into the host view; it is
     * recreated by updatePlayerView, and videoViewCallBack is attached to each instance.
     */
    PlayerRenderView mDisplayView; // 内部用
    QAdCountView mCountView;

    /**
     * Kept from loadAd's extInfo so that dealOnSurfaceCreate can repeat the request with the same
     * anchor.
     */
    private AdAnchorItem mAdAnchorItem;
    /**
     * Created once by createAdController and reused by later loadAd calls; resetAd does not clear
     * it, so callbacks that follow a reset can still read the ad index from it.
     */
    QAdMidAdController mController;

    /**
     * Built on the pooled thread's looper; stays null if obtaining the thread failed, and resetAd
     * and release null it, after which loadAd returns before sending any request.
     */
    MidAdHandler mHandler;
    private HandlerThread mHandlerThread = null;

    AdEventListener mAdCallback;

    // 设置播放单个广告还是联合播放广告
    boolean mIsSinglePlay = true;
    /**
     * Joint URL covering every ad item, played by a single player when mIsSinglePlay is true.
     */
    private String mSingleUrl;
    /**
     * Length of the main video, compared in onSkipAdClicked against
     * min_videosize_for_can_skip_video to decide whether a skip is carried out locally.
     */
    private long mVideoDuration;
    private TVKPlayerVideoInfo mTvkPlayerVideoInfo;
    private TVKUserInfo mUserInfo;
    private String mDefinition;
    private Context mContext = null;

    /**
     * Download tasks parsed from the proxy's extraInfo; resetAd stops the proxy play of each one.
     */
    private ArrayList<AdDownloadTask> mVideoItemsList;

    /**
     * Per-item play list used when joint play is off; mCurIndex selects the item being played and
     * is moved forward by onForceSkipAd.
     */
    List<AdItem> mPlayList;
    int mCurIndex;

    // 视频播放进度
    private long mlastPlayPos;

    /**
     * Set once a response is accepted and cleared by loadAd; onSurfaceDestroy uses it to choose
     * between repeating the request and reopening the player later.
     */
    private boolean isLoaded = false;

    /**
     * False until the first startAd; startMediaPlayer passes its negation to the controller, so
     * only the first start is reported as a fresh start.
     */
    boolean mIsPlaying = false;

    //countdown 倒计时
    long mSkipTime = 0;

    // 是否暂停倒计时
    private boolean mIsSkipPause = false;

    /**
     * Marks that surface recreation restarted the ad; isContinuePlaying reports it.
     */
    boolean mHasPlayOnCreate = false;

    /**
     * When set, the next surface creation schedules playback and the countdown instead of doing a
     * continue-play; dealOnSurfaceCreate consumes it and loadAd clears it.
     */
    boolean mBPlayOnSurfaceCreate = false;

    // 是否surface销毁过
    private boolean mHasSurfaceDestroy = false;

    // 已经surface销毁了，且之前未返回广告
    private boolean mBPlayContinueByLoadUrl = false;

    // 广告总时长
    long mAdTotalTime = 0;

    /**
     * Gate used by most entry points: playback actions need PLAYING or PREPARED, and DONE or NONE
     * make close, skip and response handling do nothing.
     */
    AdState mState = AdState.AD_STATE_NONE;

    // 广告是否失败
    private boolean mIsAdFailed = false;

    /**
     * Host container that mDisplayView is added to; resetAd nulls it and updatePlayerView replaces
     * it.
     */
    private ITVKVideoViewBase mVideoView;
    /**
     * Mute and volume are remembered so that createPlayer can apply them to every new player, not
     * only to the current one.
     */
    private boolean mIsMute = false;
    private float mVolume = 1.0f;
    /**
     * Set by onPauseAdApplied and cleared by onResumeAdApplied; while it is set, startAd, resumeAd
     * and onLandingViewClosed leave the player paused.
     */
    private boolean mIsRequestPause = false;

    /**
     * Both callback objects receive this instance, which lets them reach the package-private
     * members such as dealOnSurfaceCreate and onSurfaceDestroy.
     */
    ITVKVideoViewBase.IVideoViewCallBack videoViewCallBack = new MidAdVideoViewCallBack(this);

    private PlayerEventListener mMediaPlayerCallback = new MidAdPlayerListener(this);

    public TVKQADVideoMidAdImpl(Context context, ITVKVideoViewBase videoView)
    {
        // The application context outlives any activity, and release drops it.
        mContext = context.getApplicationContext();
        mVideoView = videoView;
        if (mVideoView != null)
        {
            // Below Ice Cream Sandwich a different render view factory method is used; on every
            // level the result is cast to PlayerRenderView.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                mDisplayView = (PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView(mContext,
                        false, true);
            }
            else
            {
                mDisplayView = (PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView_Scroll(mContext);
            }
            mDisplayView.addViewCallBack(videoViewCallBack);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // With no host view, mDisplayView is still null and instanceof fails, so nothing is added.
        if (mVideoView instanceof ViewGroup)
        {
            ((ViewGroup) mVideoView).addView(mDisplayView, lp);
        }

        try
        {
            // If obtaining the pooled thread throws, resetAd marks the ad DONE and leaves mHandler
            // null, so later loadAd calls return at their handler check.
            mHandlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_VMidAd");
            mHandler = new MidAdHandler(this, mHandlerThread.getLooper());
        }
        catch (Throwable e)
        {
            resetAd();
            TVKLogUtil.i(TAG, "thread start failed ");
        }
    }

    /**
     * Dereferences userInfo for logging, so a null argument throws.
     */
    @Override
    public void updateUserInfo(TVKUserInfo userInfo)
    {
        this.mUserInfo = userInfo;
        TVKLogUtil.i(TAG,
                "updateUserInfo" + ", uin: " + userInfo.getUin() + ", vip: " + userInfo.isVip());

    }

    /**
     * extInfo must be an AdAnchorItem; any other value makes the call a silent no-op. The inputs
     * are stored before the handler and video-info checks, so a later re-request from
     * dealOnSurfaceCreate can reuse them.
     */
    @Override
    public void loadAd(int playDuration, TVKPlayerVideoInfo videoView, String definition,
                   TVKUserInfo userInfo, Object extInfo)
    {
        if (!(extInfo instanceof AdAnchorItem))
        {
            return;
        }

        mTvkPlayerVideoInfo = videoView;
        mDefinition = definition;
        mUserInfo = userInfo;
        mAdAnchorItem = (AdAnchorItem) extInfo;

        // Clears the surface and continue-play flags from any earlier load, so the new ad starts
        // with a fresh lifecycle.
        mBPlayOnSurfaceCreate = false;
        mHasSurfaceDestroy = false;
        isLoaded = false;
        mBPlayContinueByLoadUrl = false;
        mHasPlayOnCreate = false;
        if (null == mHandler)
        {
            return;
        }

        if (mTvkPlayerVideoInfo == null)
        {
            return;
        }

        String vid = mTvkPlayerVideoInfo.getVid();
        String cid = mTvkPlayerVideoInfo.getCid();
        // A cid equal to the vid is blanked, but only for the log line: the ad config below is
        // still looked up with the original cid.
        if (vid != null && vid.equals(cid))
        {
            cid = "";
        }
        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(mTvkPlayerVideoInfo.getCid());
        TVKLogUtil.i(TAG,
                "loadMidAd" + ", vid: " + vid + " cid: "
                        + cid + ", index:" + playDuration + ", uin: " + mUserInfo.getUin() + ", isVip: " + mUserInfo.isVip()
                        + ", def: " + definition);

        mState = AdState.AD_STATE_CGIING;

        AdUtils.updateVideoInfo(mTvkPlayerVideoInfo);
        // The countdown is configured in seconds and kept in milliseconds; for example 5 becomes
        // 5000, which onCountdownTick uses up in 25 steps of 200.
        mSkipTime = adConfig.play_mid_ad_countdown_time * 1000L;
        mVideoDuration = getVideoDuration(mTvkPlayerVideoInfo, mDefinition);
        prepareAdRequestInfo(videoView, definition, userInfo, adConfig);
        // Must run before buildAdRequest, which reads the request context from mController.
        createAdController();

        if (mController != null)
        {
            AdInsideVideoRequest request = buildAdRequest(videoView, definition, userInfo, adConfig);
            long duration = getVideoDuration(videoView, definition);
            // The controller is given the request and the main video's duration before the request
            // is sent or a pending error is reported.
            mController.setRequestInfo(request, duration);
            // a pending error is reported instead of sending the request
            QAdErrorInfo pendingError = mController.getPendingError();
            if (pendingError == null)
            {
                mController.requestAd(request, mAdAnchorItem);
            }
            else
            {
                mController.handleError(pendingError);
            }
        }
    }

    /**
     * Prefers the activity that holds the render view and falls back to the application context
     * when there is no view or no activity; later calls keep the first controller.
     */
    private void createAdController()
    {
        if (mController == null)
        {
            Context activity = null;
            if(mDisplayView != null)
            {
                activity = TVKUtils.getActivity(mDisplayView);
            }
            else
            {
                TVKLogUtil.i(TAG, "mDisplayView is null");
            }

            if (activity == null)
            {
                activity = TVKCommParams.getApplicationContext();
            }

            mController = new QAdMidAdController(activity);
            mController.setListener(this);
        }
    }

    /**
     * Assembles the request from the video, user, page, offline, platform, SDK and free-flow
     * parts, plus the cached filter map; it dereferences mController, so createAdController must
     * have run first.
     */
    private AdInsideVideoRequest buildAdRequest(TVKPlayerVideoInfo videoInfo, String def, TVKUserInfo userInfo,
                                                TVKMediaPlayerConfig.AdConfig config)
    {
        AdInsideVideoRequest request = new AdInsideVideoRequest();
        request.requestAdType = 4; // 中贴
        request.adVideoInfo = createAdVideoInfo(videoInfo, def);

        request.adVipState = createAdVipState(userInfo);

        request.adPageInfo = createAdPageInfo(videoInfo, config);

        request.adOfflineInfo = createAdOfflineInfo(videoInfo, def);

        request.adVideoPlatformInfo = createAdVideoPlatformInfo(userInfo, mController.getRequestContext());

        request.adSdkRequestInfo = createAdSdkRequestInfo(mController.getRequestContext());

        request.freeFlowItem = createFreeFlowItem();

        request.filterMap = QAdFilterCache.getInstance().getFilterMap();

        return request;
    }

    @Override
    public void setAdListener(AdEventListener adCallback)
    {
        mAdCallback = adCallback;
    }

    /**
     * The argument is not used; the current render view is simply bound to the player again.
     */
    @Override
    public void refreshPlayerView(Object videoViewObj)
    {
        if (null != mMediaPlayer)
        {
            mMediaPlayer.updatePlayerVideoView(mDisplayView);
        }
    }

    /**
     * Only a PREPARED ad is actually started here; in any other state the call becomes resumeAd,
     * which acts only in PLAYING.
     */
    @Override
    public void startAd()
    {
        TVKLogUtil.i(TAG, "startAd" + ", mIsRequestPause: " + mIsRequestPause);
        if (mState == AdState.AD_STATE_PREPARED)
        {
            if (mController == null || mMediaPlayer == null)
            {
                TVKLogUtil.e(TAG, "startAd, mController or mMediaPlayer is null");
                return;
            }

            // The state moves to PLAYING before the view is attached, so pauseAd and resumeAd
            // accept calls while the attach is still pending on the main thread.
            mState = AdState.AD_STATE_PLAYING;

            if (mController != null)
            {
                if (mDisplayView != null)
                {
                    // attachAdView and setBackgroundColor touch views, so off the main thread they
                    // are posted to it instead of being run directly.
                    if (Looper.myLooper() != Looper.getMainLooper())
                    {
                        TVKThreadUtil.postRunnableOnMainThread(new Runnable()
                        {
                            public void run()
                            {
                                mController.attachAdView(mDisplayView);
                                mDisplayView.setBackgroundColor(Color.BLACK);
                            }
                        });
                    }
                    else
                    {
                        mController.attachAdView(mDisplayView);
                        mDisplayView.setBackgroundColor(Color.BLACK);
                    }
                }
                else
                {
                    TVKLogUtil.e(TAG, "Dispview is error");
                }
            }

            if (mMediaPlayer != null)
            {
                try
                {
                    // When the host has requested a pause, the view is attached and the state
                    // becomes PLAYING, but the player is left unstarted until onResumeAdApplied.
                    if (!mIsRequestPause)
                    {
                        mMediaPlayer.updatePlayerVideoView(mDisplayView);
                        startMediaPlayer();
                    }
                }
                catch (Exception e)
                {
                    TVKLogUtil.e(TAG, e);
                }
            }

            // Set after startMediaPlayer, so that call reported this start to the controller as
            // the first one.
            mIsPlaying = true;
        }
        else
        {
            resumeAd();
        }
    }

    @Override
    public void pauseAd()
    {
        TVKLogUtil.i(TAG, "pauseAd");
        // Pausing only applies while PLAYING; a PREPARED ad that has not been started yet is only
        // logged.
        if (mState == AdState.AD_STATE_PLAYING && mMediaPlayer != null)
        {
            try
            {
                pauseMediaPlayer();
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
        else
        {
            TVKLogUtil.w(TAG, "pauseAd, state error or mediaPlayer is null");
        }
    }

    /**
     * Rebinds the render view before starting because the surface may have been replaced while the
     * ad was paused.
     */
    private void resumeAd()
    {
        if (mState == AdState.AD_STATE_PLAYING && mMediaPlayer != null)
        {
            TVKLogUtil.i(TAG, "resumeAd, mIsRequestPause:" + mIsRequestPause);
            try
            {
                if (!mIsRequestPause)
                {
                    mMediaPlayer.updatePlayerVideoView(mDisplayView);
                    startMediaPlayer();
                }
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
        else
        {
            TVKLogUtil.w(TAG, "resumeAd, state error or mediaPlayer is null" + ", state: " + mState);
        }
    }

    /**
     * Tears down in this order: controller, then the stopped and released player, then the
     * listener, so the host gets no later events, and finally the handler thread goes back to the
     * pool. Errors from the pool are swallowed.
     */
    @Override
    public void release()
    {
        if (mController != null)
        {
            mController.destroy();
        }
        if (mMediaPlayer != null)
        {
            try
            {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
            mMediaPlayer = null;
        }
        mAdTotalTime = 0;
        // Without a listener, every later callback path skips its host notification.
        mAdCallback = null;
        try
        {
            if (mHandlerThread != null)
            {
                TVKHandlerThreadPool.getInstance().recycle(mHandlerThread, mHandler);
                mHandlerThread = null;
            }

            if (mHandler != null)
            {
                mHandler = null;
            }
        }
        catch (Throwable e)
        {
        }

        mContext = null;
    }

    @Override
    public void onVideoViewDestroyed()
    {
        onSurfaceDestroy();
    }

    @Override
    public void closeAd()
    {
        // Synchronised with onReceiveAd, so a response that arrives during a close cannot start a
        // player on an ad that is being closed.
        synchronized (this)
        {
            TVKLogUtil.i(TAG, "CloseVideo");
            // Only an active ad is told it was closed by USER_RETURN and has its player stopped;
            // resetAd below runs in every state.
            if (mState != AdState.AD_STATE_DONE && mState != AdState.AD_STATE_NONE)
            {
                mState = AdState.AD_STATE_DONE;
                if (mController != null)
                {
                    mController.closeAd(QAdVideoView.SkipCause.USER_RETURN);
                }
                QAdCountView temp = mCountView;
                if (mMediaPlayer == null)
                {
                    TVKLogUtil.w(TAG, "CloseAd, mMediaPlayer is null");
                }
                else
                {
                    try
                    {
                        mMediaPlayer.stop();
                        mMediaPlayer = null;
                    }
                    catch (Exception e)
                    {
                        TVKLogUtil.e(TAG, e);
                        resetAd();
                    }
                }
            }
            resetAd();
        }
    }

    /**
     * Same as closeAd but with USER_SKIP as the cause, and it also stops the count view's
     * countdown.
     */
    @Override
    public void skipAd()
    {
        TVKLogUtil.i(TAG, "SkipAd ");
        if (mState != AdState.AD_STATE_DONE && mState != AdState.AD_STATE_NONE)
        {
            mState = AdState.AD_STATE_DONE;

            if (mController != null)
            {
                mController.closeAd(QAdVideoView.SkipCause.USER_SKIP);
            }
            if (mCountView != null)
            {
                mCountView.stopCountDown();
            }
            if (mMediaPlayer == null)
            {
                TVKLogUtil.e(TAG, "SkipAd, mMediaPlayer is null");
            }
            else
            {
                try
                {
                    mMediaPlayer.stop();
                    mMediaPlayer = null;
                }
                catch (Exception e)
                {
                    TVKLogUtil.e(TAG, e);
                }
            }
        }

        resetAd();
    }

    @Override
    public void onVideoViewCreated()
    {
        dealOnSurfaceCreate();
    }

    /**
     * Handles a new surface in one of three ways: a pending play-on-create schedules playback and
     * the countdown; a surface destroyed earlier either repeats the request or reopens the player
     * at the saved position; otherwise nothing happens.
     */
    final void dealOnSurfaceCreate()
    {
        int errorCode = 0;
        if (mBPlayOnSurfaceCreate)
        {
            TVKLogUtil.i(TAG,
                    "dealOnSurfaceCreate" + ", NeedOpenPlayerOnCreated, doplay"
            );
            mBPlayOnSurfaceCreate = false;
            // Message 101 is delayed 200 ms, the same step the countdown uses.
            TVKThreadUtil.sendMessageDelay(mHandler, 101, 0, 0, null, 200L);
            sendCountdownMessage();
        }
        else if (mHasSurfaceDestroy)//如果已经销毁过，继续播放
        {
            // The destroy flag is cleared first, because doPlayForJointPlay and
            // doPlayForSinglePlay refuse to play while it is set.
            mHasSurfaceDestroy = false;
            if (mBPlayContinueByLoadUrl)
            {
                TVKLogUtil.i(TAG,
                        "dealOnSurfaceCreate" + ", ContinuePlay, need get url"
                );
                // The response never arrived before the surface went away, so the whole request is
                // repeated. loadAd resets mHasPlayOnCreate, which is why that flag is set after
                // this call.
                loadAd(0, mTvkPlayerVideoInfo, mDefinition, mUserInfo, mAdAnchorItem);
                mHasPlayOnCreate = true;
            }
            else
            {
                TVKLogUtil.i(TAG,
                        "dealOnSurfaceCreate" + ", ContinuePlay, need continue play, startPosition: " + mlastPlayPos
                );
                mHasPlayOnCreate = true;
                // A new player is opened at mlastPlayPos, on the joint URL or on the current list
                // item, because the old player was stopped and dropped in onSurfaceDestroy.
                mState = AdState.AD_STATE_PREPARING;
                try
                {
                    createPlayer();
                    if (mIsSinglePlay)
                    {
                        mMediaPlayer.openMediaPlayerByUrl(mSingleUrl, null, mlastPlayPos, 0L);
                    }
                    else
                    {
                        mMediaPlayer.openMediaPlayerByUrl(mPlayList.get(mCurIndex).getUrl(), null, mlastPlayPos,
                                0L);
                    }
                }
                catch (Exception e)
                {
                    TVKLogUtil.e(TAG, e);
                    TVKLogUtil.i(TAG,
                            "dealOnSurfaceCreate" + ", ContinuePlay, exception happed " + e.toString()
                    );

                    if (mController != null)
                    {
                        errorCode = mController.getCurrentAdIndex();
                        mController.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
                    }
                    resetAd();
                    if (mAdCallback != null)
                    {
                        // Reports the same play-error code as the doPlay methods, together with
                        // the controller's current ad index.
                        mAdCallback.onPlayAdError(112112, errorCode);
                    }
                }
            }
        }
        else
        {
            TVKLogUtil.i(TAG,
                    "dealOnSurfaceCreate" + ", ContinuePlay, do nothing"
            );
        }
    }

    @Override
    public boolean isContinuePlaying()
    {
        // True between surface destruction and the next creation, and also after surface creation
        // restarted the ad.
        return mHasPlayOnCreate || mHasSurfaceDestroy;
    }

    @Override
    public boolean isAdPlaying()
    {
        if (mMediaPlayer == null)
        {
            return false;
        }
        else
        {
            return mMediaPlayer.isPlaying();
        }
    }

    /**
     * Returns false outside active states or if the player throws, so callers get no exception.
     */
    @Override
    public boolean isAdPaused()
    {
        try
        {
            if (null != mMediaPlayer && mState != AdState.AD_STATE_DONE && mState != AdState.AD_STATE_NONE)
            {
                return mMediaPlayer.isPausing();
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * In per-item mode the durations of the items already played are added to the current player
     * position. For example, with items of 15000 and 10000, mCurIndex 2 and the player at 3000,
     * the result is 28000. With no player, only the sum is returned.
     */
    @Override
    public long getAdCurrentPosition()
    {
        long posExcludePrePlay;
        if (mIsSinglePlay)
        {
            if (mMediaPlayer == null)
            {
                posExcludePrePlay = 0;
            }
            else
            {
                posExcludePrePlay = mMediaPlayer.getCurrentPosition();
            }
        }
        else
        {
            int prePlayTime = 0;
            for (int i = 0; i < mCurIndex; i++)
            {
                prePlayTime += mPlayList.get(i).getDuration();
            }
            if (mMediaPlayer == null)
            {
                posExcludePrePlay = prePlayTime;
            }
            else
            {
                posExcludePrePlay = prePlayTime + (int) mMediaPlayer.getCurrentPosition();
            }
        }
        return posExcludePrePlay;
    }

    /**
     * An ad that is not playing throws IllegalStateException, which is unchecked. The declared
     * IllegalAccessException is thrown only when the capture call returns a negative id.
     */
    @Override
    public int captureImageInTime(int width, int height)
            throws IllegalAccessException
    {
        if (mState != AdState.AD_STATE_PLAYING || mMediaPlayer == null)
        {
            TVKLogUtil.i(TAG, "CaptureImageInTime, mediaplayer is not running");
            throw new IllegalStateException("ad mediaplayer is not running");
        }
        TVKLogUtil.i(TAG,
                "CaptureImageInTime, width:" + width + " height:" + height + " position: " + mMediaPlayer.getCurrentPosition());
        int dstWidth;
        int dstHeight;
        // A width or height of zero or less means the video's own size is used.
        if (width <= 0 || height <= 0)
        {
            dstWidth = mMediaPlayer.getVideoWidth();
            dstHeight = mMediaPlayer.getVideoHeight();
        }
        else
        {
            dstWidth = width;
            dstHeight = height;
        }
        // Captures from the URL being played now: the joint URL, or the current item in per-item
        // mode.
        String url = mIsSinglePlay ? mSingleUrl : mPlayList.get(mCurIndex).getUrl();

        int findKeyFrames = TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue();
        int searchStep = TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue();
        int precision = TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue();
        int id = mMediaPlayer.captureImageInTime(url, 99, dstWidth,
                dstHeight, findKeyFrames, searchStep, precision);
        if (id < 0)
        {
            throw new IllegalAccessException("Create capture image class failed");
        }
        return id;

    }

    /**
     * Before any response, it only flags that recreation must repeat the request. Afterwards it
     * keeps the position (only when PLAYING, so a paused or preparing ad keeps the old value),
     * pauses, stops and drops the player, so dealOnSurfaceCreate can reopen from that point.
     */
    final void onSurfaceDestroy()
    {
        TVKLogUtil.i(TAG, "OnSurfaceDestory");

        // Set before anything else; onCountdownTick and the doPlay methods check it and stay idle
        // until the surface returns.
        mHasSurfaceDestroy = true;
        if (!isLoaded)
        {
            mBPlayContinueByLoadUrl = true;
        }
        else
        {
            try
            {
                QAdCountView temp = mCountView;
                if (mState == AdState.AD_STATE_PLAYING)
                {
                    mlastPlayPos = mMediaPlayer.getCurrentPosition();
                }
                TVKLogUtil.i(TAG, "CloseAdVideoBySurfaceDestroy，" + " mLastPlayPosition: " + mlastPlayPos);
                if (mMediaPlayer == null)
                {
                    return;
                }
                pauseAd();
                mMediaPlayer.stop();
                mMediaPlayer = null;
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    @Override
    public void onReceiveAd(QAdVideoItemWrapper[] adResponse, int type)
    {
        synchronized (this)
        {
            // Responses that arrive after a close, or before any controller exists, are dropped.
            if (mController == null || mState == AdState.AD_STATE_DONE || mState == AdState.AD_STATE_NONE)
            {
                TVKLogUtil.i(TAG,
                        "onReceiveAd state error" + ", state: " + mState);
                return;
            }

            // A null response is treated as having no ad: the controller is cancelled and closed,
            // and the host receives onAdCompletion rather than an error.
            if (adResponse == null)
            {
                TVKLogUtil.e(TAG,
                        "onReceiveAd, array is null");
                if (mController != null)
                {
                    mController.cancelAd();
                    mController.closeAd(QAdVideoView.SkipCause.OTHER_REASON);
                }
                resetAd();

                if (mAdCallback != null)
                {
                    mAdCallback.onAdCompletion(0);
                }
                return;
            }

            TVKLogUtil.i(TAG,
                    "onReceiveAd" + ", type: " + type + ", itmes: " + adResponse.length + ", isWarner: " +
                            mController.isWarnerVideo());
            // Marks the response as received, so a later surface loss reopens the player instead
            // of repeating the request.
            isLoaded = true;
            long duration;
            List<String> preList = new ArrayList<>();

            // Entries without an order item or video item add nothing to the total or the
            // pre-list, but a non-null one still counts in the local check. For example, durations
            // 15 and 30 give a total of 45. An empty array leaves the total 0 and isAllLocalAd
            // true.
            mAdTotalTime = 0;
            boolean isAllLocalAd = true;
            for (int j = 0; j < adResponse.length; j++)
            {
                if(null != adResponse[j] && null != adResponse[j].orderItem && null != adResponse[j].orderItem.videoItem)
                {
                    duration = (long) adResponse[j].orderItem.videoItem.duration;
                    mAdTotalTime += duration;
                    preList.add(adResponse[j].orderItem.videoItem.url);
                }
                if (null != adResponse[j] && !adResponse[j].isLocal)
                {
                    isAllLocalAd = false;
                }
            }
            TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(mTvkPlayerVideoInfo.getCid());
            // Joint play needs all three: the mid-ad player setting must be "self", the self
            // player must be available, and joint play must be enabled. Otherwise the per-item
            // list is used.
            if (!AdPlayerSettings.instance.mid_ad_player.equalsIgnoreCase("self") ||
                    !TVKPlayerStrategy.isSelfPlayerAvailable(mContext) || !AdPlayerSettings.instance.use_joint_play)
            {
                mIsSinglePlay = false;
            }
            if (mAdCallback != null)
            {
                // The host learns the URLs and the total duration before playback starts, so it
                // can set up its own progress display.
                mAdCallback.onReceivedAd(preList, mAdTotalTime, 0L);
            }

            // CGIED is set before a doPlay method moves the state to PREPARING; a failure there
            // resets the ad to DONE.
            mState = AdState.AD_STATE_CGIED;
            try
            {
                // ads that are not all local go through the download proxy when it is available
                if (!isAllLocalAd && adConfig.is_use_download && TVKMediaPlayerConfig.PlayerConfig.use_proxy
                        .getValue() && TVKFactoryManager
                        .getPlayManager() != null
                        && TVKFactoryManager.getPlayManager().isExistP2P())
                {
                    // On the proxy path the login cookie is passed on and the ad play is started
                    // in the proxy. A non-empty extraInfo carries download tasks, which are used
                    // to build the URLs; when it is empty, the URLs are built directly from the
                    // response as on the plain path.
                    TVKLogUtil.i(TAG, "use download local proxy ");
                    if (TVKFactoryManager.getPlayManager() != null)
                    {
                        TVKFactoryManager.getPlayManager().setCookie(mUserInfo.getLoginCookie());
                        TVKFactoryManager.getPlayManager().pushEvent(6);

                        String url = AdUtils.buildProxyPlayParams(adResponse);

                        String extraInfo = TVKFactoryManager.getPlayManager().startAdvPlay(url);

                        if (mIsSinglePlay)
                        {
                            //联合播放格式
                            if (TextUtils.isEmpty(extraInfo))
                            {
                                mSingleUrl = AdUtils.buildJointPlayUrl(adResponse);
                                doPlayForJointPlay();

                            }
                            else
                            {
                                mVideoItemsList = AdUtils.parseDownloadTasks(extraInfo);
                                mSingleUrl = AdUtils.buildJointPlayUrlWithTasks(adResponse, mVideoItemsList);
                                doPlayForJointPlay();
                            }
                        }
                        else
                        {
                            if (TextUtils.isEmpty(extraInfo))
                            {
                                mPlayList = AdUtils.buildPlayList(adResponse);
                                doPlayForSinglePlay();
                            }
                            else
                            {
                                mVideoItemsList = AdUtils.parseDownloadTasks(extraInfo);
                                mPlayList = AdUtils.buildPlayListWithTasks(adResponse, mVideoItemsList);
                                doPlayForSinglePlay();
                            }
                        }
                    }
                }
                else if (mIsSinglePlay)
                {
                    //联合播放格式
                    mSingleUrl = AdUtils.buildJointPlayUrl(adResponse);
                    doPlayForJointPlay();
                }
                else
                {
                    mPlayList = AdUtils.buildPlayList(adResponse);
                    doPlayForSinglePlay();
                }

            }
            catch (Exception e)
            {
                // 数据解析异常
                TVKLogUtil.e(TAG,
                        "onReceiveAd, pack Exception");
                // 通知错误
                if (mController != null)
                {
                    // Any exception while building the URLs closes the ad as PLAY_FAILED and
                    // reports error 999 with index 0. The doPlay methods catch their own failures,
                    // so those never arrive here.
                    mController.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
                }

                if (mAdCallback != null)
                {
                    mAdCallback.onPlayAdError(999, 0);
                }
                resetAd();
            }
        }
    }

    @Override
    public void onVolumeChange(float volume)
    {
        setAudioGainRatio(volume);
    }

    @Override
    public void onAdWarning(QAdErrorInfo errList)
    {

    }

    /**
     * The three listed codes mark the ad as failed. The second argument to onGetAdError is true
     * only for 230 or 200. The reset runs before the host is told.
     */
    @Override
    public void onFailed(QAdErrorInfo errList)
    {
        TVKLogUtil.e(TAG, "onFailed" + ", errcode: " + errList.getErrorCode() +
                " msg: " + errList.getErrorMsg());
        if (errList.getErrorCode() == 101 || errList.getErrorCode() == 230 ||
                errList.getErrorCode() == 200)
        {
            mIsAdFailed = true;
        }
        resetAd();
        if (mAdCallback != null)
        {
            mAdCallback.onGetAdError(errList.getErrorCode(), errList.getErrorCode() == 230 || errList.getErrorCode() == 200);
        }
    }

    /**
     * The host is notified even when there is no player; after that the ad is paused while the
     * landing page is shown.
     */
    @Override
    public void onLandingViewWillPresent()
    {
        if (mAdCallback != null)
        {
            mAdCallback.onClickDetail();
        }
        if (mMediaPlayer == null)
        {
            TVKLogUtil.w(TAG, "onLandingViewWillPresent, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i(TAG, "onLandingViewWillPresent,");
        try
        {
            pauseMediaPlayer();
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
        }
    }

    @Override
    public void onFullScreenClicked()
    {
        TVKLogUtil.i(TAG, "onFullScreenClicked");
        if (mAdCallback != null)
        {
            mAdCallback.onFullScreenClick();
        }
    }

    /**
     * Resumes only when there is a player and no external pause. With no player the method returns
     * early, so the host gets no onLandingViewClosed.
     */
    @Override
    public void onLandingViewClosed()
    {
        if (mMediaPlayer == null)
        {
            TVKLogUtil.w(TAG, "onLandingViewClosed, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i(TAG, "onLandingViewClosed" + ", mIsRequestPause: " + mIsRequestPause);
        try
        {
            if (!mIsRequestPause)
            {
                mMediaPlayer.updatePlayerVideoView(mDisplayView);
                startMediaPlayer();
            }
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
        }
        if (mAdCallback != null)
        {
            mAdCallback.onLandingViewClosed();
        }
    }

    @Override
    public void onReturnClicked()
    {
        // In landscape, return only exits fullscreen and does not report a return click.
        if (mContext != null && mContext.getResources() != null
                && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            TVKLogUtil.i(TAG, "onReturnClicked" + " ORIENTATION_LANDSCAPE, exit fullscreen");
            if (mAdCallback != null)
            {
                mAdCallback.onExitFullScreenClick();
            }
            return;
        }
        TVKLogUtil.i(TAG, "onReturnClicked, return");
        int errorCode = 0;
        // A missing controller makes getCurrentAdIndex throw; the exception is logged and the
        // finally block still reports the return with index 0.
        try
        {
            errorCode = mController.getCurrentAdIndex();
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
        }
        finally
        {
            if (mAdCallback != null)
            {
                mAdCallback.onReturnClick(errorCode);
            }
        }

    }

    /**
     * When the main video is shorter than the configured minimum, the skip is normally carried out
     * here and reported with true. A warner video with the special flag set is only reported with
     * false. For a longer main video the host gets the click with false and decides what to do.
     */
    @Override
    public void onSkipAdClicked()
    {
        if (mController == null)
        {
            TVKLogUtil.e(TAG,
                    "onSkipAdClicked adview is null");
            return;
        }
        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(mTvkPlayerVideoInfo.getCid());
        if (adConfig == null)
        {
            TVKLogUtil.i(TAG,
                    "onSkipAdClicked" + ", config is null ");
            return;
        }
        TVKLogUtil.i(TAG,
                "onSkipAdClicked" + ", videoDuration: " + mVideoDuration + " isWarnerVideo: " + mController.isWarnerVideo() +
                        "minvideosize_skip: " + adConfig
                        .min_videosize_for_can_skip_video);
        int errorCode = mController.getCurrentAdIndex();
        if (mVideoDuration < adConfig.min_videosize_for_can_skip_video)
        {
            if (mController != null && mController.isWarnerVideo() && adConfig.isSpecielDealForSkipWarner)
            {
                if (mAdCallback != null)
                {
                    mAdCallback.onClickSkip(
                            errorCode, false,mController.isWarnerVideo());
                }
            }
            else
            {
                // Closes the view, pauses, then stops the player; the pause lets the controller
                // record the stop through onVideoPause.
                mController.closeAd(QAdVideoView.SkipCause.USER_SKIP);
                try
                {
                    // 调用暂停广告的接口
                    pauseMediaPlayer();
                }
                catch (Exception e)
                {

                }
                try
                {
                    mMediaPlayer.stop();
                    mMediaPlayer = null;

                }
                catch (Exception e1)
                {
                    TVKLogUtil.e(TAG, e1);
                }
                finally
                {
                    // Runs even if stopping failed. resetAd keeps mController, so the check below
                    // passes and the host is told the skip happened.
                    resetAd();
                    if (mAdCallback != null && mController != null)
                    {
                        mAdCallback.onClickSkip(
                                errorCode, true,mController.isWarnerVideo());
                    }
                }
            }
            return;
        }

        if (mAdCallback != null)
        {
            mAdCallback.onClickSkip(errorCode, false,mController.isWarnerVideo());
        }
    }

    @Override
    public void onWarnerTipClick()
    {
        TVKLogUtil.i(TAG, "onWarnerTipClick ");
        if (mAdCallback != null)
        {
            mAdCallback.onWarnerTipClick();
        }
    }

    /**
     * Returns 0 once the ad is DONE or while the surface is destroyed. In per-item mode the
     * player's position is added to the earlier items' total only while PLAYING.
     */
    @Override
    public int getAdPlayedPosition()
    {
        if (mState != AdState.AD_STATE_DONE && !mHasSurfaceDestroy)
        {
            if (mIsSinglePlay)
            {
                if (mMediaPlayer == null)
                {
                    return 0;
                }
                return (int) mMediaPlayer.getCurrentPosition();
            }
            int prePlayTime = 0;
            for (int i = 0; i < mCurIndex; i++)
            {
                prePlayTime += mPlayList.get(i).getDuration();
            }
            return mMediaPlayer != null && mState == AdState.AD_STATE_PLAYING
                    ? prePlayTime + (int) mMediaPlayer.getCurrentPosition() : prePlayTime;
        }
        return 0;
    }

    @Override
    public void onForceSkipAd(boolean skipAll)
    {
        TVKLogUtil.i(TAG, "onForceSkipAd: skipAll: " + skipAll);
        int adIndex = 0;
        // Skipping everything stops the player (a missing one only logs the caught exception),
        // cancels and closes the controller with FORCE_SKIP, and reports completion with index 0.
        if (skipAll)
        {
            try
            {
                mMediaPlayer.stop();
                mMediaPlayer = null;
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
            if (mController != null)
            {
                mController.cancelAd();
                mController.closeAd(QAdVideoView.SkipCause.FORCE_SKIP);
            }
            resetAd();
            if (mAdCallback != null)
            {
                mAdCallback.onAdCompletion(0);
            }
        }
        else if (mIsSinglePlay)
        {
            // In joint mode every item is in one stream, so skipping one ad is a segment jump
            // inside the same player.
            if (mMediaPlayer != null)
            {
                try
                {
                    mMediaPlayer.skipToNextSegment();
                }
                catch (Exception e)
                {
                    TVKLogUtil.e(TAG, e);
                }
            }
        }
        else
        {
            // In per-item mode the index moves forward. For example, with 3 items and mCurIndex 2
            // it becomes 3, which equals the size, so all ads are reported complete with the
            // controller's index; otherwise the next item is played.
            mCurIndex++;
            if (mCurIndex == mPlayList.size())
            {
                if (mController != null)
                {
                    adIndex = mController.getCurrentAdIndex();
                    mController.onAllAdCompleted();
                }
                resetAd();
                if (mAdCallback != null)
                {
                    mAdCallback.onAdCompletion(adIndex);
                }
            }
            else
            {
                doPlayForSinglePlay();
            }
        }
    }

    @Override
    public void onPauseAdApplied()
    {
        TVKLogUtil.e(TAG,
                "onPauseAdApplied ");

        // Set before pausing, so any start path reached afterwards sees the request and stays
        // paused.
        mIsRequestPause = true;
        if (mMediaPlayer != null)
        {
            try
            {
                pauseMediaPlayer();
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * The controller is told of the pause even when no player exists, so its view stays in sync.
     */
    private void pauseMediaPlayer()
    {
        if (mMediaPlayer != null)
        {
            try
            {
                mMediaPlayer.pause();
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
        TVKLogUtil.i(TAG, "pauseMediaPlayer");
        if (mController != null)
        {
            mController.onVideoPause();
        }

    }

    /**
     * The controller receives !mIsPlaying, which is true only before the first startAd has
     * finished.
     */
    final void startMediaPlayer()
    {
        if (mMediaPlayer != null)
        {
            try
            {
                mMediaPlayer.start();
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
        TVKLogUtil.i(TAG, "startMediaPlayer");
        if (mController != null)
        {
            mController.onVideoStart(!mIsPlaying);
        }
    }

    @Override
    public void onResumeAdApplied()
    {
        // Clears the external pause and starts any existing player without checking mState.
        TVKLogUtil.e(TAG, "onResumeAdApplied ");
        mIsRequestPause = false;
        if (mMediaPlayer != null)
        {
            try
            {
                mMediaPlayer.updatePlayerVideoView(mDisplayView);
                startMediaPlayer();
            }
            catch (Exception e)
            {
                TVKLogUtil.e(TAG, e);
            }
        }
    }

    @Override
    public void onAdViewClosed()
    {
    }

    /**
     * Touches are never intercepted and key events are never consumed, so input goes to the host.
     */
    @Override
    public boolean needInterceptTouch()
    {
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event)
    {
        return false;
    }

    @Override
    public void onAdViewAttached()
    {
    }


    @Override
    public void onAdEvent(int error)
    {
    }


    @Override
    public void onAdItemClick(int strId, AdVideoItem strPkg, QAdDetailInfo detail)
    {

    }

    /**
     * Stops each proxy download task (a play id that is not numeric becomes 0) and removes the
     * proxy listener. View cleanup is posted to the main thread. The state is marked DONE, the
     * handler thread goes back to the pool and the host view is dropped. Because mHandler becomes
     * null, loadAd sends no new request after this.
     */
    final void resetAd()
    {
        TVKLogUtil.i(TAG, "MidAd reset");
        if (mVideoItemsList != null)
        {
            for (AdDownloadTask task : mVideoItemsList)
            {
                if (TVKFactoryManager.getPlayManager() != null)
                {
                    TVKFactoryManager.getPlayManager().stopPlay(TVKUtils.optInt(task.getPlayId(), 0));
                }
            }
        }
        if (TVKFactoryManager.getPlayManager() != null)
        {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        TVKThreadUtil.postRunnableOnMainThread(new MidAdResetRunnable(this));
        // DONE makes the doPlay methods, onReceiveAd, closeAd and skipAd do nothing from now on.
        mState = AdState.AD_STATE_DONE;
        mIsPlaying = false;
        try
        {
            if (mHandlerThread != null)
            {
                TVKHandlerThreadPool.getInstance().recycle(mHandlerThread, mHandler);
                mHandlerThread = null;
            }

            if (mHandler != null)
            {
                mHandler = null;
            }
        }
        catch (Throwable e)
        {
        }
        mVideoView = null;
    }

    /**
     * Opens the joint URL from position 0 on a new player. It does nothing after a close or while
     * the surface is gone, and any failure closes the ad as PLAY_FAILED and reports error 112112
     * with the controller's current ad index.
     */
    private void doPlayForJointPlay()
    {
        if (mState == AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e(TAG, "doPlayForJointPlay, is closed");
            return;
        }

        if (mHasSurfaceDestroy)
        {
            TVKLogUtil.e(TAG, "doPlayForJointPlay, surface destory, don't play");
            return;
        }

        try
        {
            TVKLogUtil.i(TAG, "doPlayForJointPlay, Ad doPlay");

            mState = AdState.AD_STATE_PREPARING;
            // An empty URL is raised as an exception so that it takes the same failure path as an
            // open error.
            if (TextUtils.isEmpty(mSingleUrl))
            {
                throw new Exception("url is NULL");
            }
            // The previous player is released before a new one is created; an exception here,
            // including one thrown when there is no player, is only logged.
            try
            {
                mMediaPlayer.release();
            }
            catch (Exception re)
            {
                TVKLogUtil.e(TAG, re.toString());
            }

            createPlayer();

            mMediaPlayer.openMediaPlayerByUrl(mSingleUrl, null, 0L, 0L);
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
            TVKLogUtil.i(TAG,
                    "doPlayForJointPlay, exception happed " + e.toString());
            // 复位等数据
            int errorCode = 0;
            if (mController != null)
            {
                errorCode = mController.getCurrentAdIndex();
                mController.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (mAdCallback != null)
            {
                mAdCallback.onPlayAdError(112112, errorCode);
            }
        }
    }

    /**
     * Like doPlayForJointPlay but opens the item at mCurIndex. An index outside the list, for
     * example 2 in a list of size 2, or a null list, is reported as a play error.
     */
    final void doPlayForSinglePlay()
    {
        if (mState == AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e(TAG, "doPlayForSinglePlay, is closed");
            return;
        }

        if (mHasSurfaceDestroy)
        {
            TVKLogUtil.e(TAG, "doPlayForSinglePlay, surface destory, don't play");
            return;
        }

        if (mPlayList == null || mCurIndex > mPlayList.size() - 1)
        {
            TVKLogUtil.e(TAG, "doPlayForSinglePlay, index error, cur:"
                    + mCurIndex);

            int errorCode = 0;
            if (mController != null)
            {
                errorCode = mController.getCurrentAdIndex();
                mController.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (mAdCallback != null)
            {
                mAdCallback.onPlayAdError(112112, errorCode);
            }
            return;
        }

        try
        {
            TVKLogUtil.i(TAG, "doPlayForSinglePlay, Ad doPlay");

            mState = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(mPlayList.get(mCurIndex).getUrl()))
            {
                throw new Exception("url is NULL");
            }
            try
            {
                mMediaPlayer.release();
            }
            catch (Exception re)
            {
            }

            createPlayer();

            mMediaPlayer.openMediaPlayerByUrl(mPlayList.get(mCurIndex).getUrl(), null, 0L, 0L);
        }
        catch (Exception e)
        {
            TVKLogUtil.e(TAG, e);
            TVKLogUtil.i(TAG,
                    "doPlayForSinglePlay, exception happed " + e.toString());
            // 复位等数据
            int errorCode = 0;
            if (mController != null)
            {
                errorCode = mController.getCurrentAdIndex();
                mController.closeAd(QAdVideoView.SkipCause.PLAY_FAILED);
            }
            resetAd();
            if (mAdCallback != null)
            {
                mAdCallback.onPlayAdError(112112, errorCode);
            }
        }
    }

    /**
     * Returns 1 for the system player, 2 for the self player and 3 for the soft self kernel. The
     * system player is forced when the self player is unavailable, and an unknown setting value
     * falls back to 2.
     */
    private int getPlayerType()
    {
        if (!TVKPlayerStrategy
                .isSelfPlayerAvailable(mContext))
        {
            return 1; // system player
        }
        if ("system".equalsIgnoreCase(AdPlayerSettings.instance.mid_ad_player))
        {
            return 1; // system player
        }
        else if ("self".equalsIgnoreCase(AdPlayerSettings.instance.mid_ad_player))
        {
            return 2; // self player
        }
        else if ("soft_self".equalsIgnoreCase(AdPlayerSettings.instance.mid_ad_player))
        {
            return 3; // soft self kernel
        }
        else
        {
            return 2;
        }
    }

    /**
     * Creates the player type chosen by getPlayerType, attaches the player listener and applies
     * the ad config options. Hardware decoding is turned off for the soft self kernel, for a
     * system player when is_ad_use_ha is off, when the device strategy disallows it, or when
     * is_mid_ad_use_ha is off.
     */
    private void createPlayer()
    {
        int playerType = getPlayerType();
        ITVKPlayerBase player;
        if (1 == playerType)
        {
            TVKLogUtil.i(TAG, "createPlayer, create system player");
            player = PlayerFactory.createSystemPlayer(mContext, mDisplayView);
            if (!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue())
            {
                player.disableHardwareDecode();
            }
        }
        else if (3 == playerType)
        {
            player = PlayerFactory.createSelfPlayer(mContext);
            player.disableHardwareDecode();
        }
        else
        {
            TVKLogUtil.i(TAG, "createPlayer, create self player");
            player = PlayerFactory.createSelfPlayer(mContext);
        }
        // Assigned before the options are set, so the player is already current if a setter
        // throws.
        mMediaPlayer = player;

        player.setPlayerListener(mMediaPlayerCallback);

        if (!TVKPlayerStrategy.isEnabledHWDec(mContext))
        {
            player.disableHardwareDecode();
        }

        // media ad use hw flag
        if (!TVKMediaPlayerConfig.PlayerConfig.is_mid_ad_use_ha.getValue())
        {
            player.disableHardwareDecode();
        }

        // 广告参数设置
        TVKMediaPlayerConfig.AdConfig adConfig = AdConfigProvider.getAdConfig(mTvkPlayerVideoInfo.getCid());

        player.setIntOption(14, TVKMediaPlayerConfig.PlayerConfig
                .buffer_pool_ad.getValue());
        // The timeout config is multiplied by 1000 here and by 1000 × 1000 below. For example, 10
        // gives 10000 for the first option and 10000000 for the second.
        player.setIntRangeOption(45, adConfig
                .max_adplay_timeout * 1000, adConfig.max_adretry_times, 0L);
        player.setIntRangeOption(44, 0, adConfig
                .max_adplay_timeout * 1000 * 1000, 0L);
        player.setIntOption(3, 99);
        // The buffering-time configs are multiplied by 1000 before being passed to the player.
        player.setIntRangeOption(1, 0, TVKMediaPlayerConfig.PlayerConfig
                .min_buffering_time.getValue() * 1000, 0L);
        player.setIntRangeOption(2, 0, TVKMediaPlayerConfig.PlayerConfig
                .max_buffering_time.getValue() * 1000, 0L);

        // 主备线路切换参数
        player.setIntOption(6, TVKMediaPlayerConfig.PlayerConfig
                .ad_primary_url_retry_times.getValue());
        // These retry counts are passed as they are, without scaling.
        player.setIntOption(7, TVKMediaPlayerConfig.PlayerConfig
                .ad_bak_url_retry_times.getValue());
        player.setIntOption(8, TVKMediaPlayerConfig.PlayerConfig
                .ad_max_retry_times_once.getValue());

        // seek时最小缓冲大小
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0)
        {
            // Only applied when the config value is positive, so zero or a negative value leaves
            // the player's setting as it is.
            player.setIntOption(21,
                    (int) TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue());
        }

        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue())
        {
            player.setIntOption(31, 1);
        }

        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue())
        {
            player.setIntOption(40,
                    1);
        }

        // 静音设置
        if (mIsMute)
        {
            // Mute and volume are re-applied so a new player keeps the state set before it
            // existed; only values that differ from the fields' starting values, false and 1.0,
            // are pushed.
            player.setOutputMute(mIsMute);
        }

        // 音量设置
        if (mVolume != 1.0f)
        {
            player.setAudioGainRatio(mVolume);
        }
    }

    /**
     * The sum computed in onReceiveAd; release sets it back to 0.
     */
    @Override
    public long getAdTotalDuration()
    {
        return mAdTotalTime;
    }

    /**
     * The 200 ms delay matches the 200 subtracted by each onCountdownTick.
     */
    final void sendCountdownMessage()
    {
        TVKThreadUtil.sendMessageDelay(mHandler, 102, 0, 0, null, 200L);
    }

    /**
     * Skips a tick while the surface is destroyed or the countdown is paused, and does not
     * schedule another, so the chain stops until resumeCountDown. For example, starting at 5000,
     * the 24th tick leaves 200 and reports max(200, 1000) = 1000; the 25th reaches 0, reports
     * completion and schedules nothing.
     */
    final void onCountdownTick()
    {
        if (mHasSurfaceDestroy || mIsSkipPause)
        {
            return;
        }

        mSkipTime -= 200L;
        if (mSkipTime <= 0)
        {
            QAdCountView temp = mCountView;
            if (mAdCallback != null)
            {
                mAdCallback.onAdCountDownCompletion();
            }
        }
        else
        {
            QAdCountView temp = mCountView;
            if (mAdCallback != null)
            {
                mAdCallback.onAdCountDown((int) Math.max(mSkipTime, 1000));
            }
            sendCountdownMessage();
        }
    }

    @Override
    public boolean isCountDownCompleted()
    {
        // True whenever the remaining time is zero or below, including the initial 0 before loadAd
        // has set it.
        return mSkipTime <= 0;
    }

    /**
     * Restarts the tick chain only if the countdown was paused and time is left, so a finished
     * countdown is not restarted.
     */
    @Override
    public void resumeCountDown()
    {
        if (mIsSkipPause)
        {
            mIsSkipPause = false;
            if (mSkipTime > 0)
            {
                sendCountdownMessage();
            }
        }
    }

    @Override
    public void updateAdParams(Map<String, Object> adParams)
    {
        if (mController != null)
        {
            mController.updateAdParams(adParams);
        }
    }

    @Override
    public boolean isWarnerVideo()
    {
        // False when no controller has been created yet.
        return mController != null && mController.isWarnerVideo();
    }

    /**
     * The value is stored so later players get it as well; the method returns true whether or not
     * a player exists.
     */
    @Override
    public boolean setOutputMute(boolean mute)
    {
        mIsMute = mute;
        if (mMediaPlayer != null)
        {
            mMediaPlayer.setOutputMute(mute);
        }
        return true;
    }

    @Override
    public void setAudioGainRatio(float volume)
    {
        mVolume = volume;
        if (mMediaPlayer != null)
        {
            mMediaPlayer.setAudioGainRatio(mVolume);
        }
    }

    /**
     * A null host or one that is not a PlayerRenderView only drops the host; the render view stays
     * where it is. Otherwise the render view is replaced on the new host, and the controller (only
     * while PLAYING) and the player are pointed at the new one.
     */
    @Override
    public void updatePlayerView(ITVKVideoViewBase baseVideoView)
    {
        if (baseVideoView == null || !(baseVideoView instanceof PlayerRenderView))
        {
            mVideoView = null;
            return;
        }

        mVideoView = (PlayerRenderView) baseVideoView;

        // Detaches the old render view from its parent and drops its callback, so only the new
        // view reports surface events.
        if (mDisplayView != null && mDisplayView.getParent() != null)
        {
            mDisplayView.removeViewCallBack(videoViewCallBack);
            mDisplayView.removeAllViews();
            ((ViewGroup) mDisplayView.getParent()).removeView(mDisplayView);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            mDisplayView = (PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView(mContext,
                    false, true);
        }
        else
        {
            mDisplayView = (PlayerRenderView) TVKSDKMgr.getProxyFactory().createVideoView_Scroll(mContext);
        }
        mDisplayView.addViewCallBack(videoViewCallBack);

        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int gravity = Gravity.CENTER;
        ((FrameLayout.LayoutParams) lp).gravity = gravity;

        // 重新显示图层
        if (mVideoView != null && mVideoView instanceof ViewGroup)
        {
            ((ViewGroup) mVideoView).addView(mDisplayView, lp);
        }

        if (mState == AdState.AD_STATE_PLAYING && mDisplayView != null && mController != null)
        {
            try
            {
                mController.updateAdView(mDisplayView);
            }
            catch (Exception e)
            {
                TVKLogUtil.w(TAG, "updatePlayerView, ex:" + e.toString());
            }
        }

        if (mMediaPlayer != null)
        {
            mMediaPlayer.updatePlayerVideoView(mDisplayView);
        }
    }

    /**
     * Forwarded only when a controller exists, so calls before the first loadAd have no effect.
     */
    @Override
    public void setOpenGdt(boolean isOpenGDT)
    {
        if (mController != null)
        {
            mController.setOpenGdt(isOpenGDT);
        }
    }
}
