/*
 * Casts on-demand and live videos to a remote screen device through the projection library and
 * reflects the device's playback state back into the app. Public calls such as cast, play, pause,
 * stop, setPosition and setVolume update shared fields and post numbered messages, each tagged
 * with a code from generateActionCode, to mDlnaHandler, whose handleMessage runs them on the DLNA
 * thread. For URL-based devices startCast asks the URL manager for a play URL; mOnGetUrlListener
 * stores it and posts message 14, after which handleMessage builds the definition list and
 * doFetched pushes the URL. Device callbacks arrive in onPlayChange, onConnect and onDisconnect,
 * which set mDeviceStatus, notify the ControlListener and move to the next episode when the end is
 * reached. Pre-auth and net video info answers meet in checkNeedShowPayView to decide whether a
 * pay dialog is shown.
 */
package com.tencent.qqlive.dlna;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;
import com.lanvenex.projection.common.inter.IConnectListener;
import com.lanvenex.projection.common.inter.IPlayerListener;
import com.lanvenex.projection.manager.dlna.DlnaHelper;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadFacadeEnum;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.tvkplayer.api.ITVKUrlMgr;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.log.AsynLogReporter;
import com.tencent.qqlivekid.log.LogReporter;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.model.manager.ModelFactory;
import com.tencent.qqlivekid.model.onamodel.ONADetailVideoListModel;
import com.tencent.qqlivekid.pay.PayLogicModel;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.GetAppVideoPreAuthResponse;
import com.tencent.qqlivekid.protocol.pb.kids_pre_auth.PayInfoStatus;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.utils.manager.SettingManager;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.GetAppVideoPreAuthModel;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.videodetail.view.BaseVipDialog;
import com.tencent.qqlivekid.videodetail.view.DetailCustomDialog;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One process-wide instance, created lazily by getInstance; its fields are written from callers,
 * from the DLNA handler thread and from library callbacks alike.
 */
