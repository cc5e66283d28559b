/*
 * Same lookup as the JCE base but for pb types: AdVRReportType.fromValue converts the param type,
 * getValue keys the map, and a HashMap copy of report_dict is returned, or null when anything is
 * missing.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.protocol.pb.AdVRReportList;
import com.tencent.qqlive.protocol.pb.AdVRReportType;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePBVRParamsParser implements IVRParamsParser<String, String> {

    protected Map<String, String> getParams(Map<Integer, AdVRReportList> vrReportListMap, AdVRReportType reportType) {

        // A null reportType, e.g. one fromValue could not map, yields null instead of a map
        // lookup.
        if (vrReportListMap == null || reportType == null) {
            return null;
        }

        AdVRReportList item = vrReportListMap.get(reportType.getValue());
        if (item != null && item.report_dict != null) {
            return new HashMap<>(item.report_dict);
        }

        return null;
    }

    @Override
    public Map<String, String> parseVRReportParams(@ParamType int paramType) {
        return getParams(getVRReportMap(), AdVRReportType.fromValue(paramType));
    }

    protected abstract Map<Integer, AdVRReportList> getVRReportMap();
}
