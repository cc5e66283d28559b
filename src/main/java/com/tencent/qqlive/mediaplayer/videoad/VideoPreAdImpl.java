/*
 * Runs a pre-roll ad session for a player view. It builds an ad request from the video and user
 * info and hands it to an AdAdapterView, then answers that view's callbacks by creating an
 * IPlayerBase and giving it either one joined url or one url per ad. A shared AdState field gates
 * many entry points, and resetState ends a session: it marks the session done, stops p2p tasks,
 * quits the handler thread and drops the handler and player view. Surface loss is tracked through
 * surfaceDestroyed, needRequestUrlOnSurface and lastPlayPosition, so onSurfaceCreated can either
 * re-request the ad or restart playback. Played and remaining time come from totalAdDuration,
 * currentAdIndex and the value the player reports, and results go back through VideoAdListener.
 */
package com.tencent.qqlive.mediaplayer.videoad;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.v2.videoad.preload.AdPreloader;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView.SkipCause;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.adapter.AdAdapterListener;
import com.tencent.ads.view.adapter.AdAdapterView;
import com.tencent.httpproxy.apiinner.FactoryManager;
import com.tencent.httpproxy.apiinner.IAdvDownloadListener;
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
import com.tencent.qqlive.mediaplayer.utils.ThreadPool;
import com.tencent.qqlive.mediaplayer.utils.ViewUtils;
import com.tencent.qqlive.mediaplayer.view.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Receives ad SDK callbacks as an AdAdapterListener and host player commands as a PreAdController.
 * Several fields are package-private because the listener, callback and runnable objects built
 * with this instance share them.
 */
public class VideoPreAdImpl implements AdAdapterListener, PreAdController
{
  /**
   * Current phase of the session. It is null until loadPreAd sets AD_STATE_CGIING, so DONE/NONE
   * checks pass before any request. It then moves through the ADSELECT states, RECEIVED_ADURL,
   * PREPARING and PLAYING, and resetState or any close or skip sets AD_STATE_DONE.
   */
  AdState state;
  /**
   * When true, onSurfaceCreated clears it and posts a PlayRunnable on the handler 200 ms later,
   * skipping its other resume logic; loadPreAd clears it.
   */
  boolean needOpenPlayerOnCreated = false;
  /**
   * Set by onSurfaceDestroyed and cleared by onSurfaceCreated and loadPreAd. While true, both
   * doPlay methods return without playing, getPlayedPosition returns 0 and isAdPlayInterrupted
   * returns true.
   */
  private boolean surfaceDestroyed = false;
  private TVK_PlayerVideoInfo videoInfo;
  private String definition;
  /**
   * Set only when the surface is destroyed while the ad request is still in flight
   * (AD_STATE_CGIING); onSurfaceCreated then reissues loadPreAd, which clears it again.
   */
  private boolean needRequestUrlOnSurface = false;
  private TVK_UserInfo userInfo;
  /**
   * Bound to handlerThread's looper, so runnables posted to it run off the caller's thread. It
   * stays null if the thread fails to start, and resetState nulls it. loadPreAd returns early
   * without a handler, so once a session is reset this instance cannot load another ad.
   */
  AdHandler handler;
  private Context appContext; //SDK application context
  VideoAdListener videoAdListener;
  /**
   * Request id of the last request sent through adView.loadAd; getAdRequestKey reports "NONE"
   * while it is empty.
   */
  private String adRequestKey;
  PlayerView playerView;
  private long lastPlayPosition; //position to resume from after the surface is recreated
  /**
   * dealReceivedAdItem clears this when the config, the player choice or an HLS response rules out
   * joined play. resetState does not restore it, so a cleared value carries over.
   */
  boolean isJointPlay = true; //whether all ads play as one joined url, default true
  /**
   * Per-ad urls and durations used in single play, indexed by currentAdIndex; the durations of
   * earlier entries are summed to get played and remaining time.
   */
  List<AdVideoInfo> adVideoInfos;
  /**
   * Index of the ad being played in single play. onForceSkipAd advances it and resetState returns
   * it to 0.
   */
  int currentAdIndex;
  /**
   * Cleared by resetState and logged when all ads are local files.
   */
  boolean haveNotified;
  /**
   * Parsed from the p2p url info returned by startAdvPlay; resetState stops the task id of each
   * entry.
   */
  private ArrayList<AdItem> adItems; // 广告的p2p taskid
  /**
   * Replaced by every initPlayer call and set to null on the stop paths; many methods check it for
   * null before use.
   */
  IPlayerBase player;
  private String joinPlayUrl; //for joint play
  AdAdapterView adView;
  private HandlerThread handlerThread = null;
  /**
   * Task id from the TV HLS download path, -1 until that path runs; release stops the task only
   * when the id is positive.
   */
  private int p2pTaskId = -1;
  /**
   * Becomes true when startAd moves a PREPARED session to PLAYING. isNotPlayingAd returns its
   * negation, and resetState clears it.
   */
  private boolean adStarted = false;

  /**
   * True after playback resumes or the request is reissued following surface recreation; loadPreAd
   * clears it.
   */
  boolean isContinuing = false;

  /**
   * Sum of the item durations from the last onReceiveAd, in whatever unit AdVideoItem.getDuration
   * uses; remaining time is measured against it.
   */
  long totalAdDuration = 0;
  /**
   * Set by onFailed for codes 101 and 200 and never cleared here; onClickReturn and onClickPlay
   * only inform adView while it is true.
   */
  private boolean hasFatalError;
  /**
   * True only when the response holds exactly one item and that item is HLS; it turns off joined
   * play and, on TV, picks the p2p single-url path.
   */
  private boolean isHls = false;
  /**
   * Remembered so that initPlayer can apply the mute and volume settings to each new player, since
   * a player is created per ad or per restart.
   */
  private boolean muteRequested = false;
  private float volume = 1.0F;
  /**
   * Set by onPauseAdApplied and cleared by onResumeAdApplied. While true, startAd, resumeAd and
   * onLandingViewClosed skip player.prepare(), while state can still read PLAYING.
   */
  private boolean requestPaused = false;
  /**
   * Set by pauseAd when a later ad in single play is still preparing; resumeAd clears it under the
   * same conditions, and resetState clears it.
   */
  boolean pauseAfterPrepare = false;
  /**
   * Handle of the 400 ms fixed-rate ProgressRunnable, kept so that stopAdProgressTimer can cancel
   * it.
   */
  private Future<?> adProgressTask = null;
  IAdvDownloadListener advDownloadListener = new AdDownloadListener(this);
  PlayerStateListener playerStateListener = new PlayerStateListenerImpl(
      this);

  private PlayerCallback playerCallback = new PlayerCallbackImpl(this);

  /**
   * Uses the application context for player and config calls, but gives AdAdapterView the player
   * view's own context when one can be found, falling back to the global application context. If
   * the handler thread cannot start, it returns before handler and adView are created, leaving
   * both null; loadPreAd then stops at its handler check and startAd at its adView check.
   */
  public VideoPreAdImpl(Context context, PlayerView playerView)
  {
    this.appContext = context.getApplicationContext();
    this.playerView = playerView;

    try
    {
      handlerThread = new HandlerThread("TVK_VideoPreAdImpl");
      handlerThread.start();
    } catch (Throwable throwable)
    {
      return;
    }
    handler = new AdHandler(this, handlerThread.getLooper());

    Context tempContext = null;
    if (playerView != null)
    {
      // ViewUtils.getContext may yield null, which triggers the fallback below.
      tempContext = ViewUtils.getContext((View) playerView);
    }

    if (tempContext == null)
    {
      tempContext = TencentVideo.getApplicationContext();
    }

    this.adView = new AdAdapterView(tempContext);
    this.adView.setAdListener(this);

    this.currentAdIndex = 0;
  }

