/*
 * Keeps video playback in step with the device's network state. On Wi‑Fi or Ethernet it lets a
 * load go through or resumes, on a mobile connection it pauses behind a data-usage prompt or
 * toast, and with no network it raises an error. Connectivity callbacks are posted to the main
 * looper and all meet in onChange. Player events arrive through onEvent and, for loads, seeks and
 * definition switches, go to onLoadVideo, which picks a path from the current APN. On the mobile
 * path an ITVKUrlMgr request fills in total time and definitions, and its reply refreshes the 3G
 * tip with the file size. mVideoInfo, mPlayId and the toast flags are shared by both paths.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.tvkplayer.api.ITVKUrlMgr;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.pay.PayLogicModel;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.DefinitionSwitchContext;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.plugin.HeartBeatController;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.view.PlayerNormalFloatView;
import com.tencent.qqlivekid.videodetail.view.helper.Player3GViewHelper;

/**
 * Listens for connectivity changes only between events 20020 and 20001/20021, and takes player
 * events through the BaseController onEvent hook.
 */
public class PlayerNetworkController extends BaseController implements NetworkMonitor.ConnectivityChangeListener {
    private static final String TAG = "NetworkController";
    /**
     * Cleared by show3GToast and set back to true by onChangeWith3G, so the no-Wi‑Fi toast shows
     * at most once per switch onto a mobile network.
     */
    protected boolean mNeedShow3GToast = true;

    /**
     * Cleared the first time onKingCard runs, and nothing shown here sets it back, so that toast
     * appears once per controller instance.
     */
    protected boolean mNeedShowKingCardToast = true;
    protected VideoInfo mVideoInfo;

