/*
 * Converts a protobuf AdReport into the JCE AdReport. Only the first report URL is kept, URL lists
 * are copied, and a missing begin time becomes 0.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.ArrayList;
import java.util.List;

class AdReportConverter implements JCEConverter<AdReport, com.tencent.qqlive.ona.protocol.jce.AdReport> {

    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdReport convert(AdReport message) {
        if (message == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdReport targetAdReport = new com.tencent.qqlive.ona.protocol.jce.AdReport();
        // Only the first entry is kept. For report_urls [a, b] the url is "a", and an empty or
        // null list gives "".
        targetAdReport.url = getReportUrl(message.report_urls);
        // An empty or null list maps to null, not to an empty ArrayList.
        targetAdReport.apiReportUrl = getArrayList(message.api_urls);
        targetAdReport.sdkReportUrl = getArrayList(message.sdk_urls);
        targetAdReport.reportTime = message.report_begin != null ? message.report_begin : 0;
        return targetAdReport;
    }

    private ArrayList<String> getArrayList(List<String> list) {
        // The copy is a new ArrayList, so later changes to the protobuf list do not affect the JCE
        // struct.
        return AdCoreUtils.isEmpty(list) ? null : new ArrayList<>(list);
    }

    private String getReportUrl(List<String> list) {
        return AdCoreUtils.isEmpty(list) ? "" : list.get(0);
    }
}
