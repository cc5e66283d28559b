/*
 * Runs an image pause ad from response to click. handlePauseAdResponse decodes the template item
 * by viewType into a GP item (mPauseAdType 1) or an SPA item (mPauseAdType 2), which fills
 * mAdOrderItem and mQAdPauseUIInfo. fetchFodder then downloads the poster and posts either setData
 * plus onReceiveAd, or onFailed with code 220. Poster, action-button and rich-media clicks build a
 * QADCoreActionInfo and pass it to doAction, which runs the handler and routes its events to
 * wisdom reports (GP) or click-effect reports (SPA). Monitor steps sent through mCollector fire
 * only while gpPauseItem is non-null, and onCloseClick clears it.
 */
package com.tencent.qqlive.mediaad.pause;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pause_ad.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseInfoManager;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdMaterialReportInfo;
import com.tencent.qqlive.report.pause_ad.QAdPauseMTAReport;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片暂停广告
 */
public class QAdPauseImageBusinessHandler extends QAdPauseBaseBusinessHandler
{
//===========================参数=======================
    private static final String TAG = "[QAd]QAdPauseImageBusinessHandler";

    /**
     * Set only by handleCoolGpAdResponse. Its non-null state is the gate for every monitor step
     * report in this class. onCloseClick nulls it, so later cancel and click monitor reports are
     * skipped.
     */
    private AdInsideCoolAdxPauseItem gpPauseItem;
    /**
     * Set by handleCoolSpaAdResponse and never cleared here. It supplies the action-button action
     * and is passed to createActionInfo together with gpPauseItem.
     */
    private AdInsideCoolSpaPauseItem spaPauseItem;


    /**
     * Posted by closeAd. It sends the cancel monitor step only for a GP ad, then removes the
     * listener that fetchFodder installed on the shared fetcher.
     */
    private Runnable closeAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (gpPauseItem != null) {
                handleMonitorReportCancelAd();
            }

            if (mQAdPauseImgFetcher != null) {
                mQAdPauseImgFetcher.setFileFetcherListenner(null);
            }
        }
    };

    /**
     * Shared by fetchFodder, which sets its listener and starts the fetch, and closeAdRunnable,
     * which clears that listener.
     */
    private QAdFileFetcher mQAdPauseImgFetcher = new QAdFileFetcher();

