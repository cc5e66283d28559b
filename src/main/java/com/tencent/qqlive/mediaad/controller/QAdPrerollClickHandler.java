/*
 * Turns action-handler events for a preroll ad into callbacks on a UI listener, then runs two
 * reports for every event. onEvent maps each event id to at most one listener method. After that
 * switch it calls handleWisdomReport, which passes a report action string to the listener only
 * when the ad item asks for one. It then calls handleEffectReport, which sends either a linkage
 * report (ids 19 or 8 when mFrom is 5 or 6) or a standard click-effect report keyed by the local
 * click id. The three fields are assigned only in the constructor and are read-only afterward.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseInfoManager;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;

public class QAdPrerollClickHandler implements QAdActionHandler.IActionHandlerEventListener {
    /**
     * Selects the linkage action id in getSpecialActionId; only the values 5 and 6 map to an id.
     */
    private int mFrom;
    private QAdPrerollUIListener mListener;
    private AdInsideVideoItem mAdInsideVideoItem;

    public interface QAdPrerollUIListener {
        void onDialogPresent();       /* 弹窗呈现*/
        void onDialogDisappear();     /* 弹窗消失,取消*/
        void onLandingPageWillPresent();  /* 着陆页将要展示,即跳转*/
        void onLandingPageClose();    /*着陆页消失*/

        void onJumpLandingPageSuccess(); /* 跳转着陆页成功,即打开着陆页成功*/
        void onJumpLandingFail();        /* 跳转着陆页失败*/

        void onWisdomReport(String landingTestReportJson);    /* 跳转着陆页监控上报*/
        void onHalfLandingPageOpen();    /* 打开半屏*/
    }

    public QAdPrerollClickHandler(QAdPrerollUIListener listener,
                                  final AdInsideVideoItem adInsideVideoItem, int from) {
        mFrom = from;
        mListener = listener;
        mAdInsideVideoItem = adInsideVideoItem;
    }

    /**
     * Returns the click id carried by a QADClickAdReportResponseInfo message. A null event or any
     * other message type yields an empty string, which is still passed on to the linkage report.
     */
    private String getClickId(ActionHandlerEvent event) {
        if (event != null && event.getMessage() instanceof QADClickAdReportResponseInfo) {
            QADClickAdReportResponseInfo adReportResponseInfo
                    = (QADClickAdReportResponseInfo) event.getMessage();
            return adReportResponseInfo.clickId;


        }

        return "";
    }

    /**
     * For example, mFrom 6 gives "253" and 5 gives "257". Any other value gives an empty string,
     * which makes handleEffectReport skip the linkage path and build the standard report instead.
     */
    private String getSpecialActionId() {
        if (mFrom == 6) {
            return "253";
        } else if (mFrom == 5) {
            return "257";
        }
        return "";
    }


    /**
     * Does nothing without an ad item. An intercepted event with a non-empty special id sends only
     * the linkage report, because the early return skips the standard one. Otherwise the standard
     * report is built, but it is sent only when the message carries a
     * QADClickAdReportResponseInfo.
     */
    private void handleEffectReport(ActionHandlerEvent actionEvent) {
        if (mAdInsideVideoItem != null) {
            if (shouldInterceptEvent(actionEvent)) {
                final String specialActionId = getSpecialActionId();
                if (!TextUtils.isEmpty(specialActionId)) {
                    handleLinkageEffectReport(specialActionId, getClickId(actionEvent));
                    return;
                }
            }

            QAdStandardClickEffectReportInfo reportInfo = QAdPauseInfoManager.createClickEffectReportInfo(mAdInsideVideoItem.orderItem, actionEvent);
            if (actionEvent != null && actionEvent.getMessage() instanceof QADClickAdReportResponseInfo) {
                int localClickId = ((QADClickAdReportResponseInfo) actionEvent.getMessage()).localClickId;
                // A localClickId of -1 means there is no local click to attach, so the standard
                // report is dropped.
                if (localClickId != -1) {
                    QAdClickEffectReporterHelper.getInstance().reportEffect(reportInfo, localClickId);
                }
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void handleLinkageEffectReport(String createByActionId,
                                           String clickId) {
        QAdStandardClickEffectReportInfo effectReportInfo = QAdStandardClickEffectReportInfo.createClickReportInfo(
                mAdInsideVideoItem.orderItem,
                createByActionId,
                clickId);
        if (effectReportInfo != null) {
            effectReportInfo.sendReport(null);
        }
    }

    private void handleWisdomReport(ActionHandlerEvent event) {
        String wisdomAction = "";

        // Runs only when the item has an extra report item whose needWisdomReport flag is set. An
        // empty action string or a missing listener means nothing is forwarded.
        if (mAdInsideVideoItem != null && mAdInsideVideoItem.extraReportItem != null
                && mAdInsideVideoItem.extraReportItem.needWisdomReport) {
            wisdomAction = QAdPauseInfoManager.createWisdomReportAction(event);

            if (mListener != null) {
                if (!TextUtils.isEmpty(wisdomAction)) {
                    mListener.onWisdomReport(wisdomAction);
                }
            }
        }
    }

    /**
     * Ids 19 and 8 are the only events that can take the linkage report path.
     */
    private boolean shouldInterceptEvent(ActionHandlerEvent event) {
        int eventId = event.getId();
        return eventId == 19 || eventId == 8;
    }

    @Override
    public void onEvent(ActionHandlerEvent event) {
        // Ids 2, 6, 7 and 20 all report the dialog as gone, and ids 4 and 9 report it as shown.
        // Every callback is guarded by a null check on the listener.
        switch (event.getId()) {
            case 2: {
                // 弹窗消失
                if (mListener != null) {
                    mListener.onDialogDisappear();
                }
                break;
            }
            case 4:
            case 9: {
                // 弹窗出现
                if (mListener != null) {
                    mListener.onDialogPresent();
                }
                break;
            }

            case 6:
            case 7:
            case 20: {
                // 弹窗消失
                if (mListener != null) {
                    mListener.onDialogDisappear();
                }
                break;
            }

            case 18: {
                // 打开着陆页
                if (mListener != null) {
                    mListener.onLandingPageWillPresent();
                }
                break;
            }
            case 17: {
                // 着陆页消失
                if (mListener != null) {
                    mListener.onLandingPageClose();
                }
                break;
            }

            case 14: {
                // 着陆页打开
                if (mListener != null) {
                    mListener.onJumpLandingPageSuccess();
                }
                break;
            }

            case 15: {
                // 着陆页打开失败
                if (mListener != null) {
                    mListener.onJumpLandingFail();
                }
                break;
            }

            case 21: {
                // 打开半屏落地页成功
                if (mListener != null) {
                    mListener.onHalfLandingPageOpen();
                }
                break;
            }

            default: {
                break;
            }
        }

        // Runs after the switch for every id, including those that reach default. The switch only
        // picks UI callbacks, and the wisdom report always goes before the effect report.
        handleWisdomReport(event);
        handleEffectReport(event);
    }
}
