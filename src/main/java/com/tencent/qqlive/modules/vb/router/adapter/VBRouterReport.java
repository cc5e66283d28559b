/*
 * Static holder for the report implementation; reportData forwards each map from
 * VBRouterNavigationCallback to it and drops the map when none has been set.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import com.tencent.qqlive.modules.vb.router.export.IVBRouteReport;

import java.util.HashMap;

class VBRouterReport {
    public final static String SERVICE_NAME = "RouterReport_";

    private static IVBRouteReport sRouterReport;

    static void setReportImpl(IVBRouteReport iVBRouteReport) {
        sRouterReport = iVBRouteReport;
    }

    public static void reportData(HashMap<String, Object> hashMap) {
        if (sRouterReport == null) {
            return;
        }
        sRouterReport.reportData(hashMap);
    }


}
