/*
 * Entry points that send the ad reports. Most methods hand a QAdReportBaseInfo to
 * ReportManager.INSTANCE with one of the TYPE_ constants as the task type and a retry flag. Click
 * and exposure also pass the report's AdReport to reportThirdParty, which sends each non-empty api
 * and sdk monitor url with the report key params. The remaining helpers build anonymous
 * QAdReportBaseInfo subclasses for a split page click, a bare GET and a POST, or report to MTA.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.thirdpartyreport.ThirdPartyApiReportInfo;
import com.tencent.qqlive.qadreport.thirdpartyreport.ThirdPartySdkReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the reports of the ad modules: each kind of report is a task type of ReportManager; click
 * and exposure reports also go to the third-party monitors their AdReport names.
 */
public class QAdReporter {
    private static final String TAG = "QAdReporter";

    /**
     * These are the task types passed to ReportManager; QAdPlayReportInfo passes 8, which has no
     * constant here.
     */
    public static final int TYPE_CLICK = 1;
    public static final int TYPE_EXPOSURE = 2;
    public static final int TYPE_EFFECT = 3;
    public static final int TYPE_EMPTY = 4;
    public static final int TYPE_COMMON_DP3 = 7;
    public static final int TYPE_THIRD_PARTY_API = 11;
    public static final int TYPE_FLOAT_FORM = 13;
    public static final int TYPE_PLAY_STAGE = 14;

    /**
     * The ad's own click task is queued first, then the third-party monitors. The listener goes
     * only to the first, and a null info still reaches ReportManager.
     */
    public static void reportClickEvent(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        reportOnlyClickEvent(info, needRetry, listener);
        if (info != null) {
            reportThirdParty(info.adReport, info.adReportKeyAndParams(), null);
        }
    }