public class DlnaController implements Handler.Callback, Controller, IPlayerListener, IConnectListener, VideoInfoController.NetVideoInfoListener {
    /**
     * Message codes for mDlnaHandler; the code posts the literal numbers, which match these names,
     * for example 4 is ACTION_STOP and 14 is ACTION_URL_FETCHED.
     */
    private static final int ACTION_AUTO_QUERY = 10;
    private static final int ACTION_CAST = 1;
    private static final int ACTION_CAST_LIVE = 15;
    private static final int ACTION_LIVE_URL_FETCHED = 16;
    private static final int ACTION_PAUSE = 3;
    private static final int ACTION_PLAY = 2;
    private static final int ACTION_QUERY_MUTE = 12;
    private static final int ACTION_QUERY_POSITION = 8;
    private static final int ACTION_QUERY_STATUS = 9;
    private static final int ACTION_QUERY_VOLUME = 6;
    private static final int ACTION_QUERY_VOLUME_RANGE = 13;
    private static final int ACTION_SET_MUTE = 11;
    private static final int ACTION_SET_POSITION = 7;
    private static final int ACTION_SET_VOLUME = 5;
    private static final int ACTION_STOP = 4;
    private static final int ACTION_URL_FETCHED = 14;
    private static final long AUTO_QUERY_DELAY = 800L;
    /**
     * Default in milliseconds, replaced in the constructor by the configured value in minutes
     * times 60000, so 120 minutes gives 7200000.
     */
    private static long DETERMINE_PLAY_OK_TIME = 7200000;
    public static final String DLNA_APPID_QQ = "1";
    public static final String DLNA_APPID_WX = "2";
    private static final int LOG_UPLOAD_SAMPLE = 10;
    public static final int MAX_VOLUME = 100;
    public static final int MIN_VOLUME = 0;
    private static final int MUST_WAIT_AFTER_STOP = 1500;
    private static final long PENDING_STOP_TIME_THRESHOLD = 5000;
    private static final int SLEEP_AFTER_STOP = 3000;
    private static final String TAG = "DLNAControl";
    private static final int TIME_PLAY_SKIP_ENDS = 3;
    private static final int TIME_STOP_SKIP_ENDS = 6;
    private static final boolean USE_MP4_ONLY = false;
    /**
     * Assigned once under the class lock in getInstance; volatile so the unlocked first check sees
     * a fully built instance.
     */
    private static volatile DlnaController sInstance = null;
    /**
     * Matches clock text such as 1:02:03 or 01:02:03.456, with hour, minute and second in groups 1
     * to 3.
     */
    private static Pattern sTimePattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})(.\\d{3})?");
    /**
     * Guards mActionCode so that concurrent callers never receive the same code.
     */
    private final Object mActionCodeLock;
    private int mActionCode;
    private String mActionUrl = "";
    private DeviceWrapper mActiveDevice;
    private Definition mActiveFormat;
    private String mCid;
    /**
     * Set when a cast follows on from the previous one; startCast reads it to announce status 10
     * and then clears it.
     */
    private boolean mContinuedPlayback;
    private long mContinuousPlayBeginTime;
    /**
     * Latest values reported by the device through onPlayChange; the status uses the codes mapped
     * there, such as 3 for play, 2 for pause, 1 for stop, 8 for error and 0 for exit or idle.
     */
    private volatile long mDeviceDuration;
    private volatile long mDevicePosition;
    private volatile int mDeviceStatus;
    /**
     * Index 0 holds the device minimum and index 1 the maximum; while both stay equal, as they
     * start at 0 and 0, setVolume and getVolume pass percentages through unscaled.
     */
    private int[] mDeviceVolumeRange;
    private volatile int mDeviceVolume;
    private volatile boolean mDontUpdatePosition;
    private volatile boolean mEnableQueryStatus;
    private int mFailTimes;
    private String mFormat;
    private GetAppVideoPreAuthModel mGetAppVideoPreAuthModel;
    private GetAppVideoPreAuthResponse mGetAppVideoPreAuthResponse;
    private boolean mHls;
    private boolean mInDetailActivity;
    private int mLastError;
    private volatile int mLastValidPosition;
    private String mLid;
    /**
     * Volatile because it is read on the DLNA thread and from device callbacks while callers may
     * replace it.
     */
    private volatile ControlListener mListener;
    private OnDlnaVideoChangeListener mOnDlnaVideoChangeListener;
    private PayInfoStatus mPayInfoStatus;
    private boolean mPlayed;
    private long mPlayedTime;
    private PlayerInfo mPlayerInfo;
    private long mPreparedTime;
    private WeakReference<Activity> mRefActivity;
    /**
     * Seek target in seconds for the current cast, or -1 when there is none; reset restores -1 and
     * setPosition drops it once a user seek is posted.
     */
    private volatile int mRetrySeekPosition;
    /**
     * Start offset applied to the next cast; a resume (message 2) clears it to 0 so later casts do
     * not reuse it.
     */
    private long mSkipStart;
    private volatile long mStartFetchUrlTime;
    private String mStreamId;
    /**
     * Last percent requested through setVolume, clamped to 0..100; getVolume falls back to it
     * whenever the device volume maps to 0.
     */
    private volatile int mSettledVolume = 20;
    /**
     * Created on the first URL request and reused for later ones.
     */
    private ITVKUrlMgr mUrlMgr;
    private volatile boolean mUserStop;
    private String mVid;
    private List<Definition> mVideoFormatList;
    private VideoInfo mVideoInfo;
    private VideoItemData mVideoItemData;
    private ONADetailVideoListModel mVideoListModel;
    /**
     * Written by the URL callback before message 14 is posted, then read on the DLNA thread by
     * doFetched and by the reports.
     */
    private volatile String mVideoUrl;
    private volatile int mVinfoDuration;
    private String mWatchRecordPid;
    private final Handler mDlnaHandler;
    private TVKNetVideoInfo mTvkNetVideoInfo;
    private String mLiveTitle;
    private String mLiveImg;
    private volatile boolean mIsReportBegin = false;
    private DlnaReporter mReport;
    private DlnaReporter mReportV2;
    /**
     * Id returned by the latest getDlnaUrl request; URL callbacks carrying another id are treated
     * as stale.
     */
    private int mNPlayId;


    private long mLastTimestampPlayNext;//上一次playNextOrFinish的时间戳,如果两次playNextOrFinish时间相差几秒钟，直接丢弃播放下一个
    private int mFetchUrlError;
    private boolean mFetchFailed;
    private volatile boolean mIsSwitchDefinition = false;//标记是否为切清

    /**
     * Building the handler on the library's DLNA looper makes every posted action run in
     * handleMessage on that thread, and registering as player and connect listener routes device
     * events to onPlayChange, onConnect and onDisconnect. mReportV2 carries the view report, while
     * mReport is only flagged in reportFinishPlayMta.
     */
    private DlnaController() {
        DETERMINE_PLAY_OK_TIME = AppFormatModel.getInstance().getDLNATime() * 60000;
        this.mRetrySeekPosition = -1;
        this.mActionCodeLock = new Object();
        this.mInDetailActivity = false;
        this.mDeviceVolumeRange = new int[2];
        this.mContinuousPlayBeginTime = 0;
        this.mReport = new DlnaReporter(QQLiveKidApplication.getAppContext());
        this.mReportV2 = new DlnaReporter(QQLiveKidApplication.getAppContext());
        this.mDlnaHandler = new Handler(DlnaHelper.getDlnaThreadLooper(), this);
        ProjectionHelp.getInstance().setPlayerListener(this);
        ProjectionHelp.getInstance().setConnectedListener(this);
    }

    /**
     * Returns a code that is never 0, so 0 can mean that no action was posted, as with a stop
     * without remote or a rejected cast. On overflow the counter wraps through negative values;
     * when it lands on 0, coming from -1, it is bumped once more to 1.
     */
    private int generateActionCode() {
        int tmp;
        synchronized (this.mActionCodeLock) {
            tmp = this.mActionCode + 1;
            this.mActionCode = tmp;
            if (tmp == 0) {
                tmp = this.mActionCode + 1;
                this.mActionCode = tmp;
            }
        }
        return tmp;
    }

    /**
     * Double-checked lazy creation; the constructor registers with the projection library, so only
     * the first call pays for that.
     */
    public static DlnaController getInstance() {
        if (sInstance == null) {
            synchronized (DlnaController.class) {
                if (sInstance == null) {
                    sInstance = new DlnaController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Requests a device-ready URL for the item in the given format; the answer arrives later in
     * mOnGetUrlListener and is matched against mNPlayId. The charge flag comes from the item's pay
     * status, and the listener is set on every call so that a reused manager reports here.
     */
    private void getVideoPlayUrl(VideoItemData item, int what, String format, TVKProperties properties) {
        if (this.mUrlMgr == null) {
            this.mUrlMgr = TVKSDKMgr.getProxyFactory().createUrlGetter();
        }
        this.mUrlMgr.setOnGetUrlListener(this.mOnGetUrlListener);
        TVKPlayerVideoInfo hcVideoInfo = new TVKPlayerVideoInfo();
        hcVideoInfo.setCid(this.mCid);
        hcVideoInfo.setVid(item.vid);
        hcVideoInfo.setNeedCharge(PayLogicModel.checkPayStateIsNeedCharge(item.payStatus));
        hcVideoInfo.setReportInfoProperties(properties);
        try {
            this.mNPlayId = this.mUrlMgr.getDlnaUrl(QQLiveKidApplication.getAppContext(), PlayerManager.getUserInfo(), hcVideoInfo, format, what);
        } catch (IllegalArgumentException e) {
            LogService.e(TAG, e);
        }
        LogService.i(TAG, "getVideoPlayUrl:" + this.mNPlayId + ",vid:" + item.vid);
    }

    /**
     * True only when a pre-auth answer reported the has-permission status; before any answer
     * arrives it is false.
     */
    private boolean hasVideoPermission() {
        if (this.mPayInfoStatus == null) {
            return false;
        }
        return this.mPayInfoStatus.getValue() == PayInfoStatus.PAYINFO_STATUS_HAS_PERMISSION.getValue();
    }

    /**
     * Null answers are ignored, which leaves the previous status in place.
     */
    private void onGetVideoPreAuth(GetAppVideoPreAuthResponse pGetAppVideoPreAuthResponse) {
        if (pGetAppVideoPreAuthResponse != null) {
            this.mPayInfoStatus = pGetAppVideoPreAuthResponse.payinfo_status;
            checkNeedShowPayView();
        }
    }

    /**
     * Posts message 13 with the device as payload, tagged with a fresh action code that is
     * returned to the caller.
     */
    private int queryVolumeRange() {
        int actionCode = generateActionCode();
        this.mDlnaHandler.obtainMessage(13, actionCode, 0, this.mActiveDevice).sendToTarget();
        return actionCode;
    }

    /**
     * Sends the view report at most once per cast: only for a state notification (action 1) while
     * the device plays (status 3), not during a definition switch, and not if it was already sent.
     * reportFinishPlayMta clears the flag again.
     */
    private void reportBeginPlayMta(int status) {
        boolean needReport = status == 1 && this.mDeviceStatus == 3 && !this.mIsSwitchDefinition && !this.mIsReportBegin;
        if (needReport) {
            reportVV();
            this.mIsReportBegin = true;
        }
    }

    /**
     * Closes the play report opened by reportBeginPlayMta; it is skipped during a definition
     * switch so that the switch does not end the session.
     */
    private void reportFinishPlayMta() {
        if (this.mIsReportBegin && !this.mIsSwitchDefinition) {
            this.mReport.setPlayWithDlna(1);
            this.mReportV2.finishPlay(QQLiveKidApplication.getAppContext(), TVKVcSystemInfo.isNetworkAvailable(QQLiveKidApplication.getAppContext()));
            this.mIsReportBegin = false;
        }
    }

    /**
     * The duration is passed as getDuration times 1000, so 600 becomes 600000. Download type 3
     * marks HLS and 1 anything else; play mode 2 marks live, meaning a stream id is set, and 1
     * marks on-demand.
     */
    private void reportVV() {
        TVKPlayerVideoInfo hcVideoInfo = new TVKPlayerVideoInfo();
        hcVideoInfo.setCid(this.mCid);
        hcVideoInfo.setVid(this.mVid);
        hcVideoInfo.setReportInfoProperties(new TVKProperties());
        this.mReportV2.setPlayWithDlna(1);
        this.mReportV2.enterPlayer();
        this.mReportV2.setPlayerVideoInfo(hcVideoInfo);
        this.mReportV2.setUserInfo(PlayerManager.getUserInfo());
        this.mReportV2.setDuration((int) (getDuration() * 1000));
        if (this.mHls) {
            this.mReportV2.setDlType(3);
        } else {
            this.mReportV2.setDlType(1);
        }
        this.mReportV2.setPlayUrl(this.mVideoUrl);
        this.mReportV2.setDefinition(this.mFormat);
        boolean isLive = !TextUtils.isEmpty(this.mStreamId);
        if (isLive) { // 直播
            this.mReportV2.setPlayMode(2);
            this.mReportV2.setLiveProgId(this.mStreamId);
        } else {
            this.mReportV2.setPlayMode(1);
        }
        this.mReportV2.reportVV(QQLiveKidApplication.getAppContext(), "", 2, 12, 0, 1, 0);
    }

    /**
     * Always returns true; the device change itself happens in setActiveDevice.
     */
    private boolean pickNextDevice(DeviceWrapper active) {
        setActiveDevice(active);
        return true;
    }

    /**
     * Acts only for a non-null device that differs from the current one: the old cast is stopped,
     * and its stop message carries the old device; then the volume range is queried and the
     * current item is recast on the new device.
     */
    private void setActiveDevice(DeviceWrapper device) {
        //如果当前播放的是一个，pickNextDevice返回次device，那么不进行停止；只有当前播放与其他device才停止之前的播放
        if (device != null && device != this.mActiveDevice) {
            stop(false, true);
            this.mActiveDevice = device;
            queryVolumeRange();
            doReCast();
        }
    }

    /**
     * Decides whether pos lies within the end margin of the duration. The margin is the item's
     * skipEnd when that is positive and skipping is enabled in settings, else 6 when the device is
     * stopped (status 1) and 3 otherwise. With duration 1200, skipEnd 90 ends playback at 1110, a
     * stopped device at 1194 and a playing one at 1197. Zero pos, no item or an unknown duration
     * give false.
     */
    private boolean isPlayFinish(long pos) {
        long duration = -1;
        int skipSeconds = -1;
        boolean finish = false;
        if (pos > 0 && this.mVideoItemData != null) {
            duration = getDuration();
            if (duration > 0) {
                if (this.mVideoItemData.skipEnd > 0 && SettingManager.isSkip()) {
                    skipSeconds = this.mVideoItemData.skipEnd;
                } else if (this.mDeviceStatus == 1) {
                    skipSeconds = 6;
                } else {
                    skipSeconds = 3;
                }
                finish = pos >= duration - skipSeconds;
            }
        }
        String finisg=String.format("isPlayFinish(pos=%d)=%b devPos=%d duration=%d status=%d skipEnd=%d TIME_STOP_SKIP_ENDS=%d TIME_PLAY_SKIP_ENDS=%d", new Object[]{Long.valueOf(pos), Boolean.valueOf(finish), Long.valueOf(this.mDevicePosition), Long.valueOf(duration), Integer.valueOf(this.mDeviceStatus), Integer.valueOf(skipSeconds), 6, 3});
        LogService.i(TAG, finisg);
        return finish;
    }

    /**
     * Connects first so that start goes to the active device; a positive mSkipStart becomes both
     * the offset and the start position of the pushed URL.
     */
    private void doFetched(String videoUrl) {
        ProjectionHelp.getInstance().connect(this.mActiveDevice);
        SingleUrlVideo song = new SingleUrlVideo(videoUrl, "");
        song.url = videoUrl;
        if (this.mSkipStart > 0) {
            song.offset = this.mSkipStart;
            song.startPos = this.mSkipStart;
        }
        UrlVideo urlVideo = new UrlVideo(song);
        ProjectionHelp.getInstance().start(urlVideo);
    }

    /**
     * When the bound activity is a live detail activity, the next item is handed to it on the main
     * thread so that its own player flow starts the cast; if it has been destroyed by the time the
     * runnable runs, startCast is used directly. This needs mRefActivity, which cast sets.
     */
    private void playNext(ViewData requres) {
        if (requres == null) {
            return;
        }
        VideoItemData videoItemData = RequiresBuilder.getVideoItemData(requres);
        if (videoItemData != null) {
            boolean playAction = false;
            if (this.mRefActivity.get() instanceof KidDetailActivity) {
                final KidDetailActivity kidDetailActivity = (KidDetailActivity) this.mRefActivity.get();
                if (!(kidDetailActivity == null || kidDetailActivity.isDestroyed())) {
                    QQLiveKidApplication.post(new Runnable() {

                        public void run() {
                            if (kidDetailActivity == null || kidDetailActivity.isDestroyed()) {
                                DlnaController.this.startCast(videoItemData, true);
                            } else {
                                kidDetailActivity.playVideo(requres);
                            }
                        }
                    });
                    playAction = true;
                }
            }
            if (!playAction) {
                startCast(videoItemData, true);
            }
        }
    }

    /**
     * Needs both a device and a current item; recasts with the last HLS flag and returns whether a
     * cast was started.
     */
    private boolean doReCast() {
        if (this.mActiveDevice == null || this.mVideoItemData == null) {
            return false;
        }
        startCast(this.mVideoItemData, this.mHls);
        return true;
    }

    /**
     * Runs when the end of a video is reached. It returns early within 15 seconds of its last run
     * or while mContinuedPlayback is still set; that flag stays true until the next startCast
     * clears it, so after a pay or VIP dialog no further advance happens. Otherwise it picks the
     * current entry in loop mode or the next entry that has video data, and calls onExit when
     * nothing is left.
     */
    private void playNextOrFinish() {
        //多次防抖，15秒内最多强制执行一次；
        if (System.currentTimeMillis() - this.mLastTimestampPlayNext < 15000L) {
            LogService.e(TAG, "~~~~~~~~: playNextOrFinish  " + (System.currentTimeMillis() - this.mLastTimestampPlayNext));
            return;
        }
        //最多操作一次，连续播放模式
        if (this.mContinuedPlayback) {
            return;
        }
        LogService.e(TAG, "~~~~~~~~: playNextOrFinish");
        this.mLastTimestampPlayNext = System.currentTimeMillis();
        // Stops before switching so the finished video's report and watch record close with its
        // own data.
        stop(false, true);
        this.mContinuedPlayback = true;
        // A paid item in preview without permission shows the pay dialog instead of moving on.
        if (this.mVideoItemData != null && PayManager.isChargeFor(this.mVideoItemData.payStatus)) {//确定是付费
            if (this.mTvkNetVideoInfo != null && this.mTvkNetVideoInfo.getPreviewDurationSec() > 0 && this.mPayInfoStatus != null && this.mPayInfoStatus == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION) {
                showPayView();
                return;
            }
        }
        // A VIP item with a preview shows the VIP dialog; when the stored activity is gone, the
        // open detail activity serves as context.
        if (this.mVideoItemData != null && PayManager.isVip(this.mVideoItemData.payStatus) && this.mTvkNetVideoInfo != null && this.mTvkNetVideoInfo.getPreviewDurationSec() > 0) {
            Context context = this.mRefActivity.get();
            if (context == null) {
                context = ActivityListManager.getActivityForClassName(KidDetailActivity.class.getName());
            }
            if (context != null) {
                BaseVipDialog.show(context, 2);
                return;
            }
        }
        ViewData requres = null;
        if (DetailPlayerController.isLoopMode()) {
            requres = DetailDataManager.getInstance().getCurretRequires();
        }
        if (requres == null) {
            // Tries at most as many entries as the list holds, so a list without any video entry
            // ends the loop with requres null instead of spinning.
            int dataListCount = DetailDataManager.getInstance().getDataListCount();
            for (int i = 0; i < dataListCount; i++) {
                requres = DetailDataManager.getInstance().getNextRequires();
                if (RequiresBuilder.getVideoItemData(requres) != null) {
                    break;
                }
                requres = null;
            }
        }
        if (requres != null) {
            if (RequiresBuilder.getVideoItemData(requres) != null) {
                playNext(requres);
            } else if (this.mOnDlnaVideoChangeListener != null) {
                this.mOnDlnaVideoChangeListener.onExit();
            }
        } else if (this.mOnDlnaVideoChangeListener != null) {
            this.mOnDlnaVideoChangeListener.onExit();
        }
    }

    /**
     * Ends the current cast. Auto query is turned off and its pending message removed, and the
     * finish report and watch record go out before reset, since reset clears the ids and the item
     * they read. With stopRemote, a stop message carrying the current device is posted and its
     * code returned; otherwise 0 is returned.
     */
    private int stop(boolean resetStatus, boolean stopRemote) {
        this.mEnableQueryStatus = false;
        this.mDlnaHandler.removeMessages(10);
        int code = 0;
        LogService.i(TAG, String.format("stop(reset=%b, stopDevice=%b) status=%d cid=%s vid=%s streamId=%s hls=%b", new Object[]{Boolean.valueOf(resetStatus), Boolean.valueOf(stopRemote), Integer.valueOf(this.mDeviceStatus), this.mCid, this.mVid, this.mStreamId, Boolean.valueOf(this.mHls)}));
        reportFinishPlayMta();
        uploadWatchRecord();
        if (resetStatus) {
            reset();
        }
        if (stopRemote) {
            code = generateActionCode();
            //发送给DlnaControl
            this.mDlnaHandler.obtainMessage(4, code, 0, this.mActiveDevice).sendToTarget();
        }
        return code;
    }

    /**
     * Notifies the state listener; state notifications (action 1) while the device is in error,
     * paused or stopped also save the watch record.
     */
    private void callListeners(int action) {
        reportBeginPlayMta(action);
        if (this.mListener != null) {
            this.mListener.onStateChanged(action);
        }
        if (action == 1 && (this.mDeviceStatus == 8 || this.mDeviceStatus == 2 || this.mDeviceStatus == 1)) {
            uploadWatchRecord();
        }
    }

    /**
     * Reports a query result; timeout true marks that no answer came.
     */
    private void callListeners(int action, boolean timeout) {
        if (this.mListener != null) {
            this.mListener.onQueryResult(action, timeout);
        }
    }

    /**
     * Returns playback state to stopped (status 1) and clears the video identity, while the active
     * device, format and skip start are kept. mDontUpdatePosition is set, and the pre-auth
     * listener and the net video info listener are detached so that late answers do not touch the
     * next cast.
     */
    private void reset() {
        this.mDeviceStatus = 1;
        this.mVinfoDuration = 0;
        this.mDeviceDuration = 0;
        this.mDevicePosition = 0;
        this.mLastError = 0;
        this.mNPlayId = 0;
        this.mLid = "";
        this.mCid = "";
        this.mVid = "";
        this.mActionUrl = "";
        this.mStreamId = "";
        this.mWatchRecordPid = "";
        this.mVideoItemData = null;
        this.mVideoListModel = null;
        this.mFailTimes = 0;
        this.mPlayed = false;
        this.mPlayedTime = 0;
        this.mPreparedTime = 0;
        this.mRetrySeekPosition = -1;
        this.mDontUpdatePosition = true;
        this.mVideoUrl = null;
        this.mFetchFailed = false;
        this.mIsSwitchDefinition = false;
        this.mContinuousPlayBeginTime = 0;

        if (this.mGetAppVideoPreAuthModel != null) {
            this.mGetAppVideoPreAuthModel.unregister(this.mModelListener);
            this.mGetAppVideoPreAuthModel = null;
        }

        VideoInfoController.getInstance().setNetVideoInfoListener(null);
    }

    /**
     * Precondition: mActiveDevice is non-null. Clears the per-video state, sets status 10 for a
     * follow-on cast or 6 otherwise, and notifies before clearing mContinuedPlayback. Devices of
     * search type 1 get the vid sent directly; type 2 devices need a fetched URL, and the flow
     * continues in mOnGetUrlListener. Net video info and, for charged items, pre-auth are
     * requested, and their answers meet in checkNeedShowPayView.
     */
    private void startCast(VideoItemData videoItemData, boolean hls) {
        final String cookie = PlayerManager.getUserInfo().getLoginCookie();
        boolean useMp4Only = false;
        LogService.i(TAG,
                String.format("startCast(item=%s, hls=%b) status=%d cid=%s vid=%s streamId=%s hls=%b useMp4Only=%b cookie=%s",
                        videoItemData.poster != null ? videoItemData.poster.firstLine : null,
                        Boolean.valueOf(hls),
                        this.mDeviceStatus,
                        this.mCid,
                        this.mVid,
                        this.mStreamId,
                        this.mHls,
                        Boolean.valueOf(useMp4Only),
                        TextUtils.isEmpty(cookie) ? "" : "***"));
        // Saves the progress of whatever was playing before the fields below switch to the new
        // item.
        uploadWatchRecord();
        this.mFailTimes = 0;
        this.mVideoUrl = null;
        this.mDontUpdatePosition = true;
        this.mPreparedTime = 0;
        this.mPlayed = false;
        this.mPlayedTime = 0;
        this.mVid = videoItemData.vid;
        this.mVideoItemData = videoItemData;
        this.mDevicePosition = 0;
        this.mDeviceDuration = 0;
        this.mVinfoDuration = 0;
        this.mDeviceStatus = this.mContinuedPlayback ? 10 : 6;
        this.callListeners(1);
        this.mContinuedPlayback = false;
        setExtraParameterForCgi("dlna");
        this.mFetchFailed = false;
        this.mStartFetchUrlTime = System.currentTimeMillis();
        // defnsrc 6 marks a definition switch and 5 a normal start.
        int defNnSrc = this.mIsSwitchDefinition ? 6 : 5;
        TVKProperties tvkProperties = new TVKProperties();
        tvkProperties.put("defnsrc", String.valueOf(defNnSrc));
        if (this.mActiveDevice.getSearchType() == 1) {
            ProjectionHelp.getInstance().connect(this.mActiveDevice);
            com.lanvenex.projection.common.entity.VideoInfo videoInfo = new com.lanvenex.projection.common.entity.VideoInfo();
            videoInfo.toushe = 1;
            videoInfo.fromPlatform = String.valueOf(TVKDownloadFacadeEnum.platForm_AndroidPhoneApp);
            videoInfo.cid = this.mCid;
            videoInfo.cidTitle = "";
            videoInfo.vid = this.mVid;
            videoInfo.vidTitle = "";
            // An explicit skip start, as set by playVideo, wins over the item's own start offset.
            if (this.mSkipStart > 0) {
                videoInfo.offset = this.mSkipStart;
            } else {
                videoInfo.offset = videoItemData.skipStart;
            }
            ProjectionHelp.getInstance().start(videoInfo);
        } else if (this.mActiveDevice.getSearchType() == 2) {
            // The URL path always asks for a non-HLS stream, and format hd is requested as mp4.
            this.mSkipStart = (long) videoItemData.skipStart;
            this.mHls = false;
            String format = this.mFormat;
            if (TextUtils.equals(format, "hd")) {
                format = "mp4";
            }
            getVideoPlayUrl(videoItemData, 1, format, tvkProperties);
        }
        // Cleared before the request so that checks made before the answer see no preview data
        // from the previous video.
        this.mTvkNetVideoInfo = null;
        VideoInfoController.getInstance().setNetVideoInfoListener(this);
        VideoInfoController.getInstance().getNetVideoInfo(this.mCid, this.mVid, Definition.SHD.getNames()[0], this.mVideoItemData != null ? this.mVideoItemData.payStatus : 8);
        // Cleared so the pay check waits for a fresh pre-auth answer; for items that are not
        // charged, no pre-auth is requested here.
        this.mPayInfoStatus = null;
        if (this.mVideoItemData != null && PayManager.isChargeFor(this.mVideoItemData.payStatus)) {
            if (this.mGetAppVideoPreAuthModel == null) {
                this.mGetAppVideoPreAuthModel = new GetAppVideoPreAuthModel();
                this.mGetAppVideoPreAuthModel.register(this.mModelListener);
            }
            this.mGetAppVideoPreAuthModel.loadData(this.mCid, this.mVid);
        }
    }

    /**
     * Runs on the DLNA thread. Most actions use the current device, but stop uses the device
     * captured when it was posted, because setActiveDevice posts the stop and then replaces
     * mActiveDevice. With no device, the action code in arg1 is reported as a timed-out query. It
     * always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        DeviceWrapper device = this.mActiveDevice;
        if (msg.what == 4) {
            //停止的情况下device肯定是不为空的
            device = (DeviceWrapper) msg.obj;
        }
        if (device == null) {
            if (this.mListener != null) {
                this.mListener.onQueryResult(msg.arg1, true);
            }
            return false;
        }
        device.getDevice();
        switch (msg.what) {
            // Cast: starts the stored item, or reports a timeout when cast stored none.
            case 1:
                this.mContinuedPlayback = false;
                if (this.mVideoItemData != null) {
                    startCast(this.mVideoItemData, true);
                    break;
                } else if (this.mListener != null) {
                    this.mListener.onQueryResult(msg.arg1, true);
                    break;
                }
                break;
            // Resume; the skip start is cleared so later casts do not reuse the old offset.
            case 2:
                ProjectionHelp.getInstance().resume();
                callListeners(msg.what);
                this.mSkipStart = 0;
                break;
            case 3:
                ProjectionHelp.getInstance().pause();
                callListeners(msg.what);
                break;
            // mUserStop marks the stop as requested by the app; the remote player is stopped and
            // the device disconnected.
            case 4:
                this.mUserStop = true;
                long time = System.currentTimeMillis();
                ProjectionHelp.getInstance().stop();
                ProjectionHelp.getInstance().disConnect(device);
                callListeners(msg.what);
                break;
            // arg2 holds the value that setVolume already scaled to the device range.
            case 5:
                ProjectionHelp.getInstance().setVolume(msg.arg2);
                this.mDeviceVolume = msg.arg2;
                callListeners(msg.what);
                break;
            // arg2 is the target position from setPosition.
            case 7:
                ProjectionHelp.getInstance().seekTo( msg.arg2);
                callListeners(msg.what);
                break;
            // URL fetched: the definitions offered for the video become mVideoFormatList, the one
            // equal to the current definition becomes mActiveFormat, and then the URL stored by
            // the listener is pushed.
            case 14:
                TVKNetVideoInfo tmp = (TVKNetVideoInfo) msg.obj;
                List<TVKNetVideoInfo.DefnInfo> TvKdefinitionList = tmp.getDefinitionList();
                List<Definition> definitionList = new ArrayList<>();
                if (TvKdefinitionList != null) {
                    for (TVKNetVideoInfo.DefnInfo info : TvKdefinitionList) {
                        Definition definition = Definition.fromNames(info.getDefn());
                        definition.setVip(info.isNeedVipCanPlay());
                        definitionList.add(definition);
                        if (info.getDefn().equals(tmp.getCurDefinition().getDefn())) {
                            this.mActiveFormat = definition;
                        }
                    }
                    this.mVideoFormatList = definitionList;
                }
                // the fetched URL goes to the device
                doFetched(this.mVideoUrl);
                break;
        }
        return false;
    }

    /**
     * volume.percent is stored as the raw device value that getVolume later maps to 0..100.
     */
    @Override
    public void onVolumeChanged(Volume volume) {
        this.mDeviceVolume = volume.percent;
        callListeners(3);
    }

    @Override
    public void onPlayChange(String state, SingleUrlVideo video) {
        if (video == null) {
            return;
        }
        onPlayChange(state, video.duration, video.offset);
    }

    @Override
    public void onPlayChange(String state, com.lanvenex.projection.common.entity.VideoInfo song) {
        if (song == null) {
            return;
        }
        onPlayChange(state, song.duration, song.offset);
    }

    /**
     * Maps the library state to a status code, keeping the previous one for unknown states, and
     * stores duration and position. It then picks one outcome: finished while playing or stopped
     * advances through playNextOrFinish; error, exit or idle calls onExit and notifies, but only
     * when a change listener is set; any other state sends a state and a resume notification.
     */
    private void onPlayChange(String state, long duration, long offset) {
        if (TextUtils.isEmpty(state)) {
            return;
        }
        switch (state) {
            case "play":
                this.mDeviceStatus = 3;
                break;
            case "pause":
                this.mDeviceStatus = 2;
                break;
            case "stop":
                this.mDeviceStatus = 1;
                break;
            case "error":
                this.mDeviceStatus = 8;
                break;
            case "switch_def":
                this.mDeviceStatus = 4;
                break;
            case "start_buffer":
                this.mDeviceStatus = 6;
                break;
            case "end_buffer":
                this.mDeviceStatus = 7;
                break;
            case "exit":
                this.mDeviceStatus = 0;
                break;
            case "idle":

                this.mDeviceStatus = 0;
                break;
        }
        // The position is replaced even when it is 0, and getPosition then falls back to
        // mLastValidPosition.
        this.mDeviceDuration = duration;
        this.mDevicePosition = offset;
        LogService.e(TAG, "~~~~~~~~: pos = " + this.mDevicePosition + "     duration = " + this.mDeviceDuration + "     deviceStatus = " + this.mDeviceStatus + "    +isPlayFinish(devicePosition) = " + isPlayFinish(this.mDevicePosition));

        if (isPlayFinish(this.mDevicePosition) && (this.mDeviceStatus == 3 || this.mDeviceStatus == 1)) {
            playNextOrFinish();
        } else if (this.mDeviceStatus == 8 || this.mDeviceStatus == 0) {
            if (this.mOnDlnaVideoChangeListener != null) {
                this.mOnDlnaVideoChangeListener.onExit();
                callListeners(1);
            }
        } else {
            callListeners(1);
            callListeners(2);
        }
    }

    @Override
    public void onSettingChange(String key, JSONObject value) {
    }

    /**
     * Replaces the video list model only while an on-demand item is current and the factory
     * returns a model; returns whether it did.
     */
    @Override
    public boolean updateCastData(String streamId, String casturl, String uid, String liveTitle, String liveImg, String pid, VideoItemData item) {
        if (this.mVideoItemData != null) {
            ONADetailVideoListModel model = ModelFactory.createONADetailVideoListModel(liveTitle, uid, casturl, pid, liveImg);
            if (model != null) {
                this.mVideoListModel = model;
                return true;
            }
        }
        return false;
    }

    /**
     * Null devices are ignored.
     */
    @Override
    public void setPreferedDevice(DeviceWrapper device) {
        if (device != null) {
            pickNextDevice(device);
        }
    }

    @Override
    public DeviceWrapper getActiveDevice() {
        return this.mActiveDevice;
    }

    /**
     * Identity check: a different wrapper for the same device does not count as current, and
     * either wrapper lacking its inner device gives false.
     */
    @Override
    public boolean isCurrentActiveDevice(DeviceWrapper dw) {
        return dw != null && dw.getDevice() != null && this.mActiveDevice != null && this.mActiveDevice.getDevice() != null && dw == this.mActiveDevice;
    }

    @Override
    public boolean retryCast() {
        if (this.mActiveDevice != null) {
            return doReCast();
        }
        return false;
    }

    /**
     * Rejects a missing action URL, a missing item or an empty vid with 0. Otherwise the previous
     * cast is stopped and reset before the new ids are stored, since reset would clear them, and
     * message 1 starts the cast on the DLNA thread. The format defaults to hd; a given definition
     * contributes its last name. seekBeginTime goes into the item's skipStart and, divided by
     * 1000, into mRetrySeekPosition, so 90000 gives 90.
     */
    @Override
    public int cast(Activity activity, String actionUrl, Definition format, String vid, String cid, String lid, String pid, String oid, VideoItemData videoItemData, boolean isSwitchDefinition, long seekBeginTime, int fromPage) {
        int ptag = 0;
        String formatStr = format == null ? "hd" : format.getNames()[format.getNames().length - 1];
        LogService.i(TAG, String.format("cast(activity=%s, actionUrl=%s, defn=%s(%s), vid=%s, cid=%s, vlk.len=%s, ssk.len=%s, vitem=%s) status=%d cid=%s vid=%s streamId=%s hls=%b", new Object[]{activity, actionUrl, format, formatStr, vid, cid, Integer.valueOf(pid == null ? -1 : pid.length()), Integer.valueOf(oid != null ? oid.length() : -1), videoItemData == null ? null : videoItemData.vid, Integer.valueOf(this.mDeviceStatus), this.mCid, this.mVid, this.mStreamId, Boolean.valueOf(this.mHls)}));
        if (TextUtils.isEmpty(actionUrl) || videoItemData == null || TextUtils.isEmpty(videoItemData.vid)) {
            return 0;
        }
        int actionCode = generateActionCode();
        ONADetailVideoListModel videoListModel = ModelFactory.createONADetailVideoListModel(lid, cid, vid, oid, pid);
        this.mRefActivity = new WeakReference<>(activity);
        // Set before stop so that reportFinishPlayMta skips the finish report during a switch, and
        // set again afterwards because reset clears it.
        this.mIsSwitchDefinition = isSwitchDefinition;
        stop(true, true);
        this.mActionUrl = actionUrl;
        this.mFormat = formatStr;
        this.mLid = lid;
        this.mCid = cid;
        this.mVid = videoItemData.vid;
        this.mVideoItemData = videoItemData;
        this.mVideoItemData.skipStart = (int) seekBeginTime;
        this.mVideoListModel = videoListModel;
        this.mIsSwitchDefinition = isSwitchDefinition;
        this.mRetrySeekPosition = (int) (seekBeginTime / 1000);
        this.mDlnaHandler.obtainMessage(1, actionCode, ptag).sendToTarget();
        return actionCode;
    }

    /**
     * Resume is always posted; the device state is not checked here.
     */
    @Override
    public int play() {
        LogService.i(TAG, String.format("play() status=%d cid=%s vid=%s streamId=%s hls=%b", Integer.valueOf(this.mDeviceStatus), this.mCid, this.mVid, this.mStreamId, Boolean.valueOf(this.mHls)));
        int actionCode = generateActionCode();
        this.mDlnaHandler.obtainMessage(2, actionCode, 0).sendToTarget();
        return actionCode;
    }

    /**
     * Progress is saved before pausing.
     */
    @Override
    public int pause() {
        uploadWatchRecord();
        int actionCode = generateActionCode();
        this.mDlnaHandler.obtainMessage(3, actionCode, 0).sendToTarget();
        return actionCode;
    }

    /**
     * Clears the shared device in ProjectUtils, then stops with a full reset and a remote stop.
     */
    @Override
    public int stop() {
        LogService.i(TAG, String.format("stop() status=%d cid=%s vid=%s streamId=%s hls=%b", Integer.valueOf(this.mDeviceStatus), this.mCid, this.mVid, this.mStreamId, Boolean.valueOf(this.mHls)));
        ProjectUtils.setDeviceWrapper(null);
        return stop(true, true);
    }

    /**
     * Accepted only while playing or paused and for a non-negative position; otherwise it returns
     * 0. The position is stored at once so that readers see the target. Seeking into the end
     * margin while playing advances to the next video instead of seeking.
     */
    @Override
    public int setPosition(int position) {
        int actionCode = 0;
        if ((this.mDeviceStatus == 3 || this.mDeviceStatus == 2) && position >= 0) {
            actionCode = generateActionCode();
            this.mDevicePosition = (long) position;
            this.mRetrySeekPosition = -1;
            this.mDontUpdatePosition = true;
            if (isPlayFinish(this.mDevicePosition) && this.mDeviceStatus == 3) {
                playNextOrFinish();
            } else {
                this.mDlnaHandler.obtainMessage(7, actionCode, position).sendToTarget();
            }
        }
        return actionCode;
    }

    /**
     * Works only while playing or paused. The percent is clamped to 0..100, saved, and then mapped
     * into the device range: with range 10..60 and 50 percent the device gets 10 + 50*50/100 = 35.
     * An unset range sends the percent unchanged.
     */
    @Override
    public int setVolume(int percent) {
        int code = 0;
        if (this.mDeviceStatus == 3 || this.mDeviceStatus == 2) {
            if (percent < 0) {
                percent = 0;
            } else if (percent > 100) {
                percent = 100;
            }
            this.mSettledVolume = percent;
            int max = this.mDeviceVolumeRange[1];
            int min = this.mDeviceVolumeRange[0];
            if (max > min) {
                percent = min + (((max - min) * percent) / 100);
            }
            code = generateActionCode();
            this.mDlnaHandler.obtainMessage(5, code, percent).sendToTarget();
        }
        return code;
    }

    @Override
    public int queryVolume() {
        int code = generateActionCode();
        this.mDlnaHandler.obtainMessage(6, code, 0).sendToTarget();
        return code;
    }

    /**
     * Inverse of setVolume: the device value is clamped into the range and mapped back, so 35 in
     * 10..60 gives (35-10)*100/50 = 50. A result of 0, including an unreported volume, returns the
     * last requested percent instead, which is 20 until setVolume runs.
     */
    @Override
    public int getVolume() {
        int volume = this.mDeviceVolume;
        int min = this.mDeviceVolumeRange[0];
        int max = this.mDeviceVolumeRange[1];
        if (max > min) {
            if (volume > max) {
                volume = max;
            } else if (volume < min) {
                volume = min;
            }
            volume = ((volume - min) * 100) / (max - min);
        }
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 100) {
            volume = 100;
        }
        if (volume == 0) {
            return this.mSettledVolume;
        }
        return volume;
    }

    @Override
    public int queryPosition() {
        int code = generateActionCode();
        this.mDlnaHandler.obtainMessage(8, code, 0).sendToTarget();
        return code;
    }

    @Override
    public int queryStatus() {
        int code = generateActionCode();
        this.mDlnaHandler.obtainMessage(9, code, 0).sendToTarget();
        return code;
    }

    /**
     * Enables status polling and restarts it; the pending poll is removed before one is sent, so
     * repeated calls do not stack poll messages. mUserStop is cleared.
     */
    @Override
    public void startAutoQuery() {
        this.mEnableQueryStatus = true;
        this.mDlnaHandler.removeMessages(10);
        this.mUserStop = false;
        this.mDlnaHandler.sendEmptyMessage(10);
    }

    @Override
    public int getStatus() {
        return this.mDeviceStatus;
    }

    /**
     * A position of 0 is treated as unknown and replaced by mLastValidPosition.
     */
    @Override
    public long getPosition() {
        return this.mDevicePosition == 0 ? (long) this.mLastValidPosition : this.mDevicePosition;
    }

    /**
     * The device duration wins; until the device reports one, the duration from video info is
     * used.
     */
    @Override
    public long getDuration() {
        if (this.mDeviceDuration == 0) {
            return (long) this.mVinfoDuration;
        }
        return this.mDeviceDuration;
    }

    public long getCurrentTime() {
        return this.mDevicePosition;
    }

    /**
     * Builds a watch record from the current item, or for a live cast from the live title and
     * image when both the stream id and the record pid are set. Finished videos are stored with
     * strTime -2 and others with the position times 1000, so 125 becomes 125000. The record is
     * handed to WatchRecordModel at the end, and it is null when neither case applies.
     */
    @Override
    public void uploadWatchRecord() {
        WatchRecord record;
        if (this.mVideoItemData != null && this.mVideoItemData.poster != null) {
            record = new WatchRecord();
            record.cid = this.mCid;
            record.vid = this.mVideoItemData.vid;
            record.lid = "";
            if (isPlayFinish(this.mDevicePosition)) {
                record.strTime = -2;
            } else {
                record.strTime = ((int) this.mDevicePosition) * 1000;
            }
            record.uiDate = (int) (System.currentTimeMillis() / 1000);
            record.playFrom = 8;
            record.isQiaohuVIP = this.mVideoItemData.isQiaohuVIP;
            record.study_mode = DetailDataManager.getInstance().getStudyMode();
            Poster poster = new Poster();
            poster.action = new Action();
            poster.action.url = this.mActionUrl;
            // The item title is preferred, and the poster's first line fills in when it is
            // missing.
            poster.firstLine = this.mVideoItemData.title == null ? this.mVideoItemData.poster.firstLine : this.mVideoItemData.title;
            poster.imageUiType = this.mVideoItemData.poster.imageUiType;
            poster.imageUrl = this.mVideoItemData.poster.imageUrl;
            poster.markLabelList = this.mVideoItemData.titleMarkLabelList;
            poster.playCount = this.mVideoItemData.poster.playCount;
            poster.playCountL = this.mVideoItemData.poster.playCountL;
            poster.secondLine = this.mVideoItemData.poster.secondLine;
            poster.thirdLine = this.mVideoItemData.poster.thirdLine;
            record.poster = poster;
            WatchRecordModel.getInstance().uploadWatchRecord(record);
        } else if (!TextUtils.isEmpty(this.mStreamId) && !TextUtils.isEmpty(this.mWatchRecordPid)) {
            record = new WatchRecord();
            record.cid = this.mCid;
            // live casts have no video item
            record.vid = this.mVideoItemData != null ? this.mVideoItemData.vid : this.mVid;
            record.lid = "";
            if (isPlayFinish(this.mDevicePosition)) {
                record.strTime = -2;
            } else {
                record.strTime = ((int) this.mDevicePosition) * 1000;
            }
            record.uiDate = (int) (System.currentTimeMillis() / 1000);
            record.playFrom = 8;
            if (this.mVideoItemData != null) {
                record.isQiaohuVIP = this.mVideoItemData.isQiaohuVIP;
            }
            record.study_mode = DetailDataManager.getInstance().getStudyMode();
            Poster poster = new Poster();
            poster.action = new Action();
            poster.action.url = this.mActionUrl;
            poster.firstLine = this.mLiveTitle;
            poster.imageUrl = this.mLiveImg;
            record.poster =
                    poster;
        } else {
            record = null;
        }
        WatchRecordModel.getInstance().uploadWatchRecord(record);
    }

    @Override
    public void setListener(ControlListener listener) {
        this.mListener = listener;
    }

    public PayInfoStatus getPayInfoStatus() {
        return this.mPayInfoStatus;
    }

    @Override
    public String getVid() {
        return this.mVid;
    }

    @Override
    public String getActionUrl() {
        return this.mActionUrl;
    }

    @Override
    public String getStreamId() {
        return this.mStreamId;
    }

    @Override
    public List<Definition> getCurrentVideoFormatList() {
        return this.mVideoFormatList;
    }

    /**
     * Falls back to fhd, and stores it, when no format was ever set.
     */
    @Override
    public Definition getCurrentDefinition() {
        if (this.mFormat == null) {
            this.mFormat = "fhd";
        }
        return Definition.fromNames(this.mFormat);
    }

    @Override
    public Definition getActiveVideoFormat() {
        return this.mActiveFormat;
    }

    /**
     * Without a current item, the detail manager's item is returned. Otherwise missing posters are
     * filled first from the detail manager's item and then from the history record of a bound
     * player activity, and the stored item is returned.
     */
    @Override
    public VideoItemData getCurrentVideoItemData() {
        if (this.mVideoItemData == null) {
            return DetailDataManager.getInstance().getCurrentVideoItemData();
        }
        if (DetailDataManager.getInstance().getCurrentVideoItemData() != null) {
            if (this.mVideoItemData.poster == null) {
                this.mVideoItemData.poster = DetailDataManager.getInstance().getCurrentVideoItemData().getPoster();
            }
            if (this.mVideoItemData.watchRecordPoster == null) {
                this.mVideoItemData.watchRecordPoster = DetailDataManager.getInstance().getCurrentVideoItemData().getWatchRecordPoster();
            }
        }
        if (this.mVideoItemData.poster == null && (this.mRefActivity.get() instanceof DetailPlayerActivity) && ((DetailPlayerActivity) this.mRefActivity.get()).getHistoryWatchRecord() != null) {
            this.mVideoItemData.poster = ((DetailPlayerActivity) this.mRefActivity.get()).getHistoryWatchRecord().getPoster();
        }
        return this.mVideoItemData;
    }

    @Override
    public int getStatusError() {
        return this.mLastError;
    }

    @Override
    public int getFetchUrlError() {
        return this.mFetchUrlError;
    }

    /**
     * Only replaces an existing action URL, and never with an empty one.
     */
    @Override
    public void updateActionUrl(String url) {
        if (!TextUtils.isEmpty(this.mActionUrl) && !TextUtils.isEmpty(url)) {
            this.mActionUrl = url;
        }
    }

    /**
     * Prefers the duration from net video info over the device or video info duration.
     */
    @Override
    public long getDisplayDuration() {
        if (this.mTvkNetVideoInfo != null) {
            return this.mTvkNetVideoInfo.getDuration();
        }
        return getDuration();
    }

    /**
     * Live cast: needs an action URL and a stream id, else it returns 0. A new cast starts only
     * when the stream or the format differs from the current ones, so repeating the same cast
     * returns 0 without stopping. The format defaults to shd. As in the on-demand cast, the switch
     * flag is set before stop and again after reset, and message 15 starts the cast on the DLNA
     * thread.
     */
    @Override
    public int cast(Activity activity, String actionUrl, Definition format, String streamId, String pid, String liveTitle, String liveImg, boolean isSwitch) {
        int ptag = 0;
        String formatStr = format == null ? "shd" : format.getNames()[format.getNames().length - 1];
        LogService.i(TAG,
                String.format(
                        "cast(activity=%s, actionUrl=%s, defn=%s(%s), streamId=%s, watchPid=%s) " +
                                "status=%d cid=%s vid=%s streamId=%s watchPid=%s hls=%b",
                        activity, actionUrl, format, formatStr, streamId, pid,
                        this.mDeviceStatus,
                        this.mCid,
                        this.mVid,
                        this.mStreamId,
                        this.mWatchRecordPid,
                        this.mHls));
        if (!TextUtils.isEmpty(actionUrl) && !TextUtils.isEmpty(streamId)) {
            int actionCode = 0 ;
            this.mRefActivity = new WeakReference<>(activity);
            if (!streamId.equals(this.mStreamId) || !formatStr.equals(this.mFormat)) {
                this.mIsSwitchDefinition = isSwitch;
                stop(true, true);
                this.mActionUrl = actionUrl;
                this.mFormat = formatStr;
                this.mWatchRecordPid = pid;
                this.mStreamId = streamId;
                this.mLiveTitle = liveTitle;
                this.mLiveImg = liveImg;
                this.mIsSwitchDefinition = isSwitch;
                actionCode = generateActionCode();
                //发送给DlnaControl
                this.mDlnaHandler.obtainMessage(15, actionCode, ptag).sendToTarget();
            }
            return actionCode;
        }
        return 0;
    }

    /**
     * Registers on the event bus before showing the dialog so that its cancel event reaches
     * onEvent, which unregisters. It needs mVideoItemData to build the detail URL.
     */
    private void showPayView() {
        Context context = this.mRefActivity.get();
        if (context == null) {
            context = ActivityListManager.getActivityForClassName(KidDetailActivity.class.getName());
        }
        if (context != null) {
            KidEventBus.register(this);
            DetailCustomDialog.show(context, DetailUtils.getVideoDetailActionUrl(false, this.mVideoItemData.cid, this.mVideoItemData.vid), context.getString(R.string.pay_after_play),
                    context.getString(R.string.listen_pay_title), context.getString(R.string.listen_vip_cancel), context.getString(R.string.listen_pay_confirm));
        }
    }

    public void setInDetailActivity(boolean isInDetailActivity) {
        this.mInDetailActivity = isInDetailActivity;
    }

    public boolean isInDetailActivity() {
        return this.mInDetailActivity;
    }

    /**
     * Reported only when the wrapper has its inner device, whose name identifies the model.
     */
    private void reportDisconnect(DeviceWrapper device, String errorType, boolean hls) {
        if (device != null && device.getDevice() != null) {
            MTAReport.reportUserEvent("dlna_play_disconnect", "modelName", device.getDevice().getName(), "errorType", errorType, "mediaType", hls ? "HLS" : "MP4", "videoUrl", this.mVideoUrl);
        }
    }

    /**
     * Marks a failed cast: the error codes are stored, status 8 is announced and the local state
     * is closed without a remote stop message; if nothing played, the last device is then offered
     * again through pickNextDevice.
     */
    private void setErrorStatus(int errorCode, int fetchErrCode) {
        this.mFetchUrlError = fetchErrCode;
        this.mLastError = errorCode;
        this.mDeviceStatus = 8;
        callListeners(1);
        boolean played = this.mPlayed;
        DeviceWrapper lastDevice = this.mActiveDevice;
        stop(false, false);
        if (!played) {
            pickNextDevice(lastDevice);
        }
    }

    /**
     * usedTime is the time since the URL fetch began in startCast.
     */
    private void reportPlaySuccess(DeviceWrapper device, boolean hls) {
        if (device != null && device.getDevice() != null) {
            MTAReport.reportUserEvent("dlna_play_success", "modelName", device.getDevice().getName(), "usedTime", String.valueOf(System.currentTimeMillis() - this.mStartFetchUrlTime), "mediaType", hls ? "HLS" : "MP4", "videoUrl", this.mVideoUrl);
        }
    }

    /**
     * Besides the event, it sends an error log for about 1 in 100 failures, since nextInt(1000)
     * must fall below 10.
     */
    private void reportPlayFail(DeviceWrapper device, String fetchUrlErrorCode, boolean hls, int errorCode) {
        if (device != null && device.getDevice() != null) {
            MTAReport.reportUserEvent("dlna_play_fail", "modelName", device.getDevice().getName(), "errorType", fetchUrlErrorCode, "errCode", String.valueOf(errorCode), "mediaType", hls ? "HLS" : "MP4", "videoUrl", this.mVideoUrl);
            if (new Random().nextInt(1000) < 10) {
                HashMap<String, String> extendParams = new HashMap<>();
                extendParams.put("error", "DLNA_PLAY_ERROR_");
                AsynLogReporter.report(LogReporter.generateReportId(), errorCode, 0, extendParams);
            }
        }
    }

    /**
     * Any connect callback, with or without an exception, sets status 7 and notifies.
     */
    @Override
    public void onConnect(DeviceWrapper deviceWrapper, TransmissionException e) {
        this.mDeviceStatus = 7;
        callListeners(1);
    }

    /**
     * Sets status 0, the same code used for the exit and idle states.
     */
    @Override
    public void onDisconnect(DeviceWrapper deviceWrapper) {
        this.mDeviceStatus = 0;
        callListeners(1);
    }

    /**
     * True once the preview of a no-permission video is within 2 of its end: with a 300 preview,
     * from position 298 on.
     */
    public boolean isTryPlayFinished() {
        return this.mPayInfoStatus == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION && this.mTvkNetVideoInfo != null && this.mTvkNetVideoInfo.getPreviewDurationSec() > 0 && getCurrentTime() + 2 >= this.mTvkNetVideoInfo.getPreviewDurationSec();
    }

    /**
     * Also true for a charged video without permission that offers no preview at all.
     */
    public boolean needFakeSwitch() {
        if (isTryPlayFinished()) {
            return true;
        }
        return this.mTvkNetVideoInfo != null && this.mTvkNetVideoInfo.getPreviewDurationSec() == 0 && this.mPayInfoStatus == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION && this.mVideoItemData != null && PayManager.isChargeFor(this.mVideoItemData.payStatus);
    }

    public void savePlayerInfo(PlayerInfo playerInfo) {
        this.mPlayerInfo = playerInfo;
    }

    public PlayerInfo loadPlayerInfo() {
        return this.mPlayerInfo;
    }


    /**
     * Runs on the main thread when the pay dialog is cancelled: it plays the next free item if
     * that needs no pay dialog, and it always unregisters, so one registration serves one dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDialogActivity.CancelEvent event) {
        ViewData requres = DetailDataManager.getInstance().getNextFreeRequires();
        if (requres != null) {
            VideoItemData videoItemData = RequiresBuilder.getVideoItemData(requres);
            if (!(videoItemData == null || PayManager.getInstance().isNeedShowPayDialog(videoItemData))) {
                playNext(requres);
            }
        }
        KidEventBus.unregister(this);
    }

    /**
     * One of the two inputs for the pay check, the pre-auth answer being the other; either can
     * arrive first.
     */
    @Override
    public void onGetNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
        this.mTvkNetVideoInfo = netVideoInfo;
        checkNeedShowPayView();
    }

    /**
     * Shows the pay dialog on the main thread only when both answers are in and together say:
     * charged item, no permission and no preview.
     */
    private void checkNeedShowPayView() {
        if (this.mPayInfoStatus == PayInfoStatus.PAYINFO_STATUS_NO_PERMISSION && this.mTvkNetVideoInfo != null && this.mTvkNetVideoInfo.getPreviewDurationSec() == 0 && this.mVideoItemData != null && PayManager.isChargeFor(this.mVideoItemData.payStatus)) {
            QQLiveKidApplication.post(new Runnable(){

                @Override
                public void run() {
                    showPayView();
                }
            });
        }
    }

    /**
     * Callbacks from the URL manager; a good result is passed to the DLNA thread as message 14.
     */
    private ITVKUrlMgr.OnGetUrlListener mOnGetUrlListener = new ITVKUrlMgr.OnGetUrlListener() {

        @Override
        public void onGetUrl(ITVKUrlMgr iTVKUrlMgr, int nPlayId, String s, ITVKUrlMgr.ExtraVideoInfo extraVideoInfo, TVKNetVideoInfo netVideoInfo) {
            LogService.iff(DlnaController.TAG, "onGetUrl(playId=%d, netVideoInfo=%s) nPlayId=%d cid=%s vid=%s streamId=%s hls=%b status=%d", Integer.valueOf(nPlayId), netVideoInfo, Integer.valueOf(DlnaController.this.mNPlayId), DlnaController.this.mCid, DlnaController.this.mVid, DlnaController.this.mStreamId, Boolean.valueOf(DlnaController.this.mHls), Integer.valueOf(DlnaController.this.mDeviceStatus));
            // A stale play id, missing info or an empty URL is routed to onGetUrlFailed, which
            // marks an error only for the current id.
            if (DlnaController.this.mNPlayId != nPlayId || netVideoInfo == null || TextUtils.isEmpty(s)) {
                this.onGetUrlFailed(iTVKUrlMgr, nPlayId, -1, -1, netVideoInfo);
                return;
            }
            LogService.i(DlnaController.TAG, "onGetUrl() URL=" + s);
            // Stored before posting so that handleMessage can read it in doFetched.
            DlnaController.this.mVideoUrl = s;
            DlnaController.this.mDlnaHandler.obtainMessage(14, netVideoInfo).sendToTarget();
            MTAReport.reportUserEvent("dlna_fetch_url", "errorCode", "0", "usedTime", String.valueOf(System.currentTimeMillis() - DlnaController.this.mStartFetchUrlTime), "isLive", "0", "mediaType", DlnaController.this.mHls ? "HLS" : "MP4");
        }

        @Override
        public void onGetUrlFailed(ITVKUrlMgr iTVKUrlMgr, int nPlayId, int errModel, int what, Object extraInfo) {
            LogService.iff(DlnaController.TAG, "onGetUrlFailed(playid = %d) nPlayId=%d cid=%s vid=%s streamId=%s hls=%b status=%d", Integer.valueOf(nPlayId), Integer.valueOf(DlnaController.this.mNPlayId), DlnaController.this.mCid, DlnaController.this.mVid, DlnaController.this.mStreamId, Boolean.valueOf(DlnaController.this.mHls), Integer.valueOf(DlnaController.this.mDeviceStatus));
            // Failures of older requests are only reported, not acted on.
            if (DlnaController.this.mNPlayId == nPlayId) {
                DlnaController.this.mFetchFailed = true;
                DlnaController.this.setErrorStatus(1, 0);
            }
            MTAReport.reportUserEvent("dlna_fetch_url", "model", String.valueOf(errModel), "what", String.valueOf(what), "usedTime", String.valueOf(System.currentTimeMillis() - DlnaController.this.mStartFetchUrlTime), "isLive", "0", "mediaType", DlnaController.this.mHls ? "HLS" : "MP4");
        }
    };

    /**
     * Collects the device id, the VIP flag and the credentials of whichever of the two supported
     * logins is active; with neither, only the id, the VIP flag and the user id are set.
     */
    public PhoneInfo getPhoneInfo() {
        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.guid = GUIDManager.getInstance().getGUID();
        phoneInfo.user = new UserDetailInfo();
        phoneInfo.user.isVip = LoginManager.getInstance().isVip();
        if (LoginManager.getInstance().isQQLogined()) {
            phoneInfo.user.type = "qq";
            phoneInfo.user.appid = "YOUR_QQ_APP_ID";
            phoneInfo.user.openid = LoginManager.getInstance().getQQOpenId();
            QQUserAccount qqUserAccount = LoginManager.getInstance().getQQUserAccount();
            if (qqUserAccount != null) {
                String openid = qqUserAccount.getOpenId();
                phoneInfo.user.accessToken = qqUserAccount.getAccessToken();
                phoneInfo.user.vusession = qqUserAccount.getInnerTokenValue();
            }
        } else if (LoginManager.getInstance().isWXLogined()) {
            phoneInfo.user.type = "wx";
            phoneInfo.user.appid = "YOUR_WX_APP_ID";
            phoneInfo.user.openid = LoginManager.getInstance().getWXOpenId();
            WXUserAccount wxUserAccount = LoginManager.getInstance().getWXUserAccount();
            if (wxUserAccount != null) {
                String openid = wxUserAccount.getOpenId();
                phoneInfo.user.accessToken = wxUserAccount.getAccessToken();
                phoneInfo.user.vusession = wxUserAccount.getInnerTokenValue();
            }
        }
        phoneInfo.user.vuserid = LoginManager.getInstance().getUserId();
        return phoneInfo;
    }

    /**
     * Pushes the current user info into the projection library's shared play data.
     */
    public void updateDlnaUserinfo() {
        PhoneInfo phoneInfo = getPhoneInfo();
        PlayData.getInstance().setPhoneInfo(phoneInfo);
    }

    /**
     * True only for a charged video with a confirmed permission.
     */
    public boolean bought() {
        return isCharge() && hasVideoPermission();
    }

    /**
     * With no item, pay status 8 is checked instead.
     */
    public boolean isCharge() {
        return PayManager.isChargeFor(this.mVideoItemData != null ? this.mVideoItemData.payStatus : 8);
    }

    /**
     * Works only while casting: recasts the current video with the new definition, the switch flag
     * set and the current position as the start time.
     */
    public void switchDefinitionDlna(Definition definition) {
        if (!ProjectUtils.isCasting()) {
            return;
        }
        VideoInfo.setUserSetDefinition(Definition.SHD);
        cast(this.mRefActivity.get(), this.mActionUrl, definition, this.mVid, this.mCid, this.mLid, null, null, this.mVideoItemData, true, getCurrentTime(), 3);
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    public void setOnDlnaVideoChangeListener(OnDlnaVideoChangeListener onDlnaVideoChangeListener) {
        this.mOnDlnaVideoChangeListener = onDlnaVideoChangeListener;
    }

    public interface OnDlnaVideoChangeListener {
        void onExit();

        void onVideoChange(VideoItemData videoItemData);
    }

    /**
     * Ignored when the same cid is already playing and both items are known. Otherwise the current
     * cast is stopped and, for a valid item, restarted with seekBeginTime/1000 as the skip start,
     * so 45000 gives 45; mContinuedPlayback makes startCast announce status 10.
     */
    public void playVideo(final ViewData requires, long seekBeginTime) {

        VideoItemData newItem = RequiresBuilder.getVideoItemData(requires);
        if (this.mVideoItemData == null || newItem == null || this.mDeviceStatus != 3 || !TextUtils.equals(this.mVideoItemData.cid, newItem.cid)) {
            stop(false, true);
            this.mContinuedPlayback = true;
            if (newItem != null) {
                this.mSkipStart = seekBeginTime / 1000;
                startCast(newItem, this.mHls);
            }
        }
    }

    /**
     * Tags later requests of the player manager with the projection marker; it is skipped when no
     * manager exists.
     */
    private void setExtraParameterForCgi(String projection) {
        HashMap<String, Object> extraParameter = new HashMap<>();
        extraParameter.put("projection", projection);
        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setUserData(extraParameter);
        }
    }

    /**
     * Stores the raw pre-auth answer and forwards it; it is registered when a charged item is cast
     * and detached by reset.
     */
    private AbstractModel.IModelListener<GetAppVideoPreAuthResponse> mModelListener = new AbstractModel.IModelListener<GetAppVideoPreAuthResponse>() {

        @Override
        public void onLoadFinish(AbstractModel model, int result, boolean isSingleVideo, GetAppVideoPreAuthResponse getAppVideoPreAuthResponse) {
            DlnaController.this.mGetAppVideoPreAuthResponse = getAppVideoPreAuthResponse;
            DlnaController.this.onGetVideoPreAuth(getAppVideoPreAuthResponse);
        }
    };
}
