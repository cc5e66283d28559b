/*
 * Runs a post-roll ad after the main video. loadAd builds a request from the video, user and
 * config data and passes it to the AdView. The received items come in through a(AdVideoItem[],
 * int), and dealReceivedAdItem turns them into either one joint URL (adUrl) or a per-item list
 * (adItems). A media player for them is then opened, either at once when preload is allowed or
 * later from prepareAd. Almost every public method branches on adState, and resetAd ends a
 * sequence by moving it to DONE, stopping download tasks and recycling the handler thread.
 * Destroying the surface releases the player and records the position; onSurfaceCreated later
 * reloads the request or reopens the player from that position.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.AdView.SkipCause;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdConfigProvider;
import com.tencent.qqlive.multimedia.tvkcommon.config.AdPlayerSettings;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig.AdConfig;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo.VipType;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerEventListener;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.PlayerRenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several fields below have package-private access, so other classes in this package can read or
 * change them directly.
 */
public class TVKVideoPostRollAdImpl implements com.tencent.ads.view.a_2, PostrollAdController {
	private static final String TAG = "MediaPlayerMgr[VideoPostrollAdImpl.java]";
	PostRollAdListener adListener;
	private Context appContext;
	PostRollHandler postRollHandler;
	AdView adView;
	ITVKPlayerBase mediaPlayer;
	PlayerRenderView renderView;
	private TVKUserInfo userInfo;
	private TVKPlayerVideoInfo currentVideoInfo;
	private String definition;
	/**
	 * Per-item playlist used when joint play is off; currentIndex selects the entry being played.
	 */
	List<AdItem> adItems;
	/**
	 * Reset to 0 by resetAd and advanced only by a(false); position sums treat entries below it as
	 * fully played.
	 */
	int currentIndex;
	/**
	 * Single URL covering all items, used only while isJointPlay is true.
	 */
	private String adUrl;
	
	/**
	 * Taken from the pool in the constructor and handed back, then nulled, by resetAd or release;
	 * the null checks keep it from being recycled twice.
	 */
	private HandlerThread handlerThread = null;
	/**
	 * Set when startAd first moves to PLAYING; isBeforeFirstPlay returns its negation, and resetAd
	 * clears it.
	 */
	private boolean hasStartedPlaying;
	private int selectedIndex = -1;
	/**
	 * Checked and cleared by onSurfaceCreated, which then sends a message to postRollHandler
	 * instead of handling the surface itself; loadAd clears it.
	 */
	boolean needOpenPlayerOnCreated;
	/**
	 * Set by pauseAd while a later item is still preparing, and cleared by startOrResumeAd and
	 * resetAd.
	 */
	boolean pendingStart;
	/**
	 * Set by closeAdBySurfaceDestroy and cleared by onSurfaceCreated. While it is true, doPlay*
	 * refuse to open a player, a() reports 0 and isContinuePlaying returns true.
	 */
	private boolean surfaceDestroyed;
	/**
	 * Kept together with volume so that createPlayer applies them to every new player, not only
	 * the one alive when they were set.
	 */
	private boolean muted;
	private float volume = 1.0f;
	/**
	 * Captured only when the surface is destroyed in PLAYING state; onSurfaceCreated reopens the
	 * player from it.
	 */
	private long lastPlayPosition;
	/**
	 * Marks a surface loss during the ad request, so onSurfaceCreated repeats loadAd instead of
	 * reopening a player.
	 */
	private boolean closedDuringCgi;
	/**
	 * True only for a one-item response whose item reports j(); it keeps dealReceivedAdItem from
	 * allowing joint play.
	 */
	private boolean isSwitching;
	/**
	 * Set by a(error) for two specific error codes; onClickReturn acts only when it is true.
	 */
	private boolean hasAdError;
	/**
	 * Tasks parsed from the download module's answer; resetAd stops each one by its play id.
	 */
	private ArrayList<AdDownloadTask> downloadTasks;
	/**
	 * Set by f() and cleared by g(). startAd, the resume path and o_ skip starting the player
	 * while it is true.
	 */
	private boolean requestPaused;
	
	/**
	 * Sum of e() over the received items; getAdDuration returns it and release sets it to 0.
	 */
	int totalAdLength;
	/**
	 * Progress of one ad sequence, in rough order: request in flight, selector received and shown,
	 * item URLs received, player opening, ready, playing, finished. NONE means no request yet;
	 * every reset lands in DONE.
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
	};
	
	AdState adState = AdState.AD_STATE_NONE;
	
	/**
	 * One listener instance is attached to every player that createPlayer builds.
	 */
	private PlayerEventListener playerEventListener = new PostRollPlayerListener(this);
	
	/**
	 * The view must be a PlayerRenderView, or the cast below throws. If the handler thread can't
	 * be obtained, resetAd runs and adView stays null, and loadAd then returns early because
	 * postRollHandler is null.
	 */
	public TVKVideoPostRollAdImpl(Context context, ITVKVideoViewBase videoView) {

		this.appContext = context.getApplicationContext();
		renderView = (PlayerRenderView)videoView;
		
		try {
			handlerThread = TVKHandlerThreadPool.getInstance().obtain("TVK_VPostAd");
			postRollHandler = new PostRollHandler(this, handlerThread.getLooper());
		} catch (Throwable e) {
			resetAd();
			TVKLogUtil.i(TAG, "thread start failed ");
			return;
		}
		
		// The ad view prefers the activity that hosts the render view and falls back to the
		// application context; loadAd repeats this choice when adView has been released.
		Context adContext = null;
		if (renderView != null) {
			adContext = TVKUtils.getActivity(renderView);			
		}	
		if (adContext == null) {
			adContext = TVKCommParams.getApplicationContext();
		}				
		adView = new AdView(adContext);
		adView.a(this);
		
		currentIndex = 0;		
	}
	
