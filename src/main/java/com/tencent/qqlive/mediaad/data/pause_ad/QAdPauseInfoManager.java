/*
 * Builds the report and action objects used when a pause ad is shown or clicked. It chooses
 * between the ADX and SPA variants by pauseAdType (1 for ADX, 2 for SPA). Exposure and click
 * report infos are created from an order item, and ADX reports carry an encrypted request id in
 * their extra data. createActionInfo picks the pause item that matches the type, pulls its order,
 * share item and ids through QAdPauseDataHelper, and fills a QADCoreActionInfo;
 * createActionInfoByRichMediaUrl can later redirect that info to another URL. The event-mapping
 * methods translate handler event ids into fixed report codes and return null for ids they do not
 * list.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdAdxClickReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdAdxExposureReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式暂停广告信息管理类
 */

public class QAdPauseInfoManager {

    private static final String TAG = "QAdPauseInfoManager";

    public static String createWisdomReportAction(ActionHandlerEvent event) {
        // A null event returns null without logging. Ids 1, 2, 3, 5, 6 and 7 each map to a fixed
        // code. Any other id, such as 4, logs an error and returns null.
        String result = null;
        if (event != null) {
            int type = event.getId();
            switch (type) {
                case 1:
                    result = "1000011";
                    break;
                case 2:
                    result = "1000012";
                    break;
                case 3:
                    result = "1000013";
                    break;
                case 5:
                    result = "1000019";
                    break;
                case 6:
                    result = "1000020";
                    break;
                case 7:
                    result = "1000021";
                    break;
                default:
                    result = null;
                    QAdLog.e(TAG, "WisdomReportActionConst type error");
                    break;
            }
        }
        return result;
    }


    public static String createClickMTAReportKey(ActionHandlerEvent event) {
        // Uses its own mapping from event ids to key names, separate from
        // createWisdomReportAction: id 5 gives QAdOpenAppJumpFail here. Ids 1, 2, 3, 5, 6, 7, 8
        // and 20 are listed. A null event returns null without logging, and any other id logs an
        // error and returns null.
        String result = null;
        if (event != null) {
            int type = event.getId();
            switch (type) {
                case 2:
                    result = "QAdMiniDialogCancel";
                    break;
                case 20:
                    result = "QAdMiniDialogConfirm";
                    break;
                case 1:
                    result = "QAdMiniJumpFail";
                    break;
                case 3:
                    result = "QAdMiniJumpSuccess";
                    break;
                case 5:
                    result = "QAdOpenAppJumpFail";
                    break;
                case 8:
                    result = "QAdOpenAppJumpSuccess";
                    break;
                case 6:
                    result = "QAdOpenAppDialogCancel";
                    break;
                case 7:
                    result = "QAdOpenAppDialogConfirm";
                    break;
                default:
                    result = null;
                    QAdLog.e(TAG, "ActionHandlerEventConst type error");
                    break;
            }
        }
        return result;
    }

