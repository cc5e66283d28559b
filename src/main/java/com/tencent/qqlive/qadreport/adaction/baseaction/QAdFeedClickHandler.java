/*
 * Turns action handler events for a feed ad into click effect reports. It listens as an
 * IActionHandlerEventListener bound to one order item. Each event id it knows maps to a fixed
 * effect action id. The click id comes from the event's message when that message is a click
 * response. The report is sent through the shared effect reporter helper only when the message
 * carries a local click id other than -1, so events without a click response produce no report.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 信息流广告点击场景
 */
public class QAdFeedClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    public static final String TAG = "QAdFeedClickHandler";
    private AdOrderItem mAdOrderItem;

    public QAdFeedClickHandler(AdOrderItem orderItem) {
        mAdOrderItem = orderItem;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        handleEffectReport(event);
    }

    /**
     * Returns null when the order item or event is missing, when the event id is not mapped, or
     * when the message cannot be cast to a click response. Example: an event with id 7 and a
     * response holding clickId "c9" gives action id "195" with click id "c9".
     */
    private static QAdStandardClickEffectReportInfo createClickEffectReportInfo(AdOrderItem orderItem, ActionHandlerEvent event) {
        if (orderItem == null) {
            return null;
        }
        if (event == null) {
            return null;
        }

        String clickId = null;
        String reportActionType;

        int id = event.getId();

        // 事件id映射到效果上报的actionID
        switch (id) {
            case 6:
                reportActionType = "196";
                break;
            case 7:
                reportActionType = "195";
                break;
            case 8:
                reportActionType = "191";
                break;
            case 19:
                reportActionType = "187";
                break;
            default:
                QAdLog.e(TAG, "ActionHandlerEventConst type error");
                return null;
        }


        String orderId = orderItem.order_id;
        try {
            // A null message gives a null click id, while a message of another type throws
            // ClassCastException here, which is caught and makes the whole method return null.
            QADClickAdReportResponseInfo responseInfo = (QADClickAdReportResponseInfo) event.getMessage();
            clickId = responseInfo != null ? responseInfo.clickId : null;
        } catch (Exception e) {
            QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
            return null;
        }
        QAdLog.d(TAG, "[SPA][EffectReport] orderID:"
                + orderId + " actionID:" + reportActionType + " clickID:" + clickId);
        return QAdStandardClickEffectReportInfo.createPBClickEffectReportInfo(orderItem, reportActionType, clickId);
    }

    /**
     * 点击效果上报
     */
    private void handleEffectReport(ActionHandlerEvent event) {
        // The report info is built first, then sent only for a click response message whose
        // localClickId is not -1. Any other message stops here with no report.
        if (mAdOrderItem != null) {
            QAdStandardClickEffectReportInfo reportInfo = createClickEffectReportInfo(mAdOrderItem, event);
            if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
                int localClickId = ((QADClickAdReportResponseInfo) event.getMessage()).localClickId;
                if (localClickId != -1) {
                    QAdClickEffectReporterHelper.getInstance().reportEffect(reportInfo, localClickId);
                }
            }
        }
    }
}
