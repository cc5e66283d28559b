/*
 * Runs a pause-screen ad for a host player. load() checks that video and user info are set, then
 * posts work to the handler thread that builds an AdPauseRequest, asks the controller whether
 * loading is allowed, and sends the request. The controller answers through onReceiveAd, onFailed
 * or onClose. An accepted ad attaches the controller's view to the parent and may start a media
 * player for the ad video. mAdState, mIsNeedPlayPauseAd and mIsHaveAttachView are shared by these
 * callbacks and the host's five-argument onEvent, and they decide whether a received ad is shown
 * or dropped.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdPauseController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pause_ad.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.pause.IPauseAdPlayerListener;
import com.tencent.qqlive.mediaad.player.QAdBasePlayerManager;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadcore.adfresh.AdOutSideRequestFilterManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.pause_ad.QAdPauseMTAReport;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the host-facing frame ad and as the listener for both the controller and the ad media
 * player, so all of their callbacks arrive in this one object.
 */
public class QAdVideoPauseAdImpl implements IQAdFrameAd, QAdPauseController.IPauseAdListener, IPauseAdPlayerListener, IQAdMediaPlayer.IQAdMediaPlayerCallBack {
    private static final String TAG = QAdPlayerUtils.getTag(QAdVideoPauseAdImpl.class.getSimpleName());
    /**
     * Log tag that groups the reasons a received ad ended up not displayed.
     */
    private static final String DISPALAY_SHOW_LOSS = "[DISPALAY_SHOW_LOSS]";

    /**
     * Volatile fields are touched both by callers and by handler-posted runnables, so methods copy
     * them into locals before the null check and use the copy.
     */
    private volatile Context mContext;
    /**
     * Goes from NONE to CGIING when load's runnable runs, then to CGIED once an ad is accepted,
     * and to DONE on close, failure or refusal; onReceiveAd goes on only in CGIING.
     */
    private volatile AdState mAdState = AdState.AD_STATE_NONE;
    private volatile IFrameAdListener mAdListener;
    private volatile QAdPauseController mAdPauseController;
    /**
     * Ensures the controller view is attached to the parent only once; close, onFailed and a
     * refused ad reset it.
     */
    private volatile boolean mIsHaveAttachView = false;
    private ViewGroup mParentView;
    private QAdVideoInfo mQAdVideoInfo;
    private QAdUserInfo mQAdUserInfo;
    private String mDefinition;
    private volatile QAdBasePlayerManager mQAdPlayerManager;
    /**
     * Set true by load and by host event 2, and false by the stop events; onReceiveAd drops an ad
     * while it is false.
     */
    private volatile boolean mIsNeedPlayPauseAd;
    /**
     * Mute and loop settings are kept here so that startAd and reOpenAd can apply them again to
     * the player.
     */
    private boolean mIsMute;
    private boolean mIsLoopPlay;
    /**
     * Ad type 2 is passed to every IFrameAdListener callback.
     */
    private int mAdType;

    public enum AdState{
        AD_STATE_NONE,
        AD_STATE_CGIING,
        AD_STATE_CGIED,
        AD_STATE_DONE
    }

    public QAdVideoPauseAdImpl(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mIsNeedPlayPauseAd = false;
        mAdType = 2;
    }
    private QAdBasePlayerManager getQAdPlayerManager() {
        return mQAdPlayerManager;
    }
    /**
     * Creates the controller lazily, once per instance, registering this for both listener roles.
     * It returns null once release has cleared the context, and load treats that as completion.
     */
    private QAdPauseController initAdController() {
        Context context = mContext;
        if (context == null) {
            return null;
        }
        if (mAdPauseController  == null) {
            mAdPauseController = new QAdPauseController(context);
            mAdPauseController.setPauseAdListener(this);
            mAdPauseController.setPauseAdPlayerListener(this);
        }

        return mAdPauseController;
    }

    /**
     * Releases any earlier player before replacing it, so only one player is live at a time, and
     * points the new one at the controller's play view when a controller exists.
     */
    private void initMediaPlayer() {
        QAdLog.i(TAG, "initMediaPlayer");
        QAdBasePlayerManager oldPlayer = mQAdPlayerManager;
        if (oldPlayer != null) {
            oldPlayer.release();
        }
        mQAdPlayerManager = new QAdBasePlayerManager(mContext);
        mQAdPlayerManager.setQAdMediaPlayerCallBack(this);

        QAdPauseController adController = mAdPauseController;
        if (adController != null) {
            mQAdPlayerManager.doUpdatePlayerView(adController.getMediaPlayView());
        }
    }