	/**
	 * resetAd and release both null postRollHandler, so after either of them this method only
	 * stores its arguments and clears flags. It also clears continuePlay, which is why
	 * onSurfaceCreated sets that flag only after calling it.
	 */
	@Override
	public void loadAd(TVKPlayerVideoInfo currentVideoInfo, String definition, TVKUserInfo userInfo) {
		this.currentVideoInfo = currentVideoInfo;
		this.definition = definition;
		this.userInfo = userInfo;
		
		needOpenPlayerOnCreated = false;
		surfaceDestroyed = false;
		closedDuringCgi = false;
		continuePlay = false;
		if (postRollHandler == null) {
			return;
		}
		
		String vid = currentVideoInfo.getVid();
		String cid = currentVideoInfo.getCid();
		String from = "";
		// When vid equals cid, the cid sent in the request becomes empty; the config lookup below
		// still uses the video's own cid.
		if (vid != null && vid.equals(cid)) {
			cid = from;
		}
	
		//check config
		AdConfig adconfig = AdConfigProvider.getAdConfig(currentVideoInfo.getCid());
		// With post-roll ads disabled, the method returns before any state change, so adState
		// keeps its previous value and no request is made.
		if (!adconfig.postroll_use_ad) {
			TVKLogUtil.e(TAG, "load postroll Ad, config need not get, vid: " + vid + " cid: " + cid + ", uin: " 
					+ userInfo.getUin() + ", isVip: " + userInfo.isVip());
			return;
		}

		TVKLogUtil.i(TAG, "load postroll Ad, vid: " + vid + " cid: " + cid + ", uin: " 
				+ userInfo.getUin() + ", isVip: " + userInfo.isVip() + ", def: " + definition);

		// Stays here until items or an error arrive; closeAdBySurfaceDestroy treats this state as
		// a request it must repeat.
		adState = AdState.AD_STATE_CGIING;	
		
		AdUtils.updateVideoInfo(currentVideoInfo);
		com.tencent.ads.view.d binfo = new com.tencent.ads.view.d(vid, cid, 3);
		binfo.f(userInfo.getUin());
		// Without an access token only the login cookie is sent. With one, for example openId o,
		// token t, key k, pf p and cookie c, the value becomes
		// "openid=o;access_token=t;oauth_consumer_key=k;pf=p;c".
		if (TextUtils.isEmpty(userInfo.getAccessToken())) {
			binfo.g(userInfo.getLoginCookie());
		} else {
			String oauthCookie = 
					"openid=" + userInfo.getOpenId() + 
					";access_token=" + userInfo.getAccessToken() + 
					";oauth_consumer_key=" + userInfo.getOauthConsumeKey() + 
					";pf=" + userInfo.getPf();
			if (!TextUtils.isEmpty(userInfo.getLoginCookie())) {								
				oauthCookie = oauthCookie + ";" + userInfo.getLoginCookie();
			}
			
			binfo.g(oauthCookie);
		}
		
		binfo.d(definition);
		binfo.j(AdUtils.getDeviceInfo(appContext));
		binfo.k(TVKVersion.getSdtfrom());
		binfo.l(TVKVersion.getPlatform());
		binfo.r(TVKCommParams.getStaGuid());
		
		// 免流视频则把免流参数加到请求中
		Map<String, String> requestParamMap = currentVideoInfo.getAdRequestParamMap();
		// Free-flow parameters are merged only when an original upc is set, the map exists and the
		// device is on a mobile network; a null request map is replaced by a new one first.
		if (!TextUtils.isEmpty(TVKCommParams.mOriginalUpc) && null != TVKCommParams.mFreeNetFlowRequestMap
				&& TVKVcSystemInfo.isNetworkTypeMobile(appContext)) {
			if (null == requestParamMap) {
				requestParamMap = new HashMap<String, String>();
			}

			requestParamMap.putAll(TVKCommParams.mFreeNetFlowRequestMap);
		}
		
		binfo.a(requestParamMap);
		
		binfo.c(currentVideoInfo.getAdParamsMap());
		binfo.b(currentVideoInfo.getAdReportInfoMap());	

		// postroll_use_ad is already known to be true here, so this branch turns on use_ad alone.
		if (adconfig.postroll_use_ad && adconfig.use_ad) {
			binfo.i("NORMAL");
			
			if (1 == currentVideoInfo.getPlayType()) {
				// 本地文件
				binfo.c(1);
			} else if (3 == currentVideoInfo.getPlayType()
					|| 4 == currentVideoInfo.getPlayType()) {
				// 缓存文件
				binfo.c(true);
				// The recorded duration is added only when the proxy is enabled and a play manager
				// exists.
				if (PlayerConfig.use_proxy.getValue() && null != TVKFactoryManager.getPlayManager()) {
					binfo.d(TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
				}
			} else {
				// 下载
				if (PlayerConfig.use_proxy.getValue() && null != TVKFactoryManager.getPlayManager()) {
					if (TVKFactoryManager.getPlayManager().isOfflineRecord(currentVideoInfo.getVid(),
							definition)) {
						// 离线记录则传时长
						binfo.c(true);
						binfo.d(TVKFactoryManager.getPlayManager().getRecordDuration(vid, definition));
					}
				}
			}
		} else {
			binfo.i("CONTROL");
			TVKLogUtil.i(TAG, "loadpostroll, config closed");
		}
		
		// VIP is tested before the VIP type, so a VIP user gets 2 whatever the type;
		// supplement-card users get 11 only when not VIP; a user with neither token nor cookie
		// gets 0.
		if (TextUtils.isEmpty(userInfo.getAccessToken()) && TextUtils.isEmpty(userInfo.getLoginCookie())) {//没登陆
			binfo.b(0);
		} else if (userInfo.isVip()) {
			binfo.b(2);
		} else {
			// 补充卡用户
			if (userInfo.getVipType() == VipType.SUPPLEMENT_CARD) {
				binfo.b(11);
			} else {
				binfo.b(1);
			}
		}

		// adView is null after release, so it is rebuilt here with the same context choice as the
		// constructor.
		if (adView == null){
			Context adContext = null;
			if (renderView != null) {
				adContext = TVKUtils.getActivity(renderView);
			}
			if (adContext == null) {
				adContext = TVKCommParams.getApplicationContext();
			}
			adView = new AdView(adContext);
			adView.a(this);
		}
		
		adView.a(this);
		adView.a(binfo);
	}
	
	@Override
	public void setAdListener(PostRollAdListener adListener) {		
		this.adListener = adListener;
	}
		
	@Override
	public void refreshAdView() {
		if (adView != null) {
			try {
				adView.d();
			} catch(Exception e) {
				TVKLogUtil.e(TAG, e);				
			}
		}
	}
	
	@Override
	public boolean isAdPreparing() {
		// True only from selector receipt up to PREPARED; CGIING, PLAYING, NONE and DONE all give
		// false.
		return (AdState.AD_STATE_ADSELECT_RECEIVED == adState || AdState.AD_STATE_ADSELECTING == adState
				|| AdState.AD_STATE_RECEIVED_ADURL == adState || AdState.AD_STATE_PREPARING == adState 
				|| AdState.AD_STATE_PREPARED == adState);
	}
	
	@Override
	public void prepareAd() {
		// In the selector state the ad view is attached without loading any player. With preload
		// allowed, every other state is a no-op, because dealReceivedAdItem has already opened the
		// player.
		TVKLogUtil.e(TAG, "preparedAd, state: " + adState);
		/*
		 * 弹窗广告只弹窗，不预加载、不播放
		 */
		if (AdState.AD_STATE_ADSELECT_RECEIVED == adState) {
			if (adView != null) {
				adState = AdState.AD_STATE_ADSELECTING;
				if (renderView != null) {
					adView.a(renderView);
				} else {
					TVKLogUtil.e(TAG, "onReceiveAdSelector, Dispview is error");
				}
			}
			return;
		}
		
		/*
		 * 未开启预加载时，收到广告url后在这里开始加载
		 */
		if (!isPreloadAllowed()) {
			// Only a state that has just received item URLs may start loading here.
			if (AdState.AD_STATE_RECEIVED_ADURL != adState) {
				TVKLogUtil.w(TAG, "startAd, state is error!");
				return;
			}
			
			TVKLogUtil.i(TAG, "preparedAd ");
			adState = AdState.AD_STATE_PREPARING;			

			if (TVKVideoPostRollAdImpl.isJointPlay) {
				doPlayForJointPlay();	
			} else {
				doPlayForSinglePlay();
			}			
		}
	}

	@Override
	public void startAd() {		
		// From PREPARED the state becomes PLAYING even while requestPaused holds the player
		// stopped; g() starts it later. Every other state goes to startOrResumeAd.
		TVKLogUtil.i(TAG, "startAd, mIsRequestPause: " + requestPaused);
		/*
		 * 播放器完成预加载回调on prepared， 则该状态成立，该状态进行播放
		 */
		if (adState == AdState.AD_STATE_PREPARED) {
			if (adView == null || mediaPlayer == null) {
				TVKLogUtil.e(TAG, "startAd, mAdView or mMediaPlayer is null");
				return;
			}
			if (adView.h()) {
				TVKLogUtil.w(TAG, "startAd, have midPage, return");
				return;
			}
			adState = AdState.AD_STATE_PLAYING;
			hasStartedPlaying = true;
			
			if (adView != null) {
				// Android views may only be changed on the main thread, so off that thread the
				// attach is posted as a runnable.
				if (renderView != null) {
					// 已经有View Attach了
					if (Looper.myLooper() != Looper.getMainLooper())
						TVKThreadUtil.postRunnableOnMainThread(new AttachViewRunnable(this));
					else
						adView.a(renderView);
				} else {
					TVKLogUtil.e(TAG, "Dispview is error");
				}
			}
			
			if (mediaPlayer != null) {
				try {
					if (requestPaused == false) {
						mediaPlayer.setVideoView(renderView);
						mediaPlayer.start();
					}
				} catch(Exception e) {
					TVKLogUtil.e(TAG, e);				
				}
			}
		} else {
			/*
			 * 如果当前状态在播放或者准备中
			 * 播放或者开始播放
			 */
			startOrResumeAd();
		}
	}
	
	@Override
	public void pauseAd() {
		/*
		 * 当前状态为准备中，并且不是surface destroy，
		 *      并且不是第一段广告
		 *      
		 * 标记pending，等待on prepared回调的时候再播放
		 */
		if (adState == AdState.AD_STATE_PREPARING 
				&& !surfaceDestroyed && currentIndex >= 1) {
			// currentIndex >= 1 limits this to later items of a single-play list; the start is
			// deferred, and startOrResumeAd clears the mark.
			pendingStart = true;
			
		} else if (adState == AdState.AD_STATE_PLAYING 
				&& mediaPlayer != null) {
			/*
			 * 当前在播放，则暂停播放
			 */
			TVKLogUtil.i(TAG, "pauseAd");
			try {
				mediaPlayer.pause();
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e);
			}
			
		} else {
			TVKLogUtil.w(TAG, "pauseAd, state error or mediaPlayer is null");
		}		
	}
	
