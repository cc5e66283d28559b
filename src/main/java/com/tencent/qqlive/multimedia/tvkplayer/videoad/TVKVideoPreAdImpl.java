/*
 * Plays a pre-roll video ad. It asks a VideoAdView for ads, turns the returned items into either
 * one joint URL or a list of per-item URLs, and plays them on an ITVKPlayerBase that it creates
 * and recreates as needed. Control runs from loadPreAd to the ad SDK, back through onReceiveAd and
 * dealReceivedItems, and into playJointAd or playSingleAd; startAd then moves a prepared ad to
 * playing and starts a 400 ms timer. The shared AdState field gates most entry points. resetAd
 * sets it to AD_STATE_DONE and drops the handler and render view, so loadPreAd returns without
 * requesting afterwards. When the surface is lost, the player is released and its position kept,
 * and onSurfaceCreated reopens the player at that position.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.v2.videoad.preload.AdPreloader;
import com.tencent.ads.view.AdError;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView$SkipCause;
import com.tencent.ads.view.videoad.VideoAdListener;
import com.tencent.ads.view.videoad.VideoAdView;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdConfigProvider;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdPlayerSettings;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$AdConfig;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo$VipType;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.PlayerRenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TVKVideoPreAdImpl implements VideoAdListener, VideoAdPlayer
{
    /**
     * Starts true and is cleared only in dealReceivedItems. While true, the whole ad break plays
     * from singleUrl on one player; otherwise playItems are opened one at a time by currentIndex.
     * The position, remain-time, capture and force-skip methods all branch on it.
     */
    boolean                                                  jointPlay        = true;
    /**
     * Bound to a pooled handler thread in the constructor and set to null by resetAd and release.
     * loadPreAd treats null as an instance that can no longer request and returns early. This
     * class posts messages 101 and 102 to it.
     */
    AdHandler                                                handler;
    private HandlerThread                                    handlerThread    = null;
    AdPlayerListener                                         adListener;
    ITVKPlayerBase                                           mediaPlayer;
    PlayerRenderView                                         renderView;
    /**
     * Handle of the repeating AdTimerTask scheduled by startAdTimer; cancelAdTimer cancels it and
     * sets it back to null.
     */
    private Future<?>                                        adTimerFuture;
    /**
     * Player position saved by closeAdBySurfaceDestroy while playing. onSurfaceCreated passes it
     * as the start offset when it reopens the player, so playback resumes rather than restarting.
     */
    private long                                             lastPosition;
    /**
     * Joint-play URL covering every ad item, built by AdUtils in dealReceivedItems; used only when
     * jointPlay is true.
     */
    private String                                           singleUrl;
    /**
     * Per-item play list used when jointPlay is false. Each entry's URL is opened in turn, and
     * each entry's duration is summed to turn the current player position into a position across
     * the whole break.
     */
    List<AdItem>                                             playItems;
    VideoAdView                                              adView;
    /**
     * Starts at -1; release stops proxy play for it only when the value is positive.
     */
    private int                                              playId           = -1;
    /**
     * Index into playItems of the item being played in single mode. onForceSkipAd advances it, and
     * resetAd sets it back to 0.
     */
    int                                                      currentIndex;
    /**
     * Set when startAd moves a prepared ad to playing and cleared by resetAd; isAdNotStarted
     * reports its negation.
     */
    private boolean                                          adPlaying        = false;
    boolean                                                  haveNotified     = false;
    private String                                           definition;
    private TVKUserInfo                                      userInfo;
    private TVKPlayerVideoInfo                               videoInfo;
    /**
     * When set, the next onSurfaceCreated posts a delayed message 102 instead of doing anything
     * else. loadPreAd clears it.
     */
    boolean                                                  needOpenPlayerOnCreate = false;
    /**
     * Set by closeAdBySurfaceDestroy and cleared by onSurfaceCreated. While set, playJointAd and
     * playSingleAd refuse to open a player, and getAdCurrentPosition reports 0.
     */
    private boolean                                          surfaceDestroyed       = false;
    /**
     * Set when onSurfaceCreated restarts or re-requests after surface loss. Together with
     * surfaceDestroyed, it forms the isContinuePlaying answer.
     */
    boolean                                                  continuePlaying        = false;
    /**
     * Set when the surface is destroyed while the ad request is still in flight (AD_STATE_CGIING).
     * onSurfaceCreated then issues the whole request again instead of reopening a player.
     */
    private boolean                                          continueAfterSelect    = false;
    /**
     * Sum of the durations of all received items, in the items' own unit. Remaining time is
     * derived from it, and initPlayer passes it to the player as the video duration.
     */
    long                                                     totalDuration          = 0;
    AdState                                                  state                  = AdState.AD_STATE_NONE;
    /**
     * Set only for request failure codes 101 and 200. It gates whether onClickReturn and
     * onClickPlay report anything to the ad view.
     */
    private boolean                                          adErrorOccurred  = false;
    private boolean                                          adReady          = false;
    private String                                           adRequestId;
    private boolean                                          singleAdItem     = false;
    /**
     * Mute and speed are stored here as well as applied, because initPlayer reapplies them to
     * every newly created player.
     */
    private boolean muted                                          = false;
    private float                                            playbackSpeed    = 1.0f;
    /**
     * Set by onPauseAdApplied and cleared by onResumeAdApplied. While set, startAd, resumeAd and
     * onLandingViewClosed do not call start on the player.
     */
    private boolean                                          requestPaused    = false;
    /**
     * Set by pauseAd instead of pausing when a later single-mode item is still preparing on a live
     * surface. resumeAd and resetAd clear it.
     */
    boolean                                                  retryPending     = false;
    ITVKAdvDownloadListener                                  downloadListener = new AdDownloadListenerImpl(this);
    /**
     * Tasks parsed from the download proxy's startAdvPlay answer. resetAd stops proxy play for
     * each task's play id.
     */
    private ArrayList<AdDownloadTask>                        downloadItems;
    private com.tencent.qqlive.multimedia.tvkplayer.player.PlayerEventListener playerListener     = new PlayerEventListener(this);
    private Context                                          appContext;

    public TVKVideoPreAdImpl(final Context c, final ITVKVideoViewBase view)
    {
        this.appContext = c.getApplicationContext();
        this.renderView = (PlayerRenderView) view;
        // If no pooled thread can be obtained, the instance is reset and returned without a
        // handler or adView. loadPreAd then returns at once, and startAd logs and returns.
        try
        {
            this.handlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_VPreAd");
            this.handler = new AdHandler(this, this.handlerThread.getLooper());
        }
        catch (Throwable e)
        {
            this.resetAd();
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "thread start failed ");
            return;
        }
        // The ad view is built on the activity hosting the render view when one can be found, and
        // falls back to the application context otherwise.
        Context activity = null;
        if (this.renderView != null)
        {
            activity = TVKUtils.getActivity(this.renderView);
        }
        if (activity == null)
        {
            activity = TVKCommParams.getApplicationContext();
        }
        this.adView = new VideoAdView(activity);
        this.adView.setAdListener(this);
        this.currentIndex = 0;
        this.adReady = false;
    }

    @Override
    public void loadPreAd(final TVKPlayerVideoInfo videoInfo, final String definition, final TVKUserInfo userInfo)
    {
        // These assignments come before the handler check, so stale surface and continuation flags
        // from a previous ad are cleared even when no request is sent. onSurfaceCreated reuses the
        // stored video info, definition and user info to request again.
        this.videoInfo = videoInfo;
        this.definition = definition;
        this.userInfo = userInfo;
        this.needOpenPlayerOnCreate = false;
        this.surfaceDestroyed = false;
        this.continueAfterSelect = false;
        this.continuePlaying = false;
        if (this.handler == null)
        {
            return;
        }
        final String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // A cid equal to the vid is sent as empty; for example, vid "abc" with cid "abc" gives cid
        // "".
        if (vid != null && vid.equals(cid))
        {
            cid = "";
        }
        final TVKMediaPlayerConfig$AdConfig config = AdConfigProvider.getAdConfig(videoInfo.getCid());
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "loadpreAd, vid: " + vid + " cid: " + cid + ", uin: " + this.userInfo.getUin() + ", isVip: " + this.userInfo.isVip() + ", def: " + definition);
        // Entering AD_STATE_CGIING marks the request as in flight. closeAdBySurfaceDestroy checks
        // for this state to defer the request by setting continueAfterSelect.
        this.state = AdState.AD_STATE_CGIING;
        AdUtils.prepareVideoInfo(videoInfo);
        final AdRequest adRequest = new AdRequest(vid, cid, 1);
        adRequest.setUin(this.userInfo.getUin());
        String loginCookie;
        // With an access token, the cookie is built as openid, access_token, oauth_consumer_key
        // and pf pairs joined by semicolons, with any login cookie appended after one more
        // semicolon. Without a token, the plain login cookie is sent.
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken()))
        {
            loginCookie = "openid=" + this.userInfo.getOpenId() + ";access_token=" + this.userInfo.getAccessToken() + ";oauth_consumer_key=" + this.userInfo.getOauthConsumeKey() + ";pf=" + this.userInfo.getPf();
            if (!TextUtils.isEmpty(this.userInfo.getLoginCookie()))
            {
                loginCookie = loginCookie + ";" + this.userInfo.getLoginCookie();
            }
            adRequest.setLoginCookie(loginCookie);
        }
        else
        {
            adRequest.setLoginCookie(this.userInfo.getLoginCookie());
        }
        adRequest.setDefinition(definition);
        adRequest.setDeviceInfo(AdUtils.getDeviceInfo(this.appContext));
        adRequest.setSdtfrom(TVKVersion.getSdtfrom());
        adRequest.setPlatform(TVKVersion.getPlatform());
        adRequest.setGuid(TVKCommParams.getStaGuid());
        Map<String, String> adRequestParamMap = videoInfo.getAdRequestParamMap();
        // The free-traffic parameters are merged only on a mobile network, and only when an
        // original upc is set and the map exists. A new map is created if the video info supplied
        // none.
        if (!TextUtils.isEmpty((CharSequence)TVKCommParams.mOriginalUpc) && TVKCommParams.mFreeNetFlowRequestMap != null && TVKVcSystemInfo.isNetworkTypeMobile(this.appContext))
        {
            if (adRequestParamMap == null)
            {
                adRequestParamMap = new HashMap<String, String>();
            }
            adRequestParamMap.putAll(TVKCommParams.mFreeNetFlowRequestMap);
        }
        // The previd config value is copied into the request parameters under the key "previd",
        // creating the map if needed.
        if (!TextUtils.isEmpty((CharSequence)videoInfo.getConfigMapValue("vinfo_key_previd", "")))
        {
            if (adRequestParamMap == null)
            {
                adRequestParamMap = new HashMap<String, String>();
            }
            adRequestParamMap.put("previd", videoInfo.getConfigMapValue("vinfo_key_previd", ""));
        }
        adRequest.setRequestParams(adRequestParamMap);
        adRequest.setAdParams(videoInfo.getAdParamsMap());
        adRequest.setReportInfo(videoInfo.getAdReportInfoMap());
        // Both pre_ad_on and use_ad must hold for a NORMAL request; otherwise the request is sent
        // in CONTROL mode. Play types 3 and 4 always mark the request offline. Other types are
        // marked offline only when the proxy reports an offline record, in which case the recorded
        // duration is attached.
        if (config.pre_ad_on && config.use_ad)
        {
            adRequest.setMode("NORMAL");
            if (1 == videoInfo.getPlayType())
            {
                adRequest.setPlayType(1);
            }
            else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType())
            {
                adRequest.setOffline(true);
                final String recordKey = vid + "." + definition;
                if (TVKMediaPlayerConfig$PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null)
                {
                    adRequest.setOfflineDuration(TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
                }
            }
            else if (TVKMediaPlayerConfig$PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), definition))
            {
                adRequest.setOffline(true);
                adRequest.setOfflineDuration(TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
            }
        }
        else
        {
            adRequest.setMode("CONTROL");
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "loadpreAd, config closed");
        }
        // User type is chosen in order: 0 when there is neither a token nor a cookie, 2 for VIP,
        // 11 for a supplement card, and 1 for everyone else.
        if (TextUtils.isEmpty(this.userInfo.getAccessToken()) && TextUtils.isEmpty(this.userInfo.getLoginCookie()))
        {
            adRequest.setUserType(0);
        }
        else if (this.userInfo.isVip())
        {
            adRequest.setUserType(2);
        }
        else if (userInfo.getVipType() == TVKUserInfo$VipType.SUPPLEMENT_CARD)
        {
            adRequest.setUserType(11);
        }
        else
        {
            adRequest.setUserType(1);
        }
        // release clears adView, so a new view is built here with the same activity fallback as
        // the constructor before loading.
        if (this.adView == null)
        {
            Context activity = null;
            if (this.renderView != null)
            {
                activity = TVKUtils.getActivity(this.renderView);
            }
            if (activity == null)
            {
                activity = TVKCommParams.getApplicationContext();
            }
            (this.adView = new VideoAdView(activity)).setAdListener(this);
        }
        this.adView.setAdListener(this);
        this.adView.loadAd(adRequest);
        // Stored after loadAd so that getAdRequestId can report it; before any request it reports
        // "NONE".
        this.adRequestId = adRequest.getRequestId();
    }

    @Override
    public void preLoadNextAd(final TVKPlayerVideoInfo videoInfo, final String definition, final TVKUserInfo tvkUserInfo)
    {
        // Prefetches the ad for the next video named in the config map. It changes neither state
        // nor adView, but it does replace the stored userInfo used by later requests.
        if (videoInfo == null || tvkUserInfo == null)
        {
            return;
        }
        this.userInfo = tvkUserInfo;
        // An empty next_vid means there is nothing to preload; an equal next_cid is blanked the
        // same way as in loadPreAd.
        final String nextVid = videoInfo.getConfigMapValue("next_vid", "");
        String nextCid = videoInfo.getConfigMapValue("next_cid", "");
        if (TextUtils.isEmpty((CharSequence)nextVid))
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "preLoadNextAd, vid empty, need not load, vid: " + nextVid + " cid: " + nextCid);
            return;
        }
        if (nextVid.equals(nextCid))
        {
            nextCid = "";
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "preLoadNextAd, vid: " + nextVid + " cid: " + nextCid + ", uin: " + tvkUserInfo.getUin() + ", isVip: " + tvkUserInfo.isVip());
        final TVKMediaPlayerConfig$AdConfig config = AdConfigProvider.getAdConfig(videoInfo.getCid());
        AdUtils.prepareVideoInfo(videoInfo);
        final AdRequest adRequest = new AdRequest(nextVid, nextCid, 1);
        adRequest.setUin(this.userInfo.getUin());
        String loginCookie;
        if (!TextUtils.isEmpty(this.userInfo.getAccessToken()))
        {
            loginCookie = "openid=" + this.userInfo.getOpenId() + ";access_token=" + this.userInfo.getAccessToken() + ";oauth_consumer_key=" + this.userInfo.getOauthConsumeKey() + ";pf=" + this.userInfo.getPf();
            if (!TextUtils.isEmpty(this.userInfo.getLoginCookie()))
            {
                loginCookie = loginCookie + ";" + this.userInfo.getLoginCookie();
            }
            adRequest.setLoginCookie(loginCookie);
        }
        else
        {
            adRequest.setLoginCookie(this.userInfo.getLoginCookie());
        }
        adRequest.setDefinition(definition);
        adRequest.setDeviceInfo(AdUtils.getDeviceInfo(this.appContext));
        adRequest.setSdtfrom(TVKVersion.getSdtfrom());
        adRequest.setPlatform(TVKVersion.getPlatform());
        adRequest.setGuid(TVKCommParams.getStaGuid());
        Map<String, String> adRequestParamMap = videoInfo.getAdRequestParamMap();
        if (!TextUtils.isEmpty((CharSequence)TVKCommParams.mOriginalUpc) && TVKCommParams.mFreeNetFlowRequestMap != null && TVKVcSystemInfo.isNetworkTypeMobile(this.appContext))
        {
            if (adRequestParamMap == null)
            {
                adRequestParamMap = new HashMap<String, String>();
            }
            adRequestParamMap.putAll(TVKCommParams.mFreeNetFlowRequestMap);
        }
        if (!TextUtils.isEmpty((CharSequence)videoInfo.getConfigMapValue("vinfo_key_previd", "")))
        {
            if (adRequestParamMap == null)
            {
                adRequestParamMap = new HashMap<String, String>();
            }
            adRequestParamMap.put("previd", videoInfo.getConfigMapValue("vinfo_key_previd", ""));
        }
        adRequest.setRequestParams(adRequestParamMap);
        adRequest.setAdParams(videoInfo.getAdParamsMap());
        adRequest.setReportInfo(videoInfo.getAdReportInfoMap());
        if (config.pre_ad_on && config.use_ad)
        {
            adRequest.setMode("NORMAL");
            if (1 == videoInfo.getPlayType())
            {
                adRequest.setPlayType(1);
            }
            else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType())
            {
                adRequest.setOffline(true);
                if (TVKMediaPlayerConfig$PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null)
                {
                    adRequest.setOfflineDuration(TVKFactoryManager.getPlayManager().getRecordDuration(nextVid, definition));
                }
            }
            else if (TVKMediaPlayerConfig$PlayerConfig.use_proxy.getValue() && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), definition))
            {
                adRequest.setOffline(true);
                adRequest.setOfflineDuration(TVKFactoryManager.getPlayManager().getRecordDuration(nextVid, definition));
            }
        }
        else
        {
            adRequest.setMode("CONTROL");
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "loadpreAd, config closed");
        }
        // The same user-type rules as loadPreAd, except that there is no supplement-card case, so
        // such users fall to 1 or 2.
        if (TextUtils.isEmpty(tvkUserInfo.getAccessToken()) && TextUtils.isEmpty(tvkUserInfo.getLoginCookie()))
        {
            adRequest.setUserType(0);
        }
        else if (tvkUserInfo.isVip())
        {
            adRequest.setUserType(2);
        }
        else
        {
            adRequest.setUserType(1);
        }
        // Hands the request to a fresh AdPreloader; no result comes back to this class.
        new AdPreloader(this.appContext).preload(adRequest);
    }

    @Override
    public void setListener(final AdPlayerListener adListener)
    {
        this.adListener = adListener;
    }

    @Override
    public void startAd()
    {
        if (this.adView == null)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "startAd, mAdView or mMediaPlayer is null, state: " + this.state);
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "startAd, mIsRequestPause: " + this.requestPaused);
        // Only a prepared ad moves to playing. The 400 ms timer starts before the player starts,
        // and a pending requestPaused leaves the player idle while the state still becomes
        // playing.
        if (AdState.AD_STATE_PREPARED == this.state)
        {
            // While a mid page is shown, the ad stays in AD_STATE_PREPARED, so a later startAd can
            // still begin playback.
            if (this.adView.isMidPagePresent())
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "startAd, have midPage, return");
                return;
            }
            this.state = AdState.AD_STATE_PLAYING;
            this.adPlaying = true;
            // An OutOfMemoryError while scheduling the timer is ignored, and playback still starts
            // without periodic updates.
            try
            {
                this.startAdTimer();
            }
            catch (OutOfMemoryError outOfMemoryError)
            {}
            try
            {
                if (!this.requestPaused)
                {
                    this.mediaPlayer.start();
                }
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
            return;
        }
        // After an ad selector arrives, startAd attaches the ad view to the render view instead of
        // playing. It requires a render view and a view that is not already attached, and
        // otherwise only logs.
        if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED)
        {
            if (this.adView != null)
            {
                this.state = AdState.AD_STATE_ADSELECTING;
                if (this.renderView != null && this.adView.getParent() == null)
                {
                    this.adView.attachTo(this.renderView);
                    return;
                }
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onReceiveAdSelector, Dispview is error");
            }
            return;
        }
        // Any other state is treated as a resume request, which does nothing unless the ad is
        // playing.
        this.resumeAd();
    }

    @Override
    public void closeAd()
    {
        // The close variants and onReceiveAd lock on this instance, so a close cannot interleave
        // with processing of received items.
        synchronized (this)
        {
            try
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseVideo, state: " + this.state);
                // An ad that is already done or never started skips the notify-and-stop steps but
                // is still reset.
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE)
                {
                    this.state = AdState.AD_STATE_DONE;
                    if (this.adView != null)
                    {
                        this.adView.informAdSkipped(AdView$SkipCause.USER_RETURN);
                    }
                    if (this.mediaPlayer == null)
                    {
                        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAd, mMediaPlayer is null");
                    }
                    else
                    {
                        // Pause failures are ignored so that the stop attempt still runs.
                        // mediaPlayer is set to null only when stop returns normally.
                        try
                        {
                            this.mediaPlayer.pause();
                        }
                        catch (Exception ex)
                        {}
                        try
                        {
                            this.mediaPlayer.stop();
                            this.mediaPlayer = null;
                        }
                        catch (Exception ex)
                        {
                            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
                        }
                    }
                }
                // The reset runs whatever the state or any earlier failure inside the try, so
                // every close path ends in AD_STATE_DONE.
                this.resetAd();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    @Override
    public void closeAdWithRelease()
    {
        synchronized (this)
        {
            try
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseVideo, state: " + this.state);
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE)
                {
                    this.state = AdState.AD_STATE_DONE;
                    if (this.adView != null)
                    {
                        this.adView.informAdSkipped(AdView$SkipCause.USER_RETURN);
                    }
                    if (this.mediaPlayer == null)
                    {
                        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAd, mMediaPlayer is null");
                    }
                    else
                    {
                        try
                        {
                            this.mediaPlayer.pause();
                        }
                        catch (Exception ex)
                        {}
                        try
                        {
                            // Same as closeAd except that the player is released rather than only
                            // stopped.
                            this.mediaPlayer.release();
                            this.mediaPlayer = null;
                        }
                        catch (Exception ex)
                        {
                            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
                        }
                    }
                }
                this.resetAd();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    @Override
    public void closeAdForTimeout()
    {
        synchronized (this)
        {
            try
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAdForTimeout, state: " + this.state);
                if (this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE)
                {
                    this.state = AdState.AD_STATE_DONE;
                    if (this.adView != null)
                    {
                        // Same as closeAd but reports REQUEST_TIMEOUT as the skip cause to the ad
                        // view.
                        this.adView.informAdSkipped(AdView$SkipCause.REQUEST_TIMEOUT);
                    }
                    if (this.mediaPlayer == null)
                    {
                        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAdForTimeout, mMediaPlayer is null");
                    }
                    else
                    {
                        try
                        {
                            this.mediaPlayer.pause();
                        }
                        catch (Exception ex)
                        {}
                        try
                        {
                            this.mediaPlayer.stop();
                            this.mediaPlayer = null;
                        }
                        catch (Exception ex)
                        {
                            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
                        }
                    }
                }
                this.resetAd();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    @Override
    public void skipAd()
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "SkipAd ");
        // Unlike the close methods, this path does not pause first and does not take the instance
        // lock; it reports USER_SKIP.
        if (this.state == AdState.AD_STATE_DONE || this.state == AdState.AD_STATE_NONE)
        {
            this.resetAd();
            return;
        }
        this.state = AdState.AD_STATE_DONE;
        if (this.adView != null)
        {
            this.adView.informAdSkipped(AdView$SkipCause.USER_SKIP);
        }
        if (this.mediaPlayer == null)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "SkipAd, mMediaPlayer is null");
        }
        else
        {
            try
            {
                this.mediaPlayer.stop();
                this.mediaPlayer = null;
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
        this.resetAd();
    }

    @Override
    public void pauseAd()
    {
        // In single mode, while an item after the first (index 1 or more) is preparing on a live
        // surface, a pause only sets retryPending and leaves the player alone. Otherwise it pauses
        // only in AD_STATE_PLAYING with a player.
        if (!this.jointPlay && this.state == AdState.AD_STATE_PREPARING && !this.surfaceDestroyed && this.currentIndex >= 1)
        {
            this.retryPending = true;
            return;
        }
        if (this.state != AdState.AD_STATE_PLAYING || this.mediaPlayer == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "pauseAd, state error or mediaPlayer is null");
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "pauseAd");
        try
        {
            this.mediaPlayer.pause();
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
        }
    }

    private void resumeAd()
    {
        // Clears the retryPending flag that pauseAd set under the same conditions, then restarts
        // only a playing ad with no mid page and no request pause.
        if (!this.jointPlay && this.state == AdState.AD_STATE_PREPARING && !this.surfaceDestroyed && this.currentIndex >= 1)
        {
            this.retryPending = false;
        }
        if (this.state != AdState.AD_STATE_PLAYING || this.mediaPlayer == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "resumeAd, state error or mediaPlayer is null, state: " + this.state);
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "resumeAd, mIsRequestPause:" + this.requestPaused);
        if (this.adView == null || this.adView.isMidPagePresent())
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "resumeAd, have midPage, return");
            return;
        }
        try
        {
            if (!this.requestPaused)
            {
                this.mediaPlayer.start();
            }
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
        }
    }

    @Override
    public void closeAdBySurfaceDestroy()
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAdVideoBySurfaceDestroy");
        if (this.state == AdState.AD_STATE_NONE || this.state == AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAdVideoBySurfaceDestroy\uff0c state is none oe done, return ");
            return;
        }
        this.surfaceDestroyed = true;
        // While the request is in flight, only continueAfterSelect is set; onSurfaceCreated will
        // then issue the request again.
        if (this.state == AdState.AD_STATE_CGIING)
        {
            this.continueAfterSelect = true;
            return;
        }
        // During ad selection the ad view is told of surface state 1 and the player is left as it
        // is; onSurfaceCreated later sends state 2.
        if (this.state == AdState.AD_STATE_ADSELECTING)
        {
            if (this.adView != null)
            {
                this.adView.onSurfaceStateChanged(1);
            }
            return;
        }
        if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED)
        {
            return;
        }
        try
        {
            // The position is saved only while playing; in other states the earlier lastPosition
            // is kept for the reopen.
            if (this.state == AdState.AD_STATE_PLAYING)
            {
                this.lastPosition = this.mediaPlayer.getCurrentPosition();
            }
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CloseAdVideoBySurfaceDestroy\uff0c mLastPlayPosition: " + this.lastPosition);
            if (this.mediaPlayer == null)
            {
                return;
            }
            // pauseAd runs before release and the player is then discarded. The state is left
            // unchanged, so onSurfaceCreated can reopen in the same mode.
            this.pauseAd();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
        }
    }

    @Override
    public void onSurfaceCreated()
    {
        // A pending open takes priority: message 102 is posted with a 200 ms delay, and the
        // surface-restore logic below is skipped for this call.
        if (this.needOpenPlayerOnCreate)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            this.needOpenPlayerOnCreate = false;
            TVKThreadUtil.sendMessageDelay(this.handler, 102, 0, 0, null, 200L);
            return;
        }
        if (this.surfaceDestroyed)
        {
            this.surfaceDestroyed = false;
            // A request deferred by surface loss is sent again from scratch here, and the listener
            // is told that preparation continues.
            if (this.continueAfterSelect)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "OnSurfaceCreate, ContinuePlay, need get url");
                this.loadPreAd(this.videoInfo, this.definition, this.userInfo);
                this.continuePlaying = true;
                if (this.adListener != null)
                {
                    this.adListener.onContinuePrepareing();
                }
                return;
            }
            if (this.state == AdState.AD_STATE_ADSELECTING)
            {
                if (this.adView != null)
                {
                    this.adView.onSurfaceStateChanged(2);
                }
                return;
            }
            if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED)
            {
                return;
            }
            // For any remaining state, a new player is built and opened at lastPosition, either on
            // the joint URL or on the item at currentIndex.
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.lastPosition);
            this.continuePlaying = true;
            if (this.adListener != null)
            {
                this.adListener.onContinuePrepareing();
            }
            this.state = AdState.AD_STATE_PREPARING;
            try
            {
                this.initPlayer(this.createPlayerType());
                if (this.jointPlay)
                {
                    this.mediaPlayer.open(this.singleUrl, null, this.lastPosition, 0L);
                }
                else
                {
                    this.mediaPlayer.open(this.playItems.get(this.currentIndex).getUrl(), null, this.lastPosition, 0L);
                }
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "OnSurfaceCreate, ContinuePlay, exception happed " + ex.toString());
                int adIndex = 0;
                if (this.adView != null)
                {
                    adIndex = this.adView.getAdIndex();
                    this.adView.informAdSkipped(AdView$SkipCause.PLAY_FAILED);
                }
                this.resetAd();
                if (this.adListener != null)
                {
                    this.adListener.onPlayAdError(112112, adIndex);
                }
            }
        }
        else
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "OnSurfaceCreate, ContinuePlay, do nothing");
        }
    }

    @Override
    public void onReceiveAd(final AdVideoItem[] items, final int type)
    {
        synchronized (this)
        {
            try
            {
                // Results that arrive after a close or reset, or without an ad view, are dropped.
                if (this.adView == null || this.state == AdState.AD_STATE_DONE || this.state == AdState.AD_STATE_NONE)
                {
                    TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onReceiveAd state error, state: " + this.state);
                    return;
                }
                if (items != null)
                {
                    final boolean isWarner = this.adView != null ? this.adView.isWarnerVideo() : false;
                    TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onReceiveAd, type: " + type + ", itmes: " + items.length + ", isWarner: " + isWarner);
                    // The total is rebuilt from zero on each receipt; for example, two items of
                    // 15000 and 30000 give 45000.
                    this.totalDuration = 0L;
                    for (int i = 0; i < items.length; ++i)
                    {
                        this.totalDuration += (long) items[i].getDuration();
                    }
                    // onReceivedAd is skipped when items arrive during ad selection. The check
                    // runs before the state changes to AD_STATE_RECEIVED_ADURL, so it sees the
                    // earlier state.
                    if (this.adListener != null && this.state != AdState.AD_STATE_ADSELECTING)
                    {
                        this.adListener.onReceivedAd(this.totalDuration);
                    }
                    this.state = AdState.AD_STATE_RECEIVED_ADURL;
                    this.dealReceivedItems(items);
                    // The listener gets a map keyed by item position 0, 1, and so on; each value
                    // holds the format, vid and duration as strings.
                    final HashMap<Integer, Object> adInfoMap = new HashMap<Integer, Object>();
                    for (int j = 0; j < items.length; ++j)
                    {
                        final HashMap<String, String> itemInfo = new HashMap<String, String>();
                        itemInfo.put("format", String.valueOf(items[j].getFormat()));
                        itemInfo.put("vid", String.valueOf(items[j].getVid()));
                        itemInfo.put("duration", String.valueOf(items[j].getDuration()));
                        adInfoMap.put(j, itemInfo);
                    }
                    if (this.adListener != null)
                    {
                        this.adListener.onReceiveAdInfo(adInfoMap);
                    }
                    return;
                }
                // A null item array ends the ad as OTHER_REASON and reports completion with index
                // 0.
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, array is null");
                if (this.adView != null)
                {
                    this.adView.stopAd();
                    this.adView.informAdSkipped(AdView$SkipCause.OTHER_REASON);
                }
                this.resetAd();
                if (this.adListener != null)
                {
                    this.adListener.onAdCompletion(0);
                }
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    @Override
    public void onPlaySpeedChanged(final float n)
    {
        this.setPlaySpeed(n);
    }

    @Override
    public boolean isAdReady()
    {
        return this.adReady;
    }

    @Override
    public long getAdTotalDuration()
    {
        return this.totalDuration;
    }

    private void dealReceivedItems(final AdVideoItem[] array)
    {
        if (array == null)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, array is null");
            if (this.adView != null)
            {
                this.adView.stopAd();
                this.adView.informAdSkipped(AdView$SkipCause.OTHER_REASON);
            }
            this.resetAd();
            if (this.adListener != null)
            {
                this.adListener.onAdCompletion(0);
            }
            return;
        }
        // If the listener says no ad is needed, the ad is stopped and reported as REQUEST_TIMEOUT,
        // then completes with index 0.
        if (this.adListener != null && !this.adListener.isNeedPlayAd())
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, need not play ad, ");
            if (this.adView != null)
            {
                this.adView.stopAd();
                this.adView.informAdSkipped(AdView$SkipCause.REQUEST_TIMEOUT);
            }
            this.resetAd();
            this.adListener.onAdCompletion(0);
            return;
        }
        final boolean isWarner = this.adView != null ? this.adView.isWarnerVideo() : false;
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, itmes: " + array.length + ", isWarner: " + isWarner);
        // Stays 1 only if every item is a local file; any remote item sets it to 0.
        int allLocal = 1;
        for (int j = 0; j < array.length; ++j)
        {
            if (!array[j].isLocalFile())
            {
                allLocal = 0;
            }
        }
        // A lone item that requires single play forces single mode through the jointPlay check
        // below.
        if (array.length == 1 && array[0].requiresSinglePlay())
        {
            this.singleAdItem = true;
        }
        final TVKMediaPlayerConfig$AdConfig config = AdConfigProvider.getAdConfig(this.videoInfo.getCid());
        // Joint play needs all four of these: the "self" pre-ad player setting, an available self
        // player, joint play enabled in the config, and not a single-play-only item. Any failing
        // condition sets single mode for the rest of this instance.
        if (!AdPlayerSettings.config.pre_ad_player.equalsIgnoreCase("self") || !TVKPlayerStrategy.isSelfPlayerAvailable(this.appContext) || !AdPlayerSettings.config.use_joint_play || this.singleAdItem)
        {
            this.jointPlay = false;
        }
        this.state = AdState.AD_STATE_PREPARING;
        try
        {
            // The download proxy is used only when some item is remote, the ad config allows
            // download, a P2P-capable play manager exists and the proxy is enabled. Otherwise the
            // URLs are built straight from the items.
            if (allLocal == 0 && config.is_use_download && TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isExistP2P() && TVKMediaPlayerConfig$PlayerConfig.use_proxy.getValue())
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "use download local proxy ");
                if (TVKFactoryManager.getPlayManager() != null)
                {
                    TVKFactoryManager.getPlayManager().setCookie(this.userInfo.getLoginCookie());
                    TVKFactoryManager.getPlayManager().pushEvent(6);
                    TVKFactoryManager.getPlayManager().setAdvDownloadListener(this.downloadListener);
                    final String advParams = AdUtils.buildAdvPlayParams(array);
                    // An empty answer from startAdvPlay falls back to the items' own URLs. A
                    // non-empty answer is parsed into download tasks, which resetAd later stops,
                    // and the URLs are built from those tasks.
                    final String startAdvPlay = TVKFactoryManager.getPlayManager().startAdvPlay(advParams);
                    if (this.jointPlay)
                    {
                        if (TextUtils.isEmpty((CharSequence)startAdvPlay))
                        {
                            this.singleUrl = AdUtils.buildJointUrl(array);
                            this.playJointAd();
                        }
                        else
                        {
                            this.downloadItems = AdUtils.parseDownloadTasks(startAdvPlay);
                            this.singleUrl = AdUtils.buildJointUrl(array, this.downloadItems);
                            this.playJointAd();
                        }
                    }
                    else if (TextUtils.isEmpty((CharSequence)startAdvPlay))
                    {
                        this.playItems = AdUtils.buildPlayItems(array);
                        this.playSingleAd();
                    }
                    else
                    {
                        this.downloadItems = AdUtils.parseDownloadTasks(startAdvPlay);
                        this.playItems = AdUtils.buildPlayItems(array, this.downloadItems);
                        this.playSingleAd();
                    }
                }
            }
            else if (this.jointPlay)
            {
                this.singleUrl = AdUtils.buildJointUrl(array);
                this.playJointAd();
            }
            else
            {
                this.playItems = AdUtils.buildPlayItems(array);
                this.playSingleAd();
            }
            // When every item is local, message 101 is posted to the handler after playback has
            // been started.
            if (allLocal != 0)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", " all ad is local file, haveNotify: " + this.haveNotified);
                TVKThreadUtil.sendMessage(this.handler, 101, 0, 0, null);
            }
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "dealReceivedAdItem, pack Exception");
            if (this.adView != null)
            {
                this.adView.informAdSkipped(AdView$SkipCause.PLAY_FAILED);
            }
            if (this.adListener != null)
            {
                this.adListener.onPlayAdError(999, 0);
            }
            this.resetAd();
        }
    }

    @Override
    public void onFailed(final AdError error)
    {
        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onFailed, errcode: " + error.getCode() + " msg: " + error.getMessage());
        // Only codes 101 and 200 enable the return and play reporting in onClickReturn and
        // onClickPlay. The listener's boolean argument is true only for code 200.
        if (error.getCode() == 101 || error.getCode() == 200)
        {
            this.adErrorOccurred = true;
        }
        this.resetAd();
        final int code = error.getCode();
        if (this.adListener != null)
        {
            this.adListener.onGetAdError(code, code == 200, error.getExtra());
        }
    }

    @Override
    public void onLandingViewClosed()
    {
        if (this.mediaPlayer == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onLandingViewClosed, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onLandingViewClosed, mIsRequestPause: " + this.requestPaused);
        try
        {
            // Returning from the landing page resumes playback and forces AD_STATE_PLAYING, unless
            // a pause was requested.
            if (!this.requestPaused)
            {
                this.mediaPlayer.start();
                this.state = AdState.AD_STATE_PLAYING;
            }
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
        }
        if (this.adListener != null)
        {
            this.adListener.onLandingViewClosed();
        }
    }

    @Override
    public void onLandingViewWillPresent()
    {
        // The listener is told about the detail click before the player is checked, so the notice
        // is sent even without a player.
        if (this.adListener != null)
        {
            this.adListener.onClickDetail();
        }
        if (this.mediaPlayer == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onLandingViewWillPresent, mediaPlayer is null");
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onLandingViewWillPresent,");
        try
        {
            this.mediaPlayer.pause();
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
        }
    }

    @Override
    public int getAdCurrentPosition()
    {
        // Reports 0 once the ad is done or while the surface is gone, even if a position was
        // saved.
        if (this.state == AdState.AD_STATE_DONE || this.surfaceDestroyed)
        {
            return 0;
        }
        if (this.jointPlay)
        {
            if (this.mediaPlayer == null)
            {
                return 0;
            }
            return (int)this.mediaPlayer.getCurrentPosition();
        }
        else
        {
            // Single mode adds the durations of finished items to the live position. For example,
            // with items of 15000 and 30000, index 2 and player position 5000, the result is 45000
            // + 5000 = 50000. If the ad is not playing, only the finished sum is reported.
            int n = 0;
            for (int i = 0; i < this.currentIndex; ++i)
            {
                n += this.playItems.get(i).getDuration();
            }
            if (this.mediaPlayer != null && this.state == AdState.AD_STATE_PLAYING)
            {
                return n + (int)this.mediaPlayer.getCurrentPosition();
            }
            return n;
        }
    }

    private void playJointAd()
    {
        if (this.state == AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForJointPlay, is closed");
            return;
        }
        // No player is opened while the surface is gone; onSurfaceCreated opens it once the
        // surface returns.
        if (this.surfaceDestroyed)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForJointPlay, surface destroy, don't play");
            return;
        }
        try
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForJointPlay, Ad doPlay");
            this.state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(this.singleUrl))
            {
                throw new Exception("url is NULL");
            }
            // The previous player is stopped and released before a new one is made. With no player
            // yet, the NullPointerException is caught by the empty catch, so the first item needs
            // no separate check.
            try
            {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
            catch (Exception ex)
            {}
            this.initPlayer(this.createPlayerType());
            this.mediaPlayer.open(this.singleUrl, null, 0L, 0L);
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForJointPlay, exception happed " + ex.toString());
            int adIndex = 0;
            if (this.adView != null)
            {
                adIndex = this.adView.getAdIndex();
                this.adView.informAdSkipped(AdView$SkipCause.PLAY_FAILED);
            }
            this.resetAd();
            if (this.adListener != null)
            {
                this.adListener.onPlayAdError(112112, adIndex);
            }
        }
    }

    final void playSingleAd()
    {
        if (this.state == AdState.AD_STATE_DONE)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForSinglePlay, is closed");
            return;
        }
        if (this.surfaceDestroyed)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }
        // An index past the end, for example index 3 with three items, ends the ad with
        // PLAY_FAILED and error 112112 instead of opening.
        if (this.playItems == null || this.currentIndex > this.playItems.size() - 1)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForSinglePlay, index error, cur:" + this.currentIndex);
            int adIndex = 0;
            if (this.adView != null)
            {
                adIndex = this.adView.getAdIndex();
                this.adView.informAdSkipped(AdView$SkipCause.PLAY_FAILED);
            }
            this.resetAd();
            if (this.adListener != null)
            {
                this.adListener.onPlayAdError(112112, adIndex);
            }
            return;
        }
        try
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForSinglePlay, Ad doPlay");
            this.state = AdState.AD_STATE_PREPARING;
            // An empty URL for the current item is raised as an exception, so it takes the same
            // failure path as an open error.
            if (TextUtils.isEmpty(this.playItems.get(this.currentIndex).getUrl()))
            {
                throw new Exception("url is NULL");
            }
            try
            {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }
            catch (Exception ex)
            {}
            this.initPlayer(this.createPlayerType());
            this.mediaPlayer.open(this.playItems.get(this.currentIndex).getUrl(), null, 0L, 0L);
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "doPlayForSinglePlay, exception happed " + ex.toString());
            int adIndex = 0;
            if (this.adView != null)
            {
                adIndex = this.adView.getAdIndex();
                this.adView.informAdSkipped(AdView$SkipCause.PLAY_FAILED);
            }
            this.resetAd();
            if (this.adListener != null)
            {
                this.adListener.onPlayAdError(112112, adIndex);
            }
        }
    }

    @Override
    public boolean isAdMidPagePresent()
    {
        if (this.adView == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "Ad IsAdMidPagePresent adview is null");
            return false;
        }
        return this.adView.isMidPagePresent();
    }

    @Override
    public void removeAdMidPage()
    {
        if (this.adView == null)
        {
            TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "Ad RemoveAdMidPage adview is null");
            return;
        }
        // The player is restarted only if a mid page was actually removed.
        if (this.adView.isMidPagePresent())
        {
            this.adView.removeMidPage();
            try
            {
                if (this.mediaPlayer != null)
                {
                    this.mediaPlayer.start();
                }
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    /**
     * Returns the instance to AD_STATE_DONE. It stops proxy play for each download task, detaches
     * the download listener, clears the per-ad flags, returns the handler thread to the pool and
     * drops the render view. The player, ad view and timer are left for the caller, which is why
     * the close paths stop the player first.
     */
    final void resetAd()
    {
        if (this.downloadItems != null)
        {
            for (final AdDownloadTask adDownloadTask : this.downloadItems)
            {
                if (TVKFactoryManager.getPlayManager() != null)
                {
                    // A play id that optInt cannot read is passed as 0.
                    TVKFactoryManager.getPlayManager().stopPlay(TVKUtils.optInt(adDownloadTask.getPlayId(), 0));
                }
            }
        }
        if (TVKFactoryManager.getPlayManager() != null)
        {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        this.haveNotified = false;
        this.state = AdState.AD_STATE_DONE;
        this.adPlaying = false;
        this.retryPending = false;
        this.currentIndex = 0;
        this.adReady = false;
        this.singleAdItem = false;
        // Once the handler is gone, loadPreAd on this instance returns before building a request.
        try
        {
            if (this.handlerThread != null)
            {
                TVKHandlerThreadPool.getInstance().recycle(this.handlerThread, this.handler);
                this.handlerThread = null;
            }
            if (this.handler != null)
            {
                this.handler = null;
            }
        }
        catch (Throwable t)
        {}
        this.renderView = null;
    }

    @Override
    public boolean isContinuePlaying()
    {
        // The surface flag counts as well, so a caller sees continuation as soon as the surface is
        // lost, before onSurfaceCreated sets continuePlaying.
        return this.continuePlaying || this.surfaceDestroyed;
    }

    @Override
    public boolean isAdNotStarted()
    {
        return !this.adPlaying;
    }

    @Override
    public boolean isMediaPlaying()
    {
        return this.mediaPlayer != null && this.state != AdState.AD_STATE_DONE && this.state != AdState.AD_STATE_NONE && this.mediaPlayer.isPlaying();
    }

    @Override
    public boolean isMediaPausing()
    {
        try
        {
            // During ad selection the ad counts as paused even with no player. In done or none
            // states, or when the player throws, it counts as not paused.
            if (this.state == AdState.AD_STATE_ADSELECTING)
            {
                return true;
            }
            if (this.mediaPlayer != null && this.state != AdState.AD_STATE_DONE)
            {
                if (this.state != AdState.AD_STATE_NONE)
                {
                    return this.mediaPlayer.isPausing();
                }
            }
        }
        catch (Exception ex)
        {
            return false;
        }
        return false;
    }

    @Override
    public int getPlayerLevel()
    {
        return TVKVcSystemInfo.getPlayerLevel();
    }

    @Override
    public void release()
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "release");
        // Detaching the listener first keeps ad SDK callbacks from reaching this instance after
        // release.
        if (this.adView != null)
        {
            this.adView.setAdListener((AdListener)null);
            this.adView = null;
        }
        this.cancelAdTimer();
        // Proxy play and the download listener are cleaned up only when playId is positive.
        if (this.playId > 0)
        {
            TVKFactoryManager.getPlayManager().stopPlay(this.playId);
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        this.totalDuration = 0L;
        this.adListener = null;
        try
        {
            if (this.handlerThread != null)
            {
                TVKHandlerThreadPool.getInstance().recycle(this.handlerThread, this.handler);
                this.handlerThread = null;
            }
            if (this.handler != null)
            {
                this.handler = null;
            }
        }
        catch (Throwable t)
        {}
        this.appContext = null;
    }

    @Override
    public void onClickReturn()
    {
        // Reports a user return to the ad view only after a request failure with code 101 or 200
        // (adErrorOccurred); onClickPlay uses the same condition.
        if (this.adView == null || !this.adErrorOccurred)
        {
            return;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onClickReturn");
        try
        {
            this.adView.informAdSkipped(AdView$SkipCause.USER_RETURN);
        }
        catch (Exception ex)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
        }
    }

    @Override
    public void onClickPlay()
    {
        try
        {
            if (this.adView != null && this.adErrorOccurred)
            {
                TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onClickPlay");
                this.adView.informVideoPlayed();
            }
        }
        catch (Exception ex)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "informVideoPlayed exception, :" + ex.toString());
        }
    }

    private int createPlayerType()
    {
        // Returns 2 for the self player unless the setting is "system" or the self player is
        // unavailable, in which case it returns 1. The listener receives the choice as info 11.
        int i = 2;
        String msg = null;
        if (!AdPlayerSettings.config.pre_ad_player.equalsIgnoreCase("system") && TVKPlayerStrategy.isSelfPlayerAvailable(this.appContext))
        {
            msg = "use self player";
        }
        else
        {
            msg = "use_self_player is false or self player is not supported";
            i = 1;
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "ad createPlayer, " + msg);
        if (this.adListener != null)
        {
            this.adListener.onAdInfo(11, i);
        }
        return i;
    }

    private void initPlayer(final int n)
    {
        final TVKMediaPlayerConfig$AdConfig config = AdConfigProvider.getAdConfig(this.videoInfo.getCid());
        if (this.renderView != null)
        {
            this.renderView.setPostProcessingModel(0);
        }
        // The self player is attached to the render view and may be forced to software decoding
        // for ads. The system player takes the view at creation. Any player is forced to software
        // decoding when hardware decoding is disabled.
        if (2 == n)
        {
            this.mediaPlayer = PlayerFactory.createSelfPlayer(this.appContext);
            this.mediaPlayer.setVideoView(this.renderView);
            if (!TVKMediaPlayerConfig$PlayerConfig.is_ad_use_ha.getValue())
            {
                this.mediaPlayer.useSoftwareDecoder();
            }
        }
        else
        {
            this.mediaPlayer = PlayerFactory.createSystemPlayer(this.appContext, this.renderView);
        }
        this.mediaPlayer.setPlayerListener(this.playerListener);
        if (!TVKPlayerStrategy.isEnabledHWDec(this.appContext))
        {
            this.mediaPlayer.useSoftwareDecoder();
        }
        // Passes the received total to the player as its duration when the config allows it.
        if (this.totalDuration >= 0L && TVKMediaPlayerConfig$PlayerConfig.vinfo_duration_enable.getValue())
        {
            this.mediaPlayer.setVideoDuration(this.totalDuration);
        }
        this.mediaPlayer.setOption(14, TVKMediaPlayerConfig$PlayerConfig.buffer_pool_ad.getValue());
        // The ad play timeout from config is scaled by 1000 for one option and by 1000 twice for
        // the other; for example, 10 becomes 10000 and 10000000. The buffering times are scaled by
        // 1000 as well.
        this.mediaPlayer.setOption(45, config.max_adplay_timeout * 1000, config.max_adretry_times, 0L);
        this.mediaPlayer.setOption(44, 0, config.max_adplay_timeout * 1000 * 1000, 0L);
        this.mediaPlayer.setOption(3, 99);
        this.mediaPlayer.setOption(1, 0, TVKMediaPlayerConfig$PlayerConfig.min_buffering_time.getValue() * 1000, 0L);
        this.mediaPlayer.setOption(2, 0, TVKMediaPlayerConfig$PlayerConfig.max_buffering_time.getValue() * 1000, 0L);
        this.mediaPlayer.setOption(6, TVKMediaPlayerConfig$PlayerConfig.ad_primary_url_retry_times.getValue());
        this.mediaPlayer.setOption(7, TVKMediaPlayerConfig$PlayerConfig.ad_bak_url_retry_times.getValue());
        this.mediaPlayer.setOption(8, TVKMediaPlayerConfig$PlayerConfig.ad_max_retry_times_once.getValue());
        if (TVKMediaPlayerConfig$PlayerConfig.least_buffer_size_for_seeking.getValue() > 0)
        {
            this.mediaPlayer.setOption(21, TVKMediaPlayerConfig$PlayerConfig.least_buffer_size_for_seeking.getValue());
        }
        if (TVKMediaPlayerConfig$PlayerConfig.hls_keep_alive.getValue())
        {
            this.mediaPlayer.setOption(31, 1);
        }
        if (TVKMediaPlayerConfig$PlayerConfig.is_calculate_sample_diff.getValue())
        {
            this.mediaPlayer.setOption(40, 1);
        }
        // Mute and speed are reapplied so that settings made before this player existed still
        // hold.
        if (this.muted)
        {
            this.mediaPlayer.setOutputMute(this.muted);
        }
        if (this.playbackSpeed != 1.0f)
        {
            this.mediaPlayer.setPlaySpeed(this.playbackSpeed);
        }
    }

    @Override
    public long getAdRemainTime()
    {
        long totalDuration;
        // In joint mode the remaining time is total minus position; for example, 45000 − 20000 =
        // 25000. With no player it returns 0, not the total.
        if (this.jointPlay)
        {
            if (this.mediaPlayer != null)
            {
                return this.totalDuration - this.mediaPlayer.getCurrentPosition();
            }
            totalDuration = 0L;
        }
        else
        {
            // Single mode counts finished items plus the live position; for example, total 45000,
            // one finished item of 15000 and position 5000 leave 25000. Without a player, the
            // finished sum alone is subtracted.
            int n = 0;
            for (int i = 0; i < this.currentIndex; ++i)
            {
                n += this.playItems.get(i).getDuration();
            }
            if (this.mediaPlayer != null)
            {
                n += (int)this.mediaPlayer.getCurrentPosition();
            }
            return this.totalDuration - n;
        }
        return totalDuration;
    }

    @Override
    public long getAdPlayedTime()
    {
        long totalDuration;
        // Uses the same accounting as getAdRemainTime, but returns the played part. Without a
        // player it returns 0 in joint mode and the finished-item sum in single mode.
        if (this.jointPlay)
        {
            if (this.mediaPlayer != null)
            {
                return this.mediaPlayer.getCurrentPosition();
            }
            totalDuration = 0L;
        }
        else
        {
            int n = 0;
            for (int i = 0; i < this.currentIndex; ++i)
            {
                n += this.playItems.get(i).getDuration();
            }
            if (this.mediaPlayer != null)
            {
                return n + (int)this.mediaPlayer.getCurrentPosition();
            }
            totalDuration = n;
        }
        return totalDuration;
    }

    @Override
    public void updateUserInfo(final TVKUserInfo userInfo)
    {
        this.userInfo = userInfo;
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "updateUserInfo, uin: " + this.userInfo.getUin() + ", vip: " + this.userInfo.isVip());
    }

    @Override
    public String getAdRequestId()
    {
        // An empty or unset request id is reported as "NONE".
        if (TextUtils.isEmpty((CharSequence)this.adRequestId))
        {
            return "NONE";
        }
        return this.adRequestId;
    }

    @Override
    public int captureImageInTime(int width, int height) throws IllegalAccessException
    {
        // Capturing needs a playing ad with a player; otherwise it throws IllegalStateException,
        // not the declared IllegalAccessException.
        if (this.state != AdState.AD_STATE_PLAYING || this.mediaPlayer == null)
        {
            TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CaptureImageInTime, mediaplayer is not running");
            throw new IllegalStateException("ad mediaplayer is not running");
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "CaptureImageInTime, width:" + width + " height:" + height + " position: " + this.mediaPlayer.getCurrentPosition());
        // A width or height of zero or less makes the capture use the video's own dimensions for
        // both.
        if (width <= 0 || height <= 0)
        {
            width = this.mediaPlayer.getVideoWidth();
            height = this.mediaPlayer.getVideoHeight();
        }
        // Captures from the same URL the player is on: the joint URL, or the current item's URL.
        final String url = this.jointPlay ? this.singleUrl : this.playItems.get(this.currentIndex).getUrl();
        final int captureId = this.mediaPlayer.captureImage(url, 99, width, height, TVKMediaPlayerConfig$PlayerConfig.ad_post_seek_search_range.getValue(), TVKMediaPlayerConfig$PlayerConfig.enable_hls_cap_seek_inter.getValue(), TVKMediaPlayerConfig$PlayerConfig.hls_cap_seek_max_time.getValue());
        // A negative capture id from the player is turned into IllegalAccessException; any other
        // id is returned to the caller.
        if (captureId < 0)
        {
            throw new IllegalAccessException("Create capture image class failed");
        }
        return captureId;
    }

    @Override
    public void onPauseAdApplied()
    {
        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onPauseAdApplied ");
        // The flag is set even without a player, so the next start attempt honours the pause.
        this.requestPaused = true;
        if (this.mediaPlayer != null)
        {
            try
            {
                this.mediaPlayer.pause();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    @Override
    public void onResumeAdApplied()
    {
        TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onResumeAdApplied ");
        this.requestPaused = false;
        if (this.mediaPlayer != null)
        {
            try
            {
                this.mediaPlayer.start();
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
        }
    }

    @Override
    public void setAdExtraInfo(final Map<String, Object> map)
    {
        if (this.adView != null)
        {
            this.adView.setExtraInfo(map);
        }
    }

    @Override
    public boolean isWarnerVideo()
    {
        return this.adView != null && this.adView.isWarnerVideo();
    }

    @Override
    public void onForceSkipAd(final boolean skipAll)
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onForceSkipAd: skipAll: " + skipAll);
        int n = 0;
        // skipAll stops the player, tells the ad view FORCE_SKIP, resets the instance, and reports
        // completion with index 0.
        if (skipAll)
        {
            try
            {
                this.mediaPlayer.stop();
                this.mediaPlayer = null;
            }
            catch (Exception ex)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
            }
            if (this.adView != null)
            {
                this.adView.stopAd();
                this.adView.informAdSkipped(AdView$SkipCause.FORCE_SKIP);
            }
            this.resetAd();
            if (this.adListener != null)
            {
                this.adListener.onAdCompletion(0);
            }
            return;
        }
        // In joint mode the player itself skips within the joint stream, and the index is not
        // touched.
        if (this.jointPlay)
        {
            if (this.mediaPlayer != null)
            {
                try
                {
                    this.mediaPlayer.skipAd();
                }
                catch (Exception ex)
                {
                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
                }
            }
            return;
        }
        // Single mode moves to the next item. Passing the last one, for example reaching index 3
        // with three items, stops the player, reports the ad finished and completes with the ad
        // view's index; otherwise the next item is opened.
        ++this.currentIndex;
        if (this.currentIndex == this.playItems.size())
        {
            if (this.mediaPlayer == null)
            {
                TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onForceSkipAd, mMediaPlayer is null");
            }
            else
            {
                try
                {
                    this.mediaPlayer.stop();
                    this.mediaPlayer = null;
                }
                catch (Exception ex)
                {
                    TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", ex);
                }
            }
            if (this.adView != null)
            {
                n = this.adView.getAdIndex();
                this.adView.informAdFinished();
            }
            this.resetAd();
            if (this.adListener != null)
            {
                this.adListener.onAdCompletion(n);
            }
            return;
        }
        this.playSingleAd();
    }

    @Override
    public boolean setOutputMute(final boolean muted)
    {
        // Always returns true; the value is stored so that initPlayer applies it to later players.
        this.muted = muted;
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.setOutputMute(muted);
        }
        return true;
    }

    @Override
    public void setPlaySpeed(final float playbackSpeed)
    {
        // Failures while applying the speed are ignored; the stored value is still used for the
        // next player.
        this.playbackSpeed = playbackSpeed;
        try
        {
            if (this.mediaPlayer != null)
            {
                this.mediaPlayer.setPlaySpeed(this.playbackSpeed);
            }
        }
        catch (Exception ex) {}
    }

    @Override
    public void updatePlayerView(final ITVKVideoViewBase itvkVideoViewBase)
    {
        // A view of any type other than PlayerRenderView, or null, clears the render view.
        if (itvkVideoViewBase != null && itvkVideoViewBase instanceof PlayerRenderView)
        {
            this.renderView = (PlayerRenderView)itvkVideoViewBase;
        }
        else
        {
            this.renderView = null;
        }
        // While playing, the ad view is moved from its current parent onto the new render view;
        // the player always gets the new view when one exists.
        if (this.state == AdState.AD_STATE_PLAYING && this.adView != null && this.renderView != null)
        {
            try
            {
                if (this.adView.getParent() != null)
                {
                    ((ViewGroup)this.adView.getParent()).removeView(this.adView);
                }
                this.adView.attachTo(this.renderView);
            }
            catch (Exception ex)
            {
                TVKLogUtil.w("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "updatePlayerView,ex:" + ex.toString());
            }
        }
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.setVideoView(this.renderView);
        }
    }

    @Override
    public void setFullScreen(final boolean b)
    {
        try
        {
            if (this.adView != null)
            {
                this.adView.setFullScreen(b);
            }
        }
        catch (Exception ex)
        {}
    }

    @Override
    public boolean onKeyEvent(final KeyEvent keyEvent)
    {
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "onKeyEvent");
        if (this.adView != null)
        {
            return this.adView.onKeyEvent(keyEvent);
        }
        TVKLogUtil.i("MediaPlayerMgr[TVKVideoPreAdImpl.java]", "mAdView is null");
        return false;
    }

    private void startAdTimer()
    {
        // AdTimerTask runs at once and then every 400 ms on the shared scheduled executor until
        // cancelAdTimer is called.
        this.adTimerFuture = TVKThreadUtil.getScheduledExecutorServiceInstance().scheduleAtFixedRate(new AdTimerTask(this), 0L, 400L, TimeUnit.MILLISECONDS);
    }

    final void cancelAdTimer()
    {
        try
        {
            if (this.adTimerFuture != null)
            {
                // Cancels with interruption allowed and clears the handle, so a second call does
                // nothing.
                this.adTimerFuture.cancel(true);
                this.adTimerFuture = null;
            }
        }
        catch (Throwable t)
        {
            TVKLogUtil.e("MediaPlayerMgr[TVKVideoPreAdImpl.java]", t);
        }
    }

    @Override
    public void refreshPlayerView(final Object o)
    {
        // Reattaches the current render view, which resetAd may have cleared to null.
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.setVideoView(this.renderView);
        }
    }

    @Override
    public void onAdPresented()
    {
    }

    /**
     * States in the order one ad normally moves through them: request in flight, selector
     * received, selecting, URLs received, preparing, prepared, playing, and done. AD_STATE_NONE is
     * the initial value; resetAd and the close and skip paths set AD_STATE_DONE.
     */
    public enum AdState
    {
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_ADSELECT_RECEIVED,
        AD_STATE_ADSELECTING,
        AD_STATE_RECEIVED_ADURL,
        AD_STATE_PREPARING,
        AD_STATE_PREPARED,
        AD_STATE_PLAYING,
        AD_STATE_DONE,
    }
}
