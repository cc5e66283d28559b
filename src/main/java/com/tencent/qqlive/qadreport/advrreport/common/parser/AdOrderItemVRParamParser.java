/*
 * Adapts a pb AdOrderItem to the pb parser base by supplying its vr_report_dict. A null order item
 * gives a null map, so every lookup returns null.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdVRReportList;

import java.util.Map;

class AdOrderItemVRParamParser extends BasePBVRParamsParser {

    private AdOrderItem mAdOrderItem;

    AdOrderItemVRParamParser(AdOrderItem orderItem) {
        mAdOrderItem = orderItem;
    }

    @Override
    protected Map<Integer, AdVRReportList> getVRReportMap() {
        return mAdOrderItem != null ? mAdOrderItem.vr_report_dict : null;
    }
}