    /**
     * Needs mAdPauseController to be non-null because of getRequestId; load calls this only after
     * initAdController has succeeded. The same request id feeds both the platform info and the SDK
     * info.
     */
    private AdPauseRequest initPauseAdRequest(QAdVideoInfo videoInfo, String definition, QAdUserInfo userInfo) {
        AdPauseRequest adPauseRequest = new AdPauseRequest();
        adPauseRequest.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(videoInfo, definition);
        adPauseRequest.adVipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        adPauseRequest.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(videoInfo);
        adPauseRequest.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(videoInfo, definition);
        adPauseRequest.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(mAdPauseController.getRequestId());
        adPauseRequest.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(mAdPauseController.getRequestId());
        adPauseRequest.screenMode = QAdVideoHelper.setScreenMode(videoInfo, mContext);
        adPauseRequest.requestAdHistory = AdOutSideRequestFilterManager.getInstance().getHistory();
        adPauseRequest.freeFlowItem = QAdVideoHelper.makeFreeFlowInfo();

        return adPauseRequest;
    }

    private void notifyFrameAdCompletion() {
        IFrameAdListener listener = mAdListener;
        if (listener != null) {
            listener.onAdCompletion(mAdType);
        }
    }
    private void requestPauseAd(AdPauseRequest request) {
        QAdPauseController adController = mAdPauseController;
        if (adController != null) {
            adController.doLoad(request);
        }
    }
    /**
     * DONE makes any later onReceiveAd a no-op. The attach flag is reset only when a controller
     * exists to close.
     */
    @Override
    public void close() {
        QAdLog.i(TAG, "CloseVideo");
        mAdState = AdState.AD_STATE_DONE;
        QAdPauseController adController = mAdPauseController;
        if (adController != null ) {
            mIsHaveAttachView = false;
            adController.closeAd();
        }
    }

    @Override
    public long getCurrentPositionMs() {
        QAdBasePlayerManager player = getQAdPlayerManager();
        if (player != null) {
            return player.getCurrentPositionMs();
        }

        // Returns 0 until a player has been created.
        return 0;
    }

    @Override
    public int getDevice() {
        return QAdCommonInfo.getPlayerLevel();
    }