    /**
     * Same as reportClickEvent, but without the third-party monitors.
     */
    public static void reportOnlyClickEvent(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_CLICK, listener);
    }

    /**
     * As with clicks, the third-party monitors get no listener and are reached only for a non-null
     * info.
     */
    public static void reportExposure(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_EXPOSURE, listener);
        if (info != null) {
            reportThirdParty(info.adReport, info.adReportKeyAndParams(), null);
        }
    }

    public static void reportEffect(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_EFFECT, listener);
    }

    public static void reportEmptyAdInfo(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_EMPTY, listener);
    }

    public static void reportFloatForm(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_FLOAT_FORM, listener);
    }

    public static void reportPlayStage(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_PLAY_STAGE, listener);
    }

    public static void reportDP3(QAdReportBaseInfo info, boolean needRetry, ReportListener listener) {
        ReportManager.INSTANCE.report(info, needRetry, TYPE_COMMON_DP3, listener);
    }

    /**
     * Always sent without retry, whatever the info's needRetry flag says.
     */
    public static void reportNegativeFeedback(QAdReportBaseInfo info, ReportListener listener) {
        ReportManager.INSTANCE.report(info, false, TYPE_COMMON_DP3, listener);
    }

    /**
     * The report's params go to MTA and its AdReport to the third-party monitors; the ad's own
     * report url is not requested.
     */
    public static void reportMtaAndThirdParty(QAdReportBaseInfo info, ReportListener listener) {
        if (info == null) {
            return;
        }
        // The MTA event name is fixed, so any report passed here is logged under the click event
        // name.
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEvent", info.reportParams());
        // Unlike the other paths, the listener is given to each third-party report.
        reportThirdParty(info.adReport, info.adReportKeyAndParams(), listener);
    }

    /**
     * Sends each api and sdk monitor url of the AdReport.
     */
    public static void reportThirdParty(AdReport adReport, HashMap<String, String> params, ReportListener listener) {
        if (adReport == null) {
            return;
        }
        // Api urls are sent before sdk urls. Null or empty entries are skipped, and every url gets
        // the same params map.
        ArrayList<String> apiUrls = adReport.apiReportUrl;
        if (apiUrls != null) {
            for (String url : apiUrls) {
                if (!TextUtils.isEmpty(url)) {
                    new ThirdPartyApiReportInfo(url, params, 0).sendReport(listener);
                }
            }
        }
        ArrayList<String> sdkUrls = adReport.sdkReportUrl;
        if (sdkUrls != null) {
            for (String url : sdkUrls) {
                if (!TextUtils.isEmpty(url)) {
                    new ThirdPartySdkReportInfo(url, params, 0).sendReport(listener);
                }
            }
        }
    }

    /**
     * The click report of a split page the user jumps to, with the screen orientation.
     */
    public static void reportJumpSplitPageClickEvent(AdSplitPageParams params, int orientation,
                                                     Map<String, String> otherReportParams) {
        // Nothing is sent without a click report, since its url is the one requested.
        if (params == null || params.getAdClickReport() == null) {
            return;
        }
        // Declared final so the anonymous subclass below can read it; caller extras are put after
        // adId, adPos and orientation and may replace them.
        final HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("adId", params.getAdId());
        reportParams.put("adPos", params.getAdPos());
        reportParams.put("orientation", String.valueOf(orientation));
        if (otherReportParams != null) {
            reportParams.putAll(otherReportParams);
        }
        QAdReportBaseInfo info = new QAdReportBaseInfo(params.getAdClickReport(), params.getAdId(),
                params.getAdPos(), params.getAdReportKey(), params.getAdReportParams()) {
            @Override
            public HashMap<String, String> reportParams() {
                // Copies the map on each call, then adds the report key entry last so it overrides
                // same-named keys.
                HashMap<String, String> all = new HashMap<>(reportParams);
                all.putAll(adReportKeyAndParams());
                return all;
            }

            @Override
            public void sendReport(ReportListener listener) {
                // needRetry keeps its default of true, so this click is retried and also reaches
                // the third-party monitors.
                reportClickEvent(this, needRetry, listener);
            }
        };
        // No listener is passed, so the caller learns nothing of the result.
        info.sendReport(null);
    }

    /**
     * A plain GET of a url, without retry.
     */
    public static void reportURL(final String url, ReportListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // With no AdReport and an empty key, adReportKeyAndParams is empty; getReportUrl is
        // overridden to return the given url.
        QAdReportBaseInfo info = new QAdReportBaseInfo(null, "", "", "", "") {
            @Override
            public String getReportUrl() {
                return url;
            }

            @Override
            public void sendReport(ReportListener reportListener) {
                // Uses the reportListener passed in and never retries.
                ReportManager.INSTANCE.report(this, false, TYPE_COMMON_DP3, reportListener);
            }
        };
        info.sendReport(listener);
    }

    /**
     * A POST of a json body to a url, without retry.
     */
    public static void reportUrlPost(final String url, String body) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        QAdReportBaseInfo info = new QAdReportBaseInfo(null, "", "", "", "") {
            @Override
            public String getReportUrl() {
                return url;
            }

            @Override
            public void sendReport(ReportListener reportListener) {
                ReportManager.INSTANCE.report(this, false, TYPE_COMMON_DP3, reportListener);
            }
        };
        // Set before sending; otherwise the GET default from the base class would apply.
        info.requestMethod = QAdReportBaseInfo.REQUEST_METHOD_POST;
        info.body = body;
        info.sendReport(null);
    }

    /**
     * An exception of the ad modules: logged and sent to MTA.
     */
    public static void reportException(Throwable throwable, String message, String extra) {
        QAdLog.e(TAG, throwable, "reportException " + message);
        // A null message, throwable or extra becomes an empty string, so the event always carries
        // all three keys.
        QAdMTAReportUtils.reportUserEvent("QAdException", "message", message == null ? "" : message,
                "exception", throwable == null ? "" : throwable.toString(), "extra", extra == null ? "" : extra);
    }
}