	private void startOrResumeAd() {
		/*
		 * 当前状态为准备中，并且不是surface destroy
		 * 则开始播放
		 */		
		if (adState == AdState.AD_STATE_PREPARING 
				&& !surfaceDestroyed && currentIndex >= 1) {
			// Starts the player directly and moves to PLAYING. On failure the error code is read
			// from adView before resetAd runs, and then the listener is told.
			pendingStart = false;
			try {
				mediaPlayer.setVideoView(renderView);
				mediaPlayer.start();
				adState = AdState.AD_STATE_PLAYING;
				
			} catch (Exception e) {
				TVKLogUtil.e(TAG, "Ad start exception");
				TVKLogUtil.e(TAG, e);
				
				int errorCode = 0;
				if (adView != null) {
					errorCode = adView.e();
					adView.a(SkipCause.PLAY_FAILED);
				}
				resetAd();
				
				if (adListener != null) {					
					adListener.onPlayAdError(112112, errorCode);
				}				
			}		
			
		} else {
			/**
			 * 如果当前播放中
			 */
			if (adState == AdState.AD_STATE_PLAYING 
					&& mediaPlayer != null) {
				// A missing adView is handled like a midpage and returns without starting the
				// player.
				TVKLogUtil.i(TAG, "resumeAd, mIsRequestPause: " + requestPaused);
				
				if (adView == null || adView.h()) {
					TVKLogUtil.w(TAG, "resumeAd, have midPage, return");
					return;
				}				
				try {
					if (requestPaused == false) {
						mediaPlayer.setVideoView(renderView);
						mediaPlayer.start();
					}			
				} catch(Exception e) {
					TVKLogUtil.e(TAG, e);				
				}				
			} else {
				TVKLogUtil.w(TAG, "resumeAd, state error or mediaPlayer is null");
			}
		}
	}
	
	@Override
	public void release() {
		// Ends the instance: the ad view is detached and dropped, the listener is cleared and the
		// thread is returned to the pool. Any Throwable from recycling is swallowed.
		if (adView != null) {
			adView.a((com.tencent.ads.view.a_2)null);
			adView = null;
		}	
		
		totalAdLength = 0;
		
		adListener = null;
		
		try {
			if (handlerThread != null) {
				TVKHandlerThreadPool.getInstance().recycle(
						handlerThread, postRollHandler);
				handlerThread = null;
			}
			
			if (postRollHandler != null) {
				postRollHandler = null;
			}
		} catch (Throwable t) {
		}
		
		appContext = null;
	}
	
