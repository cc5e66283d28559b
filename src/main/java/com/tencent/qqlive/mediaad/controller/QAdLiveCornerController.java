/*
 * Runs a corner ad shown over a live stream, from the request through playback to reporting.
 * doLoad keeps the request info and the target view, builds a live-corner request and hands it to
 * the model. The model answers through onLoadFinish: on success the first template item goes to
 * the inherited template handling, and on failure the ad is closed and the error is reported. The
 * player and click callbacks then send DP3 and MTA reports using the stored mQAdRequestInfo and
 * the inherited mPlayerInfo, so doLoad has to run first. mHasCornerClicked stops an automatic
 * click at completion once the user or an earlier auto-open has already clicked.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.model.QAdLiveCornerModel;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.util.List;
import java.util.Map;

public class QAdLiveCornerController extends QAdSuperCornerController implements
        QAdLiveCornerModel.OnModelLoadFinishCallback {
    private static final String TAG = "QAdLiveCornerController";
    /**
     * Set by onCornerClick and after a successful handlerAutoOpen, and read only in onAdComplete,
     * so an auto-open happens only when no click has been recorded.
     */
    private boolean mHasCornerClicked;
    private QAdLiveCornerModel mQAdLiveCornerModel;
    /**
     * Every DP3 report below checks this for null first, so reports are skipped when doLoad was
     * given a null request info.
     */
    private QAdRequestInfo mQAdRequestInfo;

    public QAdLiveCornerController(final Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        // The controller registers itself as the model's callback, which is how request results
        // reach onLoadFinish.
        mQAdLiveCornerModel = new QAdLiveCornerModel(this);
    }

    /**
     * Only the first template item is used and later items are ignored; a null or empty list
     * closes the ad.
     */
    private void handlerAdResponse(final AdInsideLiveCornerResponse response) {
        if (null == response) {
            return;
        }

        List<AdTempletItem> adTempleList = response.cornerItemListData;
        if (null != adTempleList && adTempleList.size() > 0) {
            handlerTempletResponse(adTempleList.get(0));
        } else {
            notifyCloseAd();
            QAdLog.i(TAG, "adTempleList is null or adTempleList is empty");
        }
    }

    /**
     * Simulates a corner click at completion, but only with an active network and both order items
     * present. The flag is set only after doClick actually runs, so an early return here leaves
     * the corner still "unclicked".
     */
    private void handlerAutoOpen() {
        boolean isNetworkActive = AppNetworkUtils.isNetworkActive();
        if (!isNetworkActive) {
            QAdLog.d(TAG, "network unable, super corner can not click ");
            return;
        }
        QAdLog.d(TAG, "[WSJ] onCornerClick");
        if (null == mAdOrderItem || null == mAdInsideCornerItem) {
            QAdLog.w(TAG, "[WSJ] click not work: orderitem is null ");
            return;
        }
        doClick(1014, false);
        mHasCornerClicked = true;
    }

    /**
     * True only when the whole chain order, action and half-page item is non-null and displayType
     * equals 1; any null link gives false.
     */
    private boolean isRedEnvelopeRain() {
        boolean ret = false;
        if (null != mAdOrderItem
                && null != mAdOrderItem.adAction
                && null != mAdOrderItem.adAction.adHalfPageItem
                && mAdOrderItem.adAction.adHalfPageItem.displayType == 1) {
            ret = true;
        }

        return ret;
    }

    /**
     * -11013 goes to the timeout report and every other code to the parse-fail report. For
     * example, errorCode 0 with a null response reaches here from onLoadFinish and is reported as
     * a parse failure.
     */
    private void reportDp3ErrorInfo(int errorCode) {
        if (errorCode == -11013) {
            QAdAnchorDp3Helper.reportDp3RequestOutTime(mQAdRequestInfo);
        } else {
            QAdAnchorDp3Helper.reportDp3OrderParseFail(mQAdRequestInfo);
        }
    }

    public void doLoad(final ViewGroup viewGroup,
            QAdRequestInfo qAdRequestInfo) {
        // Stored before the null check, so a null argument also clears the info that later
        // callbacks rely on.
        mQAdRequestInfo = qAdRequestInfo;
        // A null view, null request info or missing model closes the ad without sending any
        // request.
        if (null == viewGroup || null == qAdRequestInfo || null == mQAdLiveCornerModel) {
            notifyCloseAd();
            QAdLog.d(TAG, "[REQUEST]Live Corner ad param is null");
        } else {
            mDispView = viewGroup;
            AdInsideLiveCornerRequest adInsideLiveCornerRequest = QAdAnchorDataHelper.convertToLiveCornerRequest(qAdRequestInfo);
            mQAdLiveCornerModel.doRequest(adInsideLiveCornerRequest);

            // DP3墙上报
            QAdAnchorDp3Helper.reportDp3SdkUsed(qAdRequestInfo);

            // MTA上报
            new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem, "ADInsideLiveCornerAdPurePlotReceiveReport");

            QAdLog.d(TAG, "[REQUEST]Live Corner ad start request");
        }
    }

    /**
     * Left empty for the live corner; the start-play DP3 report is sent from onAdPlay.
     */
    @Override
    void doDp3reportStartAd(QAdAnchorReportDataWrapper qAdAnchorReportData, Map<String, String> orderDurationData) {

    }

    @Override
    protected int getAdType() {
        // Same value that handleSuperCornerResponse writes into mPlayerInfo.
        return 15;
    }

    @Override
    protected void handleSuperCornerResponse(AdTempletItem adTemplet) {
        // The base handling runs first; the live-corner fields are added only if it left a
        // non-null mPlayerInfo.
        super.handleSuperCornerResponse(adTemplet);
        if (null != mPlayerInfo) {
            mPlayerInfo.setCornerAdType(15);
            mPlayerInfo.setWhole(true);
        }
    }

    @Override
    public void onAdComplete() {
        // Order matters: base completion, an optional auto-open, closing, then the DP3 report.
        // isHasAutoOpen is true whenever an auto-open was attempted, even if handlerAutoOpen
        // returned early because there was no network.
        super.onAdComplete();
        boolean isHasAutoOpen = false;
        if (isRedEnvelopeRain() && !mHasCornerClicked) {
            isHasAutoOpen = true;
            handlerAutoOpen();
        }
        notifyCloseAd();
        if (null != mQAdRequestInfo && null != mPlayerInfo) {
            QAdAnchorDp3Helper.reportDp3LiveAdComplete(mQAdRequestInfo, mAdOrderItem, mPlayerInfo, isHasAutoOpen);
        }
    }

    @Override
    public void onAdPlay() {
        if (null != mQAdRequestInfo && null != mPlayerInfo) {
            QAdAnchorDp3Helper.reportDp3LiveAdStartPlay(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    public void onCloseClick() {
        // Tells the listener the anchor finished with true and sends the close reports; it does
        // not call notifyCloseAd itself.
        QAdAnchorBaseController.IAnchorAdListener adListener = getIAnchorAdListener();
        if (null != adListener) {
            adListener.onAdCompleted(mAnchorId, true);
        }

        // 点击关闭时，立即上报一次智慧
        if (null != mAdOrderItem) {
            QAdAdxWisdomReporter.reportWisdom("1000031", mAdOrderItem.orderId, getRequestId());
            QAdLog.d(TAG, "[CLICK] 广平 智慧点上报");
            // MTA上报
            new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdClickCloseButtonReport");
        }
        if (null != mQAdRequestInfo && null != mPlayerInfo) {
            QAdAnchorDp3Helper.reportDp3LiveAdClose(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    public void onCornerClick(int downX, int downY) {
        // The base click handling runs first, then the click is recorded so onAdComplete will not
        // auto-open.
        super.onCornerClick(downX, downY);
        mHasCornerClicked = true;
    }

    @Override
    public void onLoadFinish(int errorCode,
            boolean isShowHistory, AdInsideLiveCornerResponse response) {
        // Success needs both a zero error code and a non-null response; anything else takes the
        // failure branch.
        if (0 == errorCode && null != response) {
            // DP3墙上报响应
            if (null != mQAdRequestInfo) {
                QAdAnchorDp3Helper.reportDp3ReceiveAd(mQAdRequestInfo);
            }

            handlerAdResponse(response);
        } else {
            notifyCloseAd();
            reportDp3ErrorInfo(errorCode);
            // MTA上报
            new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdResponseErrorReport");
            QAdLog.e(TAG, "onLoadFinish fail, errorCode = " + errorCode);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);

        boolean isLandscape = false;

        // Only an Activity context can look up the half-page container; for other contexts the
        // orientation change does nothing beyond the base class.
        if (mContext instanceof Activity) {
            isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

            // 横屏时清空半屏落地页容器
            if (isLandscape) {
                ViewGroup container = (ViewGroup) ((Activity) mContext).findViewById(R.id.ad_half_landing_container_view);
                if (container != null) {
                    container.removeAllViews();
                }
            }
        }
    }

    @Override
    protected void onFetchFodderFail() {
        new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdDownloadResourceFailedReport");
    }

    @Override
    protected void onFetchFodderSuccess(boolean playAd) {
        // The playAd flag is not used; a successful fetch always marks the ad received before the
        // MTA report.
        doReceiveAd();
        new QAdAnchorMTAReport().doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdDownloadResourceFinishedReport");
    }

    @Override
    protected void reportClickDp3(int downX, int downY) {
        // The click coordinates are not part of the live DP3 click report.
        if (null != mQAdRequestInfo && null != mPlayerInfo) {
            QAdAnchorDp3Helper.reportDp3LiveAdClick(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }
}