//===========================方法=======================

    QAdPauseImageBusinessHandler(Context context, FrameLayout parentView, String requestId, QAdRequestInfo requestInfo) {
        super(context, parentView, requestId, requestInfo);
    }

    /**
     * 执行Action
     */
    private void doAction(AdOrderItem orderItem, QADCoreActionInfo actionInfo, final QAdReportBaseInfo reportInfo) {
        // If no handler can be built for the action, the method returns with no click, no effect
        // or wisdom report and no click monitor step.
        QAdActionHandler handler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, mContext);
        if (handler == null) return; // 获取handler失败
        handler.setActionHandlerEventListener(new QAdActionHandler.IActionHandlerEventListener() {
            @Override
            public void onEvent(ActionHandlerEvent event) {
                // GP branch: wisdom content is built from each handler event, and only non-empty
                // content is reported, keyed by the order id and request id.
                if (mPauseAdType == 1) { // GP
                    String wisdomReportContent = QAdPauseInfoManager.createWisdomReportAction(event);
                    if(!TextUtils.isEmpty(wisdomReportContent))
                    {
                        QAdAdxWisdomReporter.reportWisdom(QAdPauseInfoManager.createWisdomReportAction(event),
                                orderItem.orderId,
                                mRequestId);
                        QAdLog.d(TAG, "[CLICK] 广平 智慧点上报");
                    }
                } else if (mPauseAdType == 2) { // SPA
                    // SPA branch: the effect info is built first, but it is reported only when the
                    // event carries a QADClickAdReportResponseInfo whose localClickId is not -1.
                    QAdStandardClickEffectReportInfo effectReportInfo = QAdPauseInfoManager.createClickEffectReportInfo(orderItem, event);
                    if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
                        QADClickAdReportResponseInfo responseInfo = (QADClickAdReportResponseInfo)event.getMessage();
                        int clickReportId = responseInfo.localClickId;
                        if (clickReportId != -1) {
                            QAdClickEffectReporterHelper
                                    .getInstance()
                                    .reportEffect(effectReportInfo, clickReportId);
                        }
                    }
                } else {
                    // Any other type, such as a response that was never decoded, only logs.
                    QAdLog.e(TAG, "[CLICK] Effect/Wisdom report failed due to pause ad type unkown.");
                }
            }
        });
        // The event listener is attached before doClick so that events raised by the click reach
        // it.
        handler.doClick(reportInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
        // The click monitor step follows the handler click, and only for GP ads.
        if(gpPauseItem != null) {
            handleMonitorReportClickAd();
        }
    }

    /**
     * Called on every response, even an empty or undecodable one. In those cases the UI info or
     * poster URL is missing, so the listener gets onFailed 220. The GP material info is recorded
     * before that check.
     */
    private void fetchFodder() {
        if(gpPauseItem != null) {
            handleMonitorReportLoadAdMaterial(gpPauseItem);
        }
        // 判断参数
        if (mQAdPauseUIInfo == null || TextUtils.isEmpty(mQAdPauseUIInfo.posterImgUrl)) {
            // Posted through HandlerUtils, so the failure reaches the listener after this call
            // returns rather than inside it.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mPauseAdListener != null) {
                        mPauseAdListener.onFailed(new ErrorCode(220,
                                "Failed loading ad image or video failed."));
                    }
                }
            });
            return;
        }

        // 存在图片地址，进行图片拉取
        mQAdPauseImgFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String url, String md5,
                    boolean isFetchFromLocal) {
                // The bitmap is stored into the UI info before the post, so setData in the posted
                // block already sees the image.
                QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "fetchImgSuccess");
                QAdLog.d(TAG, "[RESPONSE][FetchIMG]Fetch Successed.");
                if (mQAdPauseUIInfo != null) {
                    mQAdPauseUIInfo.setPosterImg(bitmap);
                    QAdPauseMTAReport.doLoadingImgSuccessReport(mAdOrderItem, url, mQAdPauseUIInfo.posterImgUrl);
                }
                QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] 图片拉取成功");
                // Both the view update and onReceiveAd happen only when a listener exists. The
                // listener gets a one-element list wrapping mAdOrderItem, with mDisplayPeriod
                // marked as fetchImgFinished.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPauseAdListener != null) {
                            if (mQAdPauseView != null) {
                                mQAdPauseView.setData(mQAdPauseUIInfo);
                            }
                            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "notifyPlayerReceiveAd");
                            mDisplayPeriod = "fetchImgFinished";
                            AdPauseVideoItemWrapper wrapper = new AdPauseVideoItemWrapper(mAdOrderItem, null);
                            ArrayList<AdPauseVideoItemWrapper> list = new ArrayList<AdPauseVideoItemWrapper>();
                            list.add(wrapper);
                            mPauseAdListener.onReceiveAd(list, false);
                        }
                    }
                });
            }

            @Override
            public void onFetchFileSuccessed(File file, String url, boolean isFetchFromLocal) {
                // do nothing
            }

            // Monitor mapping applies to GP only: error code 2 records step (2, 7), code 1 records
            // step (2, 8), and other codes record no step. The failure is always reported with the
            // poster URL and md5, then posted to the listener as onFailed 220.
            @Override
            public void onFetchFailed(int errorCode, final String errMsg, final int scenesID,
                    String userWifiStatus, String userMobileStatus) {
                QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "fetchImgFailed");
                QAdLog.d(TAG, "[RESPONSE][FetchIMG]FetchImgFailed. ErrorCode = " + errorCode);
                if(gpPauseItem != null) {
                    if(errorCode == 2) {
                        handleMonitorReportCheckAdMaterialFailed(errorCode);
                    }else if (errorCode == 1) {
                        handleMonitorReportLoadAdMaterialTimeout(errorCode);
                    }
                }
                QAdPauseMTAReport.doLoadingImgFailedReport(
                        mAdOrderItem,
                        errorCode,
                        errMsg,
                        scenesID,
                        userWifiStatus,
                        mQAdPauseUIInfo.posterImgUrl,
                        mQAdPauseUIInfo.md5);
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPauseAdListener != null) {
                            mPauseAdListener.onFailed(new ErrorCode(220,
                                    "Failed loading ad image or video failed."));
                        }
                    }
                });
            }
        });

        // The listener is installed above before fetchImg starts, so the success or failure
        // callback cannot be missed.
        QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "fetchImgRequest");
        mQAdPauseImgFetcher.fetchImg(mQAdPauseUIInfo.posterImgUrl, mQAdPauseUIInfo.md5);
    }

    /**
     * 点击事件的处理
     * @param action {@link AdAction}
     * @param reportId 点击的 id
     * @param clickExtraInfo 点击的坐标信息
     */
    private void handleClick(AdAction action, int reportId, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        // Click time is measured from exposure. For example, exposure at 1000 ms and a click at
        // 4500 ms report 3500; with no exposure yet (mExposureTime 0) it reports 0.
        QAdLog.d(TAG, "[CLICK] 处理点击");
        QAdPauseMTAReport.doClickTimeReport(mAdOrderItem, mExposureTime > 0? System.currentTimeMillis() - mExposureTime : 0);
        // 创建 action 信息
        QADCoreActionInfo actionInfo = QAdPauseInfoManager.createActionInfo(spaPauseItem, gpPauseItem, mPauseAdType, mRequestId, action, reportId);
        // 填充上报数据
        if (clickExtraInfo != null) {
            QAdLog.d(TAG, new StringBuilder("downX:").append(clickExtraInfo.downX)
                    .append(" downY:").append(clickExtraInfo.downY)
                    .append("upX:").append(clickExtraInfo.upX)
                    .append(" upY:").append(clickExtraInfo.upY)
                    .append(" w:").append(clickExtraInfo.width)
                    .append(" h:").append(clickExtraInfo.height).toString());
        }
        // Both the click report and the action need an order item and action info; if either is
        // null the click is dropped silently.
        if (mAdOrderItem != null && actionInfo != null) {
            QAdReportBaseInfo reportBaseInfo = QAdPauseInfoManager.createAdClickReportInfo(
                    mPauseAdType, mAdOrderItem, clickExtraInfo, mRequestId, actionInfo.eAdActionType, reportId);
            // 执行动作
            doAction(mAdOrderItem, actionInfo, reportBaseInfo);
        }
    }

    /**
     * gpPauseItem is assigned before the steps that may throw, so it stays set even if building
     * the UI info fails. mPauseAdType becomes 1 only when everything succeeds. defn falls back to
     * "" and screenMode to 0 when the request info is absent. The isPauseAdOrder step report runs
     * either way.
     */
    private void handleCoolGpAdResponse(AdInsideCoolAdxPauseItem resultItem) {
        if (resultItem != null) {
            try {
                gpPauseItem = resultItem;
                String defn = mRequestInfo != null && mRequestInfo.adVideoInfo != null ? mRequestInfo.adVideoInfo.defn : "";
                mAdOrderItem = QAdPauseDataHelper.getOrderItem(gpPauseItem);
                mQAdPauseUIInfo = QAdPauseInfoManager.createUIInfo(mContext,
                        gpPauseItem,
                        mRequestId,
                        defn,
                        mRequestInfo != null ? mRequestInfo.screenMode : 0);
                mPauseAdType = 1;
                QAdLog.d(TAG, "[RESPONSE][GP] ReceivePauseAd = GP");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[RESPONSE][GP] AdInsideCoolAdxPauseItem byteToJCE error." + e);
            }
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "isPauseAdOrder");
        }
    }

    /**
     * Same flow as the GP handler without defn: spaPauseItem stays set even on failure, and
     * mPauseAdType becomes 2 only on success.
     */
    private void handleCoolSpaAdResponse(AdInsideCoolSpaPauseItem resultItem) {
        if (resultItem != null) {
            try {
                spaPauseItem = resultItem;
                mAdOrderItem = QAdPauseDataHelper.getOrderItem(spaPauseItem);
                mQAdPauseUIInfo = QAdPauseInfoManager.createUIInfo(
                        mContext,
                        spaPauseItem,
                        mRequestInfo != null ? mRequestInfo.screenMode : 0);
                mPauseAdType = 2;
                QAdLog.d(TAG, "[RESPONSE][SPA] ReceivePauseAd = SPA");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[RESPONSE][SPA] AdInsideCoolSpaPauseItem byteToJCE error." + e);
            }
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "isPauseAdOrder");
        }
    }

    /**
     * Decodes the raw data as an empty item and reports its order item. mAdOrderItem and the UI
     * info are left untouched, so fetchFodder then takes its failure path unless earlier data
     * exists.
     */
    private void handleEmptyAdResponse(AdTempletItem resultItem) {
        try {
            AdInsideEmptyItem emptyItem = PauseAdUtils.bytesToJce(resultItem.data, new AdInsideEmptyItem());
            if (emptyItem != null) {
                doEmptyItemReport(emptyItem.orderItem);
            }
            QAdLog.d(TAG, "[RESPONSE][EMPTY] ReceivePauseAd = Empty");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE][EMPTY] AdInsideEmptyItem byteToJCE error." + e);
        }
        QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "isEmptyOrder");
    }

    private void handleMonitorReportCancelAd() {
        doStepInfoReport(13, false);
    }

    private void handleMonitorReportClickClose() {
        doStepInfoReport(12, false);
    }

    private void handleMonitorReportLoadAdMaterial(AdInsideCoolAdxPauseItem resultItem) {
        QAdMaterialReportInfo materialReportInfo = QAdMaterialReportInfo.createMaterialReportInfoWithAdxPauseItem(resultItem);
        mCollector.updateMaterialInfo(materialReportInfo);
    }


    /**
     * Records step (2, 7) with a false flag and the fetch error code; it is used for fetch error
     * code 2.
     */
    private void handleMonitorReportCheckAdMaterialFailed(int errCode) {
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2,
                                                       7,
                                                       false,
                                                       errCode);
        mCollector.updateReportStepInfo(stepInfo);
    }

    /**
     * Records step (2, 8) with a false flag and the fetch error code; it is used for fetch error
     * code 1.
     */
    private void handleMonitorReportLoadAdMaterialTimeout(int errorCode) {
        QAdReportStepInfo stepInfo = new QAdReportStepInfo(2,
                                                       8,
                                                       false,
                                                       errorCode);
        mCollector.updateReportStepInfo(stepInfo);
    }


