/*
 * A base controller for anchor ads shown over the player. It keeps the context, request info, a
 * per-controller request id and the anchor view, and both sends and receives ad events. The
 * constructor registers it with the event handler and closeAd unregisters it. In between, onEvent
 * receives show and hide broadcasts from other ads and calls the mutex hooks when isMutexAd
 * accepts the ad. Subclasses call loadAd to record the anchor id and request info, supply the
 * anchor view, and use the report helpers. Those helpers read the played position from the
 * listener set through setCornerAdListener. View and playback callbacks default to doing nothing.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.List;
import java.util.Map;

public abstract class QAdAnchorBaseController extends QAdBaseController implements
        IQAdEvent, QAdAnchorBaseView.QAdAnchorViewEventListener {
    private static final String TAG = "[QAd][Anchor]QAdAnchorBaseController";

    protected Context mContext;

    protected QAdRequestInfo mQAdRequestInfo;
    /**
     * 事件分发
     */
    protected IEventHandler mEventHandler;
    /**
     * A fresh UUID per controller; it is encrypted into empty-ad reports to tie them to this
     * controller's request.
     */
    protected String mRequestId;
    /** 贴片锚点图基础View */
    volatile QAdAnchorBaseView mQAdAnchorBaseView;
    /** 锚点ID */
    String mAnchorId;

    /**
     * 锚点广告回调接口
     */
    public interface IAnchorAdListener {
        void onReceiveAd(String anchorId);

        void onFailed(String anchorId, ErrorCode error);

        void onAdCompleted(String anchorId, boolean withUserAction);

        void onPauseAdApplied(String anchorId);

        void onResumeAdApplied(String anchorId);

        Object onCustomCommand(String anchorId, String command, Object args);
        /** 落地页即将呈现 */
        void onLandingViewWillPresent(String anchorId);

        /** 落地页已经呈现 */
        void onLandingViewPresented(String anchorId);

        /** 落地页被关闭 */
        void onLandingViewClosed(String anchorId);

        long getPlayedPosition(String anchorId);

        /** 全屏模式时，点击叉叉退出全屏 */
        void onExitFullScreenClick(String anchorId);

        List<QAdAnchorAdInfo> getPlayedAdType();

        void onInteractAdPlaying(String vadOid, boolean isPlaying);
    }

    /**
     * Volatile so report helpers on other threads see the latest listener. It may be null, and the
     * helpers fall back to an empty position in that case.
     */
    private volatile IAnchorAdListener mIAnchorAdListener;

    /**
     * Registering here means the controller receives events until closeAd. A null handler leaves
     * it unregistered and makes sendEvent do nothing.
     */
    QAdAnchorBaseController(Context context, IEventHandler eventHandler) {
        mContext = context;
        mRequestId = AdCoreUtils.getUUID();
        mEventHandler = eventHandler;
        if (mEventHandler != null) {
            mEventHandler.register(this);
        }
    }

    /**
     * 空广告订单的上报
     */
    private void doEmptyItemReport(AdOrderItem orderItem){
        // Builds a click-style empty report from the order, the encrypted request id and the
        // common id properties. The report is sent only if creation returned non-null.
        QAdStandardEmptyReportInfo reportInfo = QAdStandardEmptyReportInfo
                .createClickReportInfo(orderItem, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                        QAdMTADataHelper.getCommonIdProperties(mQAdRequestInfo, orderItem));
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }

    /**
     * Returns an empty string when the item or its point item is missing; otherwise it returns the
     * point item's anchorId as stored.
     */
    private String getAnchorId(AdAnchorItem anchorItem) {
        String anchorId = "";
        if (anchorItem != null) {
            AdAnchorPointItem pointItem = anchorItem.pointItem;
            if (pointItem != null) {
                anchorId = pointItem.anchorId;
            }
        }
        return anchorId;
    }

    /**
     * attachTo到播放器上
     */
    public void attachTo(final ViewGroup pContainer) {
        if (pContainer == null) {
            return;
        }
        // The view is checked before posting and again inside the runnable, because the volatile
        // field can change before the posted task runs. The log line is written even when no view
        // exists.
        if (mQAdAnchorBaseView != null) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdAnchorBaseView != null) {
                        mQAdAnchorBaseView.attachTo(pContainer);
                    }
                }
            });
        }
        QAdLog.d(TAG, "[SHOW][Attach] anchorAd Attach to MediaPLayer");
    }

    /**
     * 关闭锚点图
     */
    public void closeAd() {
        // Copying the field to a local reads it only once. This only unregisters from events; the
        // anchor view is not detached here.
        IEventHandler eventHandler = mEventHandler;
        if (eventHandler != null) {
            eventHandler.unRegister(this);
        }
    }

    @Override
    public void onCornerClick(int type, int clickStatus) {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdPlay() {

    }

    @Override
    public void onAdComplete() {

    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdHide() {

    }

    /**
     * Returns false when no view exists; the v argument is not used.
     */
    public boolean onTouchEvent(View v, MotionEvent event) {
        return mQAdAnchorBaseView != null && mQAdAnchorBaseView.onTouchEvent(event);
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * 周期性任务，默认空实现
     */
    public void doRepeatedWork(long playVideoTime){

    }

    public abstract QAdAnchorAdInfo getAnchorAdInfo();

    /**
     * Records the anchor id, which the report helpers pass to the listener for the played
     * position, and the request info used by empty-item reports.
     */
    protected void loadAd(ViewGroup adParent, AdAnchorItem anchorItem,
            QAdRequestInfo qAdRequestInfo) {
        mAnchorId = getAnchorId(anchorItem);
        mQAdRequestInfo = qAdRequestInfo;
    }

    /**
     * By default no ad counts as exclusive, so the two mutex hooks below never run unless a
     * subclass overrides this.
     */
    protected boolean isMutexAd(QAdAnchorAdInfo anchorType) {
        return false;
    }

    protected void handleMutexAdShow() {

    }

    protected void handleMutexAdHide() {

    }

    /**
     * Does nothing when no event handler was given.
     */
    protected void sendEvent(int code, IQAdEventObject object) {
        IEventHandler eventHandler = mEventHandler;
        if (eventHandler != null) {
            eventHandler.sendEvent(code, object);
        }
    }

    /**
     * 本广告激活后，同时收到别的广告的广播
     */
    @Override
    public void onEvent(int adEventCode, IQAdEventObject eventObject) {
        // 检测合法性
        if (eventObject == null) {
            QAdLog.w(TAG, "onEvent object is null");
            return;
        }

        // Only QAdAnchorAdInfo payloads are acted on; other objects and other codes pass through
        // without effect.
        if (eventObject instanceof QAdAnchorAdInfo) {
            final QAdAnchorAdInfo adData = (QAdAnchorAdInfo) eventObject;
            switch (adEventCode) {
                case 10001: // 广告显示
                    if (isMutexAd(adData)) {
                        handleMutexAdShow();
                    }
                    break;
                case 10002: // 广告隐藏
                    if (isMutexAd(adData)) {
                        handleMutexAdHide();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setCornerAdListener(IAnchorAdListener cornerAdListener) {
        mIAnchorAdListener = cornerAdListener;
    }

    protected QAdAnchorBaseView getAdAnchorView() {
        return mQAdAnchorBaseView;
    }

    QADServiceHandler getAdServieHandler() {
        return QADUtilsConfig.getServiceHandler();
    }

    IAnchorAdListener getIAnchorAdListener() {
        return mIAnchorAdListener;
    }


    /**
     * Fills playVidTime from the listener's position for this anchor, or an empty string when no
     * listener is set. A null wrapper skips the report entirely.
     */
    void doDp3reportStartAd(QAdAnchorReportDataWrapper data, Map<String, String> extraDatas) {
        if (data != null) {
            QAdLog.d(TAG, "doDp3reportStartAd");
            IAnchorAdListener reportListener = getIAnchorAdListener();
            data.playVidTime = reportListener != null ? String.valueOf(reportListener.getPlayedPosition(mAnchorId)) : "";
            QAdAnchorDp3Helper.reportDp3StartAd(data, extraDatas);
        }
    }

    /**
     * Uses the same position lookup as the start report, then reports completion.
     */
    void doDp3reportCompleteAd(QAdAnchorReportDataWrapper data) {
        if (data != null) {
            QAdLog.d(TAG, "doDp3reportCompleteAd");
            IAnchorAdListener reportListener = getIAnchorAdListener();
            data.playVidTime = reportListener != null ? String.valueOf(reportListener.getPlayedPosition(mAnchorId)) : "";
            QAdAnchorDp3Helper.reportDp3AdCompleted(data);
        }
    }

    /**
     * Passes data straight to the helper without filling in the played position or checking for
     * null.
     */
    void doDpReportFetchFodder(QAdAnchorReportDataWrapper data) {
        QAdAnchorDp3Helper.reportDp3FetchFodder(data);
    }

    /**
     * Decodes the template's bytes into an empty item and reports its order. Any Throwable,
     * including one from a null template, is logged and not rethrown.
     */
    void handleEmptyAdResponse(AdTempletItem adTempletItem) {
        try {
            AdInsideEmptyItem emptyItem = PauseAdUtils.bytesToJce(adTempletItem.data, new AdInsideEmptyItem());
            if (emptyItem != null) {
                doEmptyItemReport(emptyItem.orderItem);
            }
            QAdLog.d(TAG, "[RESPONSE][EMPTY] ReceiveAd = Empty");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE][EMPTY] adTempletItem byteToJCE error." + e);
        }
    }

    /**
     * The playback hooks below are left empty for subclasses to override.
     */
    public void startAd() {
        //空实现
    }

    public void pauseAd() {
        //空实现
    }

    public void resumeAd() {
        //空实现
    }

    @Override
    public void onOrientationChanged(int screenMode) {
        //空实现
    }
}
