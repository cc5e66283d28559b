/*
 * Builds flat string maps that describe steps of the exposure flow and sends each one as a user
 * event named QAdMTAEvent. Each reporter creates a fresh map and fills the shared base keys
 * through addBaseParams: a category derived from the report type, the fixed type exposure, the
 * step's sub type, and a stage of start, process or end. It then adds its own step fields and
 * hands the map to reportInternal, which copies it, logs it as JSON and reports it. Booleans are
 * sent as the strings true or false, and a null Rect or exposure type becomes an empty string.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

// 曝光流程的MTA上报
class ExposureMTAReport {

    private static final String TAG = "ExposureMTAReport";

    private static void addBaseParams(String eventCategory, String eventSubType, String eventStage, HashMap<String, String> params) {
        // Returns silently on a null map, leaving no base keys.
        if (params == null) {
            return;
        }

        params.put("EventCategory ", eventCategory);
        params.put("EventType", "exposure");
        params.put("EventSubType", eventSubType);
        params.put("EventStage", eventStage);
    }

    // QAdExposureRealCheckResult
    static void reportCheckResult(boolean isProcessInScreen, boolean isExposured, long validExposureDuration, long timeToNextCheck, boolean oldVisibleFlag, Rect oldViewRect, int reportType) {
        // Records one check's outcome: the in-screen and exposed flags, the valid duration and the
        // delay to the next check as decimal strings, and the given oldVisibleFlag and
        // oldViewRect, with the rect taken from Rect.toString.
        HashMap<String, String> params = new HashMap<>();

        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.CHECK_RESULT, "process", params);

        params.put(Params.CHECK_RESULT_IN_SCREEN, boolean2String(isProcessInScreen));
        params.put(Params.CHECK_RESULT_EXPOSURE, boolean2String(isExposured));
        params.put(Params.CHECK_RESULT_VALID_TIME, String.valueOf(validExposureDuration));
        params.put(Params.CHECK_RESULT_CHECK_INTERVAL, String.valueOf(timeToNextCheck));
        params.put(Params.CHECK_RESULT_VISIBLE_FLAG, boolean2String(oldVisibleFlag));
        params.put(Params.CHECK_RESULT_VIEW_RECT, oldViewRect != null ? oldViewRect.toString() : "");

        reportInternal(params);
    }

    // QAdExposureCheckerSwitch
    static void reportCheckerSwitch(boolean isProcessInScreen, boolean newNormalOldValidAdded, boolean newAlgorithm, int reportType) {
        HashMap<String, String> params = new HashMap<>();

        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.CHECKER_SWITCH, "process", params);

        // Key names differ from the argument names: isProcessInScreen goes under switchinscroll,
        // and newNormalOldValidAdded goes under switcholdversion.
        params.put(Params.SWITCH_IN_SCROLL, boolean2String(isProcessInScreen));
        params.put(Params.SWITCH_OLD_VERSION, boolean2String(newNormalOldValidAdded));
        params.put(Params.SWITCH_NEW_ALGORITHM, boolean2String(newAlgorithm));

        reportInternal(params);
    }

    // QAdExposureCreateChecker
    static void reportCreateChecker(boolean emptyReport, AdExposureType exposureType, int reportType, boolean singleChecker) {
        HashMap<String, String> params = new HashMap<>();

        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.CREATE_CHECKER, "process", params);

        params.put(Params.EMPTY_REPORT, boolean2String(emptyReport));
        params.put(Params.EXPOSURE_TYPE, exposureType != null ? exposureType.toString() : "");
        params.put(Params.SINGLE_CHECKER, boolean2String(singleChecker));

        reportInternal(params);
    }

    // QAdExposureBind
    static void reportBind(String reportParam, boolean emptyReport, AdExposureType exposureType, int reportType) {
        HashMap<String, String> params = new HashMap<>();

        // Bind is the only step tagged with the start stage.
        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.BIND, "start", params);

        // reportParam is stored as given, with no empty-string fallback.
        params.put(Params.REPORT_PARAM, reportParam);
        params.put(Params.EMPTY_REPORT, boolean2String(emptyReport));
        params.put(Params.EXPOSURE_TYPE, exposureType != null ? exposureType.toString() : "");

        reportInternal(params);
    }

    // QAdExposureDoCheck
    static void reportDoCheck(boolean visible, boolean scroll, int reportType) {
        HashMap<String, String> params = new HashMap<>();

        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.DO_CHECK, "process", params);

        params.put(Params.VIEW_VISIBLE, boolean2String(visible));
        params.put(Params.VIEW_SCROLL, boolean2String(scroll));

        reportInternal(params);
    }

    // QAdExposureInvokeCheck
    static void reportInvokeCheck(boolean visible, boolean scroll, int reportType) {
        // Same fields as reportDoCheck; only the sub type tells the two events apart.
        HashMap<String, String> params = new HashMap<>();

        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.INVOKE_CHECK, "process", params);

        params.put(Params.VIEW_VISIBLE, boolean2String(visible));
        params.put(Params.VIEW_SCROLL, boolean2String(scroll));

        reportInternal(params);
    }

    // QAdExposureReportOrigin
    static void reportOriginReport(int reportType) {
        // Carries only the base keys, with no step-specific fields.
        HashMap<String, String> params = new HashMap<>();

        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.REPORT_ORIGIN, "process", params);

        reportInternal(params);
    }

    // QAdExposureReportValid
    static void reportValidReport(int reportType) {
        HashMap<String, String> params = new HashMap<>();

        // The valid report is the only step tagged end, closing the sequence that bind opens.
        addBaseParams(getCategoryByReportType(reportType), ExposureSubType.REPORT_VALID, "end", params);

        reportInternal(params);
    }

    private static String boolean2String(boolean b) {
        return b ? "true" : "false";
    }

    // 调用统一上报接口
    private static void reportInternal(HashMap<String, String> params) {
        // Copies into a new map, so the map handed to the logger and reporter is not the caller's.
        // An input that AdCoreUtils.isEmpty treats as empty still produces an event, just with no
        // keys.
        HashMap<String, String> finalParams = new HashMap<>(0);
        if (!AdCoreUtils.isEmpty(params)) {
            finalParams.putAll(params);
        }

        QAdLog.i(TAG, "params=" + QADUtil.toJson(finalParams));
        // The event name is fixed for all steps; the EventSubType value inside the map tells them
        // apart.
        QAdMTAReportUtils.reportUserEvent("QAdMTAEvent", finalParams);
    }

    /**
     * Values for the EventSubType key, one per reporter method.
     */
    private interface ExposureSubType {
        String CHECK_RESULT = "QAdExposureRealCheckResult";
        String CHECKER_SWITCH = "QAdExposureCheckerSwitch";
        String CREATE_CHECKER = "QAdExposureCreateChecker";
        String BIND = "QAdExposureBind";
        String DO_CHECK = "QAdExposureDoCheck";
        String INVOKE_CHECK = "QAdExposureInvokeCheck";
        String REPORT_ORIGIN = "QAdExposureReportOrigin";
        String REPORT_VALID = "QAdExposureReportValid";
    }

    /**
     * Key names for the step-specific fields, grouped by the sub type that uses them.
     */
    private interface Params {
        // QAdExposureRealCheckResult
        String CHECK_RESULT_IN_SCREEN = "checkresultinscreen";
        String CHECK_RESULT_EXPOSURE = "checkresultexposure";
        String CHECK_RESULT_VALID_TIME = "checkresultvalidtime";
        String CHECK_RESULT_CHECK_INTERVAL = "checkresultinterval";
        String CHECK_RESULT_VISIBLE_FLAG = "checkresultvisibleflag";
        String CHECK_RESULT_VIEW_RECT = "checkresultviewrect";

        // QAdExposureCheckerSwitch
        String SWITCH_IN_SCROLL = "switchinscroll";
        String SWITCH_OLD_VERSION = "switcholdversion";
        String SWITCH_NEW_ALGORITHM = "switchnewalgorithm";

        // QAdExposureCreateChecker，QAdExposureBind
        String EMPTY_REPORT = "emptyreport";
        String EXPOSURE_TYPE = "exposuretype";
        String SINGLE_CHECKER = "singlechecker";

        // QAdExposureBind
        String REPORT_PARAM = "reportparam";

        // QAdExposureDoCheck，QAdExposureInvokeCheck
        String VIEW_VISIBLE = "viewvisible";
        String VIEW_SCROLL = "viewscroll";
    }

    private static String getCategoryByReportType(int reportType) {
        // Report type 0 maps to focus, and any other value, including negatives, maps to feed; for
        // example, 1 gives feed.
        if (reportType == 0) {
            return "focus";
        }
        return "feed";
    }
}
