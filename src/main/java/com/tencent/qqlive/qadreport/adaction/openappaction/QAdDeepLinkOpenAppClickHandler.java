/*
 * Listens for action-handler events on one ad order and turns selected events into click-effect
 * reports. onEvent passes each event to handleEffectReport, which builds a report from the order
 * item stored at construction and sends it. createClickEffectReportInfo maps event ids 6, 7, 8 and
 * 19 to fixed action ids and takes the click id from the event's message. Any other id, or a
 * message of the wrong type, yields no report.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdDeepLinkOpenAppClickHandler implements
        QAdActionHandler.IActionHandlerEventListener {
    private static final String TAG = "QAdDeepLinkOpenAppClickHandler";

    private AdOrderItem mAdOrderItem;

    QAdDeepLinkOpenAppClickHandler(AdOrderItem adOrderItem) {
        this.mAdOrderItem = adOrderItem;
    }

    private static QAdStandardClickEffectReportInfo createClickEffectReportInfo(
            AdOrderItem adOrderItem, ActionHandlerEvent event) {
        if (adOrderItem == null || event == null) {
            return null;
        }

        String actionid;
        String clickid = null;
        int effectType = event.getId();

        // Example: an event with id 8 gets action id "191", while an event with id 10 falls to the
        // default branch and nothing is reported.
        switch (effectType) {
            case 6:
                actionid = "196";
                break;
            case 7:
                actionid = "195";
                break;
            case 8:
                actionid = "191";
                break;
            case 19:
                actionid = "187";
                break;
            default:
                QAdLog.e(TAG, "ActionHandlerEventConst type error");
                return null;
        }

        try {
            // The message must be a QADClickAdReportResponseInfo or null. A null message still
            // yields a report with a null click id, while a message of another type throws
            // ClassCastException, which is caught here and drops the report.
            QADClickAdReportResponseInfo responseinfo = (QADClickAdReportResponseInfo) event.getMessage();
            if (responseinfo != null) {
                clickid = responseinfo.clickId;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
            return null;
        }

        StringBuilder sb = LogStringUtil.newBuilderWithString("[SPA][EffectReport] orderID:");
        // orderID , actionID , clickID
        LogStringUtil.appendFourStrings(sb,
                adOrderItem.orderId, " actionID:",
                actionid, " clickID:");
        QAdLog.d(TAG, sb.append(clickid).toString());

        return QAdStandardClickEffectReportInfo.createClickReportInfo(adOrderItem,
                actionid, clickid);
    }

    private void handleEffectReport(ActionHandlerEvent event) {
        // A handler created with a null order item ignores every event.
        if (mAdOrderItem != null) {
            QAdStandardClickEffectReportInfo qAdStandardEffectReportInfo = createClickEffectReportInfo(
                    mAdOrderItem, event);
            if (qAdStandardEffectReportInfo != null) {

                // No listener is passed, so nothing is called back when the report completes.
                qAdStandardEffectReportInfo.sendReport(null);
            }
        }
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {

        // 处理effect上报数据
        handleEffectReport(event);
    }
}
