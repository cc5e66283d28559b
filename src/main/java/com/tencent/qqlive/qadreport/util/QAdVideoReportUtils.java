/*
 * Static helpers that forward view-report calls to the service handler from QADUtilsConfig,
 * looking it up again on every call. When no handler is available, paramsForView returns null and
 * the other three methods do nothing, so callers must tolerate missing parameters and silently
 * dropped events.
 */
package com.tencent.qqlive.qadreport.util;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;

import java.util.Map;

public class QAdVideoReportUtils {

    /**
     * 获取当前view的自定义参数
     */
    public static Map<String, Object> paramsForView(View view) {
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler != null) {
            return qadServiceHandler.vrParamsForView(view);
        }
        // Null here means no handler is registered, not necessarily that the view has no custom
        // parameters.
        return null;
    }

    /**
     * 添加自定义事件上报
     */
    public static void reportEvent(String event, Map<String, ?> args) {
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler != null) {
            qadServiceHandler.vrReportEvent(event, args);
        }
    }

    /**
     * 设置目标view的自定义参数
     */
    public static void setElementData(@Nullable Object target, @Nullable String eid,
        @Nullable Map<String, ?> params) {
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler != null) {
            qadServiceHandler.vrSetElementData(target, eid, params);
        }
    }

    /**
     * 设置目标页面的上报策略。
     */
    public static void setReportPolicy(Object target, @QAdVrReport.ReportPolicy int policy) {
        // policy is expected to be one of the values allowed by the QAdVrReport.ReportPolicy
        // annotation.
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        if (qadServiceHandler != null) {
            qadServiceHandler.vrSetReportPolicy(target, policy);
        }
    }
}
