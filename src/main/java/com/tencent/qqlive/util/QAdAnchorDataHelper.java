/*
 * Static, stateless helpers for in-video anchor ads: they decide whether an anchor ad should be
 * loaded, pick a controller for an item's adType, turn corner items into QAdCornerPlayerInfo, and
 * place the corner view inside the player. Other helpers build request, click-report and action
 * objects from protocol items, plus null-tolerant getters over those items. No state is shared
 * beyond the log tag. computeAdLayoutParams reads the position and ratio values that only the
 * AdInsideCornerItem overload of createCornerPlayerInfo fills in. Most getters return a fallback
 * value instead of throwing when any link in the object chain is null.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.controller.QAdAnchorRichMediaController;
import com.tencent.qqlive.mediaad.controller.QAdCornerController;
import com.tencent.qqlive.mediaad.controller.QAdCreativeInsertionReportController;
import com.tencent.qqlive.mediaad.controller.QAdHlsController;
import com.tencent.qqlive.mediaad.controller.QAdInteractController;
import com.tencent.qqlive.mediaad.controller.QAdSuperCornerController;
import com.tencent.qqlive.mediaad.controller.QAdVideoInReportController;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoTitle;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.util.ArrayList;

public class QAdAnchorDataHelper
{
    /**
     * Log tag used by every QAdLog call in this class.
     */
    private static final String TAG = "[QAd][Anchor]QAdAnchorDataHelper";

    /**
     * Returns true only when the load checker for the first template's viewType finds nothing
     * blocking. As a side effect it writes the service handler's VIP state into requestInfo before
     * the check, so the checker sees the current value. A missing item, an empty template list, a
     * null first template or a null requestInfo all give false without touching requestInfo.
     */
    public static boolean needLoadNormalAnchorAd(final Context context, final AdAnchorItem anchorItem, QAdRequestInfo requestInfo)
    {
        boolean isNeedLoadAd = false;
        if (anchorItem == null || AdCoreUtils.isEmpty(anchorItem.templetItemList) || anchorItem.templetItemList.get(0) == null || requestInfo == null) {
            return false;
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            requestInfo.adVipState = QADUtilsConfig.getServiceHandler().getPu();
        }
        // A null result from check means no blocking reason was found. Any non-null result leaves
        // isNeedLoadAd false.
        if (QAdLoadCheckerFactory.buildLoadCheckerWithViewType(anchorItem.templetItemList.get(0).viewType)
                .check(context, requestInfo) == null) {
            isNeedLoadAd = true;
        }
        return isNeedLoadAd;
    }

    /**
     * Builds player info for a normal corner item. Unlike the AdInsideCornerItem overload, it
     * leaves position, ratio, interval and action-button data unset and copies the range values
     * unscaled. All four inputs must be non-null, or it logs a warning and returns null.
     */
    public static QAdCornerPlayerInfo createCornerPlayerInfo(AdAnchorPointItem anchorPoint, AdInsideNormalCornerItem normalCornerItem) {
        QAdCornerPlayerInfo playerInfo = null;
        if (anchorPoint == null || normalCornerItem == null || normalCornerItem.commonInfo == null || normalCornerItem.resourceInfo == null) {
            QAdLog.w(TAG, "createCornerPlayerInfo fail: pointItem or resourceInfo or commonInfo is null");
            return null;
        }
        AdCornerResourceInfo cornerResInfo = normalCornerItem.resourceInfo;
        AdAnchorCommonInfo commonInfo = normalCornerItem.commonInfo;
        playerInfo = new QAdCornerPlayerInfo();
        playerInfo.setRangeBegin(anchorPoint.rangeBegin);
        playerInfo.setRangeEnd(anchorPoint.rangeEnd);
        playerInfo.setType(cornerResInfo.type);
        playerInfo.setDuration(cornerResInfo.duration);
        playerInfo.setWidth(cornerResInfo.width);
        playerInfo.setHeight(cornerResInfo.height);
        playerInfo.setShowCloseBtn(normalCornerItem.showCloseAdBtn);
        playerInfo.setShowAdMark(normalCornerItem.showAdIcon);
        playerInfo.setEnableClick(normalCornerItem.enableClick);
        playerInfo.setPlayTime(commonInfo.playDuration);

        return playerInfo;
    }

    /**
     * Maps adType to a controller: 3 gives an interact controller only when isInteractMid also
     * holds; 7, 11, 16, 18, 13 and 14 each give one fixed controller type; any other value gives
     * null. anchorAdItem must be non-null because adType is read before any check.
     */
    @Nullable
    public static QAdAnchorBaseController createAdAnchorController(Context context, AdAnchorItem anchorAdItem, IEventHandler handler) {
        QAdAnchorBaseController controller = null;
        int adType = anchorAdItem.adType;
        if (adType == 3) {
            if (isInteractMid(anchorAdItem)) {
                QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit InteractMid ad");
                controller = new QAdInteractController(context, handler);
            }
        } else if (adType == 7) {
            QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit Corner ad");
            controller = new QAdCornerController(context, handler);
        } else if (adType == 11) {
            QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit SuperCorner ad");
            controller = new QAdSuperCornerController(context, handler);
        } else if (adType == 16) {
            QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit VideoIn ad");
            controller = new QAdVideoInReportController(context, handler);
        } else if (adType == 18) {
            QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit Hls ad");
            controller = new QAdHlsController(context, handler);
        } else if (adType == 13) {
            QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit RichMedia ad");
            controller = new QAdAnchorRichMediaController(context, handler);
        } else if (adType == 14) {
            QAdLog.d(TAG, "hitNormalAnchorAd :createAdAnchorController hit CreativeInsertion ad");
            controller = new QAdCreativeInsertionReportController(context, handler);
        }
        return controller;
    }

    /**
     * True only when the first template exists and its viewType is 12. A null item, an empty list
     * or a null first template all give false.
     */
    public static boolean isInteractMid(AdAnchorItem anchorAdItem) {
        if (anchorAdItem == null || AdCoreUtils.isEmpty(anchorAdItem.templetItemList) || anchorAdItem.templetItemList.get(0) == null
                || anchorAdItem.templetItemList.get(0).viewType != 12) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the info is missing or either player side is 0; the zero check also keeps
     * the aspect division below from dividing by zero. Otherwise it fits a content rectangle of
     * the configured ratio inside the player, places the ad by fractional pos values within that
     * rectangle, and returns margins from the player's top-left corner.
     */
    public static FrameLayout.LayoutParams computeAdLayoutParams(int playerW, int playerH, QAdCornerPlayerInfo cornerPlayerInfo) {
        FrameLayout.LayoutParams imgLayoutParams = null;
        QAdLog.i(TAG, "computeAdLayoutParams - playerW: " + playerW + ", playerH: " + playerH);
        if (cornerPlayerInfo == null) {
            return null;
        }
        if (playerW == 0 || playerH == 0) {
            return null;
        }
        int adX = 0;
        int adY = 0;
        int adW = 0;
        int adH = 0;
        int screenX = 0;
        int screenY = 0;

        // Reassigning playerW or playerH to the fitted size makes the later pos fractions relative
        // to the content rectangle, not the whole view. Example: 1920x1080 with ratio 1.5 gives
        // 1920/1080 ≈ 1.78 > 1.5, so the fitted width is 1620 and screenX = (1920 - 1620) / 2 =
        // 150.
        if ((double)playerW / playerH > cornerPlayerInfo.getRatio()) {
            screenY = 0;
            // playerView is too fat
            screenX = (int) (cornerPlayerInfo.getRatio() * playerH);
            screenX = (playerW - screenX) / 2;
            playerW = (int) (cornerPlayerInfo.getRatio() * playerH);
        } else {
            screenX = 0;
            // playerView is too thin
            screenY = (int) (playerW / cornerPlayerInfo.getRatio());
            screenY = (playerH - screenY) / 2;
            playerH = (int) (playerW / cornerPlayerInfo.getRatio());
        }

        // Continuing the example with posW = posH = 0.25, posX = 0.5 and posY = 0.25: adW = 405,
        // adH = 270, adX = 810 + 150 = 960 and adY = 270 + 0 = 270.
        adW = (int) (playerW * cornerPlayerInfo.getPosW());
        adH = (int) (playerH * cornerPlayerInfo.getPosH());
        adX = (int) (playerW * cornerPlayerInfo.getPosX()) + screenX;
        adY = (int) (playerH * cornerPlayerInfo.getPosY()) + screenY;

        QAdLog.i(TAG, "computeAdLayoutParams lp - x=" + adX + ", y=" + adY + ", w=" + adW + ", h=" + adH);
        // For type 1 the area is shrunk to the aspect ratio width / 2 / height and centered in the
        // original area. For other types the area is used as computed.
        if (cornerPlayerInfo.getType() == 1) {
            double adRatio = (double) adW / (double) adH;
            // The float divisor keeps the division from truncating. Example: width 400 and height
            // 100 give 2.0. With the 405x270 area, adRatio is 1.5 < 2.0, so adH becomes (int)(405
            // / 2.0) = 202.
            double playerRatio = cornerPlayerInfo.getWidth() / (float) 2 / cornerPlayerInfo.getHeight();
            if (adRatio < playerRatio) { // 图太胖了,按宽度缩放
                adH = (int) (adW / playerRatio);
            } else {// 图太瘦了,按高度缩放
                adW = (int) (adH * playerRatio);
            }
            // center the scaled view inside the original area
            adX = ((int) (playerW * cornerPlayerInfo.getPosW()) - adW) / 2 + adX;
            adY = ((int) (playerH * cornerPlayerInfo.getPosH()) - adH) / 2 + adY;
            imgLayoutParams = new FrameLayout.LayoutParams(adW, adH);
            imgLayoutParams.setMargins(adX, adY, 0, 0);
            QAdLog.i(TAG, "computeAdLayoutParams lp - x=" + adX + ", y=" + adY + ", w=" + adW + ", h=" + adH);
        } else {
            imgLayoutParams = new FrameLayout.LayoutParams(adW, adH);
            imgLayoutParams.setMargins(adX, adY, 0, 0);
        }
        return imgLayoutParams;
    }

    /**
     * Fills every field computeAdLayoutParams needs, plus interval, play time and action-button
     * data. anchorPoint may be null, in which case range type and range stay unset. A null item,
     * control info or resource info logs a warning and returns null.
     */
    public static QAdCornerPlayerInfo createCornerPlayerInfo(AdAnchorPointItem anchorPoint, AdInsideCornerItem cornerItem) {
        QAdCornerPlayerInfo playerInfo = null;
        if (cornerItem == null || cornerItem.controlInfo == null || cornerItem.resourceInfo == null) {
            QAdLog.w(TAG, "createCornerPlayerInfo fail: templetItem or playerInfo is null");
            return null;
        }
        playerInfo = new QAdCornerPlayerInfo();
        if (anchorPoint != null) {
            playerInfo.setRangeType(anchorPoint.rangeType);
            // With rangeType 1, the begin and end values are multiplied by 1000 as longs, so 5
            // becomes 5000. Any other rangeType copies them unchanged.
            if (anchorPoint.rangeType == 1) {
                playerInfo.setRangeBegin(anchorPoint.rangeBegin * 1000L);
                playerInfo.setRangeEnd(anchorPoint.rangeEnd * 1000L);
            } else {
                playerInfo.setRangeBegin(anchorPoint.rangeBegin);
                playerInfo.setRangeEnd(anchorPoint.rangeEnd);
            }
        }
        AdCornerControlInfo controlInfo = cornerItem.controlInfo;
        AdCornerResourceInfo cornerResInfo = cornerItem.resourceInfo;
        playerInfo.setType(cornerResInfo.type);
        playerInfo.setDuration(cornerResInfo.duration);
        playerInfo.setWidth(cornerResInfo.width);
        playerInfo.setHeight(cornerResInfo.height);
        playerInfo.setShowCloseBtn(controlInfo.showCloseAdBtn);
        playerInfo.setShowAdMark(controlInfo.showAdIcon);
        playerInfo.setEnableClick(controlInfo.enableClick);
        playerInfo.setPosH(controlInfo.posH);
        playerInfo.setPosW(controlInfo.posW);
        playerInfo.setPosX(controlInfo.posX);
        playerInfo.setPosY(controlInfo.posY);
        playerInfo.setRatio(controlInfo.ratio);
        playerInfo.setInterval(controlInfo.interval);
        playerInfo.setPlayTime(controlInfo.playTime);
        playerInfo.setActionBtnInfo(cornerItem.actionBtnInfo);
        return playerInfo;
    }

    /**
     * Returns "" when the info or its request info is missing; otherwise it returns mRequestId as
     * stored.
     */
    public static String getRequestId(QAdAnchorInfo anchorItem) {
        if (anchorItem == null || anchorItem.adRequestInfo == null) {
            return "";
        }
        return anchorItem.adRequestInfo.mRequestId;
    }

    /**
     * Returns 0 when the info or its request info is missing.
     */
    public static long getVideoDuration(QAdAnchorInfo anchorItem) {
        if (anchorItem == null || anchorItem.adRequestInfo == null) {
            return 0;
        }
        return anchorItem.adRequestInfo.mVideoDuraion;
    }

    /**
     * requestInfo must be non-null, since its fields are read without a check. The request shares
     * the same field objects and adds the free-flow, offline and session fields, which the
     * live-corner request below does not carry.
     */
    public static AdInsideAnchorRequest convertToRequest(QAdRequestInfo requestInfo) {
        AdInsideAnchorRequest anchorRequest = new AdInsideAnchorRequest();
        anchorRequest.adVideoInfo = requestInfo.adVideoInfo;
        anchorRequest.adVipState = requestInfo.adVipState;
        anchorRequest.adPageInfo = requestInfo.adPageInfo;
        anchorRequest.adVideoPlatformInfo = requestInfo.adVideoPlatformInfo;
        anchorRequest.adSdkRequestInfo = requestInfo.adSdkRequestInfo;
        anchorRequest.freeFlowItem = requestInfo.adFreeFlowInfo;
        anchorRequest.adOfflineInfo = requestInfo.adOfflineInfo;
        anchorRequest.sessionId = requestInfo.sessionId;
        return anchorRequest;
    }

    /**
     * requestInfo must be non-null. It copies the same common fields as convertToRequest but adds
     * liveEventMsgInfo instead of the free-flow, offline and session fields.
     */
    public static AdInsideLiveCornerRequest convertToLiveCornerRequest(QAdRequestInfo requestInfo) {
        AdInsideLiveCornerRequest liveCornerRequest = new AdInsideLiveCornerRequest();
        liveCornerRequest.adVideoInfo = requestInfo.adVideoInfo;
        liveCornerRequest.adVipState = requestInfo.adVipState;
        liveCornerRequest.adPageInfo = requestInfo.adPageInfo;
        liveCornerRequest.adVideoPlatformInfo = requestInfo.adVideoPlatformInfo;
        liveCornerRequest.adSdkRequestInfo = requestInfo.adSdkRequestInfo;
        liveCornerRequest.liveEventMsgInfo = requestInfo.liveEventMsgInfo;
        return liveCornerRequest;
    }

    /**
     * Decodes the template's data bytes as an AdInsideInteractVideoItem. Any exception during
     * decoding is logged and gives null, the same result as a null template.
     */
    public static AdInsideInteractVideoItem handleAdInteractVideoResponse(AdTempletItem anchorRespond) {
        if (anchorRespond == null) {
            return null;
        }
        AdInsideInteractVideoItem interactVideoItem = null;
        try {
            interactVideoItem = Utils.bytesToJce(anchorRespond.data, new AdInsideInteractVideoItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return interactVideoItem;
    }

    public static AdTempletItem getTempletItem(int index, ArrayList<AdTempletItem> tempList) {
        if (tempList != null && !tempList.isEmpty() && index != 3) {
            return tempList.get(0);
        }
        return null;
    }

    /**
     * Returns "" when the item or its rich media item is missing.
     */
    public static String getInteractAdUrl(AdInsideInteractVideoItem interactVideoItem) {
        if(interactVideoItem != null && interactVideoItem.richMediaItem != null)
            return interactVideoItem.richMediaItem.richMediaUrl;
        return "";
    }

    /**
     * Returns "" when the item or its order item is missing.
     */
    public static String getOrderId(AdInsideInteractVideoItem interactVideoItem) {
        if(interactVideoItem != null && interactVideoItem.orderItem != null){
            return interactVideoItem.orderItem.orderId;
        }
        return "";
    }

    public static boolean isRichMediaZipEmpty(AdInsideInteractVideoItem interactVideoItem) {
        if(interactVideoItem != null && interactVideoItem.richMediaItem != null && !TextUtils.isEmpty(interactVideoItem.richMediaItem.richMediaZip)){
            return true;
        }
        return false;
    }

    /**
     * Returns "" when any link from the info to the video info is missing.
     */
    public static String getVideoDefinition(QAdAnchorInfo anchorItem) {
        if (anchorItem == null || anchorItem.adRequestInfo == null || anchorItem.adRequestInfo.adVideoInfo == null) {
            return "";
        }
        return anchorItem.adRequestInfo.adVideoInfo.defn;
    }

    /**
     * videoType 2 or 4 is passed on as 1 and every other value as 2. The request id is passed
     * through QADAdxEncryDataUtils before it reaches the report info.
     */
    public static QAdReportBaseInfo makeInsidePlayClickReportInfo(AdOrderItem orderItem, String requestId,
                                                                  QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int videoType, int mode) {
        return QAdStandardClickReportInfo.createClickReportInfo(orderItem, mode,
                videoType == 2 || videoType == 4
                        ? 1 : 2, clickExtraInfo,
                QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
    }

    /**
     * Returns null if any link from the item down to the action item is missing; otherwise it
     * returns adDownload, which may itself be null.
     */
    public static AdDownloadItem getDownloadItem(AdInsideCornerItem cornerAdItem) {
        if (cornerAdItem == null || cornerAdItem.orderItem == null || cornerAdItem.orderItem.adAction == null
                || cornerAdItem.orderItem.adAction.actionItem == null) {
            return null;
        }
        return cornerAdItem.orderItem.adAction.actionItem.adDownload;
    }

    /**
     * Reads the package name from adDownload when actionType is 1, or from adOpenApp when
     * actionType is 2 and that name is non-empty. Other types leave it "". The match is
     * case-insensitive, and an empty curActionPkgName is never a match, so the "" fallback can
     * never match.
     */
    public static boolean isCurAdDownload(AdInsideCornerItem cornerAdItem, String curActionPkgName) {
        if (cornerAdItem == null || cornerAdItem.orderItem == null || cornerAdItem.orderItem.adAction == null) {
            return false;
        }
        boolean isEqual = false;
        String cornerAdPkgName = "";
        AdAction adAction = cornerAdItem.orderItem.adAction;
        if (adAction.actionType == 1 && adAction.actionItem != null && adAction.actionItem.adDownload != null) {
            cornerAdPkgName = adAction.actionItem.adDownload.packageName;
        }
        if (adAction.actionType == 2 && adAction.actionItem != null && adAction.actionItem.adOpenApp != null
                && !TextUtils.isEmpty(adAction.actionItem.adOpenApp.packageName)) {
            cornerAdPkgName = adAction.actionItem.adOpenApp.packageName;
        }
        if (!TextUtils.isEmpty(curActionPkgName) && curActionPkgName.equalsIgnoreCase(cornerAdPkgName)) {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * True only when both the short title and the short uninstall title are non-empty. A missing
     * title object gives false.
     */
    public static boolean isActionTextVaild(QAdCornerPlayerInfo playerInfo) {
        if (playerInfo == null || playerInfo.getActionBtnInfo() == null || playerInfo.getActionBtnInfo().titleInfo == null) {
            return false;
        }
        AdInsideVideoTitle titleInfo = playerInfo.getActionBtnInfo().titleInfo;
        if (!TextUtils.isEmpty(titleInfo.shortTitle) && !TextUtils.isEmpty(titleInfo.shortUnInstallTitle)) {
            return true;
        }
        return false;
    }

    public static AdRichMediaItem getAdRichMediaItem(QAdAnchorRichMediaInfo richMediaAnchorItem) {
        return richMediaAnchorItem != null ? richMediaAnchorItem.adRichMediaItem : null;
    }
    /**
     * Preloading is decided by the same viewType 12 test as isInteractMid.
     */
    public static boolean needPreLoadAnchorAd(AdAnchorItem anchorAdItem) {
        return isInteractMid(anchorAdItem);
    }
    /**
     * True for actionType 1 or 2 only. Any missing link in the chain gives false.
     */
    public static boolean isDownloadAd(AdInsideCornerItem cornerAdItem) {
        if(cornerAdItem != null && cornerAdItem.orderItem != null && cornerAdItem.orderItem.adAction != null){
            return cornerAdItem.orderItem.adAction.actionType == 1 ||
                    cornerAdItem.orderItem.adAction.actionType == 2;
        }
        return false;
    }
    /**
     * Writes the new click target into a fresh item filled by QADProtocolPackageHelper.clone. The
     * null checks that follow create each missing link of the order, action, action item, action
     * report and click report chain, so the writes below cannot hit a null.
     */
    public static AdInsideAnchorRichMediaItem getCloneAdAnchorRichMediaItem(String clickUrl, int urlType, AdInsideAnchorRichMediaItem switchRichMediaItem) {
        AdInsideAnchorRichMediaItem cloneItem = new AdInsideAnchorRichMediaItem();
        QADProtocolPackageHelper.clone(switchRichMediaItem, cloneItem);

        if (cloneItem.orderItem == null) {
            cloneItem.orderItem = new AdOrderItem();
        }
        if (cloneItem.orderItem.adAction == null) {
            cloneItem.orderItem.adAction = new AdAction();
        }
        if (cloneItem.orderItem.adAction.actionItem == null) {
            cloneItem.orderItem.adAction.actionItem = new AdActionItem();
        }
        if (cloneItem.orderItem.adAction.actionReport == null) {
            cloneItem.orderItem.adAction.actionReport = new AdActionReport();
        }
        if (cloneItem.orderItem.adAction.actionReport.clickReport == null) {
            cloneItem.orderItem.adAction.actionReport.clickReport = new AdReport();
        }

        // urlType 2 with an http URL sets actionType 0 and puts the URL in the click report. A
        // non-http URL sets actionType 101 and stores it in adUrl. urlType 1 sets actionType 103
        // with the URL as the canvas verticalUrl. Any other urlType discards the clone and returns
        // null.
        if (urlType == 2) {
            if (QADUtil.isHttp(clickUrl)) {
                cloneItem.orderItem.adAction.actionType = 0;
                cloneItem.orderItem.adAction.actionReport.clickReport.url = clickUrl;
            } else {
                cloneItem.orderItem.adAction.actionType = 101;
                if (cloneItem.orderItem.adAction.actionItem.adUrl == null) {
                    cloneItem.orderItem.adAction.actionItem.adUrl = new AdUrlItem();
                }
                cloneItem.orderItem.adAction.actionItem.adUrl.url = clickUrl;
            }

        } else if (urlType == 1) {
            cloneItem.orderItem.adAction.actionType = 103;
            if (cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem == null) {
                cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem = new AdOpenCanvasItem();
            }
            cloneItem.orderItem.adAction.actionItem.adOpenCanvasItem.verticalUrl = clickUrl;
        } else {
            return null;
        }

        return cloneItem;
    }

    /**
     * Always returns a non-null action info. When the order item or its action is missing, every
     * field keeps its default, so callers never get null.
     */
    public static QADCoreActionInfo makeCoreAction(AdOrderItem orderItem, AdShareItem adShareItem,
                                                   AdInSideExtraReportItem insideExtraReportItem, String requestId) {
        QADCoreActionInfo actionInfo = new QADCoreActionInfo();
        if (orderItem == null || orderItem.adAction == null) {
            return actionInfo;
        }
        actionInfo.adActionItem = orderItem.adAction.actionItem;
        actionInfo.pageType = orderItem.adAction.pageType;
        actionInfo.adHalfPageItem = orderItem.adAction.adHalfPageItem;
        actionInfo.eAdActionType = orderItem.adAction.actionType;
        actionInfo.adShareItem = adShareItem;
        actionInfo.adType = orderItem.adType;
        // Both oid and adid get the order id.
        actionInfo.oid = actionInfo.adid = orderItem.orderId;
        actionInfo.requestId = requestId;
        // Parsing is requested only when an action item exists and its parseType is 1.
        actionInfo.isNeedParse = orderItem.adAction.actionItem != null && orderItem.adAction.actionItem.parseType == 1;

        // A missing action report leaves effectReport null instead of throwing.
        actionInfo.effectReport = orderItem.adAction.actionReport != null ?
                orderItem.adAction.actionReport.effectReport : null;

        if (insideExtraReportItem != null) {
            actionInfo.soid = insideExtraReportItem.soid;
        }
        return actionInfo;
    }

    /**
     * Returns 0 when request info or offline info is missing.
     */
    public static long getOfflineType(QAdRequestInfo requestInfo) {
        if (requestInfo == null || requestInfo.adOfflineInfo == null) {
            return 0;
        }
        return requestInfo.adOfflineInfo.offlineVideoType;
    }

    /**
     * Allows the action button only when the remaining time is positive and at least the button
     * delay plus 500. Example: with a 2000 delay, 2500 passes and 2499 fails. Missing button info
     * gives false.
     */
    public static boolean isRemainDisplayTimeAllow(QAdCornerPlayerInfo cornerAdItem, long dislayRemainTime) {
        if (cornerAdItem == null || cornerAdItem.getActionBtnInfo() == null) {
            return false;
        }
        AdActionBtnControlInfo actionBtnInfo = cornerAdItem.getActionBtnInfo();
        long showActionDelayTime = actionBtnInfo.showActionBtnDelayTime;
        if (dislayRemainTime > 0 && (dislayRemainTime >= showActionDelayTime + 500L)) {
            return true;
        }
        return false;
    }

    /**
     * Missing info or button info gives false, not the button flag.
     */
    public static boolean showCornerActionBtn(QAdCornerPlayerInfo cornerAdItem) {
        if(cornerAdItem == null || cornerAdItem.getActionBtnInfo() == null){
            return false;
        }

        return cornerAdItem.getActionBtnInfo().showActionBtn;
    }

    /**
     * Returns null, not "", when any link up to the title info is missing.
     */
    public static String getInstallText(QAdCornerPlayerInfo cornerAdItem) {
        if(cornerAdItem == null || cornerAdItem.getActionBtnInfo() == null || cornerAdItem.getActionBtnInfo().titleInfo == null){
            return null;
        }
        return cornerAdItem.getActionBtnInfo().titleInfo.shortTitle;
    }

    /**
     * Same null fallback as getInstallText, but it returns the uninstall title.
     */
    public static String getUnInstallText(QAdCornerPlayerInfo cornerAdItem) {
        if(cornerAdItem == null || cornerAdItem.getActionBtnInfo() == null || cornerAdItem.getActionBtnInfo().titleInfo == null){
            return null;
        }
        return cornerAdItem.getActionBtnInfo().titleInfo.shortUnInstallTitle;
    }
}