    /**
     * Both createUIInfo overloads only delegate to QAdPauseUIInfo with the same arguments.
     */
    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolSpaPauseItem coolSpaItem, int pauseAdType) {
        return QAdPauseUIInfo.createUIInfo(context,coolSpaItem, pauseAdType);
    }

    public static QAdPauseUIInfo createUIInfo(Context context, AdInsideCoolAdxPauseItem coolAdxItem, String qUA, String loid, int pauseAdType) {
        return QAdPauseUIInfo.createUIInfo(context,coolAdxItem, qUA, loid, pauseAdType);
    }


    /**
     * create QAdStandardExposureReportInfo
     * @param order
     * @return
     */
    public static QAdReportBaseInfo createOriginExposureInfo(int pauseAdType, AdOrderItem order, String loid) {
        QAdReportBaseInfo info = null;

        // Type 1 encrypts the loid with QADAdxEncryDataUtils, stores it under the key data and
        // builds an ADX exposure. Type 2 builds a standard exposure. Both pass 1000. Any other
        // type logs and returns null.
        if (pauseAdType == 1) {
            HashMap<String, String> adExtraData = new HashMap<>();
            adExtraData.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(loid));
            info = QAdAdxExposureReportInfo.createExposureInfo(order, 1000, adExtraData);
        } else if (pauseAdType == 2) {
            info = QAdStandardExposureReportInfo.createExposureInfo(order, 1000, "", -1L);
        } else {
            QAdLog.d(TAG, "PauseAdType is unkown");
        }

        return info;
    }

    /**
     * create QAdStandardExposureReportInfo
     */
    public static QAdReportBaseInfo createValidExposureInfo(int pauseAdType, AdOrderItem item) {
        // A null item returns null. Only type 2 orders get this exposure, built with 1001 instead
        // of 1000; type 1 and unknown types return null.
        if (item == null) {
            return null;
        }
        QAdReportBaseInfo info = null;
        if (pauseAdType == 2) {
            info = QAdStandardExposureReportInfo.createExposureInfo(item, 1001, "", -1L);
        }

        return info;
    }

    /**
     *
     * @param pauseAdType
     * @param order
     * @param clickEffectReportInfo
     * @param requestId
     * @param actionSource
     * @return
     */
    public static QAdReportBaseInfo createAdClickReportInfo(int pauseAdType, AdOrderItem order, QAdStandardClickReportInfo.ClickExtraInfo clickEffectReportInfo, String requestId,
                                                            int actionSource, int reportSource) {
        QAdReportBaseInfo info = null;
        int returnType;
        // For type 1 the click info carries only the order and the encrypted requestId, so
        // clickEffectReportInfo, actionSource and reportSource are ignored. Any type other than 1
        // or 2 returns null.
        if (pauseAdType == 1) {
            HashMap<String, String> adExtraData = new HashMap<>();
            adExtraData.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
            info = QAdAdxClickReportInfo.createClickInfo(order, adExtraData);
        } else if (pauseAdType == 2) {
            // Standard clicks pass reportSource through unchanged and derive the return type from
            // both sources via getReturnType.
            returnType = getReturnType(actionSource, reportSource);
            info = QAdStandardClickReportInfo.createClickReportInfo(order,
                    reportSource, returnType, clickEffectReportInfo, "");
        }
        return info;
    }

    /**
     * 创建落地页按钮点击效果上报Info
     * @param order
     * @param event
     * @return
     */
    public static QAdStandardClickEffectReportInfo createClickEffectReportInfo(AdOrderItem order, ActionHandlerEvent event) {
        // A null order or event returns null before any event id is examined.
        if (order != null && event != null) {
            String actionId = "";
            String clickId = null;
            // Only ids 8, 19, 7 and 6 have action ids. Any other id logs and returns null, so no
            // effect report is made for it.
            switch (event.getId()) {
                case 8:
                    actionId = "191";
                    break;
                case 19:
                    actionId = "187";
                    break;
                case 7:
                    actionId = "195";
                    break;
                case 6:
                    actionId = "196";
                    break;
                default:
                    QAdLog.e(TAG, "ActionHandlerEventConst type error");
                    return null;
            }
            try {
                // The message must be a QADClickAdReportResponseInfo. A message of another type
                // throws ClassCastException, which is caught and turns into a null result. A null
                // message passes the cast and leaves clickId null, while the report is still
                // built.
                QADClickAdReportResponseInfo clickInfo = (QADClickAdReportResponseInfo)event.getMessage();
                if (clickInfo != null) {
                    clickId = clickInfo.clickId;
                }

            } catch (Exception e) {
                QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
                return null;
            }

            QAdLog.d(TAG, "[SPA][EffectReport] " + "orderID:" + order.orderId + " actionID:" + actionId + " clickID:" + clickId);
            return QAdStandardClickEffectReportInfo.createClickReportInfo(order, actionId, clickId);
        }

        return null;
    }

    private static int getReturnType(int actionSource, int reportSource){
        // Traces: actionSource 1 with reportSource 1021 gives 1, and actionSource 1 with any other
        // reportSource gives 2. actionSource 2 or 4 gives 1 regardless of reportSource, and every
        // other actionSource gives 2.
        return actionSource == 1
                ? (reportSource == 1021 ? 1 : 2)
                : (actionSource == 2 || actionSource == 4 ? 1 : 2);
    }

    /**
     * 构建点击广告活动实例
     * @param spaItem
     * @param adxItem
     * @param pauseAdType
     * @param qUA
     * @param adAction
     * @param reportActionSource
     * @return
     */
    public static QADCoreActionInfo createActionInfo(AdInsideCoolSpaPauseItem spaItem, AdInsideCoolAdxPauseItem adxItem, int pauseAdType, String qUA, AdAction adAction, int reportActionSource) {
        // Only the item matching pauseAdType is used, so the other may be null. An unknown type
        // returns null.
        QADCoreActionInfo actionInfo = null;
        // pauseAdType 1 为 ADX 暂停广告，2 为 SPA 暂停广告
        switch (pauseAdType) {
            case 1:{
                actionInfo = QAdPauseInfoManager.createActionInfo(adxItem, qUA, adAction, reportActionSource);
                break;
            }
            case 2:{
                actionInfo = QAdPauseInfoManager.createActionInfo(spaItem, qUA, adAction, reportActionSource);
                break;
            }
            default:
                break;
        }

        return actionInfo;
    }

    private static QADCoreActionInfo createActionInfo(AdInsideCoolSpaPauseItem item, String qua,  AdAction adAction, int reportActionSource) {

        // SPA actions carry no share item or soid, and use the order id as adid.
        return createActionInfo(QAdPauseDataHelper.getOrderItem(item), null, null, QAdPauseDataHelper.getSpaAdId(item), qua, adAction, reportActionSource);
    }

    private static QADCoreActionInfo createActionInfo(AdInsideCoolAdxPauseItem item, String qua,  AdAction adAction, int reportActionSource) {
        // ADX actions take the share item from adxOrderItem, and soid and adid from its
        // extraReportItem. Each falls back to null or an empty string when missing.
        return createActionInfo(QAdPauseDataHelper.getOrderItem(item), QAdPauseDataHelper.getShareItem(item),
                QAdPauseDataHelper.getSoid(item),
                QAdPauseDataHelper.getAdid(item), qua, adAction, reportActionSource);
    }

    private static QADCoreActionInfo createActionInfo(AdOrderItem order, AdShareItem shareItem, String soid, String adid, String qUA, AdAction adAction, int reportActionSource) {
        // A missing order, for example from an item without a pauseOrderItem, yields null.
        if (order == null) {
            return null;
        }
        QADCoreActionInfo info = new QADCoreActionInfo();
        info.adType = order.adType;
        info.oid = order.orderId;
        // A passed-in action, such as a button action, overrides the order's own adAction. When
        // both are null, neither adActionItem nor eAdActionType is set here.
        AdAction action = adAction == null? order.adAction : adAction;
        if (action != null) {
            info.adActionItem = action.actionItem;
            info.eAdActionType = action.actionType;
            if (info.adActionItem != null) {
                // isNeedParse is true only when the action item's parseType is 1; without an
                // action item it is not set here.
                info.isNeedParse = info.adActionItem.parseType == 1;
            }
        }
        info.soid = soid;
        info.adid = adid;
        // The qUA argument is stored as requestId.
        info.requestId = qUA;
        info.adShareItem = shareItem;
        info.useOpenFailedAction = true;

        // The flag is false only when parsing is needed and reportActionSource is 1021 (see
        // isActionButton). For example, parseType 1 with source 1021 gives false, parseType 1 with
        // source 1000 gives true, and a parseType other than 1 gives true.
        info.isNeedShowDialogWhenNeedParse = !info.isNeedParse || !isActionButton(reportActionSource);

        Map<String, String> adExperiment = order.adExperiment;
        // A null experiment map leaves whatever adExperimentMap the new info already holds.
        if (adExperiment != null) {
            info.adExperimentMap = adExperiment;
        }

        if(action != null && action.actionReport != null) {
            info.effectReport = action.actionReport.effectReport;
        }

        if (action != null) {
            // Download actions (type 1) set from to 1, and open-app actions (type 2) set it to 3.
            // Other types leave from untouched.
            switch (action.actionType) {
                case 1:{
                    info.from = 1;
                    break;
                }
                case 2:{
                    info.from = 3;
                    break;
                }
                default:
                    break;
            }
        }

        // The landing-page animation orientation is set to portrait for every action built here.
        info.landingPageAnimationOrientation = Configuration.ORIENTATION_PORTRAIT;

        return info;
    }

    public static QADCoreActionInfo createActionInfoByRichMediaUrl(QADCoreActionInfo actionInfo, String wx_url) {
        // Mutates and returns the same actionInfo; a null input returns null.
        if (actionInfo == null) {
            return null;
        }
        // An HTTP URL switches the action type to 0 without storing the URL. Any other URL sets
        // type 101 and is written into adActionItem.adUrl, creating the item and its adUrl when
        // missing.
        if (AdCoreUtils.isHttpUrl(wx_url)) {
            actionInfo.eAdActionType = 0;
        } else {
            actionInfo.eAdActionType = 101;
            if (actionInfo.adActionItem == null) {
                actionInfo.adActionItem = new AdActionItem();
                actionInfo.adActionItem.adUrl = new AdUrlItem();
            }

            if (actionInfo.adActionItem.adUrl == null) {
                actionInfo.adActionItem.adUrl = new AdUrlItem();
            }

            actionInfo.adActionItem.adUrl.url = wx_url;
        }

        return actionInfo;
    }

    private static boolean isActionButton(int reportSource){
        // 1021 is the same reportSource value that getReturnType treats specially when
        // actionSource is 1.
        return reportSource == 1021;
    }
}
