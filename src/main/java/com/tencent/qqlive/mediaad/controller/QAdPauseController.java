/*
 * Runs one pause-ad session. The host calls updateMonitorReport first, which builds the request
 * info and a fresh report collector; it may then call checkShouldLoadAd, and then doLoad passes
 * the request to the model. The model calls back onLoadFinish, which picks a video or picture view
 * from the template view type and builds a business handler through the factory. The handler calls
 * back through IPauseHandlerListener: close, failure and received-item events go on to the host's
 * IPauseAdListener, and player commands (start, pause, reopen, mute, position) go to the
 * IPauseAdPlayerListener. Host calls such as attachTo, onEvent and closeAd go to the current
 * handler.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.LogStringUtil;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pause_ad.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.model.QAdPauseModel;
import com.tencent.qqlive.mediaad.pause.IPauseAdPlayerListener;
import com.tencent.qqlive.mediaad.pause.IPauseBusinessHandler;
import com.tencent.qqlive.mediaad.pause.IPauseHandlerListener;
import com.tencent.qqlive.mediaad.pause.QAdPauseBusinessFactory;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoBaseView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoFullScreenView;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoSmallScreenView;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.ona.protocol.jce.AdPauseResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdEmptyReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdReportCollecter;
import com.tencent.qqlive.report.pause_ad.QAdPauseMTAReport;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class QAdPauseController extends QAdBaseController implements QAdPauseModel.onModelLoadFinishCallback,
                                                                     IPauseHandlerListener
{
    private final static String                   TAG                          = "QAdPauseController";
    private              IPauseAdListener         mPauseAdListener;
    private              IPauseAdPlayerListener   mIPauseAdPlayerListener;
    /**
     * Set in onLoadFinish and cleared in closeAd or on a server-side error. Each public forwarder
     * reads it once into a local, so its null check and its call use the same reference.
     */
    private volatile     IPauseBusinessHandler    mIPauseBusinessHandler;
    private              BroadcastReceiver        mInstallReceiver;
    private              QAdPauseVIew             mQAdPauseView;
    private              QAdPauseVideoBaseView    mQAdPauseVideoView;
    private              boolean                  isInitView;
    private              Context                  mContext;
    private              String                   mRequestId;
    private              QAdPauseModel            mQAdPauseModel;
    private              boolean                  isControllerClose;
    private              QAdReportCollecter       mCollecter;
    private              QAdRequestInfo           mRequestInfo;
    private              long                     mExposureTime;
    private              QADCoreActionInfo        mQADCoreActionInfo;
    /**
     * Key and parameter string shared by every loss-tracking user event. The parameters start
     * empty and are filled in by doLoad.
     */
    private static final String                   mLocalReportKey              = "ad_pause_state";
    private              String                   mLocalReportParams           = "";


    public QAdPauseController(Context context) {
        mContext = context;
        initController();
    }

    /**
     * @param info
     *            根据info信息create 本地上报参数
     * @return
     */
    private String createLocalReportParam(QAdRequestInfo info) {
        // With adVipState 2 and screenMode 1 this gives "is_vip=1&screen_mode=1&bucket_id=" plus
        // the bucket id; any other vip state gives is_vip=0. A null info gives an empty string.
        String reportParam = "";
        if (null != info) {
            StringBuilder builder = LogStringUtil.newBuilderWithString("is_vip=")
                                                 .append(String.valueOf((info.adVipState == 2 ? 1 : 0)))
                                                 .append("&screen_mode=")
                                                 .append(String.valueOf(info.screenMode))
                                                 .append("&bucket_id=")
                                                 .append(String.valueOf(AdCoreSystemUtil.getBucketId()));
            reportParam = builder.toString();
        }
        return reportParam;
    }

    /**
     * @param request
     *            根据AdPause相关数据创建 QAdRequestInfo
     * @param requestId
     * @param videoDuration
     * @return
     */
    private QAdRequestInfo createRequestInfo(AdPauseRequest request, String requestId, long videoDuration)
    {
        // Ad type 2 matches the type used by the load checker and by every step report in this
        // class. Request fields are assigned as they are, not rebuilt.
        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = requestId;
        requestInfo.mAdType = 2;
        requestInfo.adVipState = request.adVipState;
        requestInfo.adVideoInfo = request.adVideoInfo;
        requestInfo.adPageInfo = request.adPageInfo;
        requestInfo.adOfflineInfo = request.adOfflineInfo;
        requestInfo.adSdkRequestInfo = request.adSdkRequestInfo;
        requestInfo.adVideoPlatformInfo = request.adVideoPlatformInfo;
        requestInfo.mVideoDuraion = videoDuration;
        requestInfo.screenMode = request.screenMode;
        return requestInfo;
    }

    /**
     * The encrypted request id goes into the external info under "data". The report is sent only
     * when createEmptyInfo returns a non-null info.
     */
    private void doEmptyItemReport(AdOrderItem adOrderItem) {
        if (adOrderItem != null) {
            HashMap<String, String> externalInfo = new HashMap<>();
            externalInfo.put("data", QADAdxEncryDataUtils
                    .encryDataWithRequestId(getRequestId()));
            QAdEmptyReportInfo reportInfo = QAdEmptyReportInfo.createEmptyInfo(adOrderItem, externalInfo);
            if (reportInfo != null) {
                QAdLog.d(TAG, "广平空单上报");
                reportInfo.sendReport(null);
            }
        }
    }

    private void doStepInfoReport(int step, boolean success) {
        // Goes through mCollecter, which exists only after updateMonitorReport, so every step
        // report assumes that call came first.
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2, step, success);
        mCollecter.updateReportStepInfo(stepInfo);
    }

    /**
     * A missing template item yields 0, which onLoadFinish treats as a picture ad because only 14
     * selects the video view.
     */
    private int getAdType(AdTempletItem adTempletItem) {
        int adType = 0;
        if (adTempletItem != null) {
            adType = adTempletItem.viewType;
        }
        return adType;
    }

    private IPauseBusinessHandler getIPauseBusinessHandler() {
        return mIPauseBusinessHandler;
    }

    private void handleMonitorReportAdSucc(boolean isAdSucc) {
        doStepInfoReport(0, isAdSucc);
    }

    /**
     * 响应失败或超时时的上报
     *
     * @param errorCode
     */
    private void handleMonitorReportAdTimeout(int errorCode) {
        // Step 1, failure, carrying the response error code.
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2, 1, false, errorCode);
        mCollecter.updateReportStepInfo(stepInfo);
    }

    private void handleMonitorReportClickAd() {
        doStepInfoReport(11, false);
    }

    /**
     * 后台返回异常error时的错误上报
     *
     * @param errorCode
     *            errorCode
     */
    private void handleMonitorReportExceptionError(int errorCode) {
        // Step 14, failure, carrying the error code the server put in the response body.
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2, 14, false, errorCode);
        mCollecter.updateReportStepInfo(stepInfo);
    }

    private void handleMonitorReportFeedStyle2NodtAd() {
        doStepInfoReport(5, false);
    }

    private void handleMonitorReportPlayModeNoAd() {
        doStepInfoReport(3, false);
    }

    private void handleMonitorReportStar(QAdRequestInfo requestInfo) {
        mCollecter.updateRequestInfo(requestInfo);
    }

    private void initController() {
        mQAdPauseModel = new QAdPauseModel(this);
        isInitView = true;
        // One UUID per controller, so every request and report made by this instance shares the
        // same request id.
        mRequestId = AdCoreUtils.getUUID();
        // 开启loss检查
        QAdLog.d("[DISPALAY_SHOW_LOSS]", "[损耗检测开始] ----------------↓");
    }

    public void attachTo(ViewGroup rootView) {
        IPauseBusinessHandler iPauseBusinessHandler = getIPauseBusinessHandler();
        if (null != iPauseBusinessHandler) {
            iPauseBusinessHandler.attachTo(rootView);
        }
    }

    /**
     * @return 检查是否需要加载广告
     */
    public ErrorCode checkShouldLoadAd() {
        // Example: extra code 3107 reports step 5 whatever the main code is. Any other result with
        // a non-zero code reports step 3. A null result, or code 0 without extra code 3107,
        // reports nothing, and the result is returned unchanged.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(2)
                .check(mContext, mRequestInfo);
        if (null != errorCode) {
            if (errorCode.getExtraCode() == 3107) {
                handleMonitorReportFeedStyle2NodtAd();
            } else if (errorCode.getCode() != 0) {
                handleMonitorReportPlayModeNoAd();
            }
        }
        return errorCode;
    }

    public void closeAd() {
        IPauseBusinessHandler iPauseBusinessHandler = getIPauseBusinessHandler();
        if (null != iPauseBusinessHandler) {
            iPauseBusinessHandler.closeAd();
        }
        // Cleared even when no handler existed, so attachTo and onEvent do nothing until the next
        // successful response builds a new one.
        mIPauseBusinessHandler = null;
    }

    public void closeLandingPage() {

    }

    public void doLoad(AdPauseRequest adPauseRequest) {
        // A null request is skipped with no report. The loss parameters are built from
        // mRequestInfo, so they stay empty when updateMonitorReport has not been called.
        if (null != adPauseRequest && null != mQAdPauseModel) {
            // 发起广告请求
            mQAdPauseModel.doRequest(adPauseRequest);
            QAdLog.d(TAG, "[REQUEST]发起暂停广告请求");
            mLocalReportParams = createLocalReportParam(mRequestInfo);
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                        "displayLossStep",
                        "requestAd",
                        "adReportKey",
                        mLocalReportKey,
                        "adReportParams",
                        mLocalReportParams);
        }
    }

    @Override
    public long getCurrentPositionMs() {
        long currentPositionMs = 0L;
        if (null != mIPauseAdPlayerListener) {
            currentPositionMs = mIPauseAdPlayerListener.getCurrentPositionMs();
        }
        return currentPositionMs;
    }

    @Override
    public ViewGroup getMediaPlayView() {
        if (mQAdPauseVideoView != null) {
            return mQAdPauseVideoView.getPlayerContainer();
        } else {
            return null;
        }
    }

    public String getRequestId() {
        return mRequestId;
    }

    public boolean hasLandingPage() {
        return false;
    }

    public boolean isInitView() {
        return isInitView;
    }

    @Override
    public void onClose() {
        if (null != mPauseAdListener) {
            mPauseAdListener.onClose();
        }
    }

    public void onEvent(int eventType, int state) {
        IPauseBusinessHandler iPauseBusinessHandler = getIPauseBusinessHandler();
        if (null != iPauseBusinessHandler) {
            iPauseBusinessHandler.onEvent(eventType, state);
        }
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        if (null != mPauseAdListener) {
            mPauseAdListener.onFailed(errorCode);
        }
    }

    @Override
    public void onLoadFinish(int errorCode, boolean isTimeout, AdPauseResponse response) {
        // Without a context no view can be built, so the callback returns with no report and no
        // listener call.
        if (mContext == null) {
            return;
        }

        final ErrorCode adErrCode;
        // A non-zero transport code or a missing response counts as a failed response. It is
        // step-reported and loss-reported, and the host's onFailed is posted through HandlerUtils
        // rather than called inline.
        if (errorCode != 0 || response == null) {
            // 响应超时上报
            handleMonitorReportAdTimeout(errorCode);
            adErrCode = new ErrorCode(errorCode, "PauseAd Response Error.");
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                        "displayLossStep",
                        "responseAdFailed",
                        "adReportKey",
                        mLocalReportKey,
                        "adReportParams",
                        mLocalReportParams);
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mPauseAdListener != null) {
                        mPauseAdListener.onFailed(adErrCode);
                    }
                }
            });
            QAdLog.d(TAG, "[RESPONSE]暂停后台回包失败 ErrorCode = " + adErrCode);
        } else {
            int adType = getAdType(response.pauseAdItem);
            QAdLog.i(TAG, "[RESPONSE]收到暂停后台回包, adType = " + adType);
            //处理暂停视图的显示
            FrameLayout pauseView = null;
            // Template view type 14 gets a video view: full screen in landscape, small screen
            // otherwise. Any other value gets the picture view. Only the chosen view field is
            // replaced, so the other keeps whatever an earlier response left in it.
            if (adType == 14) {
                if (PauseAdUtils.isLandscape(mContext)){
                    mQAdPauseVideoView = new QAdPauseVideoFullScreenView(mContext);
                }else {
                    mQAdPauseVideoView = new QAdPauseVideoSmallScreenView(mContext);
                }
                pauseView = mQAdPauseVideoView;
            } else {
                mQAdPauseView = new QAdPauseVIew(mContext);
                pauseView = mQAdPauseView;
            }
            //创建广告对应的UI和业务交互对象
            mIPauseBusinessHandler = QAdPauseBusinessFactory.createPauseBusinessHandler(mContext, pauseView, getRequestId(), mRequestInfo, adType);

            // 成功接收后台拉取广告，视作无损耗。
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                        "displayLossStep",
                        "responseAdSucc",
                        "adReportKey",
                        mLocalReportKey,
                        "adReportParams",
                        mLocalReportParams);

            int pauseError = response.errCode;
            // Only errCode 0 hands the ad item to the handler, after first registering this
            // controller as its listener. If the factory returned null, nothing is shown and no
            // failure is reported.
            if (pauseError == 0) {
                if (null != mIPauseBusinessHandler) {
                    mIPauseBusinessHandler.setPauseAdListener(this);
                    mIPauseBusinessHandler.handlePauseAdResponse(response.pauseAdItem);
                    
                    // 暂停广告日志上报
                    QAdPauseMTAReport.doControllerStepReport(mIPauseBusinessHandler.getAdOrderItem(),
                            "responseAdDisplay");
                }
            } else {
                // A server-side error is reported and logged here, the handler built for this
                // response is dropped, and the host listener's onFailed is posted.
                mIPauseBusinessHandler = null;
                handleMonitorReportExceptionError(response.errCode);
                // adErrCode is final and assigned exactly once in each branch, so the posted
                // runnables can capture it.
                adErrCode = new ErrorCode(response.errCode, "PauseAd Response Error.");
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Goes through this controller's onFailed, which checks the host listener
                        // for null only when the runnable runs.
                        onFailed(adErrCode);
                    }
                });
                LogStringUtil.logQAdAppendedInt(LogStringUtil
                        .newBuilderWithString("[RESPONSE] 成功收到后台回包，但后台拉取广告返回错误 ErrorCode="),
                                    response.errCode, TAG);
                QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                            "displayLossStep",
                            "responseAdUnDisplay",
                            "adReportKey",
                            mLocalReportKey,
                            "adReportParams",
                            mLocalReportParams);
            }
        }
    }

    @Override
    public void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> pauseItemList, boolean isMultiPic) {
        if (null != mPauseAdListener) {
            mPauseAdListener.onReceiveAd(pauseItemList, isMultiPic);
        }
    }

    @Override
    public void pauseAd() {
        if (null != mIPauseAdPlayerListener) {
            mIPauseAdPlayerListener.pauseAd();
        }
    }

    @Override
    public void reOpenAd(ArrayList<AdPauseVideoItemWrapper> adItemList) {
        if (null != mIPauseAdPlayerListener) {
            mIPauseAdPlayerListener.reOpenAd(adItemList);
        }
    }

    @Override
    public boolean setOutputMute(boolean mute) {
        boolean result = false;
        if (null != mIPauseAdPlayerListener) {
            result = mIPauseAdPlayerListener.setOutputMute(mute);
        }
        return result;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach only the picture view. The result is false when none exists, including for
        // video ads.
        return mQAdPauseView != null && mQAdPauseView.onTouchEvent(event);
    }

    public void setPauseAdListener(IPauseAdListener pauseAdListener) {
        mPauseAdListener = pauseAdListener;
    }

    public void setPauseAdPlayerListener(IPauseAdPlayerListener pauseAdPlayerListener) {
        mIPauseAdPlayerListener = pauseAdPlayerListener;
    }

    public void setPlayerCapture(Bitmap bitmap) {
        // The player frame is applied only to the picture view; for video ads the call does
        // nothing.
        if (null != mQAdPauseView) {
            mQAdPauseView.setPlayerCapture(bitmap);
            QAdLog.d(TAG, "[SHOW][BACKGROUND] PMediaPLayer setPlayerCapture");
        }
    }

    @Override
    public void startAd() {
        if (null != mIPauseAdPlayerListener) {
            mIPauseAdPlayerListener.startAd();
        }
    }

    public void updateMonitorReport(AdPauseRequest request, long videoDuraion) {
        // Each call replaces the request info and starts a new collector, then registers the
        // request info with it, so later step reports go to this collector.
        mRequestInfo = createRequestInfo(request, mRequestId, videoDuraion);
        mCollecter = new QAdReportCollecter();
        handleMonitorReportStar(mRequestInfo);
    }


    // ------------------------------------------------------------------------------
// -------------------------------外部调用对象-------------------------------------
// ------------------------------------------------------------------------------
    public interface IPauseAdListener {
        /**
         * Host callbacks for the pause ad. Of these, this class invokes only onClose, onFailed and
         * onReceiveAd.
         */
        int getDevice();
        void onClose();
        void onLandingViewClosed();
        void onLandingViewPresented();
        void onLandingViewWillPresent();
        void onFailed(final ErrorCode pauseError);
        void onReceiveAd(final ArrayList<AdPauseVideoItemWrapper> pauseItemList, final boolean isMultiPic);
        Object onCustomCommand(final String command, final Object param);
    }
}