//============================  实现基类 ==============================

    @Override
    public void closeAd() {
        // The base close runs first. The cancel report and the listener removal are posted, so
        // they happen after this call returns.
        super.closeAd();
        HandlerUtils.post(closeAdRunnable);
    }

    /**
     * viewType 2 and 1 are decoded through ProductFlavorHandler, while 10 (GP) and 9 (SPA) decode
     * the raw bytes directly. Type 3 is an empty order, and other types are ignored. fetchFodder
     * runs even when resultItem is null, before the base handler.
     */
    @Override
    public void handlePauseAdResponse(AdTempletItem resultItem) {
        if (resultItem != null && resultItem.data != null) {
            switch (resultItem.viewType) {
                case 2: {
                    AdInsideCoolAdxPauseItem insidePauseItem = ProductFlavorHandler
														   .getInsideCoolAdxPauseItem(resultItem);
                    handleCoolGpAdResponse(insidePauseItem);
                }
                break;
                case 1: {
                    AdInsideCoolSpaPauseItem spaPauseItem = ProductFlavorHandler.getInsideCoolSpaPauseItem(resultItem);
                    handleCoolSpaAdResponse(spaPauseItem);
                }
                break;
                case 9:
                    handleCoolSpaAdResponse(PauseAdUtils.bytesToJce(resultItem.data, new AdInsideCoolSpaPauseItem()));
                    break;
                case 10:
                    handleCoolGpAdResponse(PauseAdUtils.bytesToJce(resultItem.data, new AdInsideCoolAdxPauseItem()));
                    break;
                case 3:
                    handleEmptyAdResponse(resultItem);
                    break;
                default: break;
            }
        }
        fetchFodder();
        super.handlePauseAdResponse(resultItem);
    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdLog.d(TAG, "[CLICK] 行动按钮点击");
        // The action button uses the SPA item's button action with report id 1021. A poster click
        // instead passes a null action with id 1014.
        AdAction action = QAdPauseDataHelper.getButtonAction(spaPauseItem);
        // 行动按钮点击
        handleClick(action, 1021, extraInfo);
    }

    @Override
    public void onCloseClick() {
        // The close-click monitor step is sent once. Nulling gpPauseItem turns off all later GP
        // monitor reports for this handler.
        super.onCloseClick();
        if(gpPauseItem != null) {
            handleMonitorReportClickClose();
            gpPauseItem = null;
        }
    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        super.onPosterClick(extraInfo);
        QAdLog.d(TAG, "[CLICK] 广告图点击");
        // 广告图点击
        handleClick(null, 1014, extraInfo);
    }

    /**
     * Works on copies so that rewriting the click URL does not change the stored items. If a clone
     * fails, the original object is used instead. Without a GP item, the order item comes from a
     * clone of mAdOrderItem.
     */
    @Override
    public void onRichMediaClick(String url) {
        super.onRichMediaClick(url);
        QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick, rich media click url = " + url);
        if(mAdOrderItem == null) return;
        // clone one, the click url may be changed
        AdInsideCoolAdxPauseItem clonePauseItem = new AdInsideCoolAdxPauseItem();
        // clone failed
        if (!QADProtocolPackageHelper.clone(this.gpPauseItem, clonePauseItem))
        {
            clonePauseItem = this.gpPauseItem;
        }
        AdOrderItem orderItem;
        if (this.gpPauseItem != null) {
            orderItem = QAdPauseDataHelper.getOrderItem(clonePauseItem);
        } else {
            // no GP item, clone the current order item, the click url may be changed
            orderItem = new AdOrderItem();
            if (!QADProtocolPackageHelper.clone(mAdOrderItem, orderItem)) {
                orderItem = mAdOrderItem;
            }
        }

        QADCoreActionInfo info = QAdPauseInfoManager.createActionInfo(spaPauseItem, clonePauseItem, mPauseAdType
           , mRequestId, null, 1014);

        if(TextUtils.isEmpty(url))
        {
            QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick,jump as pauseAd action");
            // An empty URL falls back to the normal poster click, which uses mAdOrderItem rather
            // than the copy built above.
            onPosterClick(null);
        }
        else
        {
            QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick,jump as richmediaAd url action");
            // For action type 0 the rich-media URL becomes the click report URL. Missing adAction,
            // actionReport or clickReport levels are created first so the assignment cannot hit a
            // null.
            QADCoreActionInfo actionInfo = QAdPauseInfoManager.createActionInfoByRichMediaUrl(info, url);

            if (actionInfo != null && actionInfo.eAdActionType == 0)
            {
                if (orderItem == null) {
                    orderItem = new AdOrderItem();
                }

                if(orderItem.adAction == null) {
                    orderItem.adAction = new AdAction();
                    orderItem.adAction.actionReport = new AdActionReport();
                    orderItem.adAction.actionReport.clickReport = new AdReport();
                }
                else
                {
                    if (orderItem.adAction.actionReport == null) {
                        orderItem.adAction.actionReport = new AdActionReport();
                        orderItem.adAction.actionReport.clickReport = new AdReport();
                    }
                    if (orderItem.adAction.actionReport.clickReport == null) {
                        orderItem.adAction.actionReport.clickReport = new AdReport();
                    }
                }

                //以富媒体url作为点击上报url
                orderItem.adAction.actionReport.clickReport.url = url;
            }

            // The report is built from the possibly rewritten order item and uses the poster id
            // 1014.
            if(actionInfo != null) {
                QAdReportBaseInfo clickReportInfo = QAdPauseInfoManager
                  .createAdClickReportInfo(mPauseAdType, orderItem, null, mRequestId, actionInfo.eAdActionType
                                               , 1014);
                doAction(orderItem, actionInfo, clickReportInfo);
            }
        }
    }
}
