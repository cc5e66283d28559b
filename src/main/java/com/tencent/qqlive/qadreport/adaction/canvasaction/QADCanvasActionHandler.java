/*
 * Handles an ad click by opening a canvas page, falling back to the ordinary landing page. doClick
 * logs a funnel step and sends event 10001, then checks for a canvas item with at least one HTTP
 * URL. If the check passes, it starts QAdCanvasActivity with the ad identifiers and an
 * orientation-dependent URL, then sends the click report and event 12 on success, or opens the
 * landing page and sends event 13 on failure. The static openCanvasActivity starts the same
 * activity with a caller-supplied URL, skipping the orientation choice and reporting.
 */
package com.tencent.qqlive.qadreport.adaction.canvasaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.qadcore.canvasad.QAdCanvasActivity;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

/**
 * QADCanvasActionHandler继承QAdActionHandler
 * <br><br>
 */

public class QADCanvasActionHandler extends QAdActionHandler {
    private static final String TAG = "QADCanvasActionHandler";

    public QADCanvasActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context such as the
     * application context.
     */
    private Intent createAdCanvasLandingPageIntent(AdOpenCanvasItem item) {
        Intent intent = new Intent(mContext, QAdCanvasActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", qadCoreActionInfo.oid);
        intent.putExtra("soid", qadCoreActionInfo.soid);
        intent.putExtra("adtype", Utils.getAdType(qadCoreActionInfo.adType));
        intent.putExtra("reqId", qadCoreActionInfo.requestId);
        // Only a Boolean value is forwarded; an absent or differently typed extra leaves
        // isVideoDefaultMute out of the intent.
        Object isVideoDefaultMuteObj = getExtraData("isVideoDefaultMute");
        if (isVideoDefaultMuteObj instanceof Boolean) {
            intent.putExtra("isVideoDefaultMute", ((Boolean)isVideoDefaultMuteObj).booleanValue());
        }
        // The flag starts true only for a portrait request, so the vertical URL is tried first;
        // landscape and unspecified orientations try the horizontal URL first. For example, a
        // portrait context with an empty verticalUrl falls back to horizontalUrl and ends with the
        // flag false.
        boolean isLandScape = false;
        String canvasUrl = "";
        // A non-Activity context has no requested orientation, so it is treated as unspecified.
        int orientation = (mContext instanceof Activity)
                ? ((Activity)mContext).getRequestedOrientation()
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            isLandScape = false;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isLandScape = true;
        }
        if (isLandScape) {
            // 竖版
            canvasUrl = item.verticalUrl;
            if (TextUtils.isEmpty(canvasUrl)) {
                canvasUrl = item.horizontalUrl;
                isLandScape = false;
            } else {
                isLandScape = true;
            }
        } else {
            // 横版
            canvasUrl = item.horizontalUrl;
            if (TextUtils.isEmpty(canvasUrl)) {
                canvasUrl = item.verticalUrl;
                isLandScape = true;
            } else {
                isLandScape = false;
            }
        }
        // By this point the flag matches the URL actually chosen, true for verticalUrl and false
        // for horizontalUrl, and it is passed on as isVertical.
        intent.putExtra("isVertical", isLandScape);
        intent.putExtra("canvasUrl", canvasUrl);
        return intent;
    }

    /**
     * 处理画布广告点击
     */
    private boolean handlerCanvasAdClick() {
        Intent intent = createAdCanvasLandingPageIntent(qadCoreActionInfo.adActionItem.adOpenCanvasItem);
        if (intent == null) {
            return false;
        }
        try {
            // Any Throwable from startActivity is logged and turned into false, so doClick can
            // fall back to the landing page.
            mContext.startActivity(intent);
            return true;
        } catch (Throwable e) {
            QAdLog.e(TAG, "startActivity error");
        }
        return false;
    }

    /**
     * Valid only when the report context and the whole chain down to the canvas item are non-null,
     * and at least one of the two URLs is an HTTP URL.
     */
    private boolean isCanvasValid(QAdReportBaseInfo reportContext) {
        boolean isValid = false;
        if (reportContext == null) {
            return false;
        }
        if (qadCoreActionInfo == null) {
            return false;
        }
        if (qadCoreActionInfo.adActionItem == null) {
            return false;
        }
        if (qadCoreActionInfo.adActionItem.adOpenCanvasItem == null) {
            return false;
        }
        if (AdCoreUtils.isHttpUrl(qadCoreActionInfo.adActionItem.adOpenCanvasItem.horizontalUrl) || AdCoreUtils.isHttpUrl(qadCoreActionInfo.adActionItem.adOpenCanvasItem.verticalUrl)) {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void doClick(QAdReportBaseInfo reportContext, ReportListener listener) {
        QAdLog.i(TAG, "doClick");
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(11, reportContext);
        //点击事件的开始
        sendEvent(10001);
        if (isCanvasValid(reportContext)) {
            if (!handlerCanvasAdClick()) {
                // 打开落地页
                openLandingPage(reportContext, listener);
                sendEvent(13);
            } else {
                // The click report is sent only after the canvas activity has started; on the
                // fallback path, openLandingPage receives the context and listener instead.
                reportContext.sendReport(listener);
                sendEvent(12);
            }
        } else {
            // 打开落地页
            openLandingPage(reportContext, listener);
        }
    }

    // 启动画布页
    public static void openCanvasActivity(Context context, String canvasUrl,
                                          String oid, String soid, int adType) {
        Intent intent = new Intent(context, QAdCanvasActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oid", oid);
        intent.putExtra("soid", soid);
        intent.putExtra("adtype", Utils.getAdType(adType));
        intent.putExtra("canvasUrl", canvasUrl);
        // Unlike doClick, this path sends no report and does not catch exceptions, so a failed
        // startActivity reaches the caller.
        context.startActivity(intent);

    }

}
