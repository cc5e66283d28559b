/*
 * Supplies a SplashAdOrderInfo's vrReportMap to the JCE base parser, so splash orders share its
 * type-to-map lookup. A null order info makes every lookup return null.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;

import java.util.Map;

class SplashOrderVRParamParser extends BaseJCEVRParamsParser {

    private SplashAdOrderInfo mOrderInfo;

    SplashOrderVRParamParser(SplashAdOrderInfo orderInfo) {
        this.mOrderInfo = orderInfo;
    }

    @Override
    protected Map<Integer, AdVRReportItem> getVRReportMap() {
        return mOrderInfo != null ? mOrderInfo.vrReportMap : null;
    }
}
