/*
 * Shows a corner ad during live playback, with the ad event taken from info in the M3U8 stream.
 * The caller supplies video, user, definition and M3U8 corner info, then calls load. load creates
 * a QAdLiveCornerController if needed, builds a QAdRequestInfo that includes a LiveEventMsgInfo
 * made from the M3U8 data, and hands it to the controller along with the display view. onEvent
 * turns player events into start, resume, pause or completion of the ad. The controller's anchor
 * callbacks come back through this class and go on to the IFrameAdListener, tagged with the ad
 * type set in the constructor. After release, the context is null, so a later load cannot create a
 * new controller.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.controller.QAdCornerBaseController;
import com.tencent.qqlive.mediaad.controller.QAdLiveCornerController;
import com.tencent.qqlive.mediaad.controller.QAdSuperCornerController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.LiveEventMsgInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdVideoLiveCornerAdImpl implements IQAdFrameAd, QAdAnchorBaseController.IAnchorAdListener {
    private static final String TAG = "QADVideoLiveCornerAdImpl";
    // 上下文
    private Context           mContext;
    // 播放器视图
    private ViewGroup         mDispView;
    // 暂停/角标广告控制器
    protected QAdLiveCornerController mController;
    /**
     * May be null; each forwarding method checks it before use.
     */
    private IFrameAdListener mFrameAdListener;

    private QAdVideoInfo      mQAdVideoInfo;
    private QAdUserInfo       mQAdUserInfo;
    private String            mDefinition;

    /**
     * Required by load; without it load reports completion and builds no request.
     */
    private QAdLiveCornerInfoFromM3u8 mQAdLiveCornerInfoFromM3u8;
    /**
     * Set to 15 in the constructor and passed as the ad type in every listener call.
     */
    private int                mAdType;

    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;

    }

    @Override
    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    /**
     * Must be called before load, because load gives up immediately when this info is missing.
     */
    public void updateLiveCornerInfoFromM3u8(QAdLiveCornerInfoFromM3u8 value) {
        mQAdLiveCornerInfoFromM3u8 = value;
    }

    @Override
    public void release() {
        if (null != mController) {
            // Removing the listener stops the controller from calling back into this object after
            // release.
            mController.setCornerAdListener(null);
            mController = null;
        }
        // With a null context, initController refuses to build a new controller, so load becomes a
        // no-op after release.
        mContext = null;
    }

    @Override
    public void setFrameAdListener(IFrameAdListener frameAdListener) {
        mFrameAdListener = frameAdListener;

    }

    @Override
    public void load() {
        // Missing inputs are reported as a completion, so the host moves on as if the ad had
        // finished; mDefinition is not checked and may be null.
        if (null == mQAdLiveCornerInfoFromM3u8 || null == mQAdVideoInfo || null == mQAdUserInfo ) {
            QAdLog.d(TAG, "load frame Ad, param invalid ");
            IFrameAdListener listener = mFrameAdListener;
            if (null != listener) {
                listener.onAdCompletion(mAdType);
            }

            return;
        }

        QAdLog.d(TAG, "load frame Ad, vid: " + mQAdVideoInfo.getVid()
                + " cid: " + mQAdVideoInfo.getCid()
                + ", uin: " + mQAdUserInfo.getUin()
                + ", isVip: " + mQAdUserInfo.isVip());

        // If the context or view is null, no controller is created; the null check below then
        // skips loading without notifying the listener.
        initController();

        QAdRequestInfo adRequestInfo = initAdRequestInfo(mQAdLiveCornerInfoFromM3u8, mQAdVideoInfo, mDefinition, mQAdUserInfo);
        QAdLiveCornerController controller = getController();
        // adRequestInfo is null when there is no controller or when the M3U8 event message cannot
        // be built.
        if (null != controller && null != adRequestInfo) {
            QAdLog.i(TAG, "controller call doLoad to load ad");
            controller.doLoad(mDispView, adRequestInfo);
        }
    }

    @Override
    public void close() {
        QAdSuperCornerController controller = getController();
        if (null == controller) {
            return;
        }

        controller.closeAd();
    }

    /**
     * With no controller, every player event is ignored.
     */
    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg, Object event) {
        QAdCornerBaseController controller = getController();
        if (null == controller) {
            QAdLog.e(TAG, "onPlayerStateChange, adview is null");
            return;
        }

        switch (eventType) {
            case 1:
                QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Start_Play");
                controller.startAd();
                break;
            case 3:
            case 14:
            case 15:
                QAdLog.i(TAG, "onPlayerStateChange, resume, state: " + eventType);
                controller.resumeAd();
                break;
            case 2:
                QAdLog.i(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                controller.pauseAd();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            // Stop-type events do not touch the controller; they go through onAdCompleted with
            // isClicked false, so the host receives onAdCompletion.
            case 10003:
                QAdLog.i(TAG, "onPlayerStateChange, stop, state: " + eventType);
                onAdCompleted(null, false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        synchronized (this) {
            QAdAnchorBaseController controller = getController();
            // Returns false when no controller exists, so the touch is not consumed.
            return null != controller && controller.onTouchEvent(view, event);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Key events are never consumed by this ad.
        return false;
    }

    @Override
    public Object onCustomCommand(String uuid, String command, Object extra) {
        // The uuid is ignored; the command and extra go to the host together with the ad type, and
        // the result is null when no host listener is set.
        IFrameAdListener listener = getFrameAdListener();
        if (null == listener) {
            return null;
        }

        return listener.onCustomCommand(mAdType, command, extra);
    }

    @Override
    public void onReceiveAd(String uuid) {
        // Callbacks that arrive after release, when the controller is null, are dropped.
        if (null == mController) {
            return;
        }

        QAdLog.i(TAG, "onReceiveAd, pausetype ad");
        IFrameAdListener listener = getFrameAdListener();
        if (null != listener) {
            // No ad data is passed; the host only learns that a frame ad of this type arrived.
            listener.onReceivedFrameAd(mAdType, null);
        }
    }

    @Override
    public void onFailed(String uuid, ErrorCode errorCode) {

    }

    @Override
    public void onAdCompleted(String uuid, boolean isClicked) {
        IFrameAdListener listener = getFrameAdListener();
        if (null == listener) {
            return;
        }

        // An unclicked finish is a normal completion, while a clicked one is reported as closing
        // the frame ad.
        if (!isClicked) {
            listener.onAdCompletion(mAdType);
        } else {
            listener.onCloseFrameAd(mAdType);
        }
    }

    @Override
    public void onLandingViewClosed(String uuid) {
        IFrameAdListener listener = getFrameAdListener();
        if (null == listener) {
            return;
        }

        listener.onLandingViewClosed(mAdType);
    }

    @Override
    public void onLandingViewPresented(String uuid) {

    }

    @Override
    public void onInteractAdPlaying(String error, boolean isPlaying) {

    }

    @Override
    public void onPauseAdApplied(String uuid) {

    }

    @Override
    public void onResumeAdApplied(String uuid) {

    }

    @Override
    public void onLandingViewWillPresent(String uuid) {
        IFrameAdListener listener = getFrameAdListener();
        if (null == listener) {
            return;
        }

        listener.onLandingViewWillPresent(mAdType);
    }

    @Override
    public void onExitFullScreenClick(String uuid) {
        IFrameAdListener listener = mFrameAdListener;
        Context context = mContext;
        // Forwarded only when the device is in landscape; in portrait, or after release when the
        // context is null, the click is ignored.
        if (null != context && Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation && null != listener) {
            QAdLog.i(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            listener.onExitFullScreenClick(mAdType);
        }
    }

    @Override
    public List<QAdAnchorAdInfo> getPlayedAdType() {
        return null;
    }

    @Override
    public long getPlayedPosition(String uuid) {
        return 0;
    }

    public QAdVideoLiveCornerAdImpl(Context context, ViewGroup dispView) {
        super();
        mContext = context;
        mDispView = dispView;
        // This must match the request's mAdType set in initAdRequestInfo.
        mAdType = 15;
    }

    /**
     * Copies eventMsg and parses encrypt as an int, so "2" gives encryptType 2, while a null or
     * non-numeric value throws, is caught, and yields null.
     */
    private LiveEventMsgInfo createLiveEventMsg(QAdLiveCornerInfoFromM3u8 info) {
        try {
            if (null != info) {
                LiveEventMsgInfo eventMsgInfo = new LiveEventMsgInfo();
                eventMsgInfo.eventMsg = info.eventMsg;
                eventMsgInfo.encryptType = Integer.parseInt(info.encrypt);

                return eventMsgInfo;
            }
        } catch (Exception e) {
            QAdLog.d(TAG, "create LiveEventMsg error");
        }

        return null;
    }

    private void initController() {
        // do-while(false) acts as a block that can be left early: break goes on to create the
        // controller, and return leaves without one when the context or view is null or a
        // controller already exists.
        do {
            if (null != mContext && null != mDispView) {
                if (null != getController()) {
                    QAdLog.i(TAG, "initAdController fail: mController is not null ");
                    return;
                }
                break;
            }
            QAdLog.i(TAG, "initAdController fail: context is null ");
            return;
        } while (false);

        // The controller is created only when none exists, and this object becomes its callback
        // listener.
        mController = new QAdLiveCornerController(mContext, null);
        mController.setCornerAdListener(this);
    }

    private QAdRequestInfo initAdRequestInfo(QAdLiveCornerInfoFromM3u8 liveCornerInfoFromM3u8,
            QAdVideoInfo videoInfo, String definition, QAdUserInfo userInfo) {

        // The request id is read from the controller and reused for the platform and SDK
        // sub-requests, so every part of the request shares one id.
        QAdAnchorBaseController controller = getController();
        if (null == controller) {
            return null;
        }

        QAdRequestInfo adRequestInfo = new QAdRequestInfo();
        adRequestInfo.mRequestId = controller.getRequestId();
        adRequestInfo.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(videoInfo, definition);
        adRequestInfo.adVipState = QAdVideoHelper.setUserInfoToRequest(userInfo);
        adRequestInfo.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(videoInfo);
        adRequestInfo.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(controller.getRequestId());
        adRequestInfo.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(controller.getRequestId());
        adRequestInfo.adFreeFlowInfo = QAdVideoHelper.makeFreeFlowInfo();
        adRequestInfo.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(videoInfo, definition);
        // videoInfo must be non-null here; load guarantees this by checking it before building the
        // request.
        adRequestInfo.mVideoDuraion = videoInfo.getVideoDuration();
        adRequestInfo.sessionId = QAdVideoHelper.getSessionId(videoInfo);
        adRequestInfo.mAdType = 15;

        // Without a valid event message no request is returned, so load does not call doLoad.
        LiveEventMsgInfo msgInfo = createLiveEventMsg(liveCornerInfoFromM3u8);
        if (null == msgInfo) {
            return null;
        }
        adRequestInfo.liveEventMsgInfo = msgInfo;

        return adRequestInfo;
    }

    /**
     * The result is also stored in QAdSuperCornerController, QAdCornerBaseController and
     * QAdAnchorBaseController variables, so this controller type must extend all three.
     */
    private QAdLiveCornerController getController() {
        return mController;
    }

    private IFrameAdListener getFrameAdListener() {
        return mFrameAdListener;
    }
}