	@Override
	public void closeAdBySurfaceDestroy() {	
		TVKLogUtil.i(TAG, "CloseAdVideoBySurfaceDestroy");
		// The flag is set before pauseAd runs below, so pauseAd never takes its deferred-start
		// branch here. In the PREPARING state it only logs.
		surfaceDestroyed = true;
		
		// A pending request is not cancelled; onSurfaceCreated reissues it.
		if (adState == AdState.AD_STATE_CGIING) {
			this.closedDuringCgi = true;
			return;
		}
		
		// The selector path passes 1 to adView.b here, and onSurfaceCreated passes 2 when the
		// surface returns.
		if (adState == AdState.AD_STATE_ADSELECTING) {
			if (adView != null) {
				adView.b(1);
			}
			return;
		}
		
		if (adState == AdState.AD_STATE_ADSELECT_RECEIVED) {
			return;
		}
		
		try {
			// The position is saved only while PLAYING; otherwise lastPlayPosition keeps an older
			// value, which onSurfaceCreated may reuse.
			if (adState == AdState.AD_STATE_PLAYING) {
				lastPlayPosition = mediaPlayer.getCurrentPosition();
			}
			
			TVKLogUtil.i(TAG, "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + lastPlayPosition);
			if (mediaPlayer == null) {
				return;
			}
			pauseAd();
			mediaPlayer.release();
			mediaPlayer = null;							
		} catch (Exception e) {
			TVKLogUtil.e(TAG, e);
		}
	}
	
	@Override
	public void closeAd() {	
		// Synchronized with a(AdVideoItem[], int), so received items and a close don't interleave.
		// resetAd runs even when the state was already NONE or DONE.
		synchronized(this) {
			TVKLogUtil.i(TAG, "CloseAd");
			
			// The player is paused and then released; a failed pause is ignored, so the release is
			// still attempted.
			if (adState != AdState.AD_STATE_DONE
					&& adState != AdState.AD_STATE_NONE) {
				adState = AdState.AD_STATE_DONE;
				
				if (adView != null) {
					adView.a(SkipCause.USER_RETURN);
				}				
				
				if (mediaPlayer == null) {
					TVKLogUtil.w(TAG, "CloseAd, mMediaPlayer is null");
				} else {
					try {
						mediaPlayer.pause();
					} catch (Exception e) {
					}
						
					try {
						mediaPlayer.release();
						mediaPlayer = null;
					} catch (Exception e) {
						TVKLogUtil.e(TAG, e);
					}		
				}
			}
			
			resetAd();
		}
	}
	
	@Override
	public void cancelAd() {	
		TVKLogUtil.i(TAG, "cancelAd");
		
		// Same shape as closeAd, except that the player is stopped instead of released and the
		// skip cause differs.
		if (adState != AdState.AD_STATE_DONE
				&& adState != AdState.AD_STATE_NONE) {
			adState = AdState.AD_STATE_DONE;
			
			if (adView != null) {
				adView.a(SkipCause.REQUEST_TIMEOUT);
			}				
			
			if (mediaPlayer == null) {
				TVKLogUtil.w(TAG, "CloseAd, mMediaPlayer is null");
			} else {
				try {
					mediaPlayer.stop();
					mediaPlayer = null;
				} catch (Exception e) {
					TVKLogUtil.e(TAG, e);
				}		
			}			
		}
		
		resetAd();		
	}
	
	@Override
	public long getAdCurrentPosition() {
		/*
		 * 联合播放时直接返回播放器的当前位置
		 */
		if (TVKVideoPostRollAdImpl.isJointPlay) {
			// Joint play reports the single player's position directly, since one URL covers every
			// item.
			return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
		}		
		
		// Example: durations 15000 and 30000, currentIndex 1 and the player at 4000 give 15000 +
		// 4000 = 19000. With currentIndex 0 the loop never reads adItems.
		int totalPlayed = 0;
		for (int i = 0; i < currentIndex; ++i) {
			totalPlayed += adItems.get(i).getDuration();
		}		
		totalPlayed += mediaPlayer != null ? (int)mediaPlayer.getCurrentPosition() : 0;
		
		return totalPlayed; 
	}
	
	@Override
	public void skipAd() {		 
		TVKLogUtil.i(TAG, "SkipAd ");
		if (adState != AdState.AD_STATE_DONE
				&& adState != AdState.AD_STATE_NONE) {			
			if (adView != null) {
				adView.a(SkipCause.USER_SKIP);
			}				
			
			if (mediaPlayer == null) {
				TVKLogUtil.e(TAG, "SkipAd, mMediaPlayer is null");
			} else {
				try {
					mediaPlayer.release();
					mediaPlayer = null;
				} catch (Exception e) {
					TVKLogUtil.e(TAG, e);
				}		
			}			
		}
		
		resetAd();		
	}
	
	@Override
	public void onSurfaceCreated() {
		/*
		 * 需要在surface创建后打开播放器
		 */
		if (needOpenPlayerOnCreated) {
			// Cleared before the message is sent, so a second surface creation doesn't send it
			// again.
			TVKLogUtil.i(TAG, "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
			needOpenPlayerOnCreated = false;
			TVKThreadUtil.sendMessage(postRollHandler, 101, 0, 0, null);
			
		} else if (surfaceDestroyed) {
			/**
			 *  surface之前被销毁过
			 */
			surfaceDestroyed = false;
			
			/**
			 * 在拉取广告（cgiing）期间surface被销毁时，
			 * closeAdBySurfaceDestroy()会把closedDuringCgi置为true
			 */
			if (closedDuringCgi) {
				/**
				 * 自动续播
				 * 重新拉取广告
				 */
				TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, need get url");
				
				// The request is repeated with the stored video, definition and user; continuePlay
				// is set afterwards because loadAd clears it.
				loadAd(currentVideoInfo, definition, userInfo);
				continuePlay = true;
				
				if (adListener != null) {
					adListener.onContinuePrepareing();
				}
			} else if (adState == AdState.AD_STATE_ADSELECTING) {
				/*
				 * 弹窗触发后播放状态
				 */
				if (adView != null) {
					adView.b(2);
				}
			} else if (adState != AdState.AD_STATE_ADSELECT_RECEIVED
					&& adState != AdState.AD_STATE_NONE && adState != AdState.AD_STATE_DONE) {
				/*
				 * 自动续播，surface被destroy后重新创建
				 * 则从上次的位置继续播放
				 */
				
				TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: " + lastPlayPosition);
				// Covers the states from receiving URLs up to playing. A new player is opened at
				// lastPlayPosition on the joint URL or on the current item, and any failure ends
				// the sequence through the usual error path.
				continuePlay = true;				
				adState = AdState.AD_STATE_PREPARING;				
				
				if (adListener != null) {
					adListener.onContinuePrepareing();
				}					
				
				try {
					createPlayer();
					if (TVKVideoPostRollAdImpl.isJointPlay) {
						mediaPlayer.openMediaPlayer(adUrl, null, lastPlayPosition, 0);
						
					} else {
						mediaPlayer.openMediaPlayer(adItems.get(currentIndex).getUrl(), 
								null, lastPlayPosition, 0);
					}					
				} catch(Exception e) {
					TVKLogUtil.e(TAG, e);		
					TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, exception happed " + e.toString());
					int errorCode = 0;
					if (adView != null) {
						errorCode = adView.e();
						adView.a(SkipCause.PLAY_FAILED);
					}	
					resetAd();
					
					if (adListener != null) {
						adListener.onPlayAdError(112112, errorCode);
					}
				}
			}
			
		} else {
			/**
			 * 正常状态
			 */
			TVKLogUtil.i(TAG, "OnSurfaceCreate, ContinuePlay, do nothing");
		}
	}	

	@Override
	public void c() {		
	}
	
	@Override
	public boolean isAdMidPagePresent() {
		if (adView == null) {
			TVKLogUtil.w(TAG, "Ad IsAdMidPagePresent adview is null");
			return false;
		}
		return adView.h();
	}
	
	@Override
	public void removeAdMidPage() {	// 移除中间弹窗页
		if (adView == null) {
			TVKLogUtil.w(TAG, "Ad RemoveAdMidPage adview is null");
			return;
		}
		
		if(adView.h()) {
			adView.i();
			
			try {
				if (mediaPlayer != null) {
					mediaPlayer.setVideoView(renderView);
					mediaPlayer.start();
				}			
			} catch(Exception e) {
				TVKLogUtil.e(TAG, e);				
			}
		}
	}

	/**
	 * Set by onSurfaceCreated when it resumes a sequence and cleared by loadAd; isContinuePlaying
	 * also reports true while the surface is gone.
	 */
	boolean continuePlay;
	@Override
	public boolean isContinuePlaying() {		
		return continuePlay || surfaceDestroyed;
	}
	
	@Override
	public boolean isBeforeFirstPlay() {
		return !hasStartedPlaying;
	}
	
	@Override
	public boolean isAdPaused() {
		if (mediaPlayer == null) {
			return false;
		}
		return mediaPlayer.isPaused();
	}
	
	@Override
	public boolean isAdPlaying() {
		try {
			// The selector state counts as playing even with no player. Any exception from the
			// player gives false.
			if (adState == AdState.AD_STATE_ADSELECTING) {
				return true;
			}
			if (mediaPlayer != null && adState != AdState.AD_STATE_DONE
					&& adState != AdState.AD_STATE_NONE) {
				return mediaPlayer.isPlaying();
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public void onClickReturn() {
		if (adView != null && hasAdError) {
			TVKLogUtil.i(TAG, "onClickReturn");
			adView.a(SkipCause.USER_RETURN);
		}
	}
	
	@Override
	public int e() {
		// Reports the device player level from system info.
		return TVKVcSystemInfo.getPlayerLevel();		
	}

	/**
	 * A null error is ignored. Otherwise the sequence is reset first and the listener then gets
	 * the error code; an exception from the listener is only logged.
	 */
	@Override
	public void a(com.tencent.ads.view.i error) {		
		if (error == null) {
			return;
		}
		
		TVKLogUtil.e(TAG, "onFailed, errcode: " + error.a() 
				+ " msg: " + error.b());
		
		if (error.a() == 101
                || error.a() == 200) {
			hasAdError = true;
		}
		
		resetAd();
		try {
			if (adListener != null) {
				adListener.onGetAdError(error.a());
			}		
		} catch (Exception e) {
			TVKLogUtil.e(TAG, e);
		}
	}

	/**
	 * Restarts the player unless requestPaused is set, then notifies the listener, even if the
	 * restart threw.
	 */
	@Override
	public void o_() {
		if (mediaPlayer == null) {
			TVKLogUtil.w(TAG, "onLandingViewClosed, mediaPlayer is null");
			return;
		}
		
		TVKLogUtil.i(TAG, "onLandingViewClosed, mIsRequestPause: " + requestPaused);
		try {
			if (requestPaused == false) {
				mediaPlayer.setVideoView(renderView);
				mediaPlayer.start();
			}		
		} catch(Exception e) {
			TVKLogUtil.e(TAG, e);				
		}
		
		if (adListener != null) {
			adListener.onLandingViewClosed();
		}	
	}
	
	@Override
	public void n_() {
		if (adListener != null) {
			adListener.onClickDetail();
		}	
		
		if (mediaPlayer == null) {
			TVKLogUtil.w(TAG, "onLandingViewWillPresent, mediaPlayer is null");
			return;
		}
		
		TVKLogUtil.i(TAG, "onLandingViewWillPresent,");
		try {
			mediaPlayer.pause();
		} catch(Exception e) {
			TVKLogUtil.e(TAG, e);				
		}

	}
	
	@Override
	public void a(AdVideoItem[] items, int type) {
		// Items are dropped when adView is null or the sequence is NONE or DONE, for example after
		// closeAd. The state becomes RECEIVED_ADURL before dealReceivedAdItem, which may move it
		// on to PREPARING or DONE.
		synchronized(this) {
			try {
				if (adView == null || adState == AdState.AD_STATE_DONE
						|| adState == AdState.AD_STATE_NONE) {
					TVKLogUtil.i(TAG, "onReceiveAd state error, state: " + adState);
					return;
				}
				
				TVKLogUtil.i(TAG, "onReceiveAd, type: " + type 
						+ ", itmes: "+ (items == null ? 0 : items.length) + ", isWarner: " + adView.g());
				
				/*
				 * 弹窗类广告不回调
				 */
				if (adListener != null
						&& adState != AdState.AD_STATE_ADSELECTING) {
					// totalAdLength is computed from the received items before the listener is
					// told; dealReceivedAdItem below computes the same value again.
					totalAdLength = 0;
					if (items != null) {
						for (AdVideoItem item : items) {
							totalAdLength += item.e();
						}
					}
					adListener.onReceivedAd(totalAdLength);
				}
				
				adState = AdState.AD_STATE_RECEIVED_ADURL;
				dealReceivedAdItem(items);				
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e);
			}
		}		
	}
	
	@Override
	public void a(float volume) {
		setAudioGainRatio(volume);
	}
	
	private void dealReceivedAdItem(AdVideoItem[] items) {
		// A null array ends the sequence as a completion with code 0, not as an error.
		if (items == null) {
			TVKLogUtil.e(TAG, "dealReceivedAdItem, array is null");
			
			if (adView != null) {
				adView.j();
				adView.a(SkipCause.OTHER_REASON);
			}
			
			resetAd();
			
			/*
			 *  其他广告:AdItem数组为空 
			 */
			if (adListener != null) {
				adListener.onAdCompletion(0);
			}			
			return;
		}
				
		if (adView != null) {
			TVKLogUtil.i(TAG, "dealReceivedAdItem, itmes: " + items.length +", isWarner: " + adView.g());
		} else {
			TVKLogUtil.i(TAG, "dealReceivedAdItem,  mAdView is null");
		}
		
		/*
		 * 计算总时长
		 * 判断广告的投放方式是否为视频切换
		 * 判断是否还是全inline
		 */
		totalAdLength = 0;
		// isAllInline stays true only if i() returns true for every item. Example: e() values 5
		// and 15 give totalAdLength 20.
		boolean isAllInline = true;
		for (int i = 0; i< items.length; ++i) {
			totalAdLength += items[i].e();
			if (!items[i].i()) {
				isAllInline = false;
			}
		}
		if (items.length == 1 && items[0].j()) {
			this.isSwitching = true;
		}
		
		AdConfig adconfig = AdConfigProvider.getAdConfig(currentVideoInfo.getCid());		
		
		/**
		 * 联合播放的条件
		 * 
			 * 前贴片播放器配置为自有播放器且可用
			 * 开关打开
			 * 不是视频切换
			 * 
		 */
		if (!(AdPlayerSettings.instance.pre_ad_player.equalsIgnoreCase("self")
				&& TVKPlayerStrategy.isSelfPlayerAvailable(appContext)
				&& AdPlayerSettings.instance.use_joint_play && !isSwitching)) {
			// isJointPlay is static and is never set back to true here, so once any instance turns
			// it off, every later instance in the process uses single play.
			TVKVideoPostRollAdImpl.isJointPlay = false;
		}
		
		try {
			// The download path needs at least one non-inline item, the download config, a play
			// manager with P2P and the proxy enabled; all other cases build URLs straight from the
			// items.
			if (!isAllInline && adconfig.is_use_download
					&& null != TVKFactoryManager.getPlayManager() && TVKFactoryManager.getPlayManager().isExistP2P()
					&& PlayerConfig.use_proxy.getValue()) {
				TVKLogUtil.i(TAG, "use download local proxy ");
				
				// 使用下载，这里使用下载模块解析playlist
				if (null != TVKFactoryManager.getPlayManager()) {
					TVKFactoryManager.getPlayManager().setCookie(userInfo.getLoginCookie());

					TVKFactoryManager.getPlayManager().pushEvent(6);
					/*
					 *  原始广告下载项解析为播放器播放的rul
					 *  包装为json数据格式
					 */
					String jsonStr = AdUtils.toAdvPlayJson(items);
					// An empty answer falls back to URLs built from the items alone; otherwise the
					// parsed tasks are kept so resetAd can stop them.
					String str = TVKFactoryManager.getPlayManager().startAdvPlay(jsonStr);
					
					if (TVKVideoPostRollAdImpl.isJointPlay) {
						if (TextUtils.isEmpty(str)) {
							adUrl = AdUtils.buildJointUrl(items);
							
						} else {
							downloadTasks = AdUtils.parseDownloadTasks(str);
							adUrl = AdUtils.buildJointUrlWithTasks(items, downloadTasks);							
						}
						
					} else {
						if (TextUtils.isEmpty(str)) {
							adItems = AdUtils.buildAdItems(items);
							
						} else {
							downloadTasks = AdUtils.parseDownloadTasks(str);
							adItems = AdUtils.buildAdItemsWithTasks(items, downloadTasks);					
						}						
					}					
				}
				
			} else {
				if (TVKVideoPostRollAdImpl.isJointPlay) {
					// 原始广告下载项解析为播放器播放的rul
					adUrl = AdUtils.buildJointUrl(items);
										
				} else {
					adItems = AdUtils.buildAdItems(items);
				}					
			}			
		} catch (Exception e) {
			/*
			 * 通知上报广告解析URL失败的原因，中断广告播放
			 */
			TVKLogUtil.e(TAG, "dealReceivedAdItem, pack Exception");
			if (adView != null) {
				adView.a(SkipCause.PLAY_FAILED);
			}

			if (adListener != null) {
				// Here the listener is notified before resetAd, while the play paths below notify
				// after it.
				adListener.onPlayAdError(999, 0);
			}
			
			resetAd();
			return;
		}
		
		
		// If packing above threw, resetAd has already set AD_STATE_DONE and the method has
		// returned, so no player is opened.
		if (isPreloadAllowed()) {
			// Without preload, the state stays RECEIVED_ADURL until prepareAd opens the player.
			adState = AdState.AD_STATE_PREPARING;
			if (TVKVideoPostRollAdImpl.isJointPlay) {
				doPlayForJointPlay();
				
			} else {
				doPlayForSinglePlay();
			}
		}
	}
	
	private boolean isPreloadAllowed() {
		/*
		 * 当配置允许预加载
		 */
		return PlayerConfig.is_allow_preload_postrollad.getValue();
	}

	@Override
	public int a() {
		/*
		 *  如果广告已经被关闭了, 不要返回进度
		 */
		if (adState == AdState.AD_STATE_DONE
				|| surfaceDestroyed) {
			// Returns an int progress. Unlike getAdCurrentPosition, it is 0 once the sequence is
			// DONE or the surface is gone.
			return 0;
		}	
		
		/*
		 * 联合播放的时候直接返回mediaPlayer的进度
		 */
		if (TVKVideoPostRollAdImpl.isJointPlay) {
			return mediaPlayer == null ? 0 : (int)mediaPlayer.getCurrentPosition();
		}
		
		int totalPlayed = 0;
		for (int i = 0; i < currentIndex; ++i) {
			totalPlayed += adItems.get(i).getDuration();
		}		
		// The current item's position counts only while PLAYING; in PREPARING only finished items
		// are summed, e.g. 15000 for index 1 after a 15000 item.
		totalPlayed += (mediaPlayer != null && this.adState == AdState.AD_STATE_PLAYING)
				? (int)mediaPlayer.getCurrentPosition() : 0;
		return totalPlayed;
	}	
	
	private void doPlayForJointPlay() {
		// Both play paths refuse to start after a reset or while no surface exists;
		// onSurfaceCreated reopens the player later.
		if (adState == AdState.AD_STATE_DONE) {
			TVKLogUtil.e(TAG, "doPlayForJointPlay, is closed");
			return;
		}
		if (surfaceDestroyed) {
			TVKLogUtil.e(TAG, "doPlayForJointPlay, surface destroy, don't play");
			return;
		}
		try {
			TVKLogUtil.i(TAG, "Ad doPlay");
			adState = AdState.AD_STATE_PREPARING;

			// An empty URL is thrown as an exception, so it ends in the same error path as a
			// failed open.
			if (TextUtils.isEmpty(adUrl)) {
				throw new Exception("url is NULL");
			}
			
			try {
				// When no player exists yet, stop throws and the empty catch ignores it, so
				// createPlayer still runs.
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {
			}			
			createPlayer();	
			
			/**
			 * 开始播放广告
			 */
			mediaPlayer.openMediaPlayer(adUrl, null, 0, 0);	
			
		} catch (Exception e) {
			TVKLogUtil.e(TAG, e);
			TVKLogUtil.i(TAG, "doPlayForJointPlay, exception happed " + e.toString());
			
			int errorCode = 0;
			if (adView != null) {
				errorCode = adView.e();
				adView.a(SkipCause.PLAY_FAILED);
			}	
			resetAd();
			
			if (adListener != null) {
				adListener.onPlayAdError(112112, errorCode);
			}
		}
	}
	
	final void doPlayForSinglePlay() {
		if (adState == AdState.AD_STATE_DONE) {
			TVKLogUtil.e(TAG, "doPlayForSinglePlay, is closed");
			return;
		}
		if (surfaceDestroyed) {
			TVKLogUtil.e(TAG, "doPlayForSinglePlay, surface destroy, don't play");
			return;
		}
		
		// Example: two items and currentIndex 2 give 2 > 1, which is treated as a play failure.
		if (adItems == null || currentIndex > (adItems.size() - 1)) {
			TVKLogUtil.e(TAG, "doPlayForSinglePlay, index error, cur:" + currentIndex);
			int errorCode = 0;
			if (adView != null) {
				errorCode = adView.e();
				adView.a(SkipCause.PLAY_FAILED);
			}	
			resetAd();
			
			if (adListener != null) {
				adListener.onPlayAdError(112112, errorCode);
			}
			return;
		}
		try {
			TVKLogUtil.i(TAG, "doPlayForSinglePlay,Ad doPlay");
			adState = AdState.AD_STATE_PREPARING;
			
			if (TextUtils.isEmpty(adItems.get(currentIndex).getUrl())) {
				throw new Exception("url is NULL");
			}
			
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {
			}			
			createPlayer();	
			
			
			mediaPlayer.openMediaPlayer(adItems.get(currentIndex).getUrl(), null, 0, 0);
			
		} catch (Exception e) {
			TVKLogUtil.e(TAG, e);
			TVKLogUtil.i(TAG, "doPlayForSinglePlay, exception happed " + e.toString());
			
			int errorCode = 0;
			if (adView != null) {
				errorCode = adView.e();
				adView.a(SkipCause.PLAY_FAILED);
			}	
			resetAd();
			
			if (adListener != null) {
				adListener.onPlayAdError(112112, errorCode);
			}
		}
	}
	
	/**
	 * Callers that hold a player stop or release it before calling this. adItems, adUrl and
	 * totalAdLength are left as they are, while renderView is nulled, so only updateRenderView
	 * attaches a view again.
	 */
	final void resetAd() {
		if (downloadTasks != null) {
			for (AdDownloadTask task : downloadTasks) {
				if (null != TVKFactoryManager.getPlayManager()) {
					TVKFactoryManager.getPlayManager().stopPlay(TVKUtils.optInt(task.getPlayId(), 0));
				}
			}
		}		
		if (null != TVKFactoryManager.getPlayManager()) {
			TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
		}
		
		// DONE makes later callbacks, doPlay* and close calls see the sequence as finished.
		adState = AdState.AD_STATE_DONE;
		hasStartedPlaying = false;		
		pendingStart = false;
		currentIndex = 0;
		isSwitching = false;
		
		try {
			if (handlerThread != null) {
				TVKHandlerThreadPool.getInstance().recycle(
						handlerThread, postRollHandler);
				
				handlerThread = null;
			}
			
			if (postRollHandler != null) {
				postRollHandler = null;
			}
		} catch (Throwable t) {
		}
		
		renderView = null;
	}
	
	/**
	 * Any setting other than "system" (case-insensitive) picks the self player, but only when that
	 * player is available on the device.
	 */
	private int selectPlayerType() {
		// 2: 自有播放器，1: 系统播放器
		if (!AdPlayerSettings.instance.postroll_ad_player.equalsIgnoreCase("system")						
				&& TVKPlayerStrategy.isSelfPlayerAvailable(appContext)) {
			return 2;
		} 
		
		return 1;
	}
	
	private void createPlayer() {		
		/*
		 * 设置后处理模式
		 */	
		if (renderView != null) {
			// Each call replaces mediaPlayer without releasing the old one, so callers release it
			// first; the new player gets this instance's shared listener.
			renderView.setPostProcessingModel(0);
		}		
		
		if (1 == selectPlayerType()) {
			TVKLogUtil.i(TAG, "createPlayer, create system player");
			
			mediaPlayer = PlayerFactory.createSystemPlayer(appContext,
					renderView);
			
			/*
			 * 广告是否使用硬件加速
			 */
			if (!PlayerConfig.is_ad_use_ha.getValue()) {
				mediaPlayer.disableHardwareDecode();
			}			
		} else {
			TVKLogUtil.i(TAG, "createPlayer, create self player");
			mediaPlayer = PlayerFactory.createSelfPlayer(appContext);
		}
		mediaPlayer.setPlayerListener(playerEventListener);
		
		/*
		 * 如果不支持硬解则关闭硬解
		 */
		if (!TVKPlayerStrategy.isEnabledHWDec(appContext)) {
			// Device capability can disable hardware decoding for either player type; the config
			// switch above applies only to the system player.
			mediaPlayer.disableHardwareDecode();
		}
		
		// Reads currentVideoInfo, so loadAd must have run before any player is created.
		AdConfig adconfig = AdConfigProvider.getAdConfig(currentVideoInfo.getCid());	

		
		/*
		 * 广告缓冲池大小
		 */
		mediaPlayer.setPlayerOptionalIntParam(14,
				PlayerConfig.buffer_pool_ad.getValue());
		
		// The timeout config is scaled by 1000 here and by 1000 * 1000 below; for example 5 gives
		// 5000 and 5000000.
		mediaPlayer.setPlayerOptionalLongParam(45,
				adconfig.max_adplay_timeout * 1000 ,
				adconfig.max_adretry_times,
				0);
		
		mediaPlayer.setPlayerOptionalLongParam(44,
				0,
				adconfig.max_adplay_timeout * 1000 * 1000,
				0);		
	
		mediaPlayer.setPlayerOptionalIntParam(3, 99);
		
		/*
		 * 最小缓冲时间
		 */
		mediaPlayer.setPlayerOptionalLongParam(1, 
				0,
				PlayerConfig.min_buffering_time.getValue() * 1000, 
				0);

		/*
		 * 最大缓冲时间
		 */
		mediaPlayer.setPlayerOptionalLongParam(2, 
				0,
				PlayerConfig.max_buffering_time.getValue() * 1000, 
				0);
		
		/*
		 * 广告重试次数
		 */
		mediaPlayer.setPlayerOptionalIntParam(6,
				PlayerConfig.ad_primary_url_retry_times.getValue());
		
		mediaPlayer.setPlayerOptionalIntParam(7,
				PlayerConfig.ad_bak_url_retry_times.getValue());
		
		mediaPlayer.setPlayerOptionalIntParam(8,
				PlayerConfig.ad_max_retry_times_once.getValue());
		
		/*
		 * Seek操作时进行seek前缓存的最小水位设置
		 */				
		if (PlayerConfig.least_buffer_size_for_seeking.getValue() > 0) {
			mediaPlayer.setPlayerOptionalIntParam(21,
					PlayerConfig.least_buffer_size_for_seeking.getValue());
		}
	
		/*
		 * HLS保持连接开关
		 */
		if (PlayerConfig.hls_keep_alive.getValue()) {
			mediaPlayer.setPlayerOptionalIntParam(31, 
					1);
		}
		
		/*
		 * 是否计算样本差值
		 */
		if (PlayerConfig.is_calculate_sample_diff.getValue()) {
			mediaPlayer.setPlayerOptionalIntParam(40, 
					1);
		}

		// Mute and volume are applied only when they differ from the defaults, carrying earlier
		// settings over to this new player.
		if (muted) {
			mediaPlayer.setOutputMute(muted);
		}
		
		if (volume != 1.0f) {
			mediaPlayer.setAudioGainRatio(volume);
		}
		
	}

	@Override
	public void updateUserInfo(TVKUserInfo userInfo) {
		this.userInfo = userInfo;
		
		// The cookie is logged only as "***" or empty, never in full.
		TVKLogUtil.i(TAG, "updateUserInfo, uin: " + userInfo.getUin() 
				+ " cookie: " + (TextUtils.isEmpty(userInfo.getLoginCookie()) ? "" : "***")
				+ ", vip: " + userInfo.isVip());
	}

    @Override
    public int captureImageInTime(int width, int height) throws IllegalAccessException {
        // Outside PLAYING, or with no player, it throws the unchecked IllegalStateException rather
        // than the declared exception.
        if (adState != AdState.AD_STATE_PLAYING
            || null == mediaPlayer) {
            TVKLogUtil.i(TAG, "CaptureImageInTime, mediaplayer is not running");
            throw new IllegalStateException("ad mediaplayer is not running");
        }
        else {
            TVKLogUtil.i(TAG, "CaptureImageInTime, width:" + width + " height:" + height
                    + " position: " + mediaPlayer.getCurrentPosition());
            // Either size at or below zero replaces both with the video's own size; for example 0
            // by 720 becomes the full video size.
            if ((width <= 0)  || (height <= 0)) {
                width = mediaPlayer.getVideoWidth();
                height = mediaPlayer.getVideoHeight();
            }
            String path;
            if (TVKVideoPostRollAdImpl.isJointPlay) {
                path = adUrl;
            }else {
                path = adItems.get(currentIndex).getUrl();
            }
            int id = mediaPlayer.captureImageInTime(path, 99,
                                width, height, 
                                PlayerConfig.ad_post_seek_search_range.getValue(),
                                PlayerConfig.enable_hls_cap_seek_inter.getValue(),
                                PlayerConfig.hls_cap_seek_max_time.getValue());
            // A negative id from the player is reported as IllegalAccessException; otherwise the
            // id is returned to the caller.
            if (id < 0) {
                throw new IllegalAccessException("Create capture image class failed");
            }
            return id;
        }
    }
    
    @Override
	public void f() {
		TVKLogUtil.e(TAG, "onPauseAdApplied ");
		// While requestPaused is set, startAd and the resume paths leave the player stopped; g()
		// clears it and starts the player again.
		requestPaused = true;
		if (mediaPlayer != null) {
			try {
				mediaPlayer.pause();
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e);
			}			
		}
	}

	@Override
	public void g() {
		TVKLogUtil.e(TAG, "onResumeAdApplied ");
		requestPaused = false;
		if (mediaPlayer != null) {
			try {
				mediaPlayer.setVideoView(this.renderView);
				mediaPlayer.start();
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e);
			}			
		}	
	}

	@Override
	public long getAdDuration() {
		return totalAdLength;
	}

	@Override
	public void setExtraParams(Map<String, Object> datas) {
		if (adView != null) {
			adView.a(datas);
		}
	}

	@Override
	public boolean isWarnerAd() {
		if (adView != null) {
			return adView.g();
		}
		
		return false;
	}

	@Override
	public void a(boolean skipAll) {
		TVKLogUtil.i(TAG, "onForceSkipAd: skipAll: " + skipAll);
		// With skipAll the player is stopped, and an exception from a missing player is only
		// logged. The sequence is then reset and the listener gets completion code 0.
		if (skipAll) {
			try {
				mediaPlayer.stop();
				mediaPlayer = null;
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e);
			}	
			
			try {
				if (adView != null) {
					adView.j();
					adView.a(SkipCause.FORCE_SKIP);
				}				
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e);
			}
			
			resetAd();
			
			if (adListener != null) {
				adListener.onAdCompletion(0);
			}			
					
		} else {
			// Joint play hands the skip to the single player and keeps the current state.
			if (isJointPlay) {
				if (mediaPlayer != null) {
					try {
						mediaPlayer.skipCurrentAd();
					} catch (Exception e) {
						TVKLogUtil.e(TAG, e);
					}
				}				
				
				return;
			}
			
			// Example: three items and currentIndex 2 advance to 3, which equals the size, so the
			// sequence completes with the code from adView; any smaller index plays the next item.
			++currentIndex;
			if (currentIndex == adItems.size()) {
				int errorCode = 0;
				if (adView != null) {
					errorCode = adView.e();
					adView.b();
				}				
				resetAd();
				
				if (adListener != null) {
					adListener.onAdCompletion(errorCode);
				}				
			} else {
				doPlayForSinglePlay();
			}			
		}		
	}
	
	@Override
	public boolean setOutputMute(boolean muted) {
		// The flag is stored so that createPlayer applies it to later players; the method always
		// returns true.
		this.muted = muted;
		if (mediaPlayer != null) {
			mediaPlayer.setOutputMute(muted);
		}
		
		return true;
	}
	
	@Override
	public void setAudioGainRatio(float volume) {
		this.volume = volume;
		if (mediaPlayer != null) {
			mediaPlayer.setAudioGainRatio(this.volume);
		}
	}
	
	@Override
	public void updateRenderView(ITVKVideoViewBase renderViewRef) {
		// Any view that isn't a PlayerRenderView, including null, clears renderView, and that null
		// is then passed to the player.
		if (renderViewRef != null 
				&& renderViewRef instanceof PlayerRenderView) {
			renderView = (PlayerRenderView)renderViewRef;
		} else {
			renderView = null;
		}
		
		// Only during playback is the ad view moved: it is removed from its current parent and
		// attached to the new view.
		if (adState == AdState.AD_STATE_PLAYING
				&& adView != null
				&& renderView != null) {
			try {
				if (adView.getParent() != null) {
					((ViewGroup)adView.getParent()).removeView(adView); 
				}		
				
				adView.a(renderView);
			} catch (Exception e) {
				TVKLogUtil.e(TAG, e.toString());
			}
		}
		
		if (mediaPlayer != null) {
			mediaPlayer.setVideoView(renderView);
		}		
	}

	@Override
	public void updateRenderSurface(Object surface) {
		// The surface argument is ignored; the player is just given the current renderView again.
		if (mediaPlayer != null) {
			mediaPlayer.setVideoView(renderView);
		}
	}

	@Override
	public void setCancelAll(boolean cancelAll) {
		if (adView != null) {
			adView.a(cancelAll);
		}		
	}
	
	@Override
	public boolean onKeyEvent(KeyEvent event) {
		TVKLogUtil.i(TAG, "onKeyEvent");
		// Key events go to the ad view; false when it has been released.
		if (adView != null) {
			return adView.a(event);
		}
		
		TVKLogUtil.i(TAG, "mAdView is null");
		return false;
	}
	
	/**
	 * Starts true and is set false only in dealReceivedAdItem; the static field is shared by every
	 * instance.
	 */
	static boolean isJointPlay = true;
}
