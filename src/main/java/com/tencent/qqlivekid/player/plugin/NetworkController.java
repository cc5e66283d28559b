/*
 * Decides whether the player may load, resume or seek on the current network, and reacts when the
 * network type changes. Player events arrive through onEvent, and NetworkMonitor callbacks are
 * reposted to the main looper, where they update the APN in PlayerInfo and run onChange. On Wi-Fi
 * or Ethernet, loads pass straight through. With no network, online videos get an error. Any other
 * APN counts as mobile: unless Theme3GDialog already allows playback, the load is held back and a
 * permission dialog decides between resuming and leaving. Fields such as mVideoInfo, mPlayId and
 * the finger-download state are shared across these paths; onEvent sets and resets them.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.tvkplayer.api.ITVKUrlMgr;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.PayLogicModel;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.DefinitionSwitchContext;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.videodetail.DetailActivity;

/**
 * onEvent registers the controller with NetworkMonitor on event 20020 and unregisters it on 20001
 * or 20021. Each connectivity callback reposts its work to mUiHandler, so onChange always runs on
 * the main looper.
 */
public class NetworkController extends BaseController implements NetworkMonitor.ConnectivityChangeListener {
    private static final String TAG = "NetworkController";

    /**
     * Holds the downloaded size last seen for the finger cache item. onFingerResLoaded subtracts
     * it from the new size to get the increment it charges against the remaining 3G duration. It
     * is reset to 0 on events 11 and 20003.
     */
    private int mFingerDownloadedSize = 0;

    /**
     * A value of -1 means no duration request is pending. Events 11, 20003 and 20000 set it to -1,
     * as does a failed reply for the same id. getVideoDuration only issues a request while it is
     * -1.
     */
    private int mPlayId;
    /**
     * Set by events 20000 and 20012 and cleared by 11 and 20003. Dialog callbacks read this field
     * when they fire, not when the dialog was shown.
     */
    private VideoInfo mVideoInfo;

    /**
     * Holds the vid for which resumeAndStart last ran, so the 3G toast appears only once per
     * video.
     */
    private String mCurVid;
    /**
     * When this is true at a switch to Wi-Fi or Ethernet, onChange clears it and calls switchUPC
     * with a null URL.
     */
    private boolean mIsUnicom3GPlaying = false;
    /**
     * Tracks events 20005 and 20006. onMobileNetworkIn resumes playback on its own only while the
     * page is resumed.
     */
    private boolean mIsPageResumed = true;
    /**
     * Set by events 11210 and 11211 and cleared by 11 and 20003. On a move to a mobile network it
     * decides whether the finger download is stopped.
     */
    private FingerCacheItemWrapper mFingerCacheItemWrapper;

    /**
     * Created on the first getVideoDuration call and reused for later requests.
     */
    private ITVKUrlMgr mUrlMgr;
    /**
     * Keeps the video for the retry button in showOffLineToLiveNetworkError. That method calls
     * stop(), which publishes 20003, and this class answers 20003 by clearing mVideoInfo.
     */
    private VideoInfo mLastVideoInfo;
    /**
     * Network callbacks and the duration update from onGetUrl are posted here.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    NetworkController(Context context, PlayerInfo playerInfo, IEventProxy proxy) {
        super(context, playerInfo, proxy);
        // Seeds the current APN so the first onConnectivityChanged has a value to compare against.
        mPlayerInfo.setCurrentAPN(NetworkUtil.getApn());
    }

    /**
     * Resolves the string through the application context rather than through getContext().
     */
    private String getResString(int resid) {
        return QQLiveKidApplication.getAppContext().getString(resid);
    }

