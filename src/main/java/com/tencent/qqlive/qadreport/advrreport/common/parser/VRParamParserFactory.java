/*
 * Chooses a parser by the runtime class of data, checked in order: splash order, focus order, then
 * pb order item. A new parser wrapping that object is created on each call.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;

public class VRParamParserFactory {

    public static IVRParamsParser<String, String> createParser(Object data) {
        if (data instanceof SplashAdOrderInfo) {
            return new SplashOrderVRParamParser((SplashAdOrderInfo) data);
        } else if (data instanceof AdFocusOrderInfo) {
            return new FocusOrderVRParamParser((AdFocusOrderInfo) data);
        } else if(data instanceof AdOrderItem) {
            return new AdOrderItemVRParamParser((AdOrderItem) data);
        }else {
            return new DefaultParser();
        }
    }
}
