/*
 * Translates events from an ad action handler into UI callbacks on a rich-media listener and into
 * three kinds of reports. onEvent first maps the event id to at most one listener callback, then
 * runs the wisdom, effect and MTA report steps, in that order, on the same event. The constructor
 * fixes the listener, request info, order item and extra report item that all steps share. A null
 * listener, order item or extra report item turns off the steps that depend on it.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseInfoManager;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;

public class QAdAnchorClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    /**
     * May be null; every use checks it first, so without a listener events still produce the
     * effect and MTA reports.
     */
    private QAdRichMediaUIListener mListener;
    private QAdRequestInfo mQAdRequestInfo;
    private AdOrderItem mAdOrderItem;
    private AdInSideExtraReportItem mAdInSideExtraReportItem;

    /**
     * Package-private, so it is only built inside this package; none of the arguments is checked
     * here.
     */
    QAdAnchorClickHandler(QAdRichMediaUIListener listener, QAdRequestInfo adRequestInfo, AdOrderItem adOrderItem,
                          AdInSideExtraReportItem adInSideExtraReportItem) {
        this.mListener = listener;
        this.mQAdRequestInfo = adRequestInfo;
        this.mAdOrderItem = adOrderItem;
        this.mAdInSideExtraReportItem = adInSideExtraReportItem;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        // Event ids are the action handler's event types
        switch (event.getId()) {
            // Ids 4 and 9 both show a dialog, and ids 2, 6, 7 and 20 below all close one; any id
            // not listed gets no UI callback.
            case 4:
            case 9:
                if (mListener != null) {
                    mListener.onDialogPresent();
                }
                break;
            case 2:
            case 6:
            case 7:
            case 20:
                if (mListener != null) {
                    mListener.onDialogDisappear();
                }
                break;
            case 14:
                if (mListener != null) {
                    mListener.onJumpLandingPageSuccess();
                }
                break;
            case 18:
                if (mListener != null) {
                    mListener.onLandingPageWillPresent();
                }
                break;
            case 17:
                if (mListener != null) {
                    mListener.onLandingPageClose();
                }
                break;
            case 21:
                if (mListener != null) {
                    mListener.onHalfLandingPageOpen();
                }
                break;
        }
        // Runs for every event, including ids with no UI mapping, so reporting does not depend on
        // the switch.
        handleWisdomReport(event);
        handleEffectReport(event);
        handleMTAReport(event);
    }


    private void handleWisdomReport(ActionHandlerEvent event) {
        // Wisdom reporting is opt-in per ad through needWisdomReport, and an empty action string
        // from the manager means this event has nothing to report.
        if (mAdInSideExtraReportItem != null && mAdInSideExtraReportItem.needWisdomReport) {
            String wisdomActionItem = QAdPauseInfoManager.createWisdomReportAction(event);
            if (mListener != null && !TextUtils.isEmpty(wisdomActionItem)) {
                mListener.onWisdomReport(wisdomActionItem);
            }
        }
    }

    private void handleEffectReport(ActionHandlerEvent event) {
        if (null == mAdOrderItem) {
            return;
        }
        // The info is built before the event is checked, but it is only sent when the message
        // below carries a click id.
        QAdStandardClickEffectReportInfo info = QAdPauseInfoManager.createClickEffectReportInfo(mAdOrderItem, event);
        if (event != null
                && event.getMessage() instanceof QADClickAdReportResponseInfo) {
            int localClickId = ((QADClickAdReportResponseInfo) event.getMessage()).localClickId;
            // A localClickId of -1 skips the effect report, so only clicks with a real id are
            // reported.
            if (localClickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportEffect(info, localClickId);
            }
        }
    }

    private void handleMTAReport(ActionHandlerEvent event) {
        if (mAdOrderItem != null) {
            // An empty key means this event is not an MTA click, so nothing is sent;
            // mQAdRequestInfo is passed on as is and may be null.
            String reportKey = QAdPauseInfoManager.createClickMTAReportKey(event);
            if (!TextUtils.isEmpty(reportKey)) {
                QAdBaseMTAReport.doClickMTAReport(reportKey, mQAdRequestInfo, mAdOrderItem);
            }
        }
    }

    /**
     * Implemented by the rich-media ad view; all callbacks run on the thread that delivers
     * onEvent.
     */
    public interface QAdRichMediaUIListener {
        void onDialogPresent();

        void onDialogDisappear();

        void onJumpLandingPageSuccess();

        void onLandingPageWillPresent();

        void onLandingPageClose();

        void onWisdomReport(String wisdomActionItem);

        void onHalfLandingPageOpen();
    }
}