    /**
     * Receives replies to the requests made in getVideoDuration. Only the duration in netVideoInfo
     * is used; the returned URL is only logged.
     */
    private ITVKUrlMgr.OnGetUrlListener mOnGetUrlListener = new ITVKUrlMgr.OnGetUrlListener() {
        @Override
        public void onGetUrl(ITVKUrlMgr urlmgr, int playerId, String retMsg, ITVKUrlMgr.ExtraVideoInfo extraVideoInfo, final TVKNetVideoInfo netVideoInfo) {
            LogService.i(TAG, "onGetUrl(playId=" + playerId + ")," + "playUrl: " + retMsg);
            // A reply for another request id, an empty URL or missing info goes down the failure
            // path, which clears mPlayId for the pending request so a later request can be made.
            if (mPlayId != playerId || TextUtils.isEmpty(retMsg) || netVideoInfo == null) {
                onGetUrlFailed(urlmgr, playerId, -1, -1, netVideoInfo);
                return;
            }
            LogService.i(TAG, "onGetUrl() playUrl =" + retMsg);
            // Applying the update through mUiHandler keeps this callback's PlayerInfo write on the
            // main looper.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Converts the duration from seconds to milliseconds, for example 125 becomes
                    // 125000. Multiplying by 1000L does the arithmetic in long.
                    long totalTime = netVideoInfo.getDuration() * 1000L;
                    mPlayerInfo.setTotalTime(totalTime);
                }
            });
        }

        @Override
        public void onGetUrlFailed(ITVKUrlMgr urlmgr, int playerId, int retCode, int errCode, Object extraInfo) {
            LogService.e(TAG, "onGetUrlFailed, playId = " + playerId + ", model = " + retCode + ", what = " + errCode + ", info = " + extraInfo);
            // Clearing the id lets getVideoDuration try again on the next load. A stale reply
            // leaves the pending request alone.
            if (mPlayId == playerId) {
                mPlayId = -1;
            }
        }
    };

    /**
     * Live videos get play type 1 and all others get 2. onEvent reapplies this before a definition
     * switch.
     */
    private void adjustPlayType(VideoInfo videoInfo) {
        videoInfo.setPlayType(videoInfo.isLive() ? 1 : 2);
    }

    /**
     * Applies to online videos only: if the wanted definition equals the first name of HD, it is
     * replaced by the second name. Offline videos keep their definition.
     */
    private void adjustWantedDefinition() {
        if (mVideoInfo != null && !mVideoInfo.isOffLine() && Definition.HD.getNames()[0].equals(mVideoInfo.getWantedDefinition())) {
            mVideoInfo.setWantedDefinition(Definition.HD.getNames()[1]);
        }
    }

    /**
     * Marks the download record as watched. onEvent calls this on every event 20000, whether or
     * not onLoadVideo held the load back, and null input is ignored.
     */
    private void checkOfflinePlay(VideoInfo videoInfo) {
        if (videoInfo != null && videoInfo.isOffLine()) {
            DownloadRichRecord downloadRichRecord = videoInfo.getDownloadRichRecord();
            if (downloadRichRecord != null) {
                downloadRichRecord.watchFlag = 1;
                OfflineCacheManager.setDownloadRecordWatched(downloadRichRecord);
            }
        }
    }

    // Requests the play info of a VOD video so that its total duration becomes known.
    private void getVideoDuration() {
        // Issuing a request only while none is pending stops repeated mobile-network loads from
        // stacking requests. Because event 20000 resets mPlayId, each fresh load may request once.
        if (mVideoInfo.isVOD() && mPlayId == -1) {
            if (mUrlMgr == null) {
                mUrlMgr = TVKSDKMgr.getProxyFactory().createUrlGetter();
            }
            mUrlMgr.setOnGetUrlListener(mOnGetUrlListener);
            TVKPlayerVideoInfo playerVideoInfo = new TVKPlayerVideoInfo();
            playerVideoInfo.setCid(mVideoInfo.getCid());
            playerVideoInfo.setVid(mVideoInfo.getVid());
            // Derives the charge flag from the video's pay state, not from the user's purchase.
            playerVideoInfo.setNeedCharge(PayLogicModel.checkPayStateIsNeedCharge(mVideoInfo.getPayState()));
            try {
                // If getPlayInfo throws IllegalArgumentException, mPlayId keeps -1, so the next
                // call can try again.
                mPlayId = mUrlMgr.getPlayInfo(QQLiveKidApplication.getAppContext(), PlayerManager.getUserInfo(), playerVideoInfo,
                        mVideoInfo.getWantedDefinition(), 1);
            } catch (IllegalArgumentException e) {
                LogService.e(TAG, e);
            }
            LogService.i(TAG, "getVideoInfo:" + mPlayId + ",vid:" + mVideoInfo.getVid());
        }
    }

    /**
     * Passes a fixed jump-action URI to ActionManager, which navigates using this controller's
     * context. It runs when the user declines mobile playback while offline content exists.
     */
    private void go2Offline() {
        Context context = getContext();
        ActionManager.doAction("qqlivekid://v.qq.com/JumpAction?cht=9&sender=self", context);
    }

    /**
     * Counts finished downloads as all records minus unfinished ones. For example, 5 records with
     * 2 unfinished gives 3, so the result is true. With 3 records all unfinished it is 0, so the
     * result is false.
     */
    public static boolean hasDownload(VideoInfo videoInfo) {
        int allCount = OfflineCacheManager.getAllRecordCount();
        int unFinishedCount = OfflineCacheManager.getUnFinishedRecordCount();
        int finishedCount = allCount - unFinishedCount;
        return (finishedCount > 0);
    }

    /**
     * Re-dispatches the load as event 20000 carrying mVideoInfo, through resumeEvent with this
     * controller as the source. onEvent case 20000 then runs the network checks again. When
     * mVideoInfo is null it does nothing.
     */
    private void loadVideo() {
        if (mVideoInfo == null) {
            return;
        }
        if (mEventProxy != null) {
            mEventProxy.resumeEvent(this, Event.makeEvent(20000, mVideoInfo));
        }
    }

    /**
     * Returns false when mobile playback is already allowed, so the load goes ahead after a toast,
     * with SHD chosen for KingCard users. Otherwise it returns true and the load is held back. In
     * that case the duration is fetched and, for auto-play videos in a BaseActivity, the
     * permission dialog decides what happens next.
     */
    private boolean loadVideoInMobileNetwork(boolean pausePlayer, Event event) {
        if (Theme3GDialog.isAllowPlay()) {
            if (KingCardUtil.getInstance().isKingCard()) {
                mVideoInfo.setWantedDefinition(Definition.SHD.getNames()[0]);
            }
            Theme3GDialog.show3GToast();
            return false;
        } else {
            if (mVideoInfo != null) {
                if (mVideoInfo.isVOD()) {
                    // Fetching the duration now gives PlayerInfo a total time while playback is
                    // held back, and seekRel depends on that total.
                    getVideoDuration();
                    LogService.i(TAG, "getVideoInfo:" + mPlayId + ",vid:" + mVideoInfo.getVid());
                }
                // Non-auto-play videos get no dialog here, yet the method still returns true and
                // the load stays held back.
                if (mVideoInfo.isAutoPlay() && getActivity() instanceof BaseActivity) {
                    Theme3GDialog.showDialog((BaseActivity) getActivity(),
                            new Theme3GDialog.On3gPermissionListener() {
                                @Override
                                public void onCancel() {
                                    if (mVideoInfo != null) {
                                        pause(Boolean.TRUE);
                                    }
                                    if (mEventProxy != null) {
                                        mEventProxy.publishEvent(Event.makeEvent(30005));
                                    }
                                    // Declining leads to the offline page when any finished
                                    // download exists. Otherwise a non-dynamic DetailActivity is
                                    // closed.
                                    if (hasDownload(mVideoInfo)) {
                                        go2Offline();
                                    } else {
                                        quitIfNonDynamicDetailActivity();
                                    }
                                }

                                @Override
                                public void onShow() {
                                    pause(Boolean.TRUE);
                                }

                                @Override
                                public void onConfirm() {
                                    // For a fresh load, confirming unblocks auto-play and sends
                                    // event 20000 again through loadVideo. For a definition switch
                                    // (pausePlayer true), the original event is resumed instead.
                                    if (!pausePlayer) {
                                        if (mVideoInfo != null) {
                                            mVideoInfo.setIsBlockAutoPlay(false);
                                        }
                                        if (mVideoInfo != null && KingCardUtil.getInstance().isKingCard()) {
                                            mVideoInfo.setWantedDefinition(Definition.SHD.getNames()[0]);
                                        }
                                        loadVideo();
                                    } else {
                                        resumeSwitchDefinition(event);
                                    }
                                }
                            }, mVideoInfo);
                }
                // From here on the video counts as auto-play, so a later held-back load of the
                // same VideoInfo shows the dialog.
                mVideoInfo.setAutoPlay(true);
            }
            return true;
        }
    }

    /**
     * Does nothing on Wi-Fi, Ethernet or no network. On any other APN it runs the mobile check
     * with isResume false. That stays silent when playback is already allowed, and otherwise
     * pauses and shows the dialog.
     */
    private void offLineToOnLinePlay() {
        APN currentApn = NetworkUtil.getApn();
        switch (currentApn) {
            case WIFI:
            case NO_NETWORK:
            case ETHERNET:
                return;
        }
        playVideoInMobileNetwork(3, false);
    }

    /**
     * Publishes event 30003 with the new APN before any per-type handling, so listeners see every
     * change even when nothing else happens.
     */
    private void onChange(final APN apn) {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30003, apn));
        }
        switch (apn) {
            case WIFI:
            case ETHERNET:
                if (mEventProxy != null) {
                    // Publishes 30002 only when the activity is a BaseActivity that is finishing
                    // and still marked as shown in front. In every other case it publishes 30001.
                    if (getActivity() instanceof BaseActivity && getActivity().isFinishing() && ((BaseActivity) getActivity()).mIsOnFrontShow) {
                        mEventProxy.publishEvent(Event.makeEvent(30002, apn));
                    } else {
                        mEventProxy.publishEvent(Event.makeEvent(30001, apn));
                    }
                }
                if (mIsUnicom3GPlaying) {
                    mIsUnicom3GPlaying = false;
                    switchUPC(null);
                }
                if (mPlayerInfo.isPlayState()) {
                    Theme3GDialog.showWiFiToast();
                }
                // Event 10000 is published while an ad is running or the 3G dialog is showing.
                if (mPlayerInfo.isADing() || Theme3GDialog.isShowing2()) {
                    if (mEventProxy != null) {
                        mEventProxy.publishEvent(Event.makeEvent(10000));
                    }
                }
                if (getActivity() != null) {
                    // The permission dialog is dismissed because Wi-Fi needs no permission.
                    Theme3GDialog.getInstance((BaseActivity) getActivity()).dismiss();
                }
                // A video held back by the 3G dialog has not been loaded yet, so it is loaded now.
                if (!mPlayerInfo.isVideoLoaded()) {
                    loadVideo();
                }
                break;
            case NO_NETWORK:
                // Losing the network clears the Unicom flag and stops any DLNA session.
                mIsUnicom3GPlaying = false;
                DlnaController.getInstance().stop();
                break;
            // Every APN other than Wi-Fi, Ethernet and no network is treated as a mobile network.
            default:
                if (mVideoInfo != null && !mVideoInfo.isOffLine()) {
                    // The KingCard toast appears only while playing and when no permission dialog
                    // is showing.
                    if (KingCardUtil.getInstance().isKingCard() && !Theme3GDialog.isShowing2() && mPlayerInfo != null && mPlayerInfo.isPlayState()) {
                        Theme3GDialog.show3GToast();
                    }
                    if (mUiHandler != null) {
                        // Posted to run after the current change handling. If the video is not
                        // loaded yet, the check is skipped, because onLoadVideo applies the gate
                        // when the load happens.
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mPlayerInfo == null || !mPlayerInfo.isVideoLoaded()) {
                                    return;
                                }
                                onMobileNetworkIn();
                            }
                        });
                    }
                }
                // A finger download is stopped once the video itself is loaded, which keeps mobile
                // data for playback.
                if (mFingerCacheItemWrapper != null && mPlayerInfo.isVideoLoaded()) {
                    OfflineCacheManager.stopFingerDownload(mFingerCacheItemWrapper.getDownloadRichRecord());
                }
                if (mFingerCacheItemWrapper != null) {
                    // Stops and asks only when finger downloads exist for the cid and the
                    // remaining 3G allowance can't cover what is left at the configured rate. For
                    // example, size 300, downloaded 100 and rate 2 give 100, so a remaining
                    // duration of 80 triggers the dialog.
                    if (!OfflineCacheManager.queryFingerDownloadListByCid(mFingerCacheItemWrapper.getCid()).isEmpty()
                            && Theme3GDialog.remaining3GDuration <= (mFingerCacheItemWrapper.getFingerDownloadSize() - mFingerCacheItemWrapper
                            .getDownloadedSize()) / AppFormatModel.getInstance().get3GPermissionRate()) {
                        OfflineCacheManager.stopFingerDownload(mFingerCacheItemWrapper.getDownloadRichRecord());
                        if (getActivity() instanceof BaseActivity) {
                            Theme3GDialog.showDialog((BaseActivity) getActivity(),
                                    new Theme3GDialog.On3gPermissionListener() {
                                        @Override
                                        public void onCancel() {
                                            if (mVideoInfo.isOffLine()) {
                                                go2Offline();
                                            } else {
                                                quitIfNonDynamicDetailActivity();
                                            }
                                        }

                                        @Override
                                        public void onShow() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // Confirming lets the finger download continue on the
                                            // mobile network.
                                            OfflineCacheManager.resumeFingerDownload(mFingerCacheItemWrapper.getDownloadRichRecord());
                                        }
                                    }, mVideoInfo);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Syncs the APN first, then acts on it. On Wi-Fi or Ethernet it loads an unloaded video. With
     * no network, an online video gets an error. On mobile, play type 3 and finger videos load
     * without permission and return false, a loaded video goes through the resume check, and an
     * unloaded one through the load check.
     */
    private boolean onClick(Event event) {
        if (mPlayerInfo != null && NetworkUtil.getApn() != mPlayerInfo.getCurrentAPN()) {
            mPlayerInfo.setCurrentAPN(NetworkUtil.getApn());
        }
        switch (NetworkUtil.getApn()) {
            case WIFI:
            case ETHERNET:
                if (mPlayerInfo == null || !mPlayerInfo.isVideoLoaded()) {
                    adjustWantedDefinition();
                    loadVideo();
                }
                break;
            case NO_NETWORK:
                if (mPlayerInfo != null && mVideoInfo != null && !mVideoInfo.isOffLine()) {
                    return showNetworkError();
                }
                break;
            default:
                if (mPlayerInfo != null) {
                    if (mVideoInfo != null &&
                            (mVideoInfo.getPlayType() == 3 || mVideoInfo.isFingerVideo())) {
                        if (!mPlayerInfo.isVideoLoaded()) {
                            loadVideo();
                        }
                        return false;
                    }
                    if (mPlayerInfo.isVideoLoaded()) {
                        return playVideoInMobileNetwork();
                    }
                    if (mVideoInfo != null) {
                        return loadVideoInMobileNetwork(false, event);
                    }
                }
                break;
        }
        return false;
    }

    private boolean onFingerInit(Event event) {
        if (event.getMessage() instanceof FingerCacheItemWrapper) {
            FingerCacheItemWrapper fingerCacheItemWrapper = (FingerCacheItemWrapper) event.getMessage();
        }
        return true;
    }

    /**
     * Records the starting downloaded size, so the first onFingerResLoaded charges only bytes that
     * arrive after this point.
     */
    private boolean onFingerInitFinish(Event event) {
        if (event.getMessage() instanceof FingerCacheItemWrapper) {
            mFingerCacheItemWrapper = (FingerCacheItemWrapper) event.getMessage();
            mFingerDownloadedSize = mFingerCacheItemWrapper.getDownloadedSize();
        }
        return true;
    }

    /**
     * On a mobile APN the increment is charged. For example, with a baseline of 1000 and a new
     * size of 1500, updateRemaining3GDuration(500) is called. The baseline is updated on every
     * network, so bytes fetched over Wi-Fi are never charged later.
     */
    private boolean onFingerResLoaded(Event event) {
        if (event.getMessage() instanceof FingerCacheItemWrapper) {
            FingerCacheItemWrapper message = (FingerCacheItemWrapper) event.getMessage();
            mFingerCacheItemWrapper = message;
            switch (NetworkUtil.getApn()) {
                case WIFI:
                case NO_NETWORK:
                case ETHERNET:
                    break;
                default:
                    Theme3GDialog.updateRemaining3GDuration(message.getDownloadedSize() - mFingerDownloadedSize);
            }
            mFingerDownloadedSize = message.getDownloadedSize();
        }
        return true;
    }

    private boolean onFingerResLoading(Event event) {
        if (event.getMessage() instanceof Integer) {
            int percent = (Integer) event.getMessage();
        }
        return true;
    }

    /**
     * Returns true only when the load is stopped: an error with no network, or a held-back load on
     * mobile. Offline videos that have not expired, finger videos and Wi-Fi loads return false and
     * go ahead.
     */
    private boolean onLoadVideo(final VideoInfo videoInfo, boolean pausePlayer, Event event) {
        LogService.i(TAG, "onLoadVideo() -> videoInfo = " + videoInfo + ", isSwitchDefinition = " + pausePlayer + ", event id = " + event.getId() + ", apn = " + NetworkUtil.getApn());
        switch (NetworkUtil.getApn()) {
            case WIFI:
            case ETHERNET:
                break;
            case NO_NETWORK:
                if (!videoInfo.isOffLine()) {
                    return showNetworkError();
                } else if (videoInfo.isOffLineExpired()) {
                    DownloadRichRecord downloadRichRecord = videoInfo.getDownloadRichRecord();
                    return showOffLineExpiredError(downloadRichRecord.getPlayerExpiredPromptInfo());
                }
                break;
            default:
                if (pausePlayer) {
                    // During a definition switch, the current position becomes the start point so
                    // the new stream continues from the same time.
                    videoInfo.setSkipStart(mPlayerInfo.getCurrentTime());
                }
                if (!videoInfo.isOffLine() && !videoInfo.isFingerVideo()) {
                    return loadVideoInMobileNetwork(pausePlayer, event);
                }
                break;
        }
        return false;
    }

    /**
     * Resumes without asking only when 3G play is allowed and the page is resumed. If the page is
     * paused, the dialog is shown even when play is allowed.
     */
    private void onMobileNetworkIn() {
        if (Theme3GDialog.isAllowPlay() && mIsPageResumed) {
            resume();
        } else {
            if (getActivity() instanceof BaseActivity) {
                if (mPlayerInfo.isPlayState()) {
                    pause();
                }
                Theme3GDialog.showDialog((BaseActivity) getActivity(),
                        new Theme3GDialog.On3gPermissionListener() {
                            @Override
                            public void onCancel() {
                                pause();
                                if (mEventProxy != null) {
                                    mEventProxy.publishEvent(Event.makeEvent(30005));
                                }
                                if (hasDownload(mVideoInfo)) {
                                    go2Offline();
                                } else {
                                    quitIfNonDynamicDetailActivity();
                                }
                            }

                            @Override
                            public void onShow() {
                                pause();
                            }

                            @Override
                            public void onConfirm() {
                                resumeAndStart(false);
                            }
                        }, mVideoInfo);
            }
        }
    }

    /**
     * Pauses and returns true only on a mobile APN. On Wi-Fi, Ethernet or no network it returns
     * false and does nothing.
     */
    private boolean onPauseClick(Object param) {
        if (NetworkUtil.getApn() != mPlayerInfo.getCurrentAPN()) {
            mPlayerInfo.setCurrentAPN(NetworkUtil.getApn());
        }
        switch (NetworkUtil.getApn()) {
            case WIFI:
            case ETHERNET:
                return false;
            case NO_NETWORK:
                return false;
            default:
                pause(param);
                return true;
        }
    }

    private void pause() {
        pause(null);
    }

    /**
     * Resume variant of the check. When playback is allowed, resumeAndStart runs.
     */
    private boolean playVideoInMobileNetwork() {
        return playVideoInMobileNetwork(-1, true);
    }

    /**
     * Only a DetailActivity that is not dynamic is finished. Other activities are left open.
     */
    private void quitIfNonDynamicDetailActivity() {
        if (getActivity() instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity) getActivity();
            if (!detailActivity.isDynamic()) {
                detailActivity.finish();
            }
        }
    }

    /**
     * Forces NetworkUtil to re-read the network, then syncs PlayerInfo, so the switch statements
     * that follow see the current APN.
     */
    private void refreshNetWork() {
        NetworkUtil.refreshNetwork();
        if (NetworkUtil.getApn() != mPlayerInfo.getCurrentAPN()) {
            mPlayerInfo.setCurrentAPN(NetworkUtil.getApn());
        }
    }

    /**
     * Publishes event 30001 and shows the 3G toast on every call.
     */
    private void resume() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30001));
        }
        Log.e(TAG, "networkChanged to 3G,show toast");
        Theme3GDialog.show3GToast();
    }

    /**
     * Publishes 30002, then shows the toast only for a vid not seen before. For example, with
     * mCurVid "a" and current vid "b" the toast shows and mCurVid becomes "b", so a second call
     * for "b" shows nothing. All callers here pass false.
     */
    private void resumeAndStart(boolean isShow) {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30002));
        }
        Log.e(TAG, "networkChanged to 3G,show toast");
        if (mPlayerInfo != null && mPlayerInfo.getCurVideoInfo() != null && mPlayerInfo.getCurVideoInfo().getVid() != null) {
            if (!isShow && !TextUtils.equals(mCurVid, mPlayerInfo.getCurVideoInfo().getVid())) {
                Theme3GDialog.show3GToast();
            }
            mCurVid = mPlayerInfo.getCurVideoInfo().getVid();
        }
    }

    /**
     * Stops only when mVideoInfo is null and a non-null event has an id other than 10010. A 10010
     * event is resumed even after mVideoInfo was cleared, and a null event is passed on as it is.
     */
    private void resumeSwitchDefinition(Event event) {
        if (mVideoInfo == null && event != null && event.getId() != 10010) {
            return;
        }
        if (mEventProxy != null) {
            mEventProxy.resumeEvent(NetworkController.this, event);
        }
    }

    /**
     * Stores the target as the skip start and runs the load check again, so the seek applies once
     * playback is permitted. Event 10036 is published whether or not the load was held back.
     */
    private boolean seekAbs(long skipStart, Event event) {
        boolean handled = false;
        if (mVideoInfo != null) {
            mVideoInfo.setAutoPlay(true);
            mVideoInfo.setSkipStart(skipStart);
            handled = onLoadVideo(mVideoInfo, false, event);
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(10036, HeartBeatController.HeartBeatSwichWhere.NETWORK_CONTROLLER));
            }
        }
        return handled;
    }

    /**
     * Moves only the displayed time, not the player. Videos up to 240000 ms move seekRel times 4
     * minutes. Longer ones move seekRel times a quarter of the total times 1.01. For example, a
     * total of 600000 and seekRel 0.5 give 75750. Starting from a skip start of 10000, the result
     * is 85750.
     */
    private void seekRel(float seekRel) {
        if (mVideoInfo == null) {
            return;
        }
        mEventProxy.publishEvent(Event.makeEvent(10037, HeartBeatController.HeartBeatSwichWhere.NETWORK_CONTROLLER));
        long totalTime = mPlayerInfo.getTotalTime();
        long seektime = mVideoInfo.getSkipStart();
        seektime = seektime < 0 ? 0 : seektime;
        float delta;
        if (totalTime <= 240000) {
            delta = seekRel * 4 * 60 * 1000;
        } else {
            delta = seekRel * (totalTime / 4) * 1.01f;
        }
        seektime += (long) delta;
        // Keep the target at least 3 seconds before the end and not below zero
        seektime = seektime > totalTime - 3000 ? totalTime - 3000 : (seektime < 0 ? 0 : seektime);
        mPlayerInfo.setDisplayTime(seektime);
        mEventProxy.publishEvent(Event.makeEvent(201, mPlayerInfo));
    }

    /**
     * Sets the play type of the given video and applies the HD name change. This is the definition
     * handling for playing online.
     */
    private void setVideoInfoOnLine(VideoInfo videoInfo) {
        if (videoInfo != null) {
            adjustPlayType(videoInfo);
            adjustWantedDefinition();
            LogService.i(TAG, "setVideoInfoOnLine:" + "drm:," + "playType:" + videoInfo.getPlayType() + ",definition:" + videoInfo.getWantedDefinition());
        }
    }

    /**
     * Event 10016 carries the horizontal poster URL and is published only when that URL is
     * non-empty.
     */
    private void showBackgroud() {
        if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getHorizontalPosterImgUrl())) {
            mEventProxy.publishEvent(Event.makeEvent(10016, mVideoInfo.getHorizontalPosterImgUrl()));
        }
    }

    /**
     * A button label is set only when its resource id is non-zero, while listeners are set even
     * when null. The ERROR state and event 12 are applied only when a proxy exists, and the result
     * is always true, so callers can return it as handled.
     */
    private boolean showError(String error,
                              int btn1, View.OnClickListener btn1Listener,
                              int btn2, View.OnClickListener btn2Listener) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setError(error);
        if (btn1 != 0) {
            errorInfo.setErrorButton(getContext().getString(btn1));
        }
        errorInfo.setErrorButtonClickListener(btn1Listener);
        if (btn2 != 0) {
            errorInfo.setErrorRetryButton(getContext().getString(btn2));
        }
        errorInfo.setErrorRetryButtonClickListener(btn2Listener);
        if (mEventProxy != null) {
            if (mPlayerInfo != null) {
                mPlayerInfo.setState(PlayerInfo.PlayerState.ERROR);
            }
            mEventProxy.publishEvent(Event.makeEvent(12, errorInfo));
        }
        return true;
    }

    /**
     * Shows the no-network message with a retry label and no click listener.
     */
    private boolean showNetworkError() {
        return showError(getResString(R.string.no_network_tip),
                0, null,
                R.string.error_retry_btn, null);
    }

    /**
     * Shows the expiry message with no buttons.
     */
    private boolean showOffLineExpiredError(String msg) {
        return showError(msg, 0, null, 0, null);
    }

    /**
     * Takes the current position before stop() so the retry button can reload the last video from
     * that time by resuming event 20000. The report button publishes 10201. Both clicks are
     * wrapped in EventCollector before/after calls.
     */
    private boolean showOffLineToLiveNetworkError() {
        final long currentTime = mPlayerInfo.getCurrentTime();
        if (mVideoInfo != null) {
            mLastVideoInfo = mVideoInfo;
        }
        stop();
        return showError(getResString(R.string.off_line_no_more_cache_no_network_tips), R.string.report_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        mEventProxy.publishEvent(Event.makeEvent(10201));
                        EventCollector.getInstance().onViewClicked(v);
                    }
                },
                R.string.error_retry_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        if (mLastVideoInfo != null) {
                            mLastVideoInfo.setSkipStart(currentTime);
                        }
                        mEventProxy.resumeEvent(NetworkController.this, Event.makeEvent(20000, mLastVideoInfo));
                        EventCollector.getInstance().onViewClicked(v);
                    }
                }
        );
    }

    private void stop() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(20003));
        }
    }

    /**
     * Resumes event 30004 with the URL only when both a proxy and a video exist.
     */
    private void switchUPC(String url) {
        if (mEventProxy != null) {
            if (mVideoInfo != null) {
                mEventProxy.resumeEvent(NetworkController.this, Event.makeEvent(30004, url));
            }
        }
    }

    /**
     * Applies the APN and runs onChange even when it matches the stored APN.
     */
    @Override
    public void onConnected(final APN apn) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                LogService.i(TAG, "onConnected" + apn);
                mPlayerInfo.setCurrentAPN(apn);
                onChange(apn);
            }
        });
    }

    /**
     * Runs onChange only when the new APN differs from PlayerInfo's, so a change already applied
     * through onConnected or onDisconnected isn't handled twice.
     */
    @Override
    public void onConnectivityChanged(APN oldAPN, final APN newAPN) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                LogService.i(TAG, "onConnectivityChanged" + newAPN);
                if (mPlayerInfo.getCurrentAPN() != newAPN) {
                    mPlayerInfo.setCurrentAPN(newAPN);
                    onChange(newAPN);
                }
            }
        });
    }

    /**
     * Always records NO_NETWORK and runs onChange, whatever the old APN was.
     */
    @Override
    public void onDisconnected(final APN oldAPN) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                LogService.i(TAG, "onDisconnected" + oldAPN);
                mPlayerInfo.setCurrentAPN(APN.NO_NETWORK);
                onChange(APN.NO_NETWORK);
            }
        });
    }

    /**
     * Returns false except in the load, seek and definition branches, which return their result
     * directly.
     */
    @Override
    public boolean onEvent(Event event) {
        switch (event.getId()) {
            case 11:
            case 20003:
                // Events 11 and 20003 reset all per-video state, so the next 20000 starts without
                // a pending request or finger data.
                mPlayId = -1;
                mVideoInfo = null;
                mFingerCacheItemWrapper = null;
                mFingerDownloadedSize = 0;
                break;
            case 20012:
                // Event 20012 replaces the video without any network check.
                mVideoInfo = (VideoInfo) event.getMessage();
                break;
            case 20000:
                refreshNetWork();
                mPlayId = -1;
                mVideoInfo = (VideoInfo) event.getMessage();
                showBackgroud();
                boolean handled = false;
                if (mVideoInfo != null) {
                    handled = onLoadVideo(mVideoInfo, false, event);
                }
                checkOfflinePlay(mVideoInfo);
                // The poster is published a second time only when the load was held back.
                if (mVideoInfo != null && !TextUtils.isEmpty(mVideoInfo.getHorizontalPosterImgUrl()) && handled) {
                    mEventProxy.publishEvent(Event.makeEvent(10016, mVideoInfo.getHorizontalPosterImgUrl()));
                }
                return handled;
            case 604:
                offLineToOnLinePlay();
                break;
            case 10003:
                // Event 10003 is a relative seek. On mobile, for an online video without 3G
                // permission, it only previews the new position and returns true. Otherwise it
                // returns false.
                refreshNetWork();
                switch (NetworkUtil.getApn()) {
                    case WIFI:
                    case ETHERNET:
                        return false;
                    case NO_NETWORK:
                        return false;
                    default:
                        if (mVideoInfo != null && mVideoInfo.isOffLine()) {
                            return false;
                        }
                        if (!Theme3GDialog.isAllowPlay()) {
                            seekRel((Float) event.getMessage());
                            return true;
                        }
                        break;
                }
                break;
            case 10002:
            case 10030:
                // Events 10002 and 10030 carry a Long target. With no network and the player in
                // error, the network error is shown again. On mobile without permission the seek
                // becomes a held-back load through seekAbs.
                refreshNetWork();
                switch (NetworkUtil.getApn()) {
                    case WIFI:
                    case ETHERNET:
                        return false;
                    case NO_NETWORK:
                        if (mPlayerInfo.isErrorState()) {
                            showNetworkError();
                            return true;
                        }
                        return false;
                    default:
                        if (mVideoInfo != null && mVideoInfo.isOffLine()) {
                            return false;
                        }
                        if (!Theme3GDialog.isAllowPlay()) {
                            return seekAbs((Long) event.getMessage(), event);
                        }
                        break;
                }
                break;
            case 10010:
                // Event 10011 with the wanted definition is published before any check. The video
                // is then set to that definition with auto-play unblocked, and onLoadVideo runs
                // with pausePlayer true.
                final DefinitionSwitchContext definitionSwitchContext = (DefinitionSwitchContext) event.getMessage();
                Definition wantedDefinition = definitionSwitchContext.getWantedDefinition();
                if (mEventProxy != null) {
                    mEventProxy.publishEvent(Event.makeEvent(10011, wantedDefinition));
                }
                refreshNetWork();
                boolean handed = false;
                if (mVideoInfo != null) {
                    adjustPlayType(mVideoInfo);
                    mVideoInfo.setWantedDefinition(wantedDefinition.getMatchedName());
                    mVideoInfo.setAutoPlay(true);
                    mVideoInfo.setIsBlockAutoPlay(false);
                    handed = onLoadVideo(mVideoInfo, true, event);
                }
                return handed;
            case 10057:
                onFingerInit(event);
                break;
            case 11210:
                onFingerResLoaded(event);
                break;
            case 11211:
                onFingerInitFinish(event);
                break;
            case 10058:
                onFingerResLoading(event);
                break;
            case 20020:
                NetworkMonitor.getInstance().register(this);
                break;
            case 20005:
                mIsPageResumed = true;
                // When the page resumes, Theme3GDialog checks whether its dialog must be shown
                // again.
                Theme3GDialog.checkIfNeedShow3GDialog();
                break;
            case 20006:
                mIsPageResumed = false;
                break;
            case 20001:
            case 20021:
                NetworkMonitor.getInstance().unregister(this);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Publishes event 30000 with the given parameter, then 10400 tagged "3g-fail".
     */
    private void pause(Object param) {
        Log.e(TAG, "networkChanged to 3G,pause video and show confirm dialog");
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(30000, param));
            mEventProxy.publishEvent(Event.makeEvent(10400, "3g-fail"));
        }
    }

    /**
     * Always returns true. When allowed, it resumes only if isResume is set. Otherwise it pauses,
     * publishes 312006 if the video is not yet prepared, and shows the dialog in a BaseActivity.
     */
    private boolean playVideoInMobileNetwork(final int playType, final boolean isResume) {
        if (Theme3GDialog.isAllowPlay()) {
            if (isResume) {
                resumeAndStart(false);
            }
        } else {
            pause();
            if (mPlayerInfo.beforeVideoPreparedState() &&
                    mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(312006));
            }
            if (getActivity() instanceof BaseActivity) {
                Theme3GDialog.showDialog((BaseActivity) getActivity(),
                        new Theme3GDialog.On3gPermissionListener() {
                            @Override
                            public void onCancel() {
                                pause();
                                if (mEventProxy != null) {
                                    mEventProxy.publishEvent(Event.makeEvent(30005));
                                }
                                // Unlike the other dialogs, declining here goes to the offline
                                // page only when the current video is offline, not when any
                                // finished download exists.
                                if (mVideoInfo.isOffLine()) {
                                    go2Offline();
                                } else {
                                    quitIfNonDynamicDetailActivity();
                                }
                            }

                            @Override
                            public void onShow() {
                                pause();
                            }

                            @Override
                            public void onConfirm() {
                                resumeAndStart(false);
                            }
                        }, mVideoInfo);
            }
        }
        return true;
    }
}
