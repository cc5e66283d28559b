/*
 * Ad video report helpers with three uses: tagging a view with an element id, params and a
 * ReportPolicy through QAdVideoReportUtils; building click params for parts of an order (poster,
 * header, action button); and reporting the open-app and open-mini-program events. The event
 * methods start from a copy of the report info's click params and add the outcome fields before
 * handing the map to QAdVideoReportUtils.reportEvent.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.view.View;

import androidx.annotation.IntDef;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Video report (vr) events of ads: params bound to views, and the events of opening an app or a
 * mini program. They go through the host's service handler.
 */
public class QAdVrReport {
    /**
     * Which events of a bound view are reported: none, clicks, exposures, or both.
     */
    @IntDef({ReportPolicy.REPORT_NONE, ReportPolicy.REPORT_CLICK, ReportPolicy.REPORT_EXPOSURE,
            ReportPolicy.REPORT_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportPolicy {
        int REPORT_NONE = 0;
        int REPORT_CLICK = 1;
        int REPORT_EXPOSURE = 2;
        // Numerically, 3 is REPORT_CLICK | REPORT_EXPOSURE (1 | 2).
        int REPORT_ALL = 3;
    }

    /**
     * Key under which getOrderClickParams records which part of the order was clicked.
     */
    private static final String KEY_CLICK_FIELD = "ad_click_field";

    /**
     * Binds the element id and its params to the view, with the report policy.
     */
    public static void bindVrReport(@ReportPolicy int policy, Object view, String elementId, Map<String, ?> params) {
        // A null view is ignored, so neither the element data nor the policy is set.
        if (view == null) {
            return;
        }
        // The element data is set before the policy, both on the same view object.
        QAdVideoReportUtils.setElementData(view, elementId, params);
        QAdVideoReportUtils.setReportPolicy(view, policy);
    }

    public static Map<String, Object> getViewParams(View view) {
        return QAdVideoReportUtils.paramsForView(view);
    }

    public static Map<String, String> getPosterClickParams(AdOrderItem orderItem) {
        return getOrderClickParams(orderItem, "poster");
    }

    public static Map<String, String> getHeaderClickParams(AdOrderItem orderItem) {
        return getOrderClickParams(orderItem, "header");
    }

    public static Map<String, String> getActionButtonClickParams(AdOrderItem orderItem) {
        return getOrderClickParams(orderItem, "action_btn");
    }

    /**
     * Returns a new map holding the click field plus the order's id, report key and report param.
     * Any of those three that is null is left out, and a null order yields only the click field,
     * e.g. {ad_click_field=poster}.
     */
    private static Map<String, String> getOrderClickParams(AdOrderItem orderItem, String clickField) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_CLICK_FIELD, clickField);
        if (orderItem != null) {
            if (orderItem.order_id != null) {
                params.put("ad_id", orderItem.order_id);
            }
            if (orderItem.ad_report_key != null) {
                params.put("ad_report_key", orderItem.ad_report_key);
            }
            if (orderItem.ad_report_param != null) {
                params.put("ad_report_param", orderItem.ad_report_param);
            }
        }
        return params;
    }

    public static void reportOpenAppVrEvent(VideoReportInfo reportInfo, boolean isSuccess, String packageName,
                                            int openAppType) {
        // getClickParams returns a fresh map, so the puts below never change the map held by
        // reportInfo.
        Map<String, Object> params = getClickParams(reportInfo);
        // OPEN_TYPE carries the result of the attempt; how the app was opened goes under
        // OPEN_APP_TYPE.
        params.put(VRReportDefine.reportParam.OPEN_TYPE, isSuccess ? VRReportDefine.OPEN_APP_RESULT.SUCCESS
                : VRReportDefine.OPEN_APP_RESULT.FAIL);
        // A null package name is sent as an empty string.
        params.put(VRReportDefine.reportParam.PACKAGENAME, packageName == null ? "" : packageName);
        params.put(VRReportDefine.reportParam.OPEN_APP_TYPE, openAppType);
        QAdVideoReportUtils.reportEvent(VRReportDefine.reportKey.OPEN_APP, params);
    }

    /**
     * The success flag again sets OPEN_TYPE, while isWxInstalled feeds IS_PREINSTALL and openType
     * feeds SCENE_TYPE.
     */
    public static void reportOpenMiniVrEvent(VideoReportInfo reportInfo, int openMiniType, String miniProgramName,
                                             boolean isSuccess, boolean isWxInstalled, int openType) {
        Map<String, Object> params = getClickParams(reportInfo);
        params.put(VRReportDefine.reportParam.OPEN_TYPE, isSuccess ? VRReportDefine.OPEN_APP_RESULT.SUCCESS
                : VRReportDefine.OPEN_APP_RESULT.FAIL);
        params.put(VRReportDefine.reportParam.OPEN_MINI_TYPE, openMiniType);
        params.put(VRReportDefine.reportParam.APP_NAME, miniProgramName == null ? "" : miniProgramName);
        params.put(VRReportDefine.reportParam.IS_PREINSTALL, isWxInstalled ? VRReportDefine.IS_APP_INSTALL.INSTALL
                : VRReportDefine.IS_APP_INSTALL.UNINSTALL);
        params.put(VRReportDefine.reportParam.SCENE_TYPE, openType);
        QAdVideoReportUtils.reportEvent(VRReportDefine.reportKey.OPEN_MINI, params);
    }

    /**
     * A null report info or null click params gives an empty map, so the events are still reported
     * with only their own fields.
     */
    private static Map<String, Object> getClickParams(VideoReportInfo reportInfo) {
        Map<String, Object> params = new HashMap<>();
        if (reportInfo != null && reportInfo.getClickReportParams() != null) {
            params.putAll(reportInfo.getClickReportParams());
        }
        return params;
    }
}
