/*
 * Supplies an AdFocusOrderInfo's vrReportMap to the JCE base parser, so focus orders share its
 * type-to-map lookup. A null order info makes every lookup return null.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;

import java.util.Map;

class FocusOrderVRParamParser extends BaseJCEVRParamsParser {

    private AdFocusOrderInfo mOrderInfo;

    FocusOrderVRParamParser(AdFocusOrderInfo orderInfo) {
        this.mOrderInfo = orderInfo;
    }

    @Override
    protected Map<Integer, AdVRReportItem> getVRReportMap() {
        return mOrderInfo != null ? mOrderInfo.vrReportMap : null;
    }
}
