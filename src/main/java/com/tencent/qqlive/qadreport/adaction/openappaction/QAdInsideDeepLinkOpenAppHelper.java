/*
 * Assembles the objects needed to replay an ad's open-app action later and hands them to the
 * deep-link manager. saveDeepLinkParams turns an ad corner into an action item and builds an order
 * item carrying the click report. It then wraps them into core action info and a click report info
 * and passes both to saveDeepLinkParamsInside. That method stores them as the manager's transient
 * params when the feed config allows it. The public generators are also used by the manager to
 * build an order item with an effect report when the app is installed.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adInfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdDeepLinkOpenAppParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QAdInsideDeepLinkOpenAppHelper {

    private static final String TAG = "QAdInsideDeepLinkOpenAppHelper";

    /**
     * Besides copying the passed fields, this always sets useOpenFailedAction and isNeedParse to
     * true on the new action info.
     */
    public static QADCoreActionInfo makeCoreAction(AdActionItem qAdActionItem, AdReport effectReport,
                                                   int adActionType, String oid, Map<String, String> adExperimentMap) {
        QADCoreActionInfo qadCoreActionInfo = new QADCoreActionInfo();
        qadCoreActionInfo.adActionItem = qAdActionItem;
        qadCoreActionInfo.effectReport = effectReport;
        qadCoreActionInfo.eAdActionType = adActionType;
        qadCoreActionInfo.oid = oid;
        qadCoreActionInfo.useOpenFailedAction = true;
        qadCoreActionInfo.isNeedParse = true;
        qadCoreActionInfo.adExperimentMap = adExperimentMap;
        return qadCoreActionInfo;
    }

    /**
     * Nothing is saved without a package name and an order id. The package name later keys the
     * install lookup, and the order id becomes both the order item id and the oid.
     */
    public synchronized static void saveDeepLinkParams(AdCorner item, int adActionType, int pos, AdReport effectReport, AdReport clickReport, String adReportKey, String adReportParams,
                                                       String channelId, int posTemplate, int absPos, String adSpace, String orderId, QAdStandardClickReportInfo.ClickExtraInfo extraInfo, Map<String, String> adExperimentMap) {

        if (item == null || item.packageName == null || orderId == null) {
            QAdLog.d(TAG, "saveDeepLinkParams fail: params is wrong");
            return;
        }

        // 组装qadActionItem
        AdActionItem qAdActionItem = getAdActionItemFromAdCorner(item);

        // 组装orderItem
        AdOrderItem qAdOrderItem = generateOrderItem(generateClickActionReport(clickReport, adReportKey, adReportParams), channelId, posTemplate, absPos, adSpace, orderId);

        // The order id is reused as the core action's oid.
        QADCoreActionInfo mQADCoreActionInfo = makeCoreAction(qAdActionItem, effectReport, adActionType, orderId, adExperimentMap);

        QAdStandardClickReportInfo mClickReportInfo = QAdStandardClickReportInfo.createClickReportInfo(qAdOrderItem,
                pos,
                1,
                extraInfo,
                "");

        // makeCoreAction always returns a new object, so in practice this guard stops the save
        // only when no click report info was created.
        if (mQADCoreActionInfo == null || mClickReportInfo == null) {
            return;
        }

        saveDeepLinkParamsInside(item.packageName, mQADCoreActionInfo, mClickReportInfo);

    }

    /**
     * Copies the corner's package action, app name and package name into a fresh open-app item;
     * the other action item fields keep their defaults.
     */
    private static AdActionItem getAdActionItemFromAdCorner(AdCorner item) {
        if (item == null) {
            return null;
        }
        AdActionItem qAdActionItem = new AdActionItem();
        AdOpenAppItem qAdOpenAppItem = new AdOpenAppItem();
        qAdActionItem.adOpenApp = qAdOpenAppItem;

        qAdOpenAppItem.packageAction = item.packageAction;
        qAdOpenAppItem.appName = item.appName;
        qAdOpenAppItem.packageName = item.packageName;
        return qAdActionItem;
    }


    /**
     * The synchronized static methods lock on the class, so concurrent saves run one at a time.
     * The manager still keeps only the params from the last call.
     */
    public synchronized static void saveDeepLinkParamsInside(String packagename, QADCoreActionInfo adActionInfo, QAdReportBaseInfo reportBaseInfo) {
        if (packagename == null || adActionInfo == null || reportBaseInfo == null) {
            QAdLog.d(TAG, "saveDeepLinkParamsInside fail: params is invaild");
            return;
        }

        // 开关打开就保存
        if (!isEnableDeepLinkOpenAppAd()) {
            return;
        }
        QAdLog.d(TAG, "saveDeepLinkParamsInside, packageName = " + packagename);
        // The flag is set on the caller's action info object itself, and that same object goes
        // into the stored params.
        adActionInfo.isOpenFromDeepLink = true;
        QAdDeepLinkOpenAppParams deepLinkOpenAppParams = new QAdDeepLinkOpenAppParams(packagename, adActionInfo, reportBaseInfo);
        QAdDeepLinkOpenAppManager.getInstance().saveTranstionOpenAppParams(deepLinkOpenAppParams);

    }

    /**
     * A missing feed config counts as enabled; only an explicit false flag turns saving off.
     */
    private static boolean isEnableDeepLinkOpenAppAd() {
        QAdFeedAdConfig qFeedAdConfig = QAdCommonConfigManager.shareInstance().getFeedAdConfig();
        return qFeedAdConfig == null || qFeedAdConfig.enableDeepLinkOpenAppAd;
    }

    /**
     * Shortcut that fills the channel id with an empty string and sets both the template position
     * and the absolute position to 0.
     */
    public static AdOrderItem generateOrderItem(AdActionReport actionReport, String adSpace, String orderId) {
        return generateOrderItem(actionReport, "", 0, 0, adSpace, orderId);
    }

    /**
     * Every call creates a fresh order item, position item and action, and the action report is
     * attached by reference.
     */
    private static AdOrderItem generateOrderItem(AdActionReport actionReport, String channelId, int posTemplate, int absPos, String adSpace, String orderId) {
        AdOrderItem orderItem = new AdOrderItem();

        AdPositionItem positionItem = new AdPositionItem();
        positionItem.adSpace = adSpace;
        positionItem.position = posTemplate;
        positionItem.absPosition = absPos;

        positionItem.channelId = channelId;

        orderItem.positionItem = positionItem;

        orderItem.orderId = orderId;
        AdAction adAction = new AdAction();

        adAction.actionReport = actionReport;

        orderItem.adAction = adAction;

        return orderItem;

    }

    /**
     * The effect and click variants differ only in which report field they fill; the other report
     * field stays unset.
     */
    public static AdActionReport generateEffectActionReport(AdReport effectReport, String adReportKey, String adReportParams) {
        AdActionReport actionReport = new AdActionReport();
        actionReport.adReportKey = adReportKey;
        actionReport.adReportParams = adReportParams;
        actionReport.effectReport = effectReport;
        return actionReport;

    }

    private static AdActionReport generateClickActionReport(AdReport clickReport, String adReportKey, String adReportParams) {
        AdActionReport actionReport = new AdActionReport();
        actionReport.adReportKey = adReportKey;
        actionReport.adReportParams = adReportParams;
        actionReport.clickReport = clickReport;
        return actionReport;

    }

}
