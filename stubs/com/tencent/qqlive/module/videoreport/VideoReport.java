/*
 * Stand-in for the reporting SDK's entry (com.tencent.qqlive.module.videoreport, outside SDK). Once
 * started with a component it hands events (from EventCollector and the report-aware views) to the
 * component's reporters, with the page id and page parameters set on the page object and the
 * app's public parameters from the parameter provider.
 */
package com.tencent.qqlive.module.videoreport;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.common.IReporter;
import com.tencent.qqlive.module.videoreport.common.ReportEvent;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class VideoReport {
    private static volatile DTReportComponent sComponent;
    private static volatile boolean sPlayerReport;
    private static final Map<Object, String> sPageIds = new WeakHashMap<>();
    private static final Map<Object, Map<String, Object>> sPageParams = new WeakHashMap<>();

    public static void startWithComponent(Application application, DTReportComponent component) {
        sComponent = component;
    }

    public static void supportPlayerReport(boolean support) {
        sPlayerReport = support;
    }

    public static void setPageId(Object page, String pageId) {
        if (page == null) {
            return;
        }
        synchronized (sPageIds) {
            sPageIds.put(page, pageId);
        }
    }

    /** Parameters that go with the page's events (all of them when eventId is null). */
    public static void setPageParams(Object page, String eventId, Object pageParam) {
        if (page == null) {
            return;
        }
        synchronized (sPageParams) {
            Map<String, Object> params = sPageParams.get(page);
            if (params == null) {
                params = new HashMap<>();
                sPageParams.put(page, params);
            }
            params.put(eventId == null ? "" : eventId, pageParam);
        }
    }

    /** Builds the event for the page and hands it to every reporter; nothing before the start. */
    public static void reportEvent(String key, Object page, Map<String, String> extra) {
        DTReportComponent component = sComponent;
        if (component == null || key == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        IDTParamProvider provider = component.getParamProvider();
        if (provider != null) {
            params.put("guid", String.valueOf(provider.getGuid()));
            params.put("account_id", String.valueOf(provider.getAccountID()));
            params.put("call_from", String.valueOf(provider.getCallFrom()));
        }
        if (page != null) {
            synchronized (sPageIds) {
                String pageId = sPageIds.get(page);
                if (pageId != null) {
                    params.put("pgid", pageId);
                }
            }
            synchronized (sPageParams) {
                Map<String, Object> pageParams = sPageParams.get(page);
                if (pageParams != null) {
                    Object all = pageParams.get("");
                    Object forEvent = pageParams.get(key);
                    if (all != null) {
                        params.put("page_params", String.valueOf(all));
                    }
                    if (forEvent != null) {
                        params.put("event_params", String.valueOf(forEvent));
                    }
                }
            }
        }
        if (extra != null) {
            params.putAll(extra);
        }
        ReportEvent event = new ReportEvent(key, params, "");
        for (IReporter reporter : component.getReporters()) {
            reporter.report(event);
        }
    }
}
