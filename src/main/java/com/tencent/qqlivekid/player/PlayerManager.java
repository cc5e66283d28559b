/*
 * Drives one TVK media player for the app: it turns bus events received in onEvent into player
 * calls such as load, play, pause, seek, definition switch and download pause or resume. It also
 * turns the player's listener callbacks back into bus events and PlayerInfo state changes. Player
 * callbacks are re-posted to a main-looper Handler, so state changes and event publishing happen
 * on the main thread. The mutable fields mVideoInfo, mPlayerInfo, mPlayTimes and the
 * definition-switch flags are shared between the event side and the callback side. When the
 * offline P2P service dies, the current video is reopened at its last position, either at once or
 * after the P2P config finishes.
 */
package com.tencent.qqlivekid.player;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.AppInitManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.common.OfflineCommonUtil;
import com.tencent.qqlivekid.offline.common.P2PSwitchUtil;
import com.tencent.qqlivekid.offline.interfaces.IOfflineLifecycleListener;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventController;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.HeartBeatController;
import com.tencent.qqlivekid.player.service.ListenPlayerWrapper;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.util.HashMap;
import java.util.List;

public class PlayerManager
        extends BaseController
        implements ITVKMediaPlayer.OnErrorListener, ITVKMediaPlayer.OnCompletionListener,
        ITVKMediaPlayer.OnPreAdListener, ITVKMediaPlayer.OnVideoPreparingListener,
        ITVKMediaPlayer.OnVideoPreparedListener, ITVKMediaPlayer.OnInfoListener,
        ITVKMediaPlayer.OnAdClickedListener, ITVKMediaPlayer.OnGetUserInfoListener,
        ITVKMediaPlayer.OnPermissionTimeoutListener, ITVKMediaPlayer.OnNetVideoInfoListener,
        ITVKMediaPlayer.OnMidAdListener, ITVKMediaPlayer.OnSeekCompleteListener,
        IOfflineLifecycleListener, ITVKMediaPlayer.OnPostRollAdListener {
    /**
     * Log tag used for every LogService call in this class except the seamless-switch messages in
     * onInfo.
     */
    private static final String TAG = "PlayerManager";
    /**
     * Milliseconds kept back from the end on a clamped absolute seek; with a 600000 ms video the
     * furthest target is 597000 ms.
     */
    public static final int SEEK_END_BACK_INTERVAL = 3000;
    /**
     * Delay in milliseconds before mTimeWaitRunnable replays a saved error after the offline
     * service was killed in the background or offline case.
     */
    public static final int OFFLINE_SERVICE_TIME_OUT = 5000;
    /**
     * Marker meaning no preload task is held in mPreLoadTaskId.
     */
    private static final int NON_TASK_ID = -1;

    /**
     * Lazily decided once per process by the first constructor: TRUE if music volume was above 60%
     * of max at that time, in which case setVolume fades the gain in once and resets it to FALSE.
     */
    private static Boolean sNeedAdjustVolume;

    /**
     * Every player callback posts its work here so that PlayerInfo changes and event publishing
     * run on the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private int mPreLoadTaskId = NON_TASK_ID;
    /**
     * Static, so a download pause made through one instance is seen by all; openMediaPlayer and
     * play call resumeDownload while it is set.
     */
    private static boolean sIsDownloadPaused;
    private VideoInfo mVideoInfo;
    private ITVKMediaPlayer mMediaPlayer;
    private ViewGroup mAdRootLayout;
    /**
     * True while the offline service is considered down. It starts true if the P2P config is not
     * finished at construction, is set by onServiceProcessKilled, and is cleared by
     * onP2PConfigFinish or mTimeWaitRunnable.
     */
    private boolean mIsOfflineServiceKilled;
    /**
     * Playback position captured when the offline service was killed; loadDataAfterOfflineRestart
     * reopens the video here.
     */
    private long mOfflineKilledTime;
    /**
     * Counts play starts for the current video (play, seekAbs, a closed landing view); it is reset
     * by loadData, holdLoadData, stop and doInitEvent. tryPlay and onVideoPreparing use a non-zero
     * count to publish 301 instead of 303.
     */
    private int mPlayTimes;
    /**
     * Error payload kept together with mLatestErrorInfo so a deferred error can be replayed with
     * its original object; the TVKError overload of onError also passes it on.
     */
    private Object mLatestErrorObject;
    /**
     * Consulted for foreground and canPlay decisions before auto-playing. It receives every bus
     * event first in onEvent.
     */
    private final PlayerArbiter mPlayerArbiter;
    private ErrorInfo mLatestErrorInfo;

    /**
     * Set by a definition-change event and cleared on stop and after each net-video-info callback;
     * onNetVideoInfo uses it to detect a failed live switch.
     */
    private DefinitionSwitchContext mDefinitionSwitchContext;
    /**
     * True from a switch-with-reopen until event 406; together with mSwitchDefinitionReopenTime it
     * stops onVideoPrepared from auto-playing.
     */
    private boolean mIsSwitchingDefinitionReopen = false;
    /**
     * Wall-clock time of the last switch-with-reopen. onVideoPrepared treats a prepare within 2000
     * ms of it as part of the switch; event 10000 sets it to -1 so the window is closed.
     */
    private long mSwitchDefinitionReopenTime;

    public PlayerManager(Context context, PlayerInfo playerInfo, IEventProxy eventProxy,
            ITVKMediaPlayer mediaPlayer) {
        // The arbiter is built with the same player so its play decisions match what this manager
        // controls.
        super(context, playerInfo, eventProxy);
        mPlayerArbiter = new PlayerArbiter(context, playerInfo, eventProxy, mediaPlayer);
        mMediaPlayer = mediaPlayer;
        // Registers this object for every listener the class implements; setMediaPlayer repeats
        // the same list, so both places must change together.
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreAdListener(this);
        mMediaPlayer.setOnVideoPreparingListener(this);
        mMediaPlayer.setOnVideoPreparedListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnAdClickedListener(this);
        mMediaPlayer.setOnPostRollAdListener(this);
        mMediaPlayer.setOnGetUserInfoListener(this);
        mMediaPlayer.setOnPermissionTimeoutListener(this);
        mMediaPlayer.setOnNetVideoInfoListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnMidAdListener(this);
        // If P2P config is still pending when the manager is created, the first onP2PConfigFinish
        // will reload whatever video is then current.
        mIsOfflineServiceKilled = !OfflineCacheManager.isP2PConfigFinish();
        // Offline lifecycle callbacks (service killed, config finished) are only subscribed to
        // when P2P is in use.
        if (P2PSwitchUtil.isUseP2P()) {
            OfflineCacheManager.registerOfflineLifecycleListener(this);
        }
        // Only the first instance measures the volume. Setting FALSE before measuring means a
        // failed or missing AudioManager leaves it FALSE instead of null.
        if (sNeedAdjustVolume == null) {
            sNeedAdjustVolume = Boolean.FALSE;
            final Context appContext = QQLiveKidApplication.getAppContext().getApplicationContext();
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                try {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Example: max 15 and volume 10 gives 0.667, which is above 0.6, so the
                    // fade-in is enabled; volume 9 gives exactly 0.6 and leaves it off.
                    float percent = (float) volume / maxVolume;
                    if (percent > 0.6f) {
                        sNeedAdjustVolume = Boolean.TRUE;
                    }
                } catch (Exception e) {
                    LogService.e(TAG, e);
                }
            }
        }
    }

    /**
     * Public entry that builds player request info without the forced cache flag 2.
     */
    public static TVKPlayerVideoInfo createPlayInfo(final VideoInfo videoInfo) {
        return createPlayInfo(videoInfo, false);
    }

    /**
     * Builds the TVK request from VideoInfo: ids, the cache flag, the play type and file type from
     * the download record, ad parameters, pay and charge data, next-episode ids, and report
     * properties. As a side effect it records in OfflineCacheManager whether this video can be
     * downloaded while played.
     */
    private static TVKPlayerVideoInfo createPlayInfo(final VideoInfo videoInfo,
            boolean isUseCache) {
        TVKPlayerVideoInfo tvkPlayerVideoInfo = new TVKPlayerVideoInfo();
        tvkPlayerVideoInfo.setPlayType(videoInfo.getPlayType());
        if (!TextUtils.isEmpty(videoInfo.getCid())) {
            tvkPlayerVideoInfo.setCid(videoInfo.getCid());
        }
        tvkPlayerVideoInfo.setVid(videoInfo.getVid());
        // Flag 2 when the caller asks for cache use. Otherwise flag 3 applies only to a video that
        // has a download record but is not marked offline, which the log calls a forced vinfo
        // fetch.
        if (isUseCache) {
            tvkPlayerVideoInfo.addConfigMap("usecacheflag", String.valueOf(2));
        } else if (videoInfo.getDownloadRichRecord() != null && !videoInfo.isOffLine()) {
            tvkPlayerVideoInfo.addConfigMap("usecacheflag", String.valueOf(3));
            LogService.i(TAG, "need force getVInfo");
        }
        tvkPlayerVideoInfo.addConfigMap("title", videoInfo.getTitle());
        tvkPlayerVideoInfo.addConfigMap("album", DetailDataManager.getInstance().getPageTitle());
        DownloadRichRecord downloadRichRecord = videoInfo.getDownloadRichRecord();
        // A record with downloadStatus 3 is requested as play type 3, file type 2 in the
        // cache_record_video compatible mode. Any other status, or no record at all, uses play
        // type 2, file type 1.
        if (downloadRichRecord != null) {
            if (downloadRichRecord.downloadStatus != 3) {
                tvkPlayerVideoInfo.setPlayType(2);
                tvkPlayerVideoInfo.addConfigMap("file_type", "1");
            } else {
                tvkPlayerVideoInfo.addConfigMap("paytype",
                        String.valueOf(videoInfo.getPayState()));
                tvkPlayerVideoInfo.addConfigMap("compatible_mode", "cache_record_video");
                tvkPlayerVideoInfo.setPlayType(3);
                tvkPlayerVideoInfo.addConfigMap("file_type", "2");
            }
        } else {
            tvkPlayerVideoInfo.setPlayType(2);
            tvkPlayerVideoInfo.addConfigMap("file_type", "1");
        }
        boolean canDownloadAndPlay = OfflineCommonUtil.canDownloadAndPlay(videoInfo);
        OfflineCacheManager.setCanDownloadAndPlay(canDownloadAndPlay);

        // The ad parameter map may be absent on a fresh object, so an empty one is attached before
        // PLAY_STRATEGY is put into it.
        if (tvkPlayerVideoInfo.getAdParamsMap() == null) {
            HashMap<String, String> hashMapParams = new HashMap<String, String>();
            tvkPlayerVideoInfo.addAdParamsMap(hashMapParams);
        }
        tvkPlayerVideoInfo.getAdParamsMap()
                .put("PLAY_STRATEGY", videoInfo.getPlayMode());
        tvkPlayerVideoInfo.addConfigMap("paytype", String.valueOf(videoInfo.getPayState()));
        tvkPlayerVideoInfo.setNeedCharge(videoInfo.isNeedCharge());

        tvkPlayerVideoInfo.addExtraRequestParamsMap("livequeue", "1");
        // Next-episode ids are only sent when the video reports a following video.
        if (videoInfo.hasNextVideo()) {
            tvkPlayerVideoInfo.addConfigMap("next_vid", videoInfo.getNextVid());
            tvkPlayerVideoInfo.addConfigMap("next_cid", videoInfo.getNextCid());
        }
        tvkPlayerVideoInfo.addConfigMap("ad_close", "true");
        setReportInfo(tvkPlayerVideoInfo, videoInfo);
        return tvkPlayerVideoInfo;
    }

    /**
     * Returns true, meaning "skip", when either argument is null; setReportInfo then attaches
     * nothing.
     */
    private static boolean checkParam(TVKPlayerVideoInfo tvkPlayerVideoInfo,
            VideoInfo videoInfo) {
        if (tvkPlayerVideoInfo == null) {
            return true;
        }

        if (videoInfo == null) {
            return true;
        }
        return false;
    }

    /**
     * Collects page-path, device, login, channel and video report fields into TVKProperties and
     * attaches them to the request. Account ids and the xcid pair are only added when non-empty.
     */
    private static void setReportInfo(TVKPlayerVideoInfo tvkPlayerVideoInfo,
            VideoInfo videoInfo) {
        if (checkParam(tvkPlayerVideoInfo, videoInfo)) {
            return;
        }

        final TVKProperties properties = new TVKProperties();
        properties.put("pt", "8");
        String pageStep = String.valueOf(CriticalPathLog.getPageStep());
        properties.put("page_step", pageStep);
        properties.put("page_id", CriticalPathLog.getPageId());
        properties.put("ref_page_id", CriticalPathLog.getRefPageId());
        properties.put("devid", DeviceUtils.getAndroidId());
        // Each login id is added only when present, so a logged-out user sends none of vuserid,
        // wx_openid or qq.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
            properties.put("vuserid", LoginManager.getInstance().getUserId());
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getWXOpenId())) {
            properties.put("wx_openid", LoginManager.getInstance().getWXOpenId());
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getQQOpenId())) {
            properties.put("qq", LoginManager.getInstance().getQQOpenId());
        }
        properties.put("is_auto", "1");
        properties.put("app_ver", DeviceUtils.appVersionName);
        properties.put("call_type", CriticalPathLog.getCallType());
        properties.put("from", CriticalPathLog.getFrom());
        properties.put("channel_id",
                String.valueOf(ChannelConfig.getInstance().getChannelID()));
        properties.put("imei", DeviceUtils.getImei());
        properties.put("os", "android");
        properties.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        properties.put("app_start_time", String.valueOf(CriticalPathLog.getAppStartTime()));

        properties.put("omgid", DeviceUtils.getOmgID());
        properties.put("omgbizid", DeviceUtils.getBusinessID());

        if (videoInfo.getReportKey() != null) {
            properties.put("reportKey", videoInfo.getReportKey());
        }
        if (videoInfo.getReportParams() != null) {
            properties.put("reportParams", videoInfo.getReportParams());
        }
        properties.put("program_id", videoInfo.getProgramid());
        properties.put("dev_model", DeviceUtils.getModel());
        properties.put("vip_bits", XQEDataManager.getInstance().getDataValue("vip_bits"));

        BaseCacheItemWrapper wrapper = DetailDataManager.getInstance().getItemWrapper();
        // xcid and xitemid are sent as a pair, and only when the detail page's wrapper has a
        // non-empty xcid.
        if (wrapper != null && !TextUtils.isEmpty(wrapper.getXCid())) {
            properties.put("xcid", wrapper.getXCid());
            properties.put("xitemid", wrapper.getXItemId());
        }

        tvkPlayerVideoInfo.setReportInfoProperties(properties);
    }

    /**
     * Starts a fresh load of videoInfo. It resets counters and arbiter state, stops the current
     * playback, marks the state LOADING_VIDEO, and publishes event 2 (and 303 for auto-play). It
     * then opens either a local file by path or an online or cached video with a chosen
     * definition. A null videoInfo does nothing.
     */
    private void loadData(VideoInfo videoInfo) {
        LogService.i(TAG, "loadData");
        if (videoInfo == null) {
            return;
        }
        mPlayTimes = 0;
        mVideoInfo = videoInfo;
        // Stopping the old playback before opening is required; the open calls below start a new
        // session on the same player.
        mVideoInfo.setForceLoad(false);
        mPlayerInfo.setCurVideoInfo(mVideoInfo);
        mPlayerArbiter.clear();
        // Auto-play counts only if the video asks for it and it is not blocked; the same test
        // gates setPlayed and event 303 below.
        mPlayerArbiter.setVideoAutoPlay(mVideoInfo.isAutoPlay() && !mVideoInfo.isBlockAutoPlay());
        // Negative skip-start values are treated as 0, so opening never starts before the
        // beginning.
        long videoSkipStart = 0;
        if (videoInfo.getSkipStart() > 0) {
            videoSkipStart = videoInfo.getSkipStart();
        }
        LogService.i(TAG, "Player Stop");
        mMediaPlayer.stop();
        mPlayerInfo.setState(PlayerInfo.PlayerState.LOADING_VIDEO);
        mVideoInfo.setLoadState(0);
        mEventProxy.publishEvent(Event.makeEvent(2, videoInfo));
        if (mVideoInfo.isAutoPlay() && !mVideoInfo.isBlockAutoPlay()) {
            mVideoInfo.setPlayed(true);
        }
        if (mVideoInfo.isAutoPlay() && !videoInfo.isBlockAutoPlay()) {
            mEventProxy.publishEvent(Event.makeEvent(303, mPlayerInfo));
        }
        String wantedDefinition = videoInfo.getWantedDefinition();

        // In listening mode the first AUDIO name is requested, except for a cached video (status
        // 3) with no active network, which keeps its own wanted definition.
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            wantedDefinition = Definition.AUDIO.getNames()[0];
            DownloadRichRecord downloadRichRecord = videoInfo.getDownloadRichRecord();
            if (downloadRichRecord != null && !NetworkUtil.isNetworkActive()
                    && (downloadRichRecord.downloadStatus == 3)) {
                wantedDefinition = videoInfo.getWantedDefinition();// 缓存了的+无网
            }
        }

        // Resets the player's XY axis to 0 before each open; the same reset runs on events 10051
        // and 10053.
        changeScreenScale();
        if (mVideoInfo.isLocalVideo()) {
            openMediaPlayerByUrl(videoInfo.getFilePath(), videoSkipStart, 0);
            LogService.i(TAG,
                    "loadData openMedia:videoInfo:" + videoInfo + ",videoSkipStart:" + videoSkipStart);
        } else {
            TVKPlayerVideoInfo tvkPlayerVideoInfo = createPlayInfo(videoInfo);
            openMediaPlayer(tvkPlayerVideoInfo, videoSkipStart, 0, wantedDefinition);
            LogService.i(TAG,
                    "loadData openMedia:videoInfo:" + videoInfo + ",videoSkipStart:" + videoSkipStart
                            + ", wantedDefinition: " + wantedDefinition + ",isNeedCharge:"
                            + tvkPlayerVideoInfo.isNeedCharge());
        }
        LogService.i(TAG,
                "loadData openMedia  ,videoInfo:" + videoInfo + ",videoSkipStart:" + videoSkipStart
                        + ", wantedDefinition: " + wantedDefinition);

    }

    /**
     * Keeps the arbiter's context in step with this controller's.
     */
    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mPlayerArbiter.setContext(context);
    }

    @Override
    public void setAttachedContext(final Context context) {
        super.setAttachedContext(context);
        mPlayerArbiter.setAttachedContext(context);
    }

    /**
     * Builds the user info that is sent with every open, switch and preload. Uin, cookie and
     * VUserId are filled only when logged in. VIP comes from the cached VIP reply. Major login
     * type 2 maps to QQ, 1 to WX and anything else to OTHERS. The log masks the cookie as "***" or
     * "empty".
     */
    public static TVKUserInfo getUserInfo() {
        TVKUserInfo userInfo = new TVKUserInfo();
        if (LoginManager.getInstance().isLogined()) {
            userInfo.setUin(LoginManager.getInstance().getQQOpenId());
            userInfo.setLoginCookie(LoginManager.getInstance().getCookie());
            userInfo.setVUserId(LoginManager.getInstance().getUserId());
        }
        GetVipInfoReply vipInfoReply = LoginManager.getInstance().getVIPUserInfo();
        if (vipInfoReply != null && LoginUtil.isVip(vipInfoReply)) {
            userInfo.setVip(true);
        } else {
            userInfo.setVip(false);
        }

        int majorLoginType = LoginTypeManager.getInstance().getMajorLoginType();
        if (majorLoginType == 2) {
            userInfo.setLoginType(TVKUserInfo.LoginType.LOGIN_QQ);
        } else if (majorLoginType == 1) {
            userInfo.setLoginType(TVKUserInfo.LoginType.LOGIN_WX);
        } else {
            userInfo.setLoginType(TVKUserInfo.LoginType.OTHERS);
        }
        LogService.i(TAG,
                "getUserInfo:upc:" + " , majorLoginType:" + majorLoginType + ", isvip:"
                        + (vipInfoReply != null && LoginUtil.isVip(vipInfoReply)) + ", cookie = "
                        + (TextUtils.isEmpty(userInfo.getLoginCookie()) ? "empty" : "***"));
        return userInfo;
    }

    /**
     * Returns the supported definition with the smallest non-negative first name index, or null
     * when the list is empty. The first entry is always taken as a start. Example: indexes 3, 1,
     * -1, 2 give the entry with 1, because -1 is skipped as negative.
     */
    private Definition getLowestDefinition() {
        List<Definition> definitions = mPlayerInfo.getSupportedDefinitions();
        Definition lowest = null;
        if (!Utils.isEmpty(definitions)) {
            for (Definition definition : definitions) {
                if (lowest == null || (definition.getNamesIndex()[0] >= 0
                        && definition.getNamesIndex()[0] < lowest.getNamesIndex()[0])) {
                    lowest = definition;  // found a lower definition
                }
            }
        }
        return lowest;
    }

    /**
     * Opens the TVK player for an online or cached video. Without a context it gives up, unless
     * listening mode is on with a ListenPlayerWrapper player. It refreshes the user info stored in
     * PlayerInfo and resumes a paused download before opening.
     */
    private void openMediaPlayer(final TVKPlayerVideoInfo videoInfo, long startPosition,
            long offset, String wantedDefinition) {
        if (mContext == null) {
            if (!(MediaPlayerProxy.getInstance().isListeningMode()
                    && (mMediaPlayer instanceof ListenPlayerWrapper))) {
                return;
            }
        }
        LogService.printDebugStack(TAG);
        TVKUserInfo tvkUserInfo = getUserInfo();
        mPlayerInfo.setTVK_UserInfo(tvkUserInfo);
        if (sIsDownloadPaused) {
            resumeDownload();
        }
        mMediaPlayer.openMediaPlayer(mContext, tvkUserInfo, videoInfo, wantedDefinition,
                startPosition, offset);
        // Clears any remembered preload task id after a real open.
        destroyPreloadTask();
    }

    /**
     * Opens a local file by path. Unlike openMediaPlayer it always needs a context, even in
     * listening mode.
     */
    private void openMediaPlayerByUrl(String videoUrl, long startPosition, long offset) {
        if (mContext == null) {
            return;
        }
        TVKUserInfo tvkUserInfo = getUserInfo();
        mPlayerInfo.setTVK_UserInfo(tvkUserInfo);
        mMediaPlayer.openMediaPlayerByUrl(mContext, videoUrl, null, startPosition, offset);
    }

    /**
     * Asks the SDK cache manager to preload a video with the app context and current user info. It
     * does nothing when the proxy factory is unavailable or the video is null.
     */
    private void preLoadVideoById(final VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        TVKPlayerVideoInfo tvkPlayerVideoInfo = createPlayInfo(videoInfo);
        ITVKProxyFactory factory = TVKSDKMgr.getProxyFactory();
        if (factory != null) {
            TVKUserInfo tvkUserInfo = getUserInfo();
            Application context = QQLiveKidApplication.getAppContext();
            factory.createCacheMgr().preLoadVideoById(context, tvkUserInfo, tvkPlayerVideoInfo,
                    videoInfo.getWantedDefinition(), null, null);
        }
    }

    /**
     * Resets the play count and PlayerInfo to INIT, then announces it with event 1.
     */
    private void doInitEvent() {
        mPlayTimes = 0;
        mPlayerInfo.setState(PlayerInfo.PlayerState.INIT);
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(1, mPlayerInfo));
        }
    }

    /**
     * When P2P is in use but its config is not finished, a null video or a non-local offline video
     * is held with holdLoadData until onP2PConfigFinish reloads it. Everything else loads at once.
     * The one-time volume fade-in is started after either path.
     */
    private void doLoadVideoEvent(Event event) {
        VideoInfo videoInfo = (VideoInfo) event.getMessage();
        if (P2PSwitchUtil.isUseP2P() && !OfflineCacheManager.isP2PConfigFinish()
                && (videoInfo == null || (!videoInfo.isLocalVideo()
                && videoInfo.isOffLine()))) {
            if (P2PSwitchUtil.isUseP2P() && !OfflineCacheManager.isP2PConfigFinish()) {
                holdLoadData(videoInfo);
            }
        } else {
            loadData(videoInfo);
        }
        setVolume();
    }

    /**
     * A user pause always applies. A non-user pause is ignored while an ad is showing. Messages
     * that are not Boolean are dropped.
     */
    private void doPauseClickEvent(final Event event) {
        if (!(event.getMessage() instanceof Boolean)) {
            return;
        }
        Boolean isUserClick = (Boolean) event.getMessage();
        if (isUserClick != null && isUserClick) {
            pause(isUserClick, event.getType());
        } else if (!mPlayerInfo.isADing()) {
            pause(isUserClick, event.getType());
        }
    }

    // 调整音量
    private void setVolume() {
        // Relies on the constructor having set sNeedAdjustVolume to a non-null value.
        if (!sNeedAdjustVolume) {
            return;
        }
        sNeedAdjustVolume = Boolean.FALSE;
        // 逐渐提高音量，时间10S
        CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mMediaPlayer.setAudioGainRatio(1.0F - 1.0F * millisUntilFinished / (10 * 1000));
            }

            @Override
            public void onFinish() {
                mMediaPlayer.setAudioGainRatio(1.0F);
            }
        };
        timer.start();
    }

    /**
     * Resolves a play request by current state, in this order. Already playing: only republish
     * 101. Ended with a known video: reload it with auto-play. Playable: start if the player is
     * idle. Mid-ad preparing, mid-ad or post-ad: start. Merely loaded: publish 301 if it has
     * played before, otherwise 303.
     */
    private void tryPlay() {
        LogService.i(TAG, "tryPlay:" + mPlayerInfo.isPlaying() + ",playerState:" + mPlayerInfo.getState());
        if (mPlayerInfo.isPlaying()) {
            mPlayerInfo.setPlayState(true);
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(101));
            }
            return;
        }
        // Marks the request as user-triggered in the arbiter before any branch, so later canPlay
        // checks see it.
        mPlayerArbiter.setUserTrigged(true);
        if (mPlayerInfo.isEndState() && mVideoInfo != null) {
            mVideoInfo.setAutoPlay(true);
            loadData(mVideoInfo);
        } else if (mPlayerInfo.canPlay()) {
            if (!mMediaPlayer.isPlaying()) {
                play();
            }
        } else if (mPlayerInfo.isMidADPreparing()) {
            play();
        } else if (mPlayerInfo.isMidADing()) {
            play();
        } else if (mPlayerInfo.isPostADing()) {
            play();
        } else if (mPlayerInfo.isVideoLoaded()) {
            if (mPlayTimes > 0) {
                mEventProxy.publishEvent(Event.makeEvent(301, mPlayerInfo));
            } else {
                mEventProxy.publishEvent(Event.makeEvent(303, mPlayerInfo));
            }
        }

    }

    /**
     * Pauses as a user action, then stops and drops the current video, definition context and user
     * info. The state is COMPLETION, and event 11 carries null, unlike onCompletion which carries
     * the finished video.
     */
    private void stop() {
        LogService.i(TAG, "stop");
        mPlayTimes = 0;
        pause(true);
        mMediaPlayer.stop();
        mPlayerInfo.setState(PlayerInfo.PlayerState.COMPLETION);
        mVideoInfo = null;
        mDefinitionSwitchContext = null;
        mPlayerInfo.setCurVideoInfo(null);
        mPlayerInfo.setTVK_UserInfo(null);
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(11, null));
        }
    }

    /**
     * Each start raises mPlayTimes and marks the video played; a paused download is resumed first
     * so the stream can continue.
     */
    private void play() {
        LogService.i(TAG, "play");
        ++mPlayTimes;
        if (sIsDownloadPaused) {
            resumeDownload();
        }
        mMediaPlayer.start();
        if (mVideoInfo != null) {
            mVideoInfo.setPlayed(true);
        }

        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(101));
        }
    }

    private void pause(Boolean isUserClick) {
        pause(isUserClick, Event.Type.Player);
    }

    /**
     * If the player is already pausing, only event 102 is republished. Otherwise it pauses through
     * onClickPause when an ad root layout is set, or plain pause when not, and then publishes 102
     * tagged with the given event type.
     */
    private void pause(Boolean isUser, Event.Type type) {
        LogService.i(TAG, "pause:" + isUser + ", hash = " + hashCode());

        if (mMediaPlayer.isPausing()) {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(102, null, type));
            }
            return;
        }

        if (mAdRootLayout == null) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.onClickPause(mAdRootLayout);
        }

        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(102, null, type));
        }
    }

    private void release() {
        mMediaPlayer.release();
    }

    /**
     * Clears listeners only when the proxy is an EventController; other proxy types are left as
     * they are.
     */
    public void releaseEventListener() {
        if (mEventProxy == null) {
            return;
        }
        if (mEventProxy instanceof EventController) {
            ((EventController) mEventProxy).clear();
        }
    }

    /**
     * Resumes the player's download and clears the shared paused flag.
     */
    private void resumeDownload() {
        LogService.i(TAG, "resumeDownload");
        mMediaPlayer.resumeDownload();
        sIsDownloadPaused = false;
    }

    private void resumeDownloadAndStart() {
        resumeDownload();
        tryPlay();
    }

    /**
     * Pauses playback as a user action first, then sets the shared flag and pauses the download;
     * the message is only logged.
     */
    private void pauseDownload(Object object) {
        LogService.i(TAG, "pauseDownload, result = " + object);
        pause(Boolean.TRUE);
        sIsDownloadPaused = true;
        mMediaPlayer.pauseDownload();
    }

    /**
     * Mirrors the first half of loadData (resets, current video, arbiter auto-play, 303 for
     * auto-play) but opens nothing. The state HOLD_LOAD_VDIEO waits for onP2PConfigFinish.
     */
    private void holdLoadData(VideoInfo videoInfo) {
        LogService.i(TAG, "holdLoadData()-> " + videoInfo);
        if (videoInfo == null) {
            return;
        }
        mPlayTimes = 0;
        mVideoInfo = videoInfo;
        videoInfo.setForceLoad(false);
        mPlayerInfo.setCurVideoInfo(videoInfo);
        mPlayerArbiter.clear();
        mPlayerArbiter.setVideoAutoPlay(mVideoInfo.isAutoPlay() && !mVideoInfo.isBlockAutoPlay());
        mPlayerInfo.setState(PlayerInfo.PlayerState.HOLD_LOAD_VDIEO);
        if (videoInfo.isAutoPlay() && !videoInfo.isBlockAutoPlay()) {
            mEventProxy.publishEvent(Event.makeEvent(303, mPlayerInfo));
        }
    }

    /**
     * Seeks to msec and always starts playing. With offset true the target is capped at total
     * minus 3000 ms (e.g. total 600000 and target 599000 give 597000). Event 10036 is then
     * published with the PLAYER_MANAGER origin.
     */
    private void seekAbs(long msec, boolean offset) {
        ++mPlayTimes;
        mPlayerArbiter.setUserTrigged(true);
        if (offset) {
            long totalTime = mPlayerInfo.getTotalTime();
            long end = totalTime - SEEK_END_BACK_INTERVAL;
            if (msec > end) {
                msec = end;
            }
        }
        // Position is passed to the player as an int number of milliseconds.
        mMediaPlayer.seekTo((int) msec);
        play();
        if (mEventProxy != null) {
            mEventProxy
                    .publishEvent(Event.makeEvent(10036,
                            HeartBeatController.HeartBeatSwichWhere.PLAYER_MANAGER));
        }
    }

    /**
     * Computes only a preview position for a relative drag and stores it as display time with
     * event 201; it does not seek the player. Event 10037 is published first.
     */
    private void seekRel(float speed) {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10037,
                    HeartBeatController.HeartBeatSwichWhere.PLAYER_MANAGER));
        }
        long msec;
        long totalTime = mPlayerInfo.getTotalTime();
        long currentTime = mMediaPlayer.getCurrentPosition();
        if (currentTime < 0) {
            currentTime = 0;
        }
        // Videos over 4 minutes move by speed times a quarter of their length times 1.01. For
        // total 600000, current 30000 and speed 0.1, that gives 15150 + 30000 = 45150. Shorter
        // videos move by speed times 240000 ms, and the result is then clamped to 0..total.
        if (totalTime > 4 * 60 * 1000) {
            msec = (long) (speed * (totalTime / 4) * 1.01F) + currentTime;
        } else {
            msec = (long) (speed * 4.0F * 60.0F * 1000.0F) + currentTime;
        }
        msec = msec > totalTime ? totalTime : msec;
        msec = msec < 0 ? 0 : msec;
        mPlayerInfo.setDisplayTime(msec);
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(201, mPlayerInfo));
        }
    }

    private void switchDefinition(Definition wantedDefinition) {
        switchDefinition(wantedDefinition, false);
    }

    /**
     * Switches to the wanted definition for the current video and does nothing when either is
     * null. The position is read before anything changes, so a reopen resumes from it. PlayerInfo
     * and event 2 (load state 1) announce the switch before the player is asked. A loaded video
     * switches in place unless forceReopen is set; otherwise the player is reopened.
     */
    private void switchDefinition(Definition wantedDefinition, boolean forceReopen) {
        if (mVideoInfo == null || wantedDefinition == null) {
            return;
        }
        mPlayerArbiter.setSwitchVideo(true);
        long currentTime = mMediaPlayer.getCurrentPosition();
        TVKPlayerVideoInfo tvkPlayerVideoInfo = createPlayInfo(mVideoInfo);
        mPlayerInfo.setCurrentDefinition(wantedDefinition);
        mVideoInfo.setLoadState(1);
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(2, mVideoInfo));
        }
        // Prefers the name matched against the server list and falls back to the definition's
        // first name. The first HD name is sent as HD's second name.
        String wantedDefinitionName = wantedDefinition.getMatchedName();
        if (TextUtils.isEmpty(wantedDefinitionName)) {
            wantedDefinitionName = wantedDefinition.getNames()[0];
        }
        if (TextUtils.equals(wantedDefinitionName, Definition.HD.getNames()[0])) {
            wantedDefinitionName = Definition.HD.getNames()[1];
        }
        try {
            LogService.i(TAG,
                    "switchDefinition: videoInfo:" + mVideoInfo + ", wantedDefinition: "
                            + wantedDefinitionName + ",isNeedCharge:"
                            + tvkPlayerVideoInfo.isNeedCharge());
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
        if (mPlayerInfo.isVideoLoaded() && !forceReopen) {
            switchDefinitionWithLoaded(tvkPlayerVideoInfo, wantedDefinitionName);
        } else {
            openMediaPlayer(tvkPlayerVideoInfo, currentTime, 0, wantedDefinitionName);
        }
    }

    /**
     * While playing, the player switches seamlessly. When not playing, it switches by reopening,
     * and the reopen time and flag are recorded so onVideoPrepared pauses instead of auto-playing.
     * Any exception is only logged.
     */
    private void switchDefinitionWithLoaded(TVKPlayerVideoInfo tvkPlayerVideoInfo,
            String wantedDefinitionName) {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.switchDefinition(getUserInfo(), tvkPlayerVideoInfo,
                        wantedDefinitionName);
            } else {
                mMediaPlayer.switchDefinitionWithReopen(getUserInfo(), tvkPlayerVideoInfo,
                        wantedDefinitionName);
                mSwitchDefinitionReopenTime = System.currentTimeMillis();
                mIsSwitchingDefinitionReopen = true;
            }
        } catch (Throwable e) {
            LogService.e("PlayerManager", "switchDefinition exception ：\n" + e);
        }
    }

    /**
     * Converts the reported duration from seconds to milliseconds (90 becomes 90000), stores it as
     * total time and publishes 601. Non-Integer extras and a missing proxy are ignored.
     */
    private void doPlayerReturnVideoEvent(Object extra) {
        if (mEventProxy == null) {
            return;
        }
        if (!(extra instanceof Integer)) {
            return;
        }
        long totalTime = (long) ((Integer) extra) * 1000;
        mPlayerInfo.setTotalTime(totalTime);

        LogService.i(TAG,
                "PLAYER_INFO_RETURN_VIDEO_DURATION, vid = " + (mVideoInfo == null ? ""
                        : mVideoInfo.getVid()) + "total time = " + totalTime);
        mEventProxy.publishEvent(Event.makeEvent(601, totalTime));
    }

    private void changeScreenScale() {
        mMediaPlayer.setXYaxis(0);
    }

    /**
     * Keeps the switch context for onNetVideoInfo's live failure check, then switches to its
     * wanted definition.
     */
    private void doDefinitionChangeEvent(Event event) {
        mDefinitionSwitchContext = (DefinitionSwitchContext) event.getMessage();
        if (mDefinitionSwitchContext != null) {
            switchDefinition(mDefinitionSwitchContext.getWantedDefinition());
        }
    }

    /**
     * Forgets any stored preload task id by resetting it to NON_TASK_ID.
     */
    private void destroyPreloadTask() {
        LogService.i(TAG, "destroyPreloadTask mPreLoadTaskId = " + mPreLoadTaskId);
        if (mPreLoadTaskId != NON_TASK_ID) {
            mPreLoadTaskId = NON_TASK_ID;
        }
    }

    /**
     * Replaces the player used by this manager and registers this object for the same listeners as
     * the constructor.
     */
    public void setMediaPlayer(ITVKMediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;

        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreAdListener(this);
        mMediaPlayer.setOnVideoPreparingListener(this);
        mMediaPlayer.setOnVideoPreparedListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnAdClickedListener(this);
        mMediaPlayer.setOnPostRollAdListener(this);
        mMediaPlayer.setOnGetUserInfoListener(this);
        mMediaPlayer.setOnPermissionTimeoutListener(this);
        mMediaPlayer.setOnNetVideoInfoListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnMidAdListener(this);
    }

    public PlayerInfo getPlayerInfo() {
        return mPlayerInfo;
    }

    /**
     * Every event goes to the arbiter first, so its state is current before this switch acts;
     * false is returned for every id.
     */
    @Override
    public boolean onEvent(final Event event) {
        mPlayerArbiter.onEvent(event);
        int eventID = event.getId();
        switch (eventID) {
            case 0:
                doInitEvent();
                break;
            case 30000:
                pauseDownload(event.getMessage());
                break;
            case 30001:
                resumeDownload();
                break;
            case 30002:
                resumeDownloadAndStart();
                break;

            case 20000:
                doLoadVideoEvent(event);
                break;
            case 405:
                if (event.getMessage() instanceof Definition) {
                    switchDefinition((Definition) event.getMessage());
                }
                break;
            case 20003:
                stop();
                saveReport();
                break;
            // Any explicit play request (10000) ends the 2000 ms reopen window by setting the
            // reopen time to -1.
            case 10000:
                tryPlay();
                mSwitchDefinitionReopenTime = -1;
                break;
            case 10001:
                doPauseClickEvent(event);
                break;
            case 10003:
                seekRel((Float) event.getMessage());
                break;
            // Both 10002 and 10030 seek with the end-of-video cap; 312002 seeks without it.
            case 10002:
            case 10030:
                seekAbs((Long) event.getMessage(), true);
                break;
            case 312002:
                seekAbs((Long) event.getMessage(), false);
                break;
            // The skip-ad result only reaches the player once a video is loaded.
            case 10302:
                if (mPlayerInfo.isVideoLoaded() && event.getMessage() != null) {
                    mMediaPlayer.onSkipAdResult((Boolean) event.getMessage());
                }
                break;
            case 10010:
                doDefinitionChangeEvent(event);
                break;
            // Event 406 ends a switch-with-reopen, so later prepares auto-play again.
            case 406:
                mIsSwitchingDefinitionReopen = false;
                break;
            case 20006:
                saveReport();
                break;
            case 312006:
                mPlayerArbiter.setVideoAutoPlay(false);
                break;
            case 312007:
                mPlayerArbiter.setIsADSkip(true);
                break;
            case 10053:
            case 10051:
                changeScreenScale();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Handles the player's info codes on the main thread and reports true at once. 21, 22 and 25
     * map to 301, 302 and 501 with PlayerInfo. 26 carries the duration, 39 maps to 604, 81 to 407
     * and 42 (offline to online) to 605. 43 and 44 end a seamless switch with 406 and a success or
     * failure toast.
     */
    @Override
    public boolean onInfo(ITVKMediaPlayer player, final int what, final Object extra) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 21:
                        BaseController controller = PlayerManager.this;
                        if (controller.mEventProxy != null) {
                            controller.mEventProxy
                                    .publishEvent(Event.makeEvent(301,
                                            controller.mPlayerInfo));
                        }
                        break;
                    case 22:
                        BaseController controller1 = PlayerManager.this;
                        if (controller1.mEventProxy != null) {
                            controller1.mEventProxy
                                    .publishEvent(Event.makeEvent(302,
                                            controller1.mPlayerInfo));
                        }
                        break;
                    case 25:
                        BaseController controller2 = PlayerManager.this;
                        if (controller2.mEventProxy != null) {
                            controller2.mEventProxy
                                    .publishEvent(Event.makeEvent(501,
                                            controller2.mPlayerInfo));
                        }
                        break;
                    case 26: // 返回影片时长
                        doPlayerReturnVideoEvent(extra);
                        break;
                    case 39:
                        if (mEventProxy != null) {
                            mEventProxy.publishEvent(Event.makeEvent(604));
                        }
                        break;
                    case 81:
                        mEventProxy.publishEvent(Event.makeEvent(407));
                        break;
                    case 42:
                        LogService.i(TAG, "onInfo: PLAYER_INFO_OFFLINE_2_ONLINE");
                        mEventProxy.publishEvent(Event.makeEvent(605));
                        break;
                    case 43:
                        LogService.i("Seamless_PlayerManager", "onInfo: PLAYER_INFO_SEAMLESS_SWITCH_DEFN_DONE");
                        // The toast names the definition already set in PlayerInfo by
                        // switchDefinition; it is skipped in listening mode or when no definition
                        // is set.
                        Definition seamlessWantedDefinition = mPlayerInfo.getCurrentDefinition();
                        if (seamlessWantedDefinition != null
                                && !MediaPlayerProxy.getInstance().isListeningMode()) {
                            mEventProxy.publishEvent(Event.makeEvent(406));
                            String msg = String.format(getContext().getResources()
                                    .getString(R.string.switch_definition_success),
                                    "「" + seamlessWantedDefinition.getsName() + "」");
                            CustomToast.showToast(getContext(),
                                    Html.fromHtml(msg));
                        }
                        break;
                    case 44:
                        LogService.i("Seamless_PlayerManager", "onInfo: PLAYER_INFO_SEAMLESS_SWITCH_DEFN_FAIL");
                        Definition failWantedDefinition = mPlayerInfo.getCurrentDefinition();
                        if (failWantedDefinition != null && !MediaPlayerProxy.getInstance().isListeningMode()) {
                            mEventProxy.publishEvent(Event.makeEvent(406));
                            String msg = String.format(getContext().getResources()
                                            .getString(R.string.switch_definition_fail),
                                    "「" + failWantedDefinition.getsName() + "」");
                            CustomToast.showToast(getContext(),
                                    Html.fromHtml(msg));
                        }
                       break;
                    default:
                        break;
                }
            }
        });
        return true;
    }

    /**
     * Adapts a TVKError to the detailed overload. The error position fills the extra slot and the
     * full error code the detail slot, and mLatestErrorObject is passed as the payload.
     */
    @Override
    public boolean onError(ITVKMediaPlayer player, TVKError error) {
        onError(player, error.getErrorModule(), error.getMainErrorCode(), error.getPositionMs(),
                error.getFullErrorCode(), mLatestErrorObject);
        return false;
    }

    /**
     * On the main thread, stops playback if still running, clears user info and sets ERROR. A
     * TVKNetVideoInfo payload supplies the tip title and reason. A not-paid error publishes 21000
     * with the current video; any other error publishes 12 with the ErrorInfo. mTimeWaitRunnable
     * also calls this with a null player.
     */
    public boolean onError(final ITVKMediaPlayer player, final int model, final int what,
            final int extra, final String detailInfo, final Object errorObject) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                ErrorInfo errorInfo = new ErrorInfo(model, what, extra, detailInfo);
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mPlayerInfo.setTVK_UserInfo(null);
                }
                mPlayerInfo.setState(PlayerInfo.PlayerState.ERROR);
                if (errorObject != null && errorObject instanceof TVKNetVideoInfo) {
                    errorInfo.setTips(((TVKNetVideoInfo) errorObject).getErrtitle());
                    errorInfo.setReason(((TVKNetVideoInfo) errorObject).getErrInfo());
                }
                if (errorInfo.isNotPay()) {
                    if (mEventProxy != null) {
                        mEventProxy.publishEvent(
                                Event.makeEvent(21000,
                                        mVideoInfo));
                    }
                } else if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(12, errorInfo));
                }

                LogService.e(TAG,
                        "model:" + model + ",what:" + what + ",extra:" + extra
                                + ",detailInfo:" + detailInfo);
            }
        });
        return false;
    }

    @Override
    public void onPreAdPreparing(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.PRE_AD_PREPARING);
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(3, mPlayerInfo));
                }
            }
        });
    }

    /**
     * If the video asked to skip ads, the flag is cleared, the ad is skipped and nothing else
     * happens. Otherwise the state becomes PRE_AD_PREPARED with event 4, and only in the
     * foreground with arbiter approval is 10000 published, the id onEvent routes to tryPlay.
     */
    @Override
    public void onPreAdPrepared(ITVKMediaPlayer player, final long duration) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoInfo != null && mVideoInfo.isAdSkip()) {
                    mVideoInfo.setSkipAd(false);
                    mMediaPlayer.skipAd();
                    return;
                }
                mPlayerInfo.setState(PlayerInfo.PlayerState.PRE_AD_PREPARED);
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(4, mPlayerInfo));
                }
                LogService.i(TAG, "onPreAdPrepared:" + mPlayerArbiter.isForeground());
                if (mPlayerArbiter.isForeground()) {
                    boolean canPlay = mPlayerArbiter.canPlay();
                    LogService.i(TAG, "onPreAdPrepared:" + canPlay);
                    if (canPlay) {
                        if (mEventProxy != null) {
                            mEventProxy.publishEvent(Event.makeEvent(10000));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPreAdPlayCompleted(ITVKMediaPlayer player) {
    }

    @Override
    public boolean onMidAdRequest(ITVKMediaPlayer player) {
        return false;
    }

    /**
     * Enters MID_AD_PREPARING and publishes 7 with PlayerInfo plus 14 with the countdown length in
     * milliseconds.
     */
    @Override
    public void onMidAdStartCountdown(ITVKMediaPlayer player, final long timecount_ms, final long countCallbackInternal_ms) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.MID_AD_PREPARING);
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(7, mPlayerInfo));
                    mEventProxy
                            .publishEvent(Event.makeEvent(14, timecount_ms));
                }
            }
        });
    }

    /**
     * Forwards each remaining mid-ad countdown value as event 13.
     */
    @Override
    public void onMidAdCountdown(ITVKMediaPlayer player, final long timecount_ms) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mEventProxy
                            .publishEvent(Event.makeEvent(13, timecount_ms));
                }
            }
        });
    }

    @Override
    public void onMidAdEndCountdown(ITVKMediaPlayer player, final long timecount_ms) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.MID_AD_PREPARED);
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(8, mPlayerInfo));
                }
            }
        });
    }

    /**
     * After a mid-ad the state returns to VIDEO_PREPARED and event 6 is republished.
     */
    @Override
    public void onMidAdPlayCompleted(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
                if (mEventProxy != null) {
                    mEventProxy
                            .publishEvent(Event.makeEvent(6, mPlayerInfo));
                }
            }
        });
    }

    @Override
    public void onMidAdCloseClick(ITVKMediaPlayer player) {
    }

    @Override
    public void onPostrollAdPreparing(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.POST_AD_PREPARING);
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(9, mPlayerInfo));
                }
            }
        });
    }

    /**
     * Same auto-play rule as onPreAdPrepared: state POST_AD_PREPARED with event 10, then 10000
     * only when in the foreground and the arbiter allows it.
     */
    @Override
    public void onPostrollAdPrepared(ITVKMediaPlayer player, final long duration) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.POST_AD_PREPARED);
                if (mEventProxy != null) {
                    mEventProxy
                            .publishEvent(Event.makeEvent(10, mPlayerInfo));
                }
                LogService.i(TAG, "onPostrollAdPrepared:" + mPlayerArbiter.isForeground());
                if (mPlayerArbiter.isForeground()) {
                    boolean canPlay = mPlayerArbiter.canPlay();
                    LogService.i(TAG, "onPostrollAdPrepared:" + canPlay);
                    if (canPlay) {
                        if (mEventProxy != null) {
                            mEventProxy.publishEvent(Event.makeEvent(10000));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPostAdPlayCompleted(ITVKMediaPlayer player) {
    }

    @Override
    public void onPostAdCloseClick(ITVKMediaPlayer player) {
    }

    /**
     * A video that was already in play state and has played before also gets 301 while it
     * prepares.
     */
    @Override
    public void onVideoPreparing(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARING);
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(5, mPlayerInfo));
                }
                if (mPlayerInfo.isPlayState() && mPlayTimes > 0) {
                    mEventProxy.publishEvent(Event.makeEvent(301, mPlayerInfo));
                }
            }
        });
    }

    /**
     * The switch check is taken when the callback arrives, before posting. It is true while the
     * reopen flag is set or within 2000 ms of the last reopen; e.g. a prepare 1500 ms after a
     * reopen counts, one 2500 ms after does not once the flag is cleared.
     */
    @Override
    public void onVideoPrepared(ITVKMediaPlayer player) {
        final boolean isSwitchingReopen = mIsSwitchingDefinitionReopen
                || System.currentTimeMillis() - mSwitchDefinitionReopenTime < 2000;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setState(PlayerInfo.PlayerState.VIDEO_PREPARED);
                LogService.i(TAG, "onVideoPrepared:" + "isForeground:" + mPlayerArbiter.isForeground());
                if (mPlayerArbiter.isForeground()) {
                    boolean canPlay = mPlayerArbiter.canPlay();
                    LogService.i(TAG, "onVideoPrepared:" + "canPlay:" + canPlay);
                    // In the foreground, play is requested only when the arbiter allows it, no
                    // definition reopen is in progress and PlayTimeUtil does not report out of
                    // control. An arbiter refusal or a reopen pauses as a user action; the
                    // out-of-control case leaves the player as it is. In the background nothing is
                    // started.
                    if (canPlay && !isSwitchingReopen) {
                        if (mEventProxy != null && !PlayTimeUtil.isOutOfControl()) {
                            mEventProxy.publishEvent(Event.makeEvent(10000));
                        }
                    } else {
                        pause(Boolean.TRUE);
                    }
                }
                // Event 6 always follows; a reopen also publishes 102, then 302 is published in
                // every case.
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(6, mPlayerInfo));
                    if (isSwitchingReopen) {
                        mEventProxy.publishEvent(Event.makeEvent(102));
                    }
                }
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(
                            Event.makeEvent(302));
                }
            }
        });
    }

    @Override
    public TVKUserInfo onGetUserInfo(ITVKMediaPlayer player) {
        return getUserInfo();
    }

    /**
     * The PERMISSION_TIME_OUT state is only set when a proxy is present to receive 30602.
     */
    @Override
    public void onPermissionTimeout(ITVKMediaPlayer player) {
        LogService.i(TAG, "onPermissionTimeout");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mPlayerInfo.setState(PlayerInfo.PlayerState.PERMISSION_TIME_OUT);
                    mEventProxy.publishEvent(
                            Event.makeEvent(30602));
                }
            }
        });
    }

    @Override
    public void onLandingViewWillPresent(ITVKMediaPlayer player) {
    }

    /**
     * Closing the landing view counts as a play start: the count rises, the video is marked played
     * and 101 is published with a logged stack trace.
     */
    @Override
    public void onLandingViewClosed(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayTimes++;
                if (mVideoInfo != null) {
                    mVideoInfo.setPlayed(true);
                }
                if (mEventProxy != null) {
                    LogService.e(TAG, "onLandingViewClosed debug print:\n" + Log.getStackTraceString(new RuntimeException()));
                    mEventProxy.publishEvent(Event.makeEvent(101));
                }
            }
        });
    }

    @Override
    public void onLandingViewFail(ITVKMediaPlayer player) {
    }

    /**
     * Prefers the player's current net info over the callback argument and gives up if both are
     * null. It stores the info, parses definitions into PlayerInfo and publishes 401, then 602
     * with the info.
     */
    @Override
    public void onNetVideoInfo(final ITVKMediaPlayer mpImpl, final TVKNetVideoInfo mTvkVideoInfo) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                TVKNetVideoInfo videoInfo = mpImpl.getCurNetVideoInfo();
                videoInfo = videoInfo != null ? videoInfo : mTvkVideoInfo;
                if (videoInfo == null) {
                    LogService.e(TAG, "failed to get TVKNetVideoInfo");
                    return;
                }
                mPlayerInfo.setTvkNetVideoInfo(videoInfo);
                Definition.parseDefinition(videoInfo, mPlayerInfo);
                LogService.i(TAG,"videoInfo " + (mVideoInfo == null ? "is null" : "is not null"));
                if (mVideoInfo != null) {
                    LogService.i(TAG,"isLive = " + mVideoInfo.isLive() + "");
                }
                // For live video, if the definition still equals the one before the requested
                // switch, the switch failed and a failure toast is shown. The context is then
                // always cleared.
                if (mVideoInfo != null
                        && mVideoInfo.isLive()
                        && mDefinitionSwitchContext != null
                        && mDefinitionSwitchContext.getLastDefinition() != null
                        && mPlayerInfo.getCurrentDefinition() != null
                        && mDefinitionSwitchContext.getLastDefinition().value() == mPlayerInfo.getCurrentDefinition().value()) {
                    String msg = String.format(getContext().getResources()
                                    .getString(R.string.switch_definition_fail),
                            "「" + mPlayerInfo.getCurrentDefinition().getsName() + "」");
                    CustomToast.showToast(getContext(),
                            Html.fromHtml(msg));
                }
                mDefinitionSwitchContext = null;
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(401, mPlayerInfo));
                }
                // With a network in listening mode, the stream is forced down to the lowest
                // definition by reopening. This happens when the current definition is unknown or
                // has a higher first name index than the lowest.
                if (MediaPlayerProxy.getInstance().isListeningMode() && NetworkUtil
                        .isNetworkActive()) {
                    Definition lowestDefinition = getLowestDefinition();
                    if (mPlayerInfo.getCurrentDefinition() == null
                            || (lowestDefinition != null
                            && mPlayerInfo.getCurrentDefinition().getNamesIndex()[0]
                            > lowestDefinition.getNamesIndex()[0])) {
                         /*听模式下切换到最低清晰度*/
                        switchDefinition(lowestDefinition, true);
                    }
                }
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(602, videoInfo));
                }
            }
        });
    }

    /**
     * Clears net info and supported definitions, sets COMPLETION and nulls mVideoInfo. The video
     * is kept in a local first so event 11 still carries it.
     */
    @Override
    public void onCompletion(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlayerInfo.setTvkNetVideoInfo(null);
                mPlayerInfo.setSupportedDefinitions(null);
                mPlayerInfo.setState(PlayerInfo.PlayerState.COMPLETION);
                VideoInfo tempVideoInfo = mVideoInfo;
                mVideoInfo = null;
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(11, tempVideoInfo));
                }
            }
        });
    }

    @Override
    public void onVolumeChange(ITVKMediaPlayer player, float volumepercent) {
    }

    @Override
    public void onEnterVipTipClick(ITVKMediaPlayer player) {
    }

    @Override
    public void onAdFullScreenClick(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(
                            Event.makeEvent(10050));
                }
            }
        });
    }

    @Override
    public void onAdWarnerTipClick(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(
                            Event.makeEvent(10303));
                }
            }
        });
    }

    @Override
    public void onAdReturnClick(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(
                            Event.makeEvent(10004));
                }
            }
        });
    }

    @Override
    public void onAdExitFullScreenClick(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(
                            Event.makeEvent(10004));
                }
            }
        });
    }

    /**
     * Pauses playback on a skip-ad tap and publishes 10301 with the allow flag and cid; without a
     * current video only the pause happens.
     */
    @Override
    public void onAdSkipClick(ITVKMediaPlayer player, final boolean allow, int resultId) {
        mUiHandler.post(() -> {
            mMediaPlayer.pause();
            if (mEventProxy != null && mVideoInfo != null) {
                AdSkipInfo adSkipInfo = new AdSkipInfo(allow, mVideoInfo.getCid());
                mEventProxy.publishEvent(Event.makeEvent(10301,
                        adSkipInfo));
            }
        });
    }

    /**
     * Asks the player to save its report only while a video is loaded; stop events call this right
     * after stopping.
     */
    public void saveReport() {
        if (mPlayerInfo.isVideoLoaded()) {
           mMediaPlayer.saveReport();
        }
    }


    @Override
    public void onSeekComplete(ITVKMediaPlayer player) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(16));
                }
            }
        });
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    /**
     * Replaces the current video without loading it; later play, switch and restart logic uses it.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    /**
     * With a layout set, pause goes through the player's ad-aware onClickPause.
     */
    public void setAdRootLayout(ViewGroup adRootLayout) {
        mAdRootLayout = adRootLayout;
    }

    /**
     * Reacts to the offline service dying while a video is loaded. In the foreground, unless P2P
     * is in use and the video is offline, it saves the position as skip-start and posts a stop
     * (20003) then a load (20000), reopening at once. Otherwise it marks the service killed, saves
     * the position, and waits 5000 ms for P2P config before replaying any saved error.
     */
    @Override
    public void onServiceProcessKilled() {
        LogService.i(TAG,
                "onServiceProcessKilled, isVideoLoaded = " + mPlayerInfo.isVideoLoaded()
                        + ", isUseP2p = " + P2PSwitchUtil.isUseP2P() + ", mVideoInfo is "
                        + (null == mVideoInfo ? "null!"
                        : mVideoInfo + ", isOffline = " + mVideoInfo.isOffLine()));
        if (!P2PSwitchUtil.isUseP2P()) {
            OfflineCacheManager.unRegisterOfflineLifecycleListener(this);
        }
        // Cancels an earlier wait so at most one deferred error replay is pending.
        mUiHandler.removeCallbacks(mTimeWaitRunnable);
        if (mVideoInfo != null && mPlayerInfo.isVideoLoaded()) {
            if (AppInitManager.isAppOnFront() && (!P2PSwitchUtil.isUseP2P()
                    || !mVideoInfo.isOffLine())) {
                mVideoInfo.setSkipStart(mPlayerInfo.getCurrentTime());
                final VideoInfo videoInfo = mVideoInfo;
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        mEventProxy.publishEvent(Event.makeEvent(20003, false));
                        mEventProxy.publishEvent(Event.makeEvent(20000, videoInfo));
                    }
                });
            } else {
                mIsOfflineServiceKilled = true;
                mOfflineKilledTime = mPlayerInfo.getCurrentTime();
                mUiHandler.postDelayed(mTimeWaitRunnable, OFFLINE_SERVICE_TIME_OUT);
            }
        }
    }

    /**
     * Runs 5000 ms after a background or offline kill if onP2PConfigFinish has not cancelled it.
     * It replays the error saved by saveErrorIfOfflineKilled with its payload, after clearing the
     * killed flag; with nothing saved it only logs.
     */
    private final Runnable mTimeWaitRunnable = new Runnable() {

        @Override
        public void run() {
            LogService.i(TAG,
                    "timeWaitRunnable, mLatestErrorInfo is null =  " + (mLatestErrorInfo == null));
            if (mLatestErrorInfo != null) {
                mIsOfflineServiceKilled = false;
                onError(null, mLatestErrorInfo.getModel(), mLatestErrorInfo.getWhat(),
                        mLatestErrorInfo.getPosition(), mLatestErrorInfo.getDetailInfo(),
                        mLatestErrorObject);
            }
        }
    };

    /**
     * While the service is marked killed, the error and its payload are kept and true is returned
     * so the caller can defer reporting. Otherwise both are cleared and false is returned.
     */
    private boolean saveErrorIfOfflineKilled(ErrorInfo errorInfo, Object errorObject) {
        if (mIsOfflineServiceKilled) {
            mLatestErrorInfo = errorInfo;
            mLatestErrorObject = errorObject;
            LogService.i(TAG, "saveErrorIfOfflineKilled ,return true");
            return true;
        }
        mLatestErrorInfo = null;
        mLatestErrorObject = null;
        LogService.i(TAG, "saveErrorIfOfflineKilled ,return false");
        return false;
    }

    /**
     * If the service was marked killed, the pending error replay is cancelled and the current
     * video is reloaded on the main thread. The flag is cleared in every case.
     */
    @Override
    public void onP2PConfigFinish() {
        LogService.i(TAG,
                "onP2PConfigFinish, isOfflineServiceKilled = " + mIsOfflineServiceKilled);
        if (mIsOfflineServiceKilled) {
            mUiHandler.removeCallbacks(mTimeWaitRunnable);
            mUiHandler.post(new Runnable() {

                @Override
                public void run() {
                    loadDataAfterOfflineRestart();
                }
            });
        }
        mIsOfflineServiceKilled = false;
    }

    /**
     * Reopens the current video at the position saved when the service died, using load state 3
     * and the current definition's matched name ("" when unknown). It is skipped when there is no
     * video or the player is in a completion state.
     */
    private void loadDataAfterOfflineRestart() {
        LogService.i(TAG, "loadDataAfterOfflineRestart");
        if (mVideoInfo == null || mPlayerInfo.isCompletionState()
                || mPlayerInfo.isCompletionHackedState()) {
            return;
        }
        VideoInfo videoInfo = mVideoInfo;
        mPlayerInfo.setCurVideoInfo(videoInfo);
        LogService.i(TAG, "loadDataAfterOfflineRestart stop player");
        mMediaPlayer.stop();
        mPlayerInfo.setState(PlayerInfo.PlayerState.LOADING_VIDEO);
        mVideoInfo.setLoadState(3);
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(2, videoInfo));
        }
        LogService.i(TAG, "loadDataAfterOfflineRestart openMediaPlayer");
        // 启动播放
        TVKPlayerVideoInfo tvkPlayerVideoInfo = createPlayInfo(videoInfo);
        String wantedDefinition = mPlayerInfo.getCurrentDefinition() == null ? "" : mPlayerInfo.getCurrentDefinition().getMatchedName();
        openMediaPlayer(tvkPlayerVideoInfo, mOfflineKilledTime, 0, wantedDefinition);
    }
}
