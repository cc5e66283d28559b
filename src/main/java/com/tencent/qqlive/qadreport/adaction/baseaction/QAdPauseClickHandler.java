/*
 * Relays action-handler events for a pause ad to a UI listener and to click-effect reporting.
 * onEvent first maps the event id to showing or hiding the dialog. When the event carries an
 * open-app click report response, it then builds a standard click effect report for the stored
 * order item and submits it with the response's local click id.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppClickHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;

public class QAdPauseClickHandler implements QAdActionHandler.IActionHandlerEventListener {

    public interface QAdPauseUIListener {
        // Dialog显示
        void onDialogPresent();

        // Dialog消失
        void onDialogDisappear();
    }

    /**
     * May be null; UI callbacks are then skipped, but effect reporting still runs.
     */
    private QAdPauseUIListener mQAdPauseUIListener;
    private AdOrderItem mAdOrderItem;

    public QAdPauseClickHandler(QAdPauseUIListener qAdDialogUIListener, final AdOrderItem orderItem) {
        mQAdPauseUIListener = qAdDialogUIListener;
        mAdOrderItem = orderItem;
    }

    /**
     * Ids 2, 6, 7 and 20 hide the dialog and ids 4 and 9 show it; any other id leaves the UI
     * untouched.
     */
    private void handleListener(int event) {
        switch (event) {
            case 2:
            case 6:
            case 7:
            case 20:
                // 关闭浮层
                if (mQAdPauseUIListener != null) {
                    mQAdPauseUIListener.onDialogDisappear();
                }
                break;
            case 4:
            case 9:
                // 显示浮层
                if (mQAdPauseUIListener != null) {
                    mQAdPauseUIListener.onDialogPresent();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开应用化上报
     */
    private void handleOpenAppEffectReport(ActionHandlerEvent event) {
        // The report info is built from the order item, so without one no effect report is sent.
        if (mAdOrderItem == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.getMessage() instanceof QADClickAdReportResponseInfo) {
            // A null result means no report info could be built for this event, so nothing is
            // submitted.
            QAdStandardClickEffectReportInfo info = QAdOpenAppClickHandler.createClickEffectReportInfo(mAdOrderItem, event);
            if (info == null) {
                return;
            }
            int localClickId = ((QADClickAdReportResponseInfo) event.getMessage()).localClickId;
            // -1 表示无效的点击id
            if (localClickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportEffect(info, localClickId);
            }
        }
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        // UI handling runs before reporting, so the dialog state changes even when no effect
        // report follows.
        handleListener(event.getId());
        handleOpenAppEffectReport(event);
    }
}