  /**
   * Starts a fresh pre-roll request. It stores the video, definition and user so onSurfaceCreated
   * can repeat the request, clears the surface and continuation flags, builds an AdRequest and
   * passes it to adView.loadAd; the outcome arrives through onReceiveAd or onFailed. userInfo and
   * playerVideoInfo must be non-null, because they are dereferenced without checks.
   */
  @Override
  public void loadPreAd(TVK_PlayerVideoInfo playerVideoInfo,
      String definition, TVK_UserInfo userInfo)
  {
    this.videoInfo = playerVideoInfo;
    this.definition = definition;
    this.userInfo = userInfo;

    // These flags are cleared before the handler check, so even an early return leaves them reset.
    this.needOpenPlayerOnCreated = false;
    this.surfaceDestroyed = false;
    this.needRequestUrlOnSurface = false;
    this.isContinuing = false;

    if (this.handler == null)
    {
      return;
    }

    String vid = playerVideoInfo.getVid();
    String cid = playerVideoInfo.getCid();
    // A cid equal to the vid is sent as empty; for example, vid "abc" with cid "abc" sends cid "".
    // The config lookup below still uses the unmodified cid.
    if ((vid != null) && (vid.equals(cid)))
    {
      cid = "";
    }

    AdConfig adConfig = MediaPlayerConfig
        .getAdConfigByCid(playerVideoInfo.getCid());

    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "loadpreAd, vid: " + vid + " cid: " + cid + ", uin: " + this.userInfo.getAccount() + ", isVip: "+
        this.userInfo.isLoggedIn() + ", def: " + definition);
    // The state is set before the request is sent; onSurfaceDestroyed keys on this value to decide
    // to re-request.
    this.state = AdState.AD_STATE_CGIING;

    AdHelper.saveVideoInfo(playerVideoInfo);

    AdRequest request = new AdRequest(vid, cid, 1);

    request.setUin(this.userInfo.getAccount());
    // With a userId, the login cookie joins appId, userId, guid and sessionKey as openid,
    // access_token, oauth_consumer_key and pf pairs, and appends the nickname after a semicolon
    // when one is set. Without a userId, the nickname alone is sent, and it may be empty.
    if (!TextUtils.isEmpty(this.userInfo.getUserId()))
    {
      String cookie = "openid=" + this.userInfo.getAppId()
          + ";access_token=" + this.userInfo.getUserId()
          + ";oauth_consumer_key=" + this.userInfo.getGuid()
          + ";pf=" + this.userInfo.getSessionKey();
      if (!TextUtils.isEmpty(this.userInfo.getNickname()))
      {
        cookie = cookie + ";" + this.userInfo.getNickname();
      }
      request.setLoginCookie(cookie);
    } else {
      request.setLoginCookie(this.userInfo.getNickname());
    }
    request.setFormat(definition);
    request.setDeviceId(AdHelper.getDeviceId(this.appContext));
    request.setChannelId(AdSwitchHelper.getChannelId());
    request.setPlatformId(AdSwitchHelper.getPlatformId());
    request.setGuid(TencentVideo.getStaGuid());

    // A new HashMap is made only when getSecondaryParams returns null and something needs to be
    // added; otherwise the entries go into the map it returned.
    Map params = playerVideoInfo.getSecondaryParams();
    // The global extra params are merged only on Wi-Fi, and only when extraKey is non-empty and
    // extraParams exists.
    if ((!TextUtils.isEmpty(TencentVideo.extraKey))
        && (TencentVideo.extraParams != null)
        && (NetworkUtils.isWifi(this.appContext)))
    {
      if (params == null)
      {
        params = new HashMap();
      }
      params.putAll(TencentVideo.extraParams);
    }
    // The presence test uses getPrimaryParam with an empty default, but the value copied comes
    // from the getPrimaryParams map.
    if (!TextUtils.isEmpty(playerVideoInfo.getPrimaryParam("previd", "")))
    {
      if (params == null)
      {
        params = new HashMap();
      }
      params.put("previd", playerVideoInfo.getPrimaryParams().get("previd"));
    }
    request.setExtraParams(params);
    request.setUserData(playerVideoInfo.getUserData());

    Map tagParams = playerVideoInfo.getTagParams();
    request.setTagParams(tagParams);