    @Override
    public void load() {
        // With video or user info missing, the ad ends at once with completion and no request is
        // sent.
        if ((mQAdVideoInfo == null) || mQAdUserInfo == null) {
            notifyFrameAdCompletion();
            return;
        }
        // The runnable reads the fields when it runs, so it sees info updated between this post
        // and its execution.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mAdState = AdState.AD_STATE_CGIING;
                mIsNeedPlayPauseAd = true;
                QAdLog.i(TAG, "load pause Ad, vid: " + mQAdVideoInfo.getVid() + " cid: " + mQAdVideoInfo.getCid()
                        + ", uin: " + mQAdUserInfo.getUin() + ", isVip: " + mQAdUserInfo.isVip());
                QAdVideoHelper.setQAdConfig(mQAdUserInfo);
                mAdPauseController = initAdController();
                if (mAdPauseController == null) {
                    notifyFrameAdCompletion();
                    return;
                }
                AdPauseRequest request = initPauseAdRequest(mQAdVideoInfo, mDefinition, mQAdUserInfo);
                long videoDuration = mQAdVideoInfo.getVideoDuration();
                // The monitor report gets the request and duration even when the check below
                // rejects the load.
                mAdPauseController.updateMonitorReport(request, videoDuration);
                ErrorCode checkErrCode = mAdPauseController.checkShouldLoadAd();
                // A null error code means loading is allowed. Otherwise the code and message go to
                // the listener as a frame-ad error and mAdState stays CGIING.
                if (checkErrCode ==  null) {
                    requestPauseAd(request);
                } else {
                    IFrameAdListener listener = mAdListener;
                    if (listener != null) {
                        listener.onGetFrameAdError(mAdType, checkErrCode.getCode(), checkErrCode.getMsg());
                    }
                }
            }
        });
    }

    /**
     * The listener hears about the close first and then about completion.
     */
    @Override
    public void onClose() {
        QAdLog.i(TAG, "onClose");
        IFrameAdListener listener = mAdListener;
        if (listener != null) {
            listener.onCloseFrameAd(mAdType);
            listener.onAdCompletion(mAdType);
        }
    }

    @Override
    public Object onCustomCommand(String key, Object object) {
        IFrameAdListener listener = mAdListener;
        if (listener != null) {
            return listener.onCustomCommand(mAdType, key, object);
        }

        return null;
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String message, Object obj) {
        // Events 10006, 10007, 1 and 3–6 reach the stop path below, event 2 marks the pause ad as
        // needed, and any other event is ignored. For example, event 4 breaks out of the switch,
        // clears the flag and calls onClose, while event 7 returns at default.
        if (eventType != 10006 && eventType != 10007) {
            switch (eventType) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                case 2:
                    QAdLog.i(TAG, "onPlayerStateChange, state: " + "PLAYER_State_Pause");
                    mIsNeedPlayPauseAd = true;
                    return;
                default:
                    return;
            }
        }
        QAdLog.i(TAG, "onPlayerStateChange, stop, state: " + eventType);
        mIsNeedPlayPauseAd = false;
        onClose();
    }

    @Override
    public void onFailed(ErrorCode errCode) {
        QAdLog.e(TAG, "onFailed, errcode: " + errCode.getCode() + " msg: " + errCode.getMsg());
        mIsHaveAttachView = false;
        mAdState = AdState.AD_STATE_DONE;
        IFrameAdListener listener = mAdListener;
        if (listener != null) {
            listener.onGetFrameAdError(mAdType, errCode.getCode(), errCode.getMsg());
        }
    }

    @Override
    public void onLandingViewClosed() {
        // Landing-view callbacks are only logged.
        QAdLog.i(TAG, "onLandingViewClosed,");
    }

    @Override
    public void onLandingViewPresented() {
        QAdLog.i(TAG, "onLandingViewPresented,");
    }

    @Override
    public void onLandingViewWillPresent() {
        QAdLog.i(TAG, "onLandingViewWillPresent,");
    }

    @Override
    public void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> listAdItems, boolean needOpen) {
        final QAdPauseController adController = mAdPauseController;
        // An empty or null list closes the controller without any display-loss report.
        if (Utils.isEmpty(listAdItems)) {
            if (adController != null) {
                adController.closeAd();
            }
            return;
        }

        // Only the first wrapper's order item is used for reporting, but the whole list is
        // converted for playback.
        AdPauseVideoItemWrapper pauseWrapper = listAdItems.get(0);
        // MTA 展示上报
        AdOrderItem mAdOrderItem = pauseWrapper.mAdOrderItem;
        QAdLog.d(DISPALAY_SHOW_LOSS, "[状态] 通知播放器收到广告");
        // Each abort below reports a display loss with its own reason and then returns before the
        // listener is notified.
        if (adController == null) {
            QAdLog.d(DISPALAY_SHOW_LOSS, "[中止] 播放器收到广告后 Controller为空");
            QAdPauseMTAReport.doDisplayLossReport(mAdOrderItem, "[END]PAUSECONTROOLER CLOSE");
            return;
        }
        QAdLog.i(TAG, "onReceiveAd, pausetype ad");
        // Catches ads that arrive after close or failure set DONE, and repeat deliveries after
        // CGIED.
        if (mAdState != AdState.AD_STATE_CGIING) {
            QAdLog.w(TAG, "onReceiveAd, mAdState = " + mAdState  + ", ignore it");
            QAdLog.d(DISPALAY_SHOW_LOSS, "[中止] 播放器收到广告后 播放器状态非请求广告状态");
            QAdPauseMTAReport.doDisplayLossReport(mAdOrderItem, "[END]PLAYER IS NOT CGIING STATE");
            return;
        }

        IFrameAdListener listener = mAdListener;
        // With no listener, or the pause ad no longer needed after a stop event, the ad is closed
        // and the state is finished.
        if (listener == null || !mIsNeedPlayPauseAd) {
            QAdLog.e(TAG, "onReceiveAd, pausetype ad need not play");
            QAdLog.d(DISPALAY_SHOW_LOSS, "[中止] 播放器收到广告后 不需要展示暂停广告");
            QAdPauseMTAReport.doDisplayLossReport(mAdOrderItem, "[END]NO NEED PLAY PAUSEAD");
            if (adController != null) {
                mIsHaveAttachView = false;
                adController.closeAd();
                mAdState = AdState.AD_STATE_DONE;
            }
            return;
        }
        // From here on, further deliveries are turned away by the state check above.
        mAdState = AdState.AD_STATE_CGIED;
        if (!mIsHaveAttachView) {
            adController.attachTo(mParentView);
            mIsHaveAttachView = true;
            // The video player is built only when the first wrapper carries a video item and the
            // controller asked to open it, and it always opens in loop mode.
            if ((pauseWrapper.mAdVideoItem  != null) && needOpen) {
                initMediaPlayer();
                // An empty cid is used when no video info has been set.
                String cid = (mQAdVideoInfo != null) ? mQAdVideoInfo.getCid() : "";
                open(QAdPauseDataHelper.convertQAdVideoList(listAdItems, cid), true);
            }
        } else {
            // When a view is already attached, the repeat ad is reported as a loss, but the
            // listener is still notified below.
            QAdPauseMTAReport.doDisplayLossReport(mAdOrderItem, "[END]HAS ATTACH PAUSEAD");
            QAdLog.d(DISPALAY_SHOW_LOSS, "[中止] 播放器收到广告后 不需要展示暂停广告");
        }
        listener.onReceivedFrameAd(mAdType, null);
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // Returns false without a controller; otherwise the controller decides whether the touch
        // is consumed.
        return (mAdPauseController != null) && (mAdPauseController != null) && mAdPauseController.onTouchEvent(event);
    }

    @Override
    public void open(final List<QAdVideoItem> itemList, final boolean isLoopPlay) {
        QAdLog.i(TAG, "open player");
        // The loop flag is stored even when no player exists. It does not reach the player here;
        // startAd or reOpenAd applies it.
        mIsLoopPlay = isLoopPlay;
        QAdBasePlayerManager player = getQAdPlayerManager();
        if (player != null) {
            player.open(itemList);
        }
    }

    @Override
    public void pauseAd() {
        QAdBasePlayerManager player = getQAdPlayerManager();
        // Pause is issued only while the media is playing.
        if (player != null && player.isMediaPlaying()) {
            QAdLog.i(TAG, "pauseAd");
            player.pause();
        }
    }

    @Override
    public void reOpenAd(ArrayList<AdPauseVideoItemWrapper> adItems) {
        QAdLog.i(TAG, "reOpenAd");
        QAdBasePlayerManager player = getQAdPlayerManager();
        if (player != null) {
            player.close();
            String cid = (mQAdVideoInfo != null) ? mQAdVideoInfo.getCid() : "";
            player.open(QAdPauseDataHelper.convertQAdVideoList(adItems, cid));
            player.setOutputMute(mIsMute);
            player.setLoopPlay(mIsLoopPlay);
        }
    }

    @Override
    public void release() {

        // Detaching the controller and releasing the player run on the handler thread. The context
        // is cleared right away, so a load runnable that runs afterwards gets null from
        // initAdController and reports completion.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdPauseController != null) {
                    mAdPauseController.setPauseAdListener(null);
                    mAdPauseController.setPauseAdPlayerListener(null);
                    mAdPauseController = null;
                }
                if (mQAdPlayerManager != null) {
                    mQAdPlayerManager.release();
                }
            }
        });
        mContext = null;
    }

    @Override
    public void setFrameAdListener(IFrameAdListener listener) {
        mAdListener = listener;
    }

    @Override
    public boolean setOutputMute(boolean isMute) {
        QAdBasePlayerManager player = getQAdPlayerManager();
        if (player != null) {
            mIsMute = isMute;
            return player.setOutputMute(isMute);
        }

        return false;
    }

    @Override
    public void startAd() {
        QAdBasePlayerManager player = getQAdPlayerManager();
        // Start is issued only when not already playing, and the loop flag is applied first.
        if ((player != null) && !player.isMediaPlaying()) {
            QAdLog.i(TAG, "startAd");
            player.setLoopPlay(mIsLoopPlay);
            player.start();
        }
    }

    @Override
    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

    /**
     * Passes only events 0–3 to the controller, together with arg1; every other event is dropped.
     */
    @Override
    public void onEvent(int eventType, int arg1, int arg2, Object object) {
        QAdPauseController pauseController = mAdPauseController;
        if (pauseController != null && isPlayerEventAndNeedHandle(eventType)) {
            pauseController.onEvent(eventType, arg1);
        }
    }

    private boolean isPlayerEventAndNeedHandle(int event) {
        return (event == 1)
                || (event == 0)
                || (event == 3)
                || event == 2;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }
}
