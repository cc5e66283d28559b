/*
 * Takes a corner anchor ad from the anchor item given to loadAd through resource download, display
 * and teardown. loadAd keeps the container and item, handlerAdResponse picks a template by ad
 * type, and handlerTempletResponse branches on the template's view type. View type 3 only closes
 * the ad. Types 5 and 6 call a hook that is empty here, then fetchFodder downloads the image or
 * video that mAdCornerResourceInfo describes. Download results go into mPlayerInfo and
 * isAdLoadFinish and are passed on through onFetchFodderSuccess or onFetchFodderFail. Start,
 * pause, resume and the view side of close are posted through HandlerUtils, and each re-checks the
 * view when it runs.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorCornerInfo;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;

public abstract class QAdCornerBaseController extends QAdAnchorBaseController implements
        QAdAnchorBaseView.QAdAnchorViewEventListener {
    private static final String TAG = "[QAd][Anchor]QAdCornerBaseController";
    /**
     * Holds the downloaded video file or bitmap after a successful fetch, and doReceiveAd passes
     * it to the view inside the corner info.
     */
    protected QAdCornerPlayerInfo mPlayerInfo;
    protected ViewGroup mDispView;
    /**
     * Set true only in the two fetch success callbacks, and cleared on fetch failure and in the
     * posted close runnable.
     */
    boolean isAdLoadFinish = false;
    QAdAnchorReportDataWrapper mDp3ReportWrapper;

    /**
     * Supplies the type, url and md5 that fetchFodder reads; while it is null, fetchFodder returns
     * without fetching or closing the ad.
     */
    AdCornerResourceInfo             mAdCornerResourceInfo;

    private QAdFileFetcher mQAdFileFetcher;

    /**
     * -1 means no position has been recorded yet, so the first isPositionChange call can never
     * report a change.
     */
    private long lastMoviePos = -1;

    AdOrderItem mAdOrderItem;
    AdAnchorItem mAdAnchorItem;
    AdAnchorPointItem mAdAnchorPointItem;

    /**
     * initController runs inside this constructor, so the fetcher exists before loadAd; a subclass
     * override runs here before that subclass's own field initializers.
     */
    QAdCornerBaseController(Context context, IEventHandler iEventHandler) {
        super(context, iEventHandler);
        initController();
    }

    /**
     * Validates the resource, sends a download-start report, installs one listener and starts an
     * image or file fetch chosen by the resource type.
     */
    private void fetchFodder() {
        if (mAdCornerResourceInfo == null) {
            return;
        }
        final int resourceType = mAdCornerResourceInfo.type;
        String fileUrl = mAdCornerResourceInfo.url;
        final String md5 = mAdCornerResourceInfo.md5;
        final String url = fileUrl;
        // Only a null md5 is rejected, so an empty md5 string passes; an empty url or a missing
        // fetcher also ends the ad here through notifyCloseAd.
        if (TextUtils.isEmpty(url)||md5==null||mQAdFileFetcher==null) {
            QAdLog.w(TAG, "[RESPONSE]fetchFodder fail, url or md5 or mQAdFileFetcher is empty");
            notifyCloseAd();
            return;
        }

        QAdBaseMTAReport.doResourceDownloadStartReport(mQAdRequestInfo, mAdOrderItem, fileUrl, resourceType);
        // Each call replaces the fetcher's listener, so only the latest fetchFodder call receives
        // results.
        mQAdFileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {

            @Override
            public void onFetchFileSuccessed(File mediaFile, String targetUrl, boolean isCache) {
                // A null file is ignored: neither the success nor the failure path runs, and
                // isAdLoadFinish keeps its value.
                if (mediaFile != null) {
                    QAdLog.d(TAG, "[CORNER] fetch file success");
                    if (mPlayerInfo != null) {
                        mPlayerInfo.setVideo(mediaFile);
                    }

                    isAdLoadFinish = true;
                    onFetchFodderSuccess(isCache);
                }
            }

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String targetUrl, String localPath, boolean isCache) {
                if (bitmap != null) {
                    QAdLog.d(TAG, "[CORNER] fetch img success");
                    if (mPlayerInfo != null) {
                        mPlayerInfo.setBitmap(bitmap);
                    }
                    isAdLoadFinish = true;
                    onFetchFodderSuccess(isCache);
                }
            }

            @Override
            public void onFetchFailed(int downloadTask, String targetUrl, int businessError, String errorMessage, String orignURl) {
                QAdLog.d(TAG, "[CORNER] fetch fodder failed");

                // The failure report uses orignURl from the fetcher rather than the requested url,
                // and the subclass hook runs before the close notification.
                QAdBaseMTAReport.doResourceDownloadFailReport(mQAdRequestInfo, mAdOrderItem, orignURl, resourceType, downloadTask);
                onFetchFodderFail();
                notifyCloseAd();
                isAdLoadFinish = false;
            }

        });

        // resource type 2 is an image, 1 is a video file
        if (resourceType == 2) {
            // Any type other than 1 or 2 only logs, so no fetch starts and no close notification
            // is sent.
            mQAdFileFetcher.fetchImg(url, md5);
        } else if (resourceType == 1) {
            mQAdFileFetcher.fetchFile(url, md5);
        } else {
            QAdLog.d(TAG, "[RESPONSE]fetchFodder fail, resourceType is wrong");
        }


    }

    /**
     * Empty by default; it runs after mPlayerInfo has the media and isAdLoadFinish is true, and
     * isCache is the fetcher's own flag.
     */
    protected void onFetchFodderSuccess(boolean isCache)
    {

    }

    /**
     * Empty by default; it runs before notifyCloseAd tells the listener the ad ended.
     */
    protected void onFetchFodderFail()
    {

    }


    /**
     * Stores the point item, then lets QAdAnchorDataHelper choose a template from the item's list
     * using its adType.
     */
    private void handlerAdResponse( AdAnchorItem anchorItem) {
        if (anchorItem==null) {
            QAdLog.i(TAG, "handlerAdResponse fail: anchorItem is null");
            return;
        }

        mAdAnchorPointItem = anchorItem.pointItem;

        AdTempletItem templetItem = QAdAnchorDataHelper.getTempletItem(anchorItem.adType,anchorItem.templetItemList);
        handlerTempletResponse(templetItem);
    }

    protected void handlerTempletResponse( AdTempletItem templetItem) {
        // Unlike a null item in loadAd, a missing template or template data only logs and returns,
        // so no close is reported.
        if (templetItem == null||templetItem.data==null) {
            QAdLog.d(TAG, "handlerTempletResponse fail: templetItem is null");
            return;
        }

        QAdLog.d(TAG, "handlerTempletResponse start");
        // View types other than 3, 5 and 6 are ignored without logging or closing.
        switch (templetItem.viewType) {
            case 3:
            {
                QAdLog.d(TAG, "[empty] handlerTempletResponse");
                // For an empty ad the hook runs first, then the listener is told the ad completed
                // with false.
                handleEmptyAdResponse(templetItem);
                notifyCloseAd();
                break;
            }
            case 5:
            {
                QAdLog.d(TAG, "[WSJ] handlerTempletResponse");
                handleSuperCornerResponse( templetItem);
                fetchFodder();
                break;
            }
            case 6:
            {
                QAdLog.d(TAG, "[WJ] handlerTempletResponse");
                handleCornerResponse( templetItem);
                fetchFodder();
                break;
            }

        }
    }

    /**
     * Empty by default; it runs before fetchFodder, so anything fetchFodder reads must be set by
     * then.
     */
    protected void handleSuperCornerResponse( AdTempletItem templetItem)
    {

    }

    protected void handleCornerResponse( AdTempletItem templetItem)
    {

    }

    protected void initController() {
        mQAdFileFetcher = new QAdFileFetcher();
    }


    /**
     * The view call is posted through HandlerUtils, and the null check runs inside the runnable
     * because the view may have changed before it executes.
     */
    @Override
    public void resumeAd() {
        QAdLog.d(TAG, "[CORNER][RESUME] cornerAd resume");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            }
        });
    }


    @Override
    public void pauseAd() {
        QAdLog.d(TAG, "[CORNER][PAUSE] cornerAd pause");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
            }
        });
    }

    /**
     * Returns null until an order item is present.
     */
    protected String getOrderId() {
        return (mAdOrderItem != null) ? mAdOrderItem.orderId : null;
    }

    /**
     * Default subtype 0, used in every QAdAnchorAdInfo this class builds.
     */
    protected int getSubType() {
        return 0;
    }

    protected abstract int getAdType();

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo(){
        QAdAnchorAdInfo info = new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, getSubType());
        return info;
    }


    @Override
    public void closeAd() {
        // Event 10002 is sent before super.closeAd, and only if mAdOrderItem is non-null, since
        // sendEvent drops it otherwise.
        sendEvent(10002);
        super.closeAd();
        QAdLog.d(TAG, "[CORNER] [CLOSE] cornerAd Close");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    // The listener is detached before close so that callbacks fired while the view
                    // closes no longer reach this controller.
                    mQAdAnchorBaseView.setEventListener(null);
                    isAdLoadFinish = false;
                    mQAdAnchorBaseView.close();
                }
            }
        });
    }

    @Override
    public void onCloseClick() {
        QAdLog.d(TAG, "[CORNER] cornerAd CloseClick");
        IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onAdCompleted(mAnchorId,true);
        }
    }

    @Override
    public void onAdPlay() {
        QAdLog.d(TAG, "[CORNER] cornerAd onAdPlay");
    }

    @Override
    public void onAdComplete() {
        QAdLog.d(TAG, "[CORNER] cornerAd complete");
    }

    /**
     * Only informs the listener and does not touch the view; nothing happens when no listener is
     * set.
     */
    void notifyCloseAd() {
        IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            QAdLog.d(TAG, "[CORNER] notifyCloseAd, close ad");
            anchorAdListener.onAdCompleted(mAnchorId,false);
        }
    }

    /**
     * Does nothing without a view. Data is set and onReceiveAd fires even with no container, but
     * event 10001, attaching, the DP3 start report and exposure only happen when mDispView is set.
     */
    void doReceiveAd() {
        if (mQAdAnchorBaseView != null) {
            QAdLog.d(TAG, "[CORNER] doReceiveAd");
            QAdAnchorCornerInfo cornerInfo = initAnchorCornerInfo();
            mQAdAnchorBaseView.setData(cornerInfo);

            IAnchorAdListener anchorAdListener = getIAnchorAdListener();
            if (anchorAdListener != null) {
                anchorAdListener.onReceiveAd(mAnchorId);
            }

            if (mDispView != null) {
                QAdLog.d(TAG, "[CORNER] doReceiveAd, start load view");
                sendEvent(10001);
                attachTo(mDispView);
                // mDp3ReportWrapper stays null until initDP3Params is called, so the report gets
                // null if that call has not happened yet.
                doDp3reportStartAd(mDp3ReportWrapper,null);
                onAdExposure();
            }
        }
    }

    /**
     * Drops the event silently when mAdOrderItem is null, and otherwise builds the same info as
     * getAnchorAdInfo.
     */
    protected void sendEvent(int event) {
        if (mAdOrderItem != null) {
            QAdLog.d(TAG, "[CORNER] sendEvent: msg is" + event);
            QAdAnchorAdInfo adInfo = new QAdAnchorAdInfo(getAdType(), mAdOrderItem.orderId, mAnchorId, getSubType());
            sendEvent(event, adInfo);
        }
    }

    /**
     * Puts in the controller's own object references, so later setVideo or setBitmap calls on
     * mPlayerInfo are seen through this info.
     */
    private QAdAnchorCornerInfo initAnchorCornerInfo() {
        QAdAnchorCornerInfo anchorPlayData = new QAdAnchorCornerInfo();
        anchorPlayData.adOrderItem = mAdOrderItem;
        anchorPlayData.adRequestInfo = mQAdRequestInfo;
        anchorPlayData.adCornerPlayerInfo = mPlayerInfo;
        return anchorPlayData;
    }

    void initDP3Params( AdInSideExtraReportItem extraReportItem,
                        AdOrderItem orderItem,
                        AdAnchorItem anchorItem, QAdRequestInfo adRequestInfo) {
        mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(extraReportItem, orderItem, anchorItem, adRequestInfo);
    }

    /**
     * Always stores the position. Calls with 100, 100 and 200 return false (first call), false
     * (same value) and true.
     */
    boolean isPositionChange(long moviePosition) {
        if (lastMoviePos != -1 && moviePosition != lastMoviePos) {
            lastMoviePos = moviePosition;
            return true;
        }
        lastMoviePos = moviePosition;
        return false;
    }

    /**
     * super.loadAd runs first, and the container and item are stored even when the item is null; a
     * null item then closes the ad with false.
     */
    @Override
    public void loadAd(ViewGroup dispView, AdAnchorItem anchorItem, QAdRequestInfo requestInfo) {
        super.loadAd(dispView,anchorItem,requestInfo);
        QAdLog.d(TAG, "[CORNER] loadAd");
        mDispView = dispView;
        mAdAnchorItem = anchorItem;
        if (anchorItem==null) {
            QAdLog.d(TAG, "[CORNER] loadAd fail: anchorItem is null");
            notifyCloseAd();
            return;
        }

        handlerAdResponse(anchorItem);
    }

    /**
     * Posted like resume and pause, so the view starts on a later pass of the handler, not during
     * this call.
     */
    @Override
    public void startAd() {
        QAdLog.d(TAG, "[CORNER][START] cornerAd resume");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.start();
                }
            }
        });
    }
}
