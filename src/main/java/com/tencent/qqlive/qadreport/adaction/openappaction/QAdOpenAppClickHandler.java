/*
 * Listens to action handler events and turns four of them into click effect reports for one ad
 * order. createClickEffectReportInfo maps event ids 19, 8, 7 and 6 to action ids and reads the
 * click id from the event's response-info message. handleEffectReport then sends that report with
 * the message's local click id, skipping it when that id is -1.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 根据打开应用的事件进行点击效果上报
 */
public class QAdOpenAppClickHandler implements QAdActionHandler.IActionHandlerEventListener {

    private static final String TAG = "QAdOpenAppClickHandler";

    /**
     * Order item set by either constructor; when null, handleEffectReport does nothing.
     */
    private AdOrderItem mAdOrderItem;

    QAdOpenAppClickHandler(AdOrderItem adOrderItem) {
        mAdOrderItem = adOrderItem;
    }

    /**
     * Builds a new order item holding only the order id, action and position item.
     */
    public QAdOpenAppClickHandler(String orderId, AdAction adAction,
            AdPositionItem adPositionItem) {
        mAdOrderItem = new AdOrderItem();
        mAdOrderItem.orderId = orderId;
        mAdOrderItem.adAction = adAction;
        mAdOrderItem.positionItem = adPositionItem;
    }

    @Override
    public void onEvent(ActionHandlerEvent actionHandlerEvent) {
        handleEffectReport(actionHandlerEvent);
    }

    /**
     * Returns null for a null order or event, an unmapped event id, or a message of another type;
     * a null message is allowed and leaves the click id null.
     */
    public static QAdStandardClickEffectReportInfo createClickEffectReportInfo(
            AdOrderItem adOrderItem,
            ActionHandlerEvent actionHandlerEvent) {
        if (adOrderItem == null || actionHandlerEvent == null) {
            return null;
        }
        QADClickAdReportResponseInfo responseInfo = null;
        String actionId = "";
        // 事件 id 对应的效果上报 actionID
        switch (actionHandlerEvent.getId()) {
            case 19:
                actionId = "187";
                break;
            case 8:
                actionId = "191";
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

        String clickId = null;
        try {
            // A message of another type throws here and is caught below.
            responseInfo = (QADClickAdReportResponseInfo)actionHandlerEvent.getMessage();
            if (responseInfo != null) {
                clickId = responseInfo.clickId;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
            return null;
        }
        QAdLog.d(TAG, "[SPA][EffectReport] orderID:" + adOrderItem.orderId + " actionID:" + actionId
                + " clickID:" + clickId);
        return QAdStandardClickEffectReportInfo.createClickReportInfo(adOrderItem, actionId, clickId);
    }

    /**
     * The report is sent only when the message is a QADClickAdReportResponseInfo whose
     * localClickId is not -1; effectReportInfo can still be null for unmapped ids and is passed on
     * as is.
     */
    private void handleEffectReport(ActionHandlerEvent actionHandlerEvent) {
        if (mAdOrderItem != null) {
            QAdStandardClickEffectReportInfo effectReportInfo = createClickEffectReportInfo(
                    mAdOrderItem,
                    actionHandlerEvent);
            // 从点击数据链中拿到localClickID
            if (actionHandlerEvent != null
                    && actionHandlerEvent.getMessage() instanceof QADClickAdReportResponseInfo) {
                QADClickAdReportResponseInfo clickInfo = (QADClickAdReportResponseInfo) actionHandlerEvent
                        .getMessage();
                int localClickId = clickInfo.localClickId;
                if (localClickId != -1) {
                    QAdClickEffectReporterHelper.getInstance().reportEffect(effectReportInfo, localClickId);
                }
            }
        }
    }
}