    private PlayerNormalFloatView mPlayerNormalFloatView;
    /**
     * Id of the pending ITVKUrlMgr request, with -1 meaning none. It starts at 0, so
     * getVideoDuration sends nothing until a load event, event 11/20003 or a failed reply has set
     * it to -1.
     */
    private int mPlayId;
    /**
     * Vid that last got the 3G toast from resumeAndStart, so the same video is not toasted twice
     * in a row.
     */
    private String mCurVid;
    private ITVKUrlMgr mUrlMgr;
    /**
     * Cleared on a switch to no network or to Wi‑Fi. Only when it is set does a Wi‑Fi switch send
     * event 30004 through switchUPC.
     */
    private boolean mIsUnicom3GPlaying = false;
    private ITVKUrlMgr.OnGetUrlListener mOnGetUrlListener = new ITVKUrlMgr.OnGetUrlListener() {
        @Override
        public void onGetUrl(ITVKUrlMgr tvkUrlMgr, int id, String fileId, final ITVKUrlMgr.ExtraVideoInfo extraVideoInfo, TVKNetVideoInfo videoInfo) {
            // A reply is used only when its id matches the current request and it carries a fileId
            // and video info. Anything else goes through the failure path, which resets mPlayId
            // only if the id still matches.
            if (mPlayId != id || TextUtils.isEmpty(fileId) || videoInfo == null) {
                this.onGetUrlFailed(tvkUrlMgr, id, -1, -1, videoInfo);
            } else {
                update3GTipOnGetUrl(fileId, videoInfo);
            }
        }

        @Override
        public void onGetUrlFailed(ITVKUrlMgr tvkUrlMgr, int id, int errCode, int reqCode, Object response) {
            // -1 means no URL request is pending, which lets the next getVideoDuration call send a
            // fresh one. A stale reply leaves the pending request alone.
            if (mPlayId == id) {
                mPlayId = -1;
            }
        }
    };
    /**
     * Connectivity callbacks and URL replies are posted here, so PlayerInfo and the float view are
     * only touched on the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Seeds the current APN so that the first onConnectivityChanged compares against the real
     * network. The float view is looked up only inside KidDetailActivity; elsewhere it stays null
     * and every tip and icon method does nothing.
     */
    public PlayerNetworkController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy) {
        super(context, playerInfo, eventProxy);
        mPlayerInfo.setCurrentAPN(NetworkUtil.getApn());
        if (context instanceof KidDetailActivity) {
            mPlayerNormalFloatView = (PlayerNormalFloatView) (((KidDetailActivity) context).findViewById(R.id.player_normal_rootview));
        }
    }

    /**
     * Live videos get play type 1 and all others 2, before a definition switch reloads the video.
     */
    private void adjustPlayType(VideoInfo videoInfo) {
        videoInfo.setPlayType(videoInfo.isLive() ? 1 : 2);
    }

    /**
     * Called after every load event, even when the load returned early. It has no effect unless
     * the video is offline and has a download record.
     */
    private void checkOfflinePlay(VideoInfo videoInfo) {
        if (videoInfo == null || !videoInfo.isOffLine()) {
            return;
        }

        DownloadRichRecord record = videoInfo.getDownloadRichRecord();
        if (record != null) {
            // 设置离线缓存被观看
            record.watchFlag = 1;
            OfflineCacheManager.setDownloadRecordWatched(record);
        }
    }

    private String getCurVideoInfoVid() {
        if (mPlayerInfo == null || mPlayerInfo.getCurVideoInfo() == null) {
            return null;
        }

        return mPlayerInfo.getCurVideoInfo().getVid();
    }

    private String getResString(int value) {
        return QQLiveKidApplication.getAppContext().getString(value);
    }

    /**
     * Does nothing for non-VOD videos or while a request is pending. The URL getter is created
     * once and reused, and the listener is set again on every request. If getPlayInfo throws,
     * mPlayId stays -1, so the next call retries. The duration comes back later through
     * mOnGetUrlListener.
     */
    private void getVideoDuration() {
        if (mVideoInfo.isVOD()) {
            if (mPlayId == -1) {
                if (mUrlMgr == null) {
                    mUrlMgr = TVKSDKMgr.getProxyFactory().createUrlGetter();
                }
                mUrlMgr.setOnGetUrlListener(mOnGetUrlListener);
                TVKPlayerVideoInfo vodPlayerVideoInfo = new TVKPlayerVideoInfo();
                vodPlayerVideoInfo.setCid(mVideoInfo.getCid());
                vodPlayerVideoInfo.setVid(mVideoInfo.getVid());

                // The charge flag comes from the video's pay state, so the play info requested
                // matches what the user may watch.
                boolean needCharge = PayLogicModel.checkPayStateIsNeedCharge(mVideoInfo.getPayState());
                vodPlayerVideoInfo.setNeedCharge(needCharge);
                try {
                    mPlayId = mUrlMgr.getPlayInfo(QQLiveKidApplication.getAppContext(), PlayerManager.getUserInfo(), vodPlayerVideoInfo, mVideoInfo.getWantedDefinition(), 1);
                } catch (IllegalArgumentException e) {
                    LogService.e(TAG, e);
                }
                LogService.i(TAG, "getVideoInfo:" + mPlayId + ",vid:" + mVideoInfo.getVid());
            }
        }
    }

    /**
     * Returns false for any host that is not a BaseActivity, so background hosts never resume a
     * load.
     */
    private boolean isActivityOnFront() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            return !activity.isDestroyed() && activity.mIsOnFrontShow;
        }

        return false;
    }

    /**
     * Resumes the load event (20000) that carries mVideoInfo, which onEvent routes back into
     * onLoadVideo. In the background nothing is resumed here.
     */
    private void loadVideo() {
        if (mVideoInfo == null) {
            return;
        }

        if (mEventProxy != null) {
            if (isActivityOnFront()) {
                mEventProxy.resumeEvent(this, Event.makeEvent(20000, mVideoInfo));
            }
        }
    }

    /**
     * Starts a duration request for VOD so the prompt can show a file size. For auto-play inside a
     * BaseActivity it returns whether the prompt panel was shown. Otherwise it turns auto-play on
     * and returns true, so this load is held and the next one takes the prompt path.
     */
    private boolean loadVideoInMobileNetwork(final boolean needResumeSwitchDefinition, final Event event) {
        if (mVideoInfo == null) {
            return false;
        }
        // 获取一下总时长
        if (mVideoInfo.isVOD()) {
            getVideoDuration();
            LogService.i(TAG, "getVideoInfo:" + mPlayId + ",vid:" + mVideoInfo.getVid());
        }
        if (mVideoInfo.isAutoPlay() && getActivity() instanceof BaseActivity) {
            boolean result = show3GTip(new On3GTipListener() {
                @Override
                public void onContinuePlay() {
                    onShow3GTips(needResumeSwitchDefinition, event);
                }
            });
            return result;
        } else {
            mVideoInfo.setAutoPlay(true);
            return true;
        }
    }

    /**
     * Reacts to event 604 only on a mobile network; on Wi‑Fi, Ethernet or with no network it does
     * nothing.
     */
    private void offLineToOnLinePlay() {
        if (NetworkUtil.getApn() != APN.NO_NETWORK && NetworkUtil.getApn() != APN.WIFI && NetworkUtil.getApn() != APN.ETHERNET) {
            playVideoInMobileNetwork();
        }
    }

    /**
     * Event 30003 is published for every change before dispatch. Any APN that is not Wi‑Fi,
     * Ethernet or no network is handled as mobile.
     */
    private void onChange(APN board) {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30003, board));
        }
        if (board == APN.WIFI || board == APN.ETHERNET) {
            onChangeWithWifi(board);
        } else if (board == APN.NO_NETWORK) {
            mIsUnicom3GPlaying = false;
            dismiss3GTipAndUnicomIcon();
            // With no connection the DLNA session is stopped along with the tip and icon.
            DlnaController.getInstance().stop();
        } else {
            onChangeWith3G();
        }
    }

    /**
     * The toast flag is reset even when nothing is playing, so the next prompt on this network can
     * toast. Offline videos skip the prompt entirely. On a King card a toast shows only when the
     * dialog is not already up and the player is in play state, and the prompt is still posted
     * afterwards.
     */
    private void onChangeWith3G() {
        mNeedShow3GToast = true;
        if (mPlayerInfo != null && !mPlayerInfo.isPlaying()) {
            return;
        }
        if (mVideoInfo != null && !mVideoInfo.isOffLine()) {
            if (KingCardUtil.getInstance().isKingCard()) {

                if (!Theme3GDialog.isShowing2() && mPlayerInfo != null && mPlayerInfo.isPlayState()) {
                    Theme3GDialog.show3GToast();
                }
            }
            // Posting defers the prompt until after the current change is handled, and the loaded
            // check runs at that later time.
            postOnMobileNetworkIn();
        }
    }

    /**
     * From the foreground it either lets a not-yet-loaded video load or resumes with no toast.
     * From the background it only publishes 30001. The 3G tip and icon are removed in every case.
     */
    private void onChangeWithWifi(APN board) {
        if (mIsUnicom3GPlaying) {
            mIsUnicom3GPlaying = false;
            switchUPC(null);
        }

        if (mEventProxy == null) {
            return;
        }

        if (isActivityOnFront()) {
            if (!mPlayerInfo.isVideoLoaded()) {
                loadVideo();
            } else {
                resumeAndStart(true);
            }
        } else {
            mEventProxy.publishEvent(Event.makeEvent(30001, board));
        }
        dismiss3GTipAndUnicomIcon();
        if (mPlayerInfo.isPlayState()) {
            Theme3GDialog.showWiFiToast();
        }
    }

    /**
     * The event message must be a DefinitionSwitchContext. Auto-play and the block flag are reset
     * so the reload is not held. The reload passes needResumeSwitchDefinition true, so on mobile
     * it keeps the current position.
     */
    private boolean onDefinitionChanged(Event event) {
        DefinitionSwitchContext context = (DefinitionSwitchContext) event.getMessage();
        Definition wantedDefinition = context.getWantedDefinition();
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10011, wantedDefinition));
        }

        refreshNetWork();
        boolean result = false;
        if (mVideoInfo != null) {
            adjustPlayType(mVideoInfo);
            mVideoInfo.setAutoPlay(true);
            mVideoInfo.setIsBlockAutoPlay(false);
            result = onLoadVideo(mVideoInfo, true, event);
        }
        return result;
    }

    /**
     * Shows the free-data icon and removes the 3G tip instead of pausing. The toast appears only
     * on the first call.
     */
    private void onKingCard() {
        if (mNeedShowKingCardToast) {
            mNeedShowKingCardToast = false;

            CustomToast.showToast(QQLiveKidApplication.getAppContext(), QQLiveKidApplication.getAppContext().getResources().getString(R.string.unicom_toast));
        }

        showUnicomefreeIcon();
        dismiss3Gtip();
    }

    /**
     * Checks run in order. An offline video with no login or no network gets the pay or VIP limit
     * error, depending on its pay state. With no network, an online video gets the network error
     * and an expired offline video gets the expiry prompt. On mobile, online non-finger videos go
     * to the prompt path. Wi‑Fi and Ethernet fall through to false.
     */
    private boolean onLoadVideo(VideoInfo videoInfo, boolean needResumeSwitchDefinition, Event event) {
        if (videoInfo.isOffLine() && (!LoginManager.getInstance().isLogined() || NetworkUtil.getApn() == APN.NO_NETWORK)) {
            if (PayManager.isChargeFor(videoInfo.getPayState())) {
                return showOffLineError(getResString(R.string.no_limit_tip_for_pay));
            } else if (PayManager.isNeedShowPayDialog(videoInfo.getPayState())) {
                return showOffLineError(getResString(R.string.no_limit_tip_for_vip));
            }
        }

        // 如果当前网络状态为无网
        if (NetworkUtil.getApn() == APN.NO_NETWORK) {
            if (!videoInfo.isOffLine()) {
                return showNetworkError();
            } else {
                if (videoInfo.isOffLineExpired()) {
                    return showOffLineError(videoInfo.getDownloadRichRecord().getPlayerExpiredPromptInfo());
                }
            }
        } else if (NetworkUtil.getApn() != APN.WIFI && NetworkUtil.getApn() != APN.ETHERNET) {
            // 切换清晰度则保持当前播放位置
            if (needResumeSwitchDefinition) {
                videoInfo.setSkipStart(mPlayerInfo.getCurrentTime());
            }
            if (!videoInfo.isOffLine() && !videoInfo.isFingerVideo()) {
                return loadVideoInMobileNetwork(needResumeSwitchDefinition, event);
            }
        }
        return false;
    }

    /**
     * Continuing from this tip only publishes 30002 and may show a toast; it does not reload.
     */
    private void onMobileNetworkIn() {
        show3GTip(new On3GTipListener() {
            @Override
            public void onContinuePlay() {
                resumeAndStart(false);
            }
        });
    }


    /**
     * bRel is true for event 10003, whose message is a Float; the other events carry a Long. On
     * Wi‑Fi or Ethernet it returns false. An absolute seek with no network while in error state
     * shows the network error and returns true. When Theme3GDialog.isAllowPlay() is false, an
     * absolute seek reloads through seekAbs and a relative seek only moves the display time.
     */
    private boolean onSeekAbs(Event event, boolean bRel) {
        refreshNetWork();

        if (NetworkUtil.getApn() != APN.WIFI && NetworkUtil.getApn() != APN.ETHERNET) {
            // 非READY态的拖动，需要弹网络错误提示
            if (NetworkUtil.getApn() == APN.NO_NETWORK && !bRel && mPlayerInfo.isErrorState()) {
                showNetworkError();
                return true;
            }

            if (mVideoInfo != null && mVideoInfo.isOffLine()) {
                return false;
            }
            boolean isAllowPlay = Theme3GDialog.isAllowPlay();
            if (!isAllowPlay) {
                if (!bRel) {
                    return seekAbs((Long) event.getMessage(), event);
                } else {
                    seekRel((Float) event.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * After the prompt, a normal load clears the block flag and resumes the held load event, while
     * a definition switch resumes the switch event instead.
     */
    private void onShow3GTips(boolean needResumeSwitchDefinition, Event event) {
        if (!needResumeSwitchDefinition) {
            if (mVideoInfo != null) {
                mVideoInfo.setIsBlockAutoPlay(false);
            }
            loadVideo();
        } else {
            resumeSwitchDefinition(event);
        }
    }

    /**
     * Pauses first, so the video does not keep using mobile data while the tip is up. Event 312006
     * is published only if the video has not been prepared yet.
     */
    private void playVideoInMobileNetwork() {
        pause();
        if (mPlayerInfo.beforeVideoPreparedState()) {
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(312006));
            }
        }
        if (getActivity() instanceof BaseActivity) {
            show3GTip(new On3GTipListener() {
                @Override
                public void onContinuePlay() {
                    resumeAndStart(false);
                }
            });
        }
    }

    private void postOnMobileNetworkIn() {
        if (mUiHandler != null) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayerInfo != null && mPlayerInfo.isVideoLoaded()) {
                        onMobileNetworkIn();
                    }
                }
            });
        }
    }

    /**
     * Refreshes the cached APN before reading it, so later checks in the same call see the current
     * network.
     */
    private void refreshNetWork() {
        NetworkUtil.refreshNetwork();

        if (NetworkUtil.getApn() != mPlayerInfo.getCurrentAPN()) {
            mPlayerInfo.setCurrentAPN(NetworkUtil.getApn());
        }
    }

    /**
     * Publishes 30002 every time. The toast shows only off Wi‑Fi and only when the vid differs
     * from mCurVid, which is then updated.
     */
    private void resumeAndStart(boolean isWifi) {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30002));
        }

        LogService.i(TAG, "networkChanged to 3G,show toast");
        String vid = getCurVideoInfoVid();
        if (vid != null && !isWifi && !TextUtils.equals(mCurVid, vid)) {
            Theme3GDialog.show3GToast();
            mCurVid = vid;
        }
    }

    private void resumeSwitchDefinition(Event event) {
        // When this condition holds and a proxy exists, the held switch event is resumed.
        if (mVideoInfo != null || event == null || event.getId() == 10010) {
            if (mEventProxy != null) {
                mEventProxy.resumeEvent(this, event);
            }
        }
    }

    /**
     * The seek target becomes the skip start, and the reload passes needResumeSwitchDefinition
     * false so onLoadVideo does not overwrite it with the current time. Event 10036 is published
     * after the reload even if it was blocked.
     */
    private boolean seekAbs(long seekTo, Event event) {
        boolean result = false;
        if (mVideoInfo != null) {
            mVideoInfo.setAutoPlay(true);
            mVideoInfo.setSkipStart(seekTo);
            result = onLoadVideo(mVideoInfo, false, event);
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10036, HeartBeatController.HeartBeatSwichWhere.NETWORK_CONTROLLER));
            }
        }
        return result;
    }

    /**
     * Maps a drag fraction to a display time without seeking. Up to 4 minutes of total time, the
     * span is 240000 ms times the fraction: total 200000, skip start 100000, time 0.5 gives
     * 220000, clamped to 197000. Longer videos use total/4 (integer division) times the fraction
     * times 1.01: total 600000, time 0.5, skip start 10000 gives 75750 + 10000 = 85750.
     */
    private void seekRel(float time) {
        if (mVideoInfo == null) {
            return;
        }
        mEventProxy.publishEvent(Event.makeEvent(10037, HeartBeatController.HeartBeatSwichWhere.NETWORK_CONTROLLER));
        long totalTime = mPlayerInfo.getTotalTime();
        long skipStart = mVideoInfo.getSkipStart();
        // A negative skip start counts as 0 when the offset is added.
        skipStart = skipStart < 0 ? 0 : skipStart;
        float delta = 0;
        if (totalTime <= 4 * 60 * 1000) {
            delta = 4 * 60 * time * 1000;
        } else {
            delta = totalTime / 4 * time * 1.01f;
        }

        long seekTo = (long) delta + skipStart;
        if (seekTo > totalTime - 3000) {
            seekTo = totalTime - 3000;
        } else if (seekTo < 0) {
            seekTo = 0;
        }
        mPlayerInfo.setDisplayTime(seekTo);
        mEventProxy.publishEvent(Event.makeEvent(201, mPlayerInfo));
    }

    private void show3GToast() {
        if (mNeedShow3GToast) {
            mNeedShow3GToast = false;

            CustomToast.showToast(QQLiveKidApplication.getAppContext(), QQLiveKidApplication.getAppContext().getResources().getString(R.string.no_wifi_body_toast));
        }
    }

    /**
     * A resource id of 0 leaves that button unset, while its listener is stored even if null. The
     * player is put in ERROR state and event 12 published only when a proxy exists, and the result
     * is always true, so callers can return it directly.
     */
    private boolean showError(String errorTip, int errorButtonId, View.OnClickListener buttonListener, int errorRetryId, View.OnClickListener retryListener) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setError(errorTip);
        if (errorButtonId != 0) {
            errorInfo.setErrorButton(getContext().getString(errorButtonId));
        }
        errorInfo.setErrorButtonClickListener(buttonListener);

        if (errorRetryId != 0) {
            errorInfo.setErrorRetryButton(getContext().getString(errorRetryId));
        }
        errorInfo.setErrorRetryButtonClickListener(retryListener);

        if (mEventProxy != null) {
            if (mPlayerInfo != null) {
                mPlayerInfo.setState(PlayerInfo.PlayerState.ERROR);
            }

            mEventProxy.publishEvent(Event.makeEvent(12, errorInfo));
        }
        return true;
    }

    private boolean showNetworkError() {
        // Sets the retry button label with a null listener.
        return showError(getResString(R.string.no_network_tip), 0, null, R.string.error_retry_btn, null);
    }

    private boolean showOffLineError(String errorTips) {
        return showError(errorTips, 0, null, 0, null);
    }

    private void switchUPC(String notice) {
        if (mEventProxy != null && mVideoInfo != null) {
            mEventProxy.resumeEvent(this, Event.makeEvent(30004, notice));
        }
    }

    private void update3GTipOnGetUrl(final String fileId, final TVKNetVideoInfo videoInfo) {
        LogStringUtil.logServiceConcat("onGetUrl() playUrl =", fileId, TAG);
        // Posted to the main looper so PlayerInfo and the float view are updated there, whatever
        // thread delivers the reply.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayerInfo != null) {
                    long duration = videoInfo.getDuration() * 1000L; // 后台返回的是秒，这里转毫秒
                    mPlayerInfo.setTotalTime(duration);
                    mPlayerInfo.setTvkNetVideoInfo(videoInfo);
                    // Definitions are parsed before update3GTip, which needs a current definition
                    // to read the file size.
                    Definition.parseDefinition(videoInfo, mPlayerInfo);
                    update3GTip();
                }
            }
        });
    }

    /**
     * Hides the free-data icon and then the 3G tip.
     */
    protected void dismiss3GTipAndUnicomIcon() {
        if (mPlayerNormalFloatView != null) {
            mPlayerNormalFloatView.showUnicomIcon(false);
        }
        dismiss3Gtip();
    }

    protected void dismiss3Gtip() {
        if (mPlayerNormalFloatView != null) {
            mPlayerNormalFloatView.dismiss3GTip();
        }
    }

    /**
     * Prefers the current definition's size and falls back to the video item's extra data. It
     * returns 0 when neither is present.
     */
    protected long getCurrentFileSize() {
        long file_size = 0;
        if (mPlayerInfo.getCurrentDefinition() != null) {
            file_size = mPlayerInfo.getCurrentDefinition().getFileSize();
            LogService.i(TAG, "getMobileNetTrafficText() currentDefinition not null, use definition file size, file_size = " + file_size);
        } else if (mVideoInfo != null) {
            if (mVideoInfo.getVideoItemData() != null && mVideoInfo.getVideoItemData().etraData != null) {
                file_size = mVideoInfo.getVideoItemData().etraData.videoFileSize;
                LogService.i(TAG, "getMobileNetTrafficText() currentDefinition is null, use videoInfo file size , file_size = " + file_size);
            }
        }
        return file_size;
    }

    /**
     * Unlike onConnectivityChanged, it always applies the change, even when the APN is the same as
     * before.
     */
    @Override
    public void onConnected(final APN board) {
        mUiHandler.post(new Runnable() {
            public void run() {
                LogService.i(TAG, "onConnected" + board);
                mPlayerInfo.setCurrentAPN(board);
                onChange(board);
            }
        });
    }

    @Override
    public void onConnectivityChanged(final APN oldAPN, final APN newAPN) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                LogService.i(TAG, LogStringUtil.newBuilderWithString("onConnectivityChanged").append(newAPN).toString());
                // Repeated callbacks for the same APN are dropped, so onChange runs once per real
                // change.
                if (mPlayerInfo.getCurrentAPN() != newAPN) {
                    mPlayerInfo.setCurrentAPN(newAPN);
                    onChange(newAPN);
                }
            }
        });
    }

    /**
     * The given APN is ignored and the state is always set to no network.
     */
    @Override
    public void onDisconnected(final APN board) {
        mUiHandler.post(new Runnable() {
            public void run() {
                LogService.i(TAG, LogStringUtil.newBuilderWithString("onDisconnected").append(board).toString());
                mPlayerInfo.setCurrentAPN(APN.NO_NETWORK);
                onChange(APN.NO_NETWORK);
            }
        });
    }

    @Override
    public boolean onEvent(Event event) {
        boolean ret = false;
        switch (event.getId()) {
            case 11:
            case 20003:
                // Clearing both means a late URL reply for the old request no longer matches
                // mPlayId, and the next load starts a new request.
                mPlayId = -1;
                mVideoInfo = null;
                break;
            case 401:
                update3GTip();
                break;
            case 604:
                offLineToOnLinePlay();
                break;
            case 10002:
            case 10030:
                ret = onSeekAbs(event, false);
                break;
            case 10003:
                ret = onSeekAbs(event, true);
                break;
            case 10010:
                ret = onDefinitionChanged(event);
                break;
            case 20000:
                // The returned flag comes from the load decision and becomes this method's result.
                ret = onLoadVideo(event);
                break;
            case 20001:
            case 20021:
                // Stops connectivity callbacks; event 20020 registers again.
                NetworkMonitor.getInstance().unregister(this);
                break;
            case 20005:
                Theme3GDialog.checkIfNeedShow3GDialog();
                break;
            case 20012:
                // Stores the video without starting any load.
                mVideoInfo = (VideoInfo) event.getMessage();
                break;
            case 20020:
                NetworkMonitor.getInstance().register(this);
                break;
        }
        return ret;
    }

    protected void pause() {
        pause(null);
    }

    /**
     * Returns true only when the prompt panel was shown, and only that panel calls the listener.
     * The King card, the disabled setting and the same-day toast paths all return false. On a new
     * day it leaves full screen, pauses and shows the panel with the current file size.
     */
    protected boolean show3GTip(On3GTipListener listener) {
        boolean reuslt = false;
        if (KingCardUtil.getInstance().isKingCard()) {
            onKingCard();
        } else {
            if (KidMMKV.getBoolen("KEY_IS_SHOW_3GTIP", true)) {
                String currentDay = Player3GViewHelper.getCurrentDay();
                String saveDay = KidMMKV.getString("KEY_SHOW_3GTIP_DAY", "");
                // If the saved day matches today the user has already seen the panel today, so
                // only the once-per-switch toast is shown.
                boolean isShowToast = TextUtils.equals(currentDay, saveDay);
                if (isShowToast) {
                    show3GToast();
                } else {
                    if (mContext instanceof KidDetailActivity) {
                        ((KidDetailActivity) mContext).showNormalScreen();
                    }
                    pause();
                    if (mPlayerNormalFloatView != null) {
                        mPlayerNormalFloatView.show3GTip(getCurrentFileSize(), listener);
                        reuslt = true;
                    }
                }
            }
        }
        return reuslt;
    }

    protected void showUnicomefreeIcon() {
        if (mPlayerNormalFloatView != null) {
            mPlayerNormalFloatView.showUnicomIcon(true);
        }
    }

    /**
     * Runs only when a current definition exists, so the size shown comes from the definition
     * rather than the fallback.
     */
    protected void update3GTip() {
        if (mPlayerInfo != null && mPlayerInfo.getCurrentDefinition() != null && mPlayerNormalFloatView != null) {
            mPlayerNormalFloatView.update3GTip(getCurrentFileSize());
        }
    }

    /**
     * Publishes 10001 with TRUE, then 30000 with the given object, in that order.
     */
    private void pause(Object object) {
        LogService.i(TAG, "networkChanged to 3G,pause video and show confirm dialog");
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10001, Boolean.TRUE));
            mEventProxy.publishEvent(Event.makeEvent(30000, object));
        }
    }

    /**
     * The network is refreshed first so the APN checks in onLoadVideo are current. mPlayId is
     * reset so getVideoDuration requests this video's info. checkOfflinePlay also runs for a null
     * message and just returns.
     */
    private boolean onLoadVideo(Event event) {
        refreshNetWork();
        mPlayId = -1;
        mVideoInfo = (VideoInfo) event.getMessage();
        boolean result = false;
        if (mVideoInfo != null) {
            result = onLoadVideo(mVideoInfo, false, event);
        }
        checkOfflinePlay(mVideoInfo);
        return result;
    }

    /**
     * Called by the prompt panel when the user chooses to keep playing on mobile data.
     */
    public interface On3GTipListener {
        void onContinuePlay();
    }
}