    // Both pre_ad_on and use_ad must be on for NORMAL mode; otherwise the request goes out in
    // CONTROL mode with no live or offline flags.
    if ((adConfig.pre_ad_on) && (adConfig.use_ad))
    {
      request.setPlayMode("NORMAL");
      // Video type 1 is sent as live. Types 3 and 4 are always marked offline, with a recorded
      // duration only when the proxy and play manager exist. Any other type is marked offline only
      // when the proxy reports an offline record for this vid and definition.
      if (1 == playerVideoInfo.getVideoType())
      {
        request.setLive(1);
      }
      else if ((3 == playerVideoInfo.getVideoType()) ||
          (4 == playerVideoInfo.getVideoType()))
      {
        request.setOffline(true);
        String key = vid + "." + definition;
        if ((PlayerConfig.use_proxy) && (FactoryManager.getPlayManager() != null))
        {
          request.setOfflineDuration(FactoryManager.getPlayManager().getRecordDuration(vid, definition));
        }
      }
      else if ((PlayerConfig.use_proxy) &&
          (FactoryManager.getPlayManager() != null) &&
          (FactoryManager.getPlayManager().isOfflineRecord(playerVideoInfo.getVid(), definition)))
      {
        request.setOffline(true);

        request.setOfflineDuration(FactoryManager.getPlayManager().getRecordDuration(vid, definition));
      }
    } else {
      request.setPlayMode("CONTROL");
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "loadpreAd, config closed");
    }

    // User status is 0 when userId and nickname are both empty, 2 when logged in, and 1 otherwise;
    // for example, a nickname with isLoggedIn false gives 1.
    if ((TextUtils.isEmpty(this.userInfo.getUserId())) &&
        (TextUtils.isEmpty(this.userInfo.getNickname())))
    {
      request.setUserStatus(0);
    } else if (this.userInfo.isLoggedIn()) {
      request.setUserStatus(2);
    } else {
      request.setUserStatus(1);
    }
    // Rebuilds adView with the same context fallback as the constructor when it was dropped, for
    // example by release.
    if (adView == null)
    {
      Context tempContext = null;

      if (playerView != null)
      {
        tempContext = ViewUtils.getContext((View) playerView);
      }

      if (tempContext == null)
      {
        tempContext = TencentVideo.getApplicationContext();
      }
      adView = new AdAdapterView(tempContext);
      adView.setAdListener(this);
    }
    // The listener is set again even on an existing view, so callbacks reach this instance after a
    // listener reset.
    adView.setAdListener(this);
    adView.loadAd(request);
    // The request id is read after loadAd and kept for getAdRequestKey.
    this.adRequestKey = request.getRequestId();
  }

  /**
   * Preloads the ad for the next episode, named by the next_vid and next_cid custom params,
   * through a new AdPreloader. Only userInfo is updated; state, adView, videoInfo and adRequestKey
   * stay untouched, so the current session is not affected. It returns at once when next_vid is
   * empty. The config, live/offline flags and video type come from the current video info, while
   * the vid and cid come from the next one.
   */
  @Override
  public void preLoadNextAd(TVK_PlayerVideoInfo playerVideoInfo,
      String definition, TVK_UserInfo userInfo)
  {
    this.userInfo = userInfo;

    String vid = playerVideoInfo.getCustomParam("next_vid", "");
    String cid = playerVideoInfo.getCustomParam("next_cid", "");
    if (TextUtils.isEmpty(vid))
    {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "preLoadNextAd, vid empty, need not load, vid: " + vid + " cid: " + cid);
      return;
    }

    // As in loadPreAd, a cid equal to the vid is sent as empty.
    if (vid.equals(cid))
    {
      cid = "";
    }

    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "preLoadNextAd, vid: " + vid + " cid: " + cid + ", uin: " + userInfo.getAccount() + ", isVip: " + userInfo.isLoggedIn());

    AdConfig adConfig = MediaPlayerConfig
        .getAdConfigByCid(playerVideoInfo.getCid());

    AdHelper.saveVideoInfo(playerVideoInfo);

    AdRequest request = new AdRequest(vid, cid, 1);

    request.setUin(this.userInfo.getAccount());
    if (!TextUtils.isEmpty(this.userInfo.getUserId()))
    {
      String cookie = "openid=" + this.userInfo.getAppId()
          + ";access_token=" + this.userInfo.getUserId()
          + ";oauth_consumer_key=" + this.userInfo.getGuid()
          + ";pf=" + this.userInfo.getSessionKey();
      if (!TextUtils.isEmpty(this.userInfo.getNickname()))
      {
        cookie = cookie + ";" + this.userInfo.getNickname();
      }
      request.setLoginCookie(cookie);
    } else {
      request.setLoginCookie(this.userInfo.getNickname());
    }
    request.setFormat(definition);
    request.setDeviceId(AdHelper.getDeviceId(this.appContext));
    request.setChannelId(AdSwitchHelper.getChannelId());
    request.setPlatformId(AdSwitchHelper.getPlatformId());
    request.setGuid(TencentVideo.getStaGuid());

    Map params = playerVideoInfo.getSecondaryParams();
    if ((!TextUtils.isEmpty(TencentVideo.extraKey))
        && (TencentVideo.extraParams != null)
        && (NetworkUtils.isWifi(this.appContext)))
    {
      if (params == null)
      {
        params = new HashMap();
      }
      params.putAll(TencentVideo.extraParams);
    }
    if (!TextUtils.isEmpty(playerVideoInfo.getPrimaryParam("previd", "")))
    {
      if (params == null)
      {
        params = new HashMap();
      }
      params.put("previd", playerVideoInfo.getPrimaryParams().get("previd"));
    }
    request.setExtraParams(params);
    request.setUserData(playerVideoInfo.getUserData());

    Map tagParams = playerVideoInfo.getTagParams();
    request.setTagParams(tagParams);

    if ((adConfig.pre_ad_on) && (adConfig.use_ad))
    {
      request.setPlayMode("NORMAL");
      if (1 == playerVideoInfo.getVideoType())
      {
        request.setLive(1);
      }
      else if ((3 == playerVideoInfo.getVideoType()) ||
          (4 == playerVideoInfo.getVideoType()))
      {
        request.setOffline(true);
        if ((PlayerConfig.use_proxy) && (FactoryManager.getPlayManager() != null))
        {
          request.setOfflineDuration(FactoryManager.getPlayManager().getRecordDuration(vid, definition));
        }
      }
      else if ((PlayerConfig.use_proxy) &&
          (FactoryManager.getPlayManager() != null) &&
          (FactoryManager.getPlayManager().isOfflineRecord(playerVideoInfo.getVid(), definition)))
      {
        request.setOffline(true);

        request.setOfflineDuration(FactoryManager.getPlayManager().getRecordDuration(vid, definition));
      }
    } else {
      request.setPlayMode("CONTROL");
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "loadpreAd, config closed");
    }

    if ((TextUtils.isEmpty(userInfo.getUserId())) &&
        (TextUtils.isEmpty(userInfo.getNickname())))
    {
      request.setUserStatus(0);
    } else if (userInfo.isLoggedIn()) {
      request.setUserStatus(2);
    } else {
      request.setUserStatus(1);
    }

    // A new preloader is made for each call; nothing keeps a reference to it here.
    AdPreloader adRequestManager = new AdPreloader(this.appContext);

    adRequestManager.preloadAd(request);
  }

  @Override
  public void setVideoAdListener(VideoAdListener listener)
  {
    this.videoAdListener = listener;
  }

  /**
   * Has three cases. A PREPARED session becomes PLAYING, unless a mid page is showing, and starts
   * the progress timer and the player. An ADSELECT_RECEIVED session becomes ADSELECTING and
   * attaches adView to the player view. Any other state goes to resumeAd.
   */
  @Override
  public void startAd()
  {
    if (this.adView == null)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "startAd, mAdView or mMediaPlayer is null, state: " + this.state);
      return;
    }

    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "startAd, mIsRequestPause: " + this.requestPaused);

    if (AdState.AD_STATE_PREPARED == this.state)
    {
      // With a mid page showing, the state stays PREPARED, so a later startAd call can still start
      // playback.
      if (this.adView.hasMidPage())
      {
        Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "startAd, have midPage, return");
        return;
      }
      this.state = AdState.AD_STATE_PLAYING;
      this.adStarted = true;

      // An OutOfMemoryError from scheduling the timer is swallowed, so playback still starts, only
      // without progress ticks.
      try
      {
        startAdProgressTimer();
      }
      catch (OutOfMemoryError ex)
      {
      }

      try
      {
        // When a pause was requested, the state is still marked PLAYING without calling prepare;
        // onResumeAdApplied calls it later.
        if (!this.requestPaused) {
          this.player.prepare();
        }
      }
      catch (Exception ex)
      {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
    else if (this.state == AdState.AD_STATE_ADSELECT_RECEIVED)
    {
      if (this.adView != null)
      {
        this.state = AdState.AD_STATE_ADSELECTING;
        // Attaching needs a ViewGroup player view and an adView without a parent; the state
        // becomes ADSELECTING even when attaching fails and only a log is written.
        if ((this.playerView != null) && ((this.playerView instanceof ViewGroup)) &&
            (this.adView.getParent() == null))
        {
          this.adView.attachTo((ViewGroup)this.playerView);
        }
        else
        {
          Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onReceiveAdSelector, Dispview is error");
        }
      }
    } else {
      resumeAd();
    }
  }

  /**
   * Ends the session as a user return. The lock is shared with onReceiveAd and the other close
   * methods. Only an active session, one not DONE or NONE, informs adView and drops the player,
   * but resetState runs in every case.
   */
  @Override
  public void closeAd()
  {
    synchronized (this) {
      try
      {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseVideo, state: " + this.state);
        // DONE is set before adView or the player is touched, so an onReceiveAd waiting on the
        // same lock sees DONE and returns without starting playback.
        if ((this.state != AdState.AD_STATE_DONE)
            && (this.state != AdState.AD_STATE_NONE))
        {
          this.state = AdState.AD_STATE_DONE;

          if (this.adView != null) {
            this.adView.informAdSkipped(SkipCause.USER_RETURN);
          }
          if (this.player == null) {
            Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "CloseAd, mMediaPlayer is null");
          }
          else
          {
            try
            {
              // A failure here is swallowed so the pause() call and the dropping of the player
              // below are still tried.
              this.player.release();
            }
            catch (Exception ex1)
            {
            }
            try
            {
              this.player.pause();
              // The reference is cleared only when pause() succeeds; if it throws, the old player
              // stays referenced.
              this.player = null;
            }
            catch (Exception ex)
            {
              Logger.logError("MediaPlayerMgr", ex);
            }
          }
        }

        resetState();
      }
      catch (Exception ex)
      {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Same as closeAd, including the lock, the USER_RETURN cause and the final resetState, except
   * that start() is called on the player after release() instead of pause().
   */
  @Override
  public void closeAdAndStop()
  {
    synchronized (this) {
      try
      {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseVideo, state: " + this.state);
        if ((this.state != AdState.AD_STATE_DONE)
            && (this.state != AdState.AD_STATE_NONE))
        {
          this.state = AdState.AD_STATE_DONE;

          if (this.adView != null) {
            this.adView.informAdSkipped(SkipCause.USER_RETURN);
          }
          if (this.player == null) {
            Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "CloseAd, mMediaPlayer is null");
          }
          else
          {
            try
            {
              this.player.release();
            }
            catch (Exception ex1)
            {
            }
            try
            {
              this.player.start();
              this.player = null;
            }
            catch (Exception ex)
            {
              Logger.logError("MediaPlayerMgr", ex);
            }
          }
        }

        resetState();
      }
      catch (Exception ex)
      {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Same flow as closeAd, but reports SkipCause.REQUEST_TIMEOUT to adView.
   */
  @Override
  public void closeAdForTimeout()
  {
    synchronized (this) {
      try
      {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseAdForTimeout, state: " + this.state);
        if ((this.state != AdState.AD_STATE_DONE)
            && (this.state != AdState.AD_STATE_NONE))
        {
          this.state = AdState.AD_STATE_DONE;

          if (this.adView != null) {
            this.adView.informAdSkipped(SkipCause.REQUEST_TIMEOUT);
          }
          if (this.player == null) {
            Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "CloseAdForTimeout, mMediaPlayer is null");
          }
          else
          {
            try
            {
              this.player.release();
            }
            catch (Exception ex1)
            {
            }
            try
            {
              this.player.pause();
              this.player = null;
            }
            catch (Exception ex)
            {
              Logger.logError("MediaPlayerMgr", ex);
            }
          }
        }

        resetState();
      }
      catch (Exception ex)
      {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Unlike the close methods, it takes no lock and calls only pause() on the player. It reports
   * USER_SKIP when the session is active and runs resetState in every case.
   */
  @Override
  public void skipAd()
  {
    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "SkipAd ");

    if ((this.state != AdState.AD_STATE_DONE)
        && (this.state != AdState.AD_STATE_NONE))
    {
      this.state = AdState.AD_STATE_DONE;

      if (this.adView != null) {
        this.adView.informAdSkipped(SkipCause.USER_SKIP);
      }
      if (this.player == null) {
        Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "SkipAd, mMediaPlayer is null");
      }
      else
      {
        try
        {
          this.player.pause();
          this.player = null;
        }
        catch (Exception ex)
        {
          Logger.logError("MediaPlayerMgr", ex);
        }
      }
    }

    resetState();
  }

  /**
   * In single play, while a later ad (index 1 or above) is preparing on a live surface, the pause
   * is only recorded in pauseAfterPrepare. A playing session with a player gets release() called
   * on it instead. Any other state is only logged.
   */
  @Override
  public void pauseAd()
  {
    if ((!this.isJointPlay) && (this.state == AdState.AD_STATE_PREPARING) &&
        (!this.surfaceDestroyed) && (this.currentAdIndex >= 1))
    {
      this.pauseAfterPrepare = true;
    }
    else if ((this.state == AdState.AD_STATE_PLAYING) && (this.player != null))
    {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "pauseAd");
      try
      {
        this.player.release();
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
    else
    {
      Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "pauseAd, state error or mediaPlayer is null");
    }
  }

  /**
   * Undoes pauseAd in two independent steps. It clears pauseAfterPrepare under the same conditions
   * pauseAd uses to set it, then calls prepare() only for a PLAYING session with no mid page and
   * no pending pause request. A PREPARING session therefore also reaches the "state error" log.
   */
  private void resumeAd()
  {
    if ((!this.isJointPlay) && (this.state == AdState.AD_STATE_PREPARING) &&
        (!this.surfaceDestroyed) && (this.currentAdIndex >= 1))
    {
      this.pauseAfterPrepare = false;
    }

    if ((this.state == AdState.AD_STATE_PLAYING) && (this.player != null))
    {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "resumeAd, mIsRequestPause:" + this.requestPaused);

      if ((this.adView != null) && (!this.adView.hasMidPage()))
      {
        try {
          if (!this.requestPaused) {
            this.player.prepare();
          }
        }
        catch (Exception ex)
        {
          Logger.logError("MediaPlayerMgr", ex);
        }
      }
      else {
        Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "resumeAd, have midPage, return");
      }
    }
    else
    {
      Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "resumeAd, state error or mediaPlayer is null, state: " + this.state);
    }
  }

  /**
   * Saves what onSurfaceCreated needs to recover, keyed on state. During the request it flags a
   * re-request, during ad selection it passes surface state 1 to adView, and for ADSELECT_RECEIVED
   * it does nothing. Otherwise it records the position and drops the player. The state itself is
   * not changed here.
   */
  @Override
  public void onSurfaceDestroyed()
  {
    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseAdVideoBySurfaceDestroy");

    this.surfaceDestroyed = true;

    if (this.state == AdState.AD_STATE_CGIING)
    {
      this.needRequestUrlOnSurface = true;
    }
    else if (this.state == AdState.AD_STATE_ADSELECTING)
    {
      if (this.adView != null)
      {
        this.adView.informSurfaceState(1);
      }
    }
    else if (this.state != AdState.AD_STATE_ADSELECT_RECEIVED)
      try
      {
        if (this.state == AdState.AD_STATE_PLAYING)
        {
          // The value getDuration returns is treated as the played position, the same way
          // getPlayedPosition uses it. When the state is not PLAYING, the previous
          // lastPlayPosition is kept.
          this.lastPlayPosition = this.player.getDuration();
        }

        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + this.lastPlayPosition);

        if (this.player != null)
        {
          // pauseAd runs while the state is still PLAYING, so its release branch runs before
          // start() is called and the player is dropped.
          pauseAd();
          this.player.start();
          this.player = null;
        }
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
  }

  /**
   * Checks a pending delayed open first. Only after a recorded surface loss does it restore the
   * session: it reissues the request, passes surface state 2 to adView, or rebuilds the player at
   * lastPlayPosition for an active session. A DONE, NONE or ADSELECT_RECEIVED session is left
   * alone.
   */
  @Override
  public void onSurfaceCreated()
  {
    if (this.needOpenPlayerOnCreated)
    {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
      this.needOpenPlayerOnCreated = false;
      this.handler.postDelayed(new PlayRunnable(this), 200L);
    }
    else if (this.surfaceDestroyed)
    {
      this.surfaceDestroyed = false;
      if (this.needRequestUrlOnSurface) //ad url was still being requested when the surface went away
      {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, ContinuePlay, need get url");
        loadPreAd(this.videoInfo, this.definition, this.userInfo);
        // Set after loadPreAd, because loadPreAd clears isContinuing; with the order reversed, the
        // flag would be lost.
        this.isContinuing = true;
        if (this.videoAdListener != null)
          this.videoAdListener.onAdContinuePlay();
      }
      else if (this.state == AdState.AD_STATE_ADSELECTING)
      {
        if (this.adView != null)
        {
          this.adView.informSurfaceState(2);
        }
      }
      else if ((this.state != AdState.AD_STATE_ADSELECT_RECEIVED) && (this.state != AdState.AD_STATE_DONE)
          && (this.state != AdState.AD_STATE_NONE)) {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + this.lastPlayPosition);
        this.isContinuing = true;
        if (this.videoAdListener != null)
        {
          this.videoAdListener.onAdContinuePlay();
        }

        // The state is PREPARING before initPlayer so that state checks elsewhere treat the
        // rebuild as preparation. Joined play resumes joinPlayUrl; single play resumes the current
        // ad's url. For example, index 1 with lastPlayPosition 3000 reopens the second ad from
        // 3000.
        this.state = AdState.AD_STATE_PREPARING;
        int errorCode = 0;
        try
        {
          initPlayer(selectPlayerType());
          if (this.isJointPlay)
            this.player.setDataSourceWithRange(this.joinPlayUrl, null, this.lastPlayPosition, 0L);
          else
            this.player.setDataSourceWithRange(this.adVideoInfos.get(this.currentAdIndex).getUrl(), null, this.lastPlayPosition, 0L);
        }
        catch (Exception ex) {
          Logger.logError("MediaPlayerMgr", ex);
          Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, ContinuePlay, exception happed " + ex.toString());
          if (this.adView != null) {
            errorCode = this.adView.getErrorCode();
            this.adView.informAdSkipped(SkipCause.PLAY_FAILED);
          }
          // The session is reset before the listener hears error 2012, with the adView error code,
          // so listener code sees a finished session.
          resetState();
          if (this.videoAdListener != null)
            this.videoAdListener.onAdPlayError(2012, errorCode);
        }
      }
    }
    else
    {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "OnSurfaceCreate, ContinuePlay, do nothing");
    }
  }

  /**
   * Handles the ad list from the ad SDK under the instance lock. Callbacks are ignored without an
   * adView or after the session was closed. A null list ends the session with onAdComplete(0).
   * Otherwise it sums the durations, reports them, moves to RECEIVED_ADURL, starts playback
   * through dealReceivedAdItem and reports the per-item info. Any exception is only logged.
   */
  @Override
  public void onReceiveAd(AdVideoItem[] adItemArrays, int adType)
  {
    synchronized (this) {
      try {
        if ((this.adView == null) || (this.state == AdState.AD_STATE_DONE)
            || (this.state == AdState.AD_STATE_NONE)) {
          Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd state error, state: " + this.state);
          return;
        }

        if (adItemArrays == null) {
          Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "dealReceivedAdItem, array is null");
          if (this.adView != null)
          {
            this.adView.informAdStop();
            this.adView.informAdSkipped(SkipCause.OTHER_REASON);
          }
          resetState();
          if (this.videoAdListener != null) {
            this.videoAdListener.onAdComplete(0);
          }
          return;
        }
        boolean isWarner = false;
        if (this.adView != null)
          isWarner = this.adView.isWarnerVideo();
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd, type: " + adType + ", itmes: " + adItemArrays.length + ", isWarner: " + isWarner);

        // The total is reset before summing, so durations 15 and 30 give 45 rather than adding to
        // a previous session's total.
        this.totalAdDuration = 0;
        for (int i = 0; i < adItemArrays.length; i++)
        {
          this.totalAdDuration += adItemArrays[i].getDuration();
        }

        // During ad selection the duration is not reported, though totalAdDuration is still
        // updated.
        if ((this.videoAdListener != null) && (this.state != AdState.AD_STATE_ADSELECTING)) {
          this.videoAdListener.onAdDurationReceived(this.totalAdDuration);
        }
        this.state = AdState.AD_STATE_RECEIVED_ADURL;
        dealReceivedAdItem(adItemArrays);

        // The info map is keyed by item index, each entry holding format, vid and duration as
        // strings. It is built after dealReceivedAdItem, so the listener receives it even when
        // that call has already ended the session.
        HashMap adInfos = new HashMap();
        for (int i = 0; i < adItemArrays.length; i++)
        {
          HashMap adInfo = new HashMap();
          adInfo.put("format", String.valueOf(adItemArrays[i].getFormat()));
          adInfo.put("vid", String.valueOf(adItemArrays[i].getVid()));
          adInfo.put("duration", String.valueOf(adItemArrays[i].getDuration()));
          adInfos.put(Integer.valueOf(i), adInfo);
        }
        if (this.videoAdListener != null)
          this.videoAdListener.onAdInfoReceived(adInfos);
      }
      catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Delegates to adjustVolume, which remembers the value for later players.
   */
  @Override
  public void setVolume(float volume)
  {
    adjustVolume(volume);
  }

  @Override
  public boolean isMuted()
  {
    return this.muteRequested;
  }

  @Override
  public long getTotalAdDuration()
  {
    return this.totalAdDuration;
  }

  /**
   * Picks joined or single play and a direct or download-proxy url, then starts the first player.
   * It first asks videoAdListener.needPlayAd; a false answer ends the session with REQUEST_TIMEOUT
   * and onAdComplete(0). Any exception while building urls or starting the player ends the session
   * with PLAY_FAILED and error 999.
   */
  private void dealReceivedAdItem(AdVideoItem[] adItemArrays) {
    if (adItemArrays == null)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "dealReceivedAdItem, array is null");
      if (this.adView != null)
      {
        this.adView.informAdStop();
        this.adView.informAdSkipped(SkipCause.OTHER_REASON);
      }
      resetState();
      if (this.videoAdListener != null) {
        this.videoAdListener.onAdComplete(0);
      }
      return;
    }

    if (!this.videoAdListener.needPlayAd())
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "dealReceivedAdItem, need not play ad, ");
      if (this.adView != null)
      {
        this.adView.informAdStop();
        this.adView.informAdSkipped(SkipCause.REQUEST_TIMEOUT);
      }
      resetState();
      if (this.videoAdListener != null) {
        this.videoAdListener.onAdComplete(0);
      }
      return;
    }

    boolean isWarner = false;
    if (this.adView != null)
      isWarner = this.adView.isWarnerVideo();
    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "dealReceivedAdItem, itmes: " + adItemArrays.length + ", isWarner: " + isWarner);

    // isLocal stays true only if every item is a local file; three items with one remote give
    // false, and an empty array leaves it true.
    boolean isLocal = true;
    for (int i = 0; i < adItemArrays.length; i++) {
      if (!adItemArrays[i].isLocalFile())
      {
        isLocal = false;
      }
    }

    if ((adItemArrays.length == 1) && (adItemArrays[0].isHls()))
    {
      this.isHls = true;
    }

    AdConfig adConfig = MediaPlayerConfig.getAdConfigByCid(this.videoInfo.getCid());

    // Joined play is turned off when pre_ad_player is not "self" (compared ignoring case), when
    // the self player is unsupported, when use_joint_play is off, or for a single HLS item.
    if ((!AdConfig.pre_ad_player.equalsIgnoreCase("self")) || (!AdSwitchHelper.isSelfPlayerSupported(this.appContext)) ||
        (!AdConfig.use_joint_play) || (isHls))
    {
      this.isJointPlay = false; //关闭广告合播功能
    }

    // PREPARING is set before any url is built, so a close arriving meanwhile still finds an
    // active session.
    this.state = AdState.AD_STATE_PREPARING;
    try
    {
      // The download proxy is used only for non-local ads with is_use_download on, a play manager
      // that reports p2p, and use_proxy on; all other cases play the urls built directly from the
      // items.
      if ((!isLocal) && (adConfig.is_use_download) && (FactoryManager.getPlayManager() != null) &&
          (FactoryManager.getPlayManager().isExistP2P()) &&
          (PlayerConfig.use_proxy))
      {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "use download local proxy ");
        // On TV with HLS, a p2p task is started for the first ad's url and that url is replaced by
        // the proxy url when one comes back, with event 12 sent to the listener. isHls has already
        // turned off joined play, so this path always plays single.
        if ((AdSwitchHelper.isTvPlatform) && (this.isHls))
        {
          Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "TV & HLS");
          FactoryManager.getPlayManager().setCookie(this.userInfo.getNickname());
          FactoryManager.getPlayManager().pushEvent(6);
          FactoryManager.getPlayManager().setAdvDownloadListener(this.advDownloadListener);
          this.adVideoInfos = AdHelper.buildAdVideoInfos(adItemArrays);
          this.p2pTaskId = FactoryManager.getPlayManager().StartPlayByUrl(0, 3, 2, "", "", 0, false, TencentVideo.getStaGuid(), 0, 0, this.adVideoInfos.get(0).getUrl());
          String tempUrl = FactoryManager.getPlayManager().buildPlayURLMP4(this.p2pTaskId, false);
          if (!TextUtils.isEmpty(tempUrl))
          {
            this.adVideoInfos.get(0).setUrl(tempUrl);
            if (this.videoAdListener != null) {
              this.videoAdListener.onAdEvent(12, 0);
            }
          }
          doPlayForSinglePlay();
        }
        else
        {
          if (FactoryManager.getPlayManager() != null)
          {
            FactoryManager.getPlayManager().setCookie(this.userInfo.getNickname());
            FactoryManager.getPlayManager().pushEvent(6);
            FactoryManager.getPlayManager().setAdvDownloadListener(this.advDownloadListener);
            // startAdvPlay returns p2p url info. When it is empty, the urls are built straight
            // from the items; otherwise adItems is parsed from it, and resetState later stops
            // those tasks.
            String advPlayRequest = AdHelper.buildAdvPlayRequest(adItemArrays);
            String p2pUrlInfo = FactoryManager.getPlayManager().startAdvPlay(advPlayRequest);

            if (this.isJointPlay)
            {
              if (TextUtils.isEmpty(p2pUrlInfo))
              {
                this.joinPlayUrl = AdHelper.buildSingleUrl(adItemArrays);

                doPlayForJointPlay();
              } else {
                this.adItems = AdHelper.parseAdItems(p2pUrlInfo);
                this.joinPlayUrl = AdHelper.buildUrlWithItems(adItemArrays, this.adItems);

                doPlayForJointPlay();
              }
            }
            else if (TextUtils.isEmpty(p2pUrlInfo))
            {
              this.adVideoInfos = AdHelper.buildAdVideoInfos(adItemArrays);

              doPlayForSinglePlay();
            } else {
              this.adItems = AdHelper.parseAdItems(p2pUrlInfo);
              this.adVideoInfos = AdHelper.buildAdVideoInfos(adItemArrays, this.adItems);

              doPlayForSinglePlay();
            }
          }
        }
      }
      else
      {
        if (this.isJointPlay) {
          this.joinPlayUrl = AdHelper.buildSingleUrl(adItemArrays);
          doPlayForJointPlay();
        }
        else {
          this.adVideoInfos = AdHelper.buildAdVideoInfos(adItemArrays);
          doPlayForSinglePlay();
        }
      }

      // When all ads are local files, a LocalNotifyRunnable is posted after playback has been
      // started.
      if (isLocal)
      {
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", " all ad is local file, haveNotify: " + this.haveNotified);

        if (this.handler != null)
        {
          this.handler.post(new LocalNotifyRunnable(this));
        }
      }
    } catch (Exception ex) {
      // Here the listener is told before resetState runs, unlike the doPlay methods, which reset
      // first.
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "dealReceivedAdItem, pack Exception");
      if (this.adView != null) {
        this.adView.informAdSkipped(SkipCause.PLAY_FAILED);
      }
      if (this.videoAdListener != null)
        this.videoAdListener.onAdPlayError(999, 0);
      resetState();
    }
  }

  /**
   * A failed ad request ends the session. Codes 101 and 200 also set hasFatalError, which enables
   * the onClickReturn and onClickPlay reports. The listener receives the code, a flag that is true
   * only for code 200, and the extra data.
   */
  @Override
  public void onFailed(ErrorCode errorCode)
  {
    Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());

    if ((errorCode.getCode() == 101) || (errorCode.getCode() == 200))
    {
      this.hasFatalError = true;
    }

    resetState();
    int code = errorCode.getCode();
    if (this.videoAdListener != null){
      this.videoAdListener.onAdRequestFailed(code, code == 200, errorCode.getExtra());
    }
  }

  /**
   * Resumes the ad after a landing page closes: prepare() is called and the state set to PLAYING
   * unless a pause was requested. The listener is told even when prepare throws, but not when
   * there is no player.
   */
  @Override
  public void onLandingViewClosed()
  {
    if (this.player == null) {
      Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "onLandingViewClosed, mediaPlayer is null");
    } else {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onLandingViewClosed, mIsRequestPause: " + this.requestPaused);
      try
      {
        if (!this.requestPaused) {
          this.player.prepare();
          this.state = AdState.AD_STATE_PLAYING;
        }
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
      if (this.videoAdListener != null)
        this.videoAdListener.onLandingViewClosed();
    }
  }

  @Override
  public void onLandingViewDismissed()
  {
  }

  /**
   * The listener is told first, then release() is called on the player so the ad does not keep
   * running behind the landing page.
   */
  @Override
  public void onLandingViewWillPresent()
  {
    if (this.videoAdListener != null) {
      this.videoAdListener.onLandingViewWillPresent();
    }
    if (this.player == null) {
      Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "onLandingViewWillPresent, mediaPlayer is null");
    } else {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onLandingViewWillPresent,");
      try
      {
        this.player.release();
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Returns 0 once the session is done or the surface is gone. Joined play returns the player's
   * value directly. Single play adds the durations of finished ads to the current player's value,
   * counted only while PLAYING. For example, ads of 15 and 30 at index 1 with the player at 5 give
   * 20.
   */
  @Override
  public int getPlayedPosition()
  {
    int playPosition = 0;
    if ((this.state == AdState.AD_STATE_DONE) || (this.surfaceDestroyed))
      return playPosition;
    if (this.isJointPlay)
    {
      if (this.player != null)
        playPosition = (int)this.player.getDuration();
    }
    else
    {
      for (int i = 0; i < this.currentAdIndex; i++) {
        playPosition += this.adVideoInfos.get(i).getDuration();
      }
      if ((this.player != null) && (this.state == AdState.AD_STATE_PLAYING)) {
        playPosition += (int)this.player.getDuration();
      }
    }
    return playPosition;
  }

  /**
   * Plays the whole ad break from one joined url. It returns silently when the session is closed
   * or the surface is gone; in the second case onSurfaceCreated later rebuilds the player itself.
   * An empty url, or any failure while building the player, ends the session with error 2012.
   */
  private void doPlayForJointPlay()
  {
    int errorCode = 0;

    if (this.state == AdState.AD_STATE_DONE)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForJointPlay, is closed");
      return;
    }
    if (this.surfaceDestroyed)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForJointPlay, surface destory, don't play");
      return;
    }

    try {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "doPlayForJointPlay, Ad doPlay");
      this.state = AdState.AD_STATE_PREPARING;

      if (TextUtils.isEmpty(this.joinPlayUrl))
      {
        throw new Exception("url is NULL");
      }

      try
      {
        // pause() on the previous player is attempted before a new one replaces it; the inner
        // catch also absorbs the exception when no player exists yet.
        this.player.pause();
      } catch (Exception ex) {
      }
      initPlayer(selectPlayerType());
      this.player.setDataSourceWithRange(this.joinPlayUrl, null, 0L, 0L);
    } catch (Exception ex) {
      Logger.logError("MediaPlayerMgr", ex);
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "doPlayForJointPlay, exception happed " + ex.toString());
      if (this.adView != null) {
        errorCode = this.adView.getErrorCode();
        this.adView.informAdSkipped(SkipCause.PLAY_FAILED);
      }
      resetState();
      if (this.videoAdListener != null)
        this.videoAdListener.onAdPlayError(2012, errorCode);
    }
  }

  /**
   * Plays the ad at currentAdIndex from its start. dealReceivedAdItem calls it for the first ad
   * and onForceSkipAd for each following one. It returns silently when closed or the surface is
   * gone, and ends the session with error 2012 on a bad index or an empty url.
   */
  final void doPlayForSinglePlay()
  {
    int errorCode = 0;

    if (this.state == AdState.AD_STATE_DONE)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForSinglePlay, is closed");
      return;
    }
    if (this.surfaceDestroyed)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForSinglePlay, surface destory, don't play");
      return;
    }

    // The index must point inside adVideoInfos; with 2 entries, index 2 fails because 2 > 1.
    if ((this.adVideoInfos == null) || (this.currentAdIndex > this.adVideoInfos.size() - 1))
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "doPlayForSinglePlay, index error, cur:" +
          this.currentAdIndex);
      if (this.adView != null) {
        errorCode = this.adView.getErrorCode();
        this.adView.informAdSkipped(SkipCause.PLAY_FAILED);
      }
      resetState();
      if (this.videoAdListener != null)
        this.videoAdListener.onAdPlayError(2012, errorCode);
      return;
    }

    try
    {
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "doPlayForSinglePlay, Ad doPlay");
      this.state = AdState.AD_STATE_PREPARING;

      if (TextUtils.isEmpty(this.adVideoInfos.get(this.currentAdIndex).getUrl()))
      {
        throw new Exception("url is NULL");
      }
      try
      {
        this.player.pause();
      } catch (Exception ex) {
      }
      initPlayer(selectPlayerType());
      this.player.setDataSourceWithRange(this.adVideoInfos.get(this.currentAdIndex).getUrl(), null, 0L, 0L);
    } catch (Exception ex) {
      Logger.logError("MediaPlayerMgr", ex);
      Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "doPlayForSinglePlay, exception happed " + ex.toString());
      if (this.adView != null) {
        errorCode = this.adView.getErrorCode();
        this.adView.informAdSkipped(SkipCause.PLAY_FAILED);
      }
      resetState();
      if (this.videoAdListener != null)
        this.videoAdListener.onAdPlayError(2012, errorCode);
    }
  }

  /**
   * Reports false when adView is missing.
   */
  @Override
  public boolean isAdMidPagePresent()
  {
    boolean isPresent = false;
    if (this.adView == null)
    {
      Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "Ad IsAdMidPagePresent adview is null");
    }
    else
    {
      isPresent = this.adView.hasMidPage();
    }
    return isPresent;
  }

  /**
   * After the mid page is removed, prepare() is called on the player, if one exists, to continue
   * the ad.
   */
  @Override
  public void removeAdMidPage()
  {
    if (this.adView == null)
    {
      Logger.log("VideoPreAdImpl.java", 0, 20, "MediaPlayerMgr", "Ad RemoveAdMidPage adview is null");
    }
    else if (this.adView.hasMidPage())
    {
      this.adView.removeMidPage();
      try
      {
        if (this.player != null)
          this.player.prepare();
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Ends a session. It stops each p2p task in adItems, using id 0 when a task id cannot be parsed,
   * and clears the download listener. It clears the play flags and index and sets DONE, quits the
   * handler thread and drops the handler and player view. The player, adItems and the progress
   * timer are not touched here. Because the player view is dropped, later players are created
   * without a view and startAd cannot attach adView.
   */
  final void resetState()
  {
    if (this.adItems != null) {
      for (AdItem adItem : this.adItems)
      {
        if (FactoryManager.getPlayManager() != null)
          FactoryManager.getPlayManager().stopPlay(ViewUtils.parseInt(adItem.getTaskId(), 0));
      }
    }
    if (FactoryManager.getPlayManager() != null) {
      FactoryManager.getPlayManager().setAdvDownloadListener(null);
    }
    this.haveNotified = false;
    this.state = AdState.AD_STATE_DONE;
    this.adStarted = false;
    this.pauseAfterPrepare = false;
    this.currentAdIndex = 0;
    this.isHls = false;
    try {
      if (this.handlerThread != null) {
        // Quitting is wrapped in a Throwable catch so the state fields below are always dropped.
        this.handlerThread.quit();
        this.handlerThread = null;
      }
    } catch (Throwable e) {
    }
    this.handler = null;
    this.playerView = null;
  }

  /**
   * True while the surface is gone or after playback resumed on a new surface.
   */
  @Override
  public boolean isAdPlayInterrupted()
  {
    return (this.isContinuing) || (this.surfaceDestroyed);
  }

  @Override
  public boolean isNotPlayingAd()
  {
    return !this.adStarted;
  }

  /**
   * False without a player or outside an active session; otherwise it asks the player.
   */
  @Override
  public boolean isAdBuffering()
  {
    return (this.player == null) || (this.state == AdState.AD_STATE_DONE) ||
        (this.state == AdState.AD_STATE_NONE) ? false : this.player
        .isBuffering();
  }

  /**
   * Ad selection counts as playing even though no player exists yet. Without a player or outside
   * an active session the answer is false, and any exception from the player also yields false.
   */
  @Override
  public boolean isAdPlaying() {
    boolean isPlaying = false;
    try
    {
      if (this.state == AdState.AD_STATE_ADSELECTING) {
        isPlaying = true;
      }
      else if ((this.player == null) || (this.state == AdState.AD_STATE_DONE) ||
          (this.state == AdState.AD_STATE_NONE))
        isPlaying = false;
      else {
        isPlaying = this.player.isPlaying();
      }
    }
    catch (Exception e)
    {
    }

    return isPlaying;
  }

  @Override
  public int getNetworkType()
  {
    return NetworkUtils.getNetworkType();
  }

  /**
   * Tears down the instance rather than the session. It detaches and drops adView, stops the
   * progress timer, stops the TV HLS p2p task when one was started, and drops the listener, thread
   * and context. The player and state are left as they are.
   */
  @Override
  public void release() {
    Logger.log("VideoPreAdImpl.java", 0, 50, "MediaPlayerMgr", "release");

    if (this.adView != null) {
      this.adView.setAdListener((AdListener) null);
      this.adView = null;
    }

    stopAdProgressTimer();

    if (this.p2pTaskId > 0)
    {
      FactoryManager.getPlayManager().stopPlay(this.p2pTaskId);
      FactoryManager.getPlayManager().setAdvDownloadListener(null);
    }
    this.totalAdDuration = 0L;
    this.videoAdListener = null;

    if (this.handlerThread != null) {
      this.handlerThread.quit();
      this.handlerThread = null;
    }
    this.appContext = null;
  }

  /**
   * Tells adView of a user return only after onFailed recorded a fatal error code.
   */
  @Override
  public void onClickReturn() {
    if ((this.adView != null) && (this.hasFatalError)) {
      Logger.log("VideoPreAdImpl.java", 0, 50, "MediaPlayerMgr", "onClickReturn");
      try {
        this.adView.informAdSkipped(SkipCause.USER_RETURN);
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
    }
  }

  /**
   * Reports the video as played to adView only after a fatal request error; exceptions are logged,
   * not thrown.
   */
  @Override
  public void onClickPlay() {
    try {
      if ((this.adView != null) && (this.hasFatalError)) {
        Logger.log("VideoPreAdImpl.java", 0, 50, "MediaPlayerMgr", "onClickPlay");
        this.adView.informVideoPlayed();
      }
    } catch (Exception ex) {
      Logger.log("VideoPreAdImpl.java", 0, 50, "MediaPlayerMgr", "informVideoPlayed exception, :" + ex.toString());
    }
  }

  /**
   * Returns 1 for the system player when pre_ad_player is "system" (ignoring case) or the self
   * player is unsupported, and 2 otherwise, and reports the choice as event 11. Any value other
   * than "system", for example "other", gives 2 here even though dealReceivedAdItem turns off
   * joined play for it.
   */
  private int selectPlayerType()
  {
    String logTip = "";
    int type = 1;
    if ((AdConfig.pre_ad_player.equalsIgnoreCase("system")) || (!AdSwitchHelper.isSelfPlayerSupported(this.appContext)))
    {
      logTip = "use_self_player is false or self player is not supported";
    }
    else
    {
      type = 2;
      logTip = "use self player";
    }

    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "ad createPlayer, " + logTip);
    if (this.videoAdListener != null)
    {
      this.videoAdListener.onAdEvent(11, type);
    }
    return type;
  }

  /**
   * Creates a new player and assigns it to player without releasing the previous one; the callers
   * call pause() on the old player first. Type 2 builds the self player, with software decoding
   * forced unless is_ad_use_ha is set; any other type builds the system player. The numbered
   * config keys are then applied from AdConfig and PlayerConfig.
   */
  private void initPlayer(int playerType) throws Exception
  {
    AdConfig adConfig = MediaPlayerConfig
        .getAdConfigByCid(this.videoInfo.getCid());

    if (this.playerView != null)
    {
      this.playerView.setViewMode(0);
    }

    if (2 == playerType)
    {
      this.player = PlayerFactory.createSelfPlayer(this.appContext, this.playerCallback, this.playerView);

      if (!PlayerConfig.is_ad_use_ha)
      {
        this.player.setForceSoftDecode(true);
      }
    }
    else {
      this.player = PlayerFactory.createSystemPlayer(this.appContext, this.playerCallback, this.playerView);
    }

    this.player.setConfig(14, PlayerConfig.buffer_pool_ad);

    // max_adplay_timeout is scaled by 1,000,000 before being passed, so 5 becomes 5000000; the
    // buffering times below are scaled by 1,000.
    this.player.setConfigWithRange(45, adConfig.max_adplay_timeout * 1000 * 1000, adConfig.max_adretry_times, 0L);
    this.player.setConfigWithRange(44, 0, adConfig.max_adplay_timeout * 1000 * 1000, 0L);
    this.player.setConfig(3, 99);
    this.player.setConfigWithRange(1, 0, PlayerConfig.min_buffering_time * 1000, 0L);
    this.player.setConfigWithRange(2, 0, PlayerConfig.max_buffering_time * 1000, 0L);
    this.player.setConfig(6, PlayerConfig.ad_primary_url_retry_times);
    this.player.setConfig(7, PlayerConfig.ad_bak_url_retry_times);
    this.player.setConfig(8, PlayerConfig.ad_max_retry_times_once);

    // These optional settings are applied only when enabled, so the player keeps its own defaults
    // otherwise.
    if (PlayerConfig.least_buffer_size_for_seeking > 0)
    {
      this.player.setConfig(21, PlayerConfig.least_buffer_size_for_seeking);
    }
    if (PlayerConfig.hls_keep_alive)
    {
      this.player.setConfig(31, 1);
    }

    if (PlayerConfig.is_calculate_sample_diff)
    {
      this.player.setConfig(40, 1);
    }
    // Mute and volume are reapplied to each new player so the settings survive the per-ad
    // rebuilds; the volume is sent only when it differs from 1.0.
    if (this.muteRequested) {
      this.player.setOutputMute(this.muteRequested);
    }
    if (this.volume != 1.0F)
      this.player.setVolume(this.volume);
  }

  /**
   * Joined play returns the total minus the player's value, or 0 when no player exists. Single
   * play subtracts the finished ads' durations and the current player's value from the total. For
   * example, a total of 45 with ads of 15 and 30 at index 1 and the player at 5 gives 45 - 20 =
   * 25.
   */
  @Override
  public long getRemainingAdTime()
  {
    int adTime = 0;
    long remaining;
    if (this.isJointPlay) {
      remaining = this.player != null ? this.totalAdDuration - this.player.getDuration() : 0L;
    }
    else {
      for (int i = 0; i < this.currentAdIndex; i++) {
        adTime = (int)(adTime + this.adVideoInfos.get(i).getDuration());
      }
      int played = this.player != null ? adTime + (int)this.player.getDuration() : adTime;
      remaining = this.totalAdDuration - played;
    }
    return remaining;
  }

  /**
   * Uses the same sum as getRemainingAdTime, but unlike getPlayedPosition it does not check for a
   * closed session, a lost surface or the PLAYING state.
   */
  @Override
  public long getPlayedAdTime()
  {
    int adTime = 0;
    long played;
    if (this.isJointPlay)
      played = this.player != null ? this.player.getDuration() : 0L;
    else {
      for (int i = 0; i < this.currentAdIndex; i++) {
        adTime = (int)(adTime + this.adVideoInfos.get(i).getDuration());
      }
      played = this.player != null ? adTime + (int)this.player.getDuration() : adTime;
    }
    return played;
  }

  /**
   * The new user is used by the next loadPreAd or preLoadNextAd; the log shows only whether a
   * cookie is set, not its value.
   */
  @Override
  public void updateUserInfo(TVK_UserInfo userInfo) {
    this.userInfo = userInfo;
    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "updateUserInfo, uin: " + userInfo.getAccount() + " cookie: " + (TextUtils.isEmpty(userInfo.getNickname()) ? "empty" : "set") + ", vip: " + userInfo.isLoggedIn());
  }

  /**
   * Reports "NONE" before any request has been sent.
   */
  @Override
  public String getAdRequestKey()
  {
    return TextUtils.isEmpty(this.adRequestKey) ? "NONE" : this.adRequestKey;
  }

  /**
   * Records the pause request so later resume paths skip prepare(), and calls release() on the
   * current player.
   */
  @Override
  public void onPauseAdApplied()
  {
    Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onPauseAdApplied ");
    this.requestPaused = true;
    if (this.player != null)
      try {
        this.player.release();
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
  }

  /**
   * Clears the pause request and calls prepare() on the current player, if one exists.
   */
  @Override
  public void onResumeAdApplied()
  {
    Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onResumeAdApplied ");
    this.requestPaused = false;
    if (this.player != null)
      try {
        this.player.prepare(); //continue paused state
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
  }

  /**
   * Sorts the ticker list from the ad SDK. Type 4 always goes to the video list. For live video
   * (type 1), every other ticker is considered only as live ivb info, kept only when its start
   * break time and interval are both positive, and a later match replaces an earlier one.
   * Otherwise type 9 goes to the super ivb list and the rest to the picture list. Only non-empty
   * lists and an existing live ivb object are passed on.
   */
  @Override
  public void onGetTickerInfoList(List<com.tencent.ads.data.AdTickerInfo> videoList)
  {
    if (videoList == null)
    {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onGetTickerInfoList, videoList is null ");
      return;
    }

    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onGetTickerInfoList, videoList size: " + videoList.size());

    String videoTickerNames = "";
    String picTickerNames = "";
    String superIvbTickerNames = "";
    List videoTickets = new ArrayList();
    List picTickets = new ArrayList();
    List superIvbTickets = new ArrayList();
    LiveIvbInfo liveIvbInfo = null;

    for (com.tencent.ads.data.AdTickerInfo ticker : videoList) {
      com.tencent.qqlive.mediaplayer.videoad.TickerItem item = new com.tencent.qqlive.mediaplayer.videoad.TickerItem();
      item.id = ticker.getId();
      item.type = ticker.getType();
      item.name = ticker.getName();
      item.duration = ticker.getDuration();
      if (ticker.getType() == 4) {
        videoTickets.add(item);
        // Names are joined with a trailing ", " only for the summary log at the end.
        videoTickerNames = videoTickerNames + item.name;
        videoTickerNames = videoTickerNames + ", ";
      }
      else if (1 == this.videoInfo.getVideoType()) {
        if ((ticker.getStartBreakTime() > 0) && (ticker.getAdInterval() > 0)) {
          liveIvbInfo = new LiveIvbInfo();
          liveIvbInfo.type = ticker.getType();
          liveIvbInfo.startBreakTime = ticker.getStartBreakTime();
          liveIvbInfo.adInterval = ticker.getAdInterval();
          Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onGetTickerInfoList, live ivb, startBreakTime: " + liveIvbInfo.startBreakTime + ", adInterval: " + liveIvbInfo.adInterval);
        }
        else {
          Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onGetTickerInfoList, live ivb err, " + ticker.getStartBreakTime() + ", " + ticker.getAdInterval());
        }
      }
      else if (ticker.getType() == 9) {
        superIvbTickets.add(item);
        superIvbTickerNames = superIvbTickerNames + item.name;
        superIvbTickerNames = superIvbTickerNames + ", ";
      }
      else {
        picTickets.add(item);
        picTickerNames = picTickerNames + item.name;
        picTickerNames = picTickerNames + ", ";
      }

    }

    if (this.videoAdListener != null) {
      if (!videoTickets.isEmpty()) {
        this.videoAdListener.onVideoTickerList(videoTickets);
      }
      if (!picTickets.isEmpty()) {
        this.videoAdListener.onPicTickerList(picTickets);
      }
      if (!superIvbTickets.isEmpty()) {
        this.videoAdListener.onSuperIvbTickerList(superIvbTickets);
      }
      if (liveIvbInfo != null)
        this.videoAdListener.onLiveIvbInfo(liveIvbInfo);
    }
    else {
      Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onGetTickerInfoList, mVideoAdListener is null");
    }

    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onGetTickerInfoList, videoList: " + videoTickerNames + ", picList: " + picTickerNames + ", superIvbList: " + superIvbTickerNames);
  }

  @Override
  public boolean isWarnerAd()
  {
    boolean warnerFlag = false;
    if (this.adView != null)
      warnerFlag = this.adView.isWarnerVideo();
    return warnerFlag;
  }

  /**
   * With skipAll, the player is stopped and the session ends with FORCE_SKIP and onAdComplete(0).
   * Otherwise joined play calls reset() on the player, while single play moves to the next ad and
   * finishes the session after the last one. For example, with 3 ads, index 1 becomes 2 and the
   * third ad plays; index 2 becomes 3, equal to the size, so the break completes.
   */
  @Override
  public void onForceSkipAd(boolean skipAll)
  {
    int errorCode = 0;
    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onForceSkipAd: skipAll: " + skipAll);
    if (skipAll)
    {
      try
      {
        // Without a player the exception is logged, and the skip still informs adView and resets
        // the session.
        this.player.pause();
        this.player = null;
      } catch (Exception ex) {
        Logger.logError("MediaPlayerMgr", ex);
      }
      if (this.adView != null) {
        this.adView.informAdStop();
        this.adView.informAdSkipped(SkipCause.FORCE_SKIP);
      }
      resetState();
      if (this.videoAdListener != null)
        this.videoAdListener.onAdComplete(0);
    }
    else
    {
      if (this.isJointPlay) {
        if (this.player != null)
          try {
            this.player.reset();
          } catch (Exception ex) {
            Logger.logError("MediaPlayerMgr", ex);
          }
      }
      else {
        this.currentAdIndex += 1;
        if (this.currentAdIndex == this.adVideoInfos.size())
        {
          if (this.player == null) {
            Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onForceSkipAd, mMediaPlayer is null");
          }
          else {
            try {
              this.player.pause();
              this.player = null;
            } catch (Exception ex) {
              Logger.logError("MediaPlayerMgr", ex);
            }
          }

          if (this.adView != null) {
            errorCode = this.adView.getErrorCode();
            this.adView.informAdFinished();
          }
          resetState();
          // Completion reports the adView error code read before resetState, rather than 0 as on
          // the skip-all path.
          if (this.videoAdListener != null)
            this.videoAdListener.onAdComplete(errorCode);
        }
        else {
          doPlayForSinglePlay();
        }
      }
    }
  }

  /**
   * The flag is kept for players created later; the result is always true.
   */
  @Override
  public boolean setMuted(boolean enableMuted) {
    this.muteRequested = enableMuted;
    if (this.player != null) {
      this.player.setOutputMute(enableMuted);
    }
    return true;
  }

  /**
   * Stores the volume for later players and applies it at once when a player exists.
   */
  public void adjustVolume(float volume)
  {
    this.volume = volume;
    if (this.player != null)
      this.player.setVolume(this.volume);
  }

  /**
   * Ticks start immediately and repeat every 400 ms on the shared scheduled executor; the handle
   * is kept for stopAdProgressTimer.
   */
  private void startAdProgressTimer()
  {
    this.adProgressTask = ThreadPool.getScheduledExecutor().scheduleAtFixedRate(new ProgressRunnable(this), 0L, 400L, TimeUnit.MILLISECONDS);
  }

  final void stopAdProgressTimer()
  {
    // Cancels with interruption and drops the handle; failures are logged so release can continue.
    try {
      if (this.adProgressTask != null) {
        this.adProgressTask.cancel(true);
        this.adProgressTask = null;
      }
    } catch (Throwable throwable) {
      Logger.logError("MediaPlayerMgr", throwable);
    }
  }

  /**
   * The view is forwarded only to the current player and not stored, so players created later rely
   * on the player view given to initPlayer.
   */
  @Override
  public void setDisplay(Object view)
  {
    if (this.player != null)
      this.player.setDisplayView(view);
  }
}
