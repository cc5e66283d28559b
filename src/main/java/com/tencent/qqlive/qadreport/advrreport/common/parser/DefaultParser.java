/*
 * Fallback parser for unsupported data, null included: every param type yields a null map.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import java.util.Map;

public class DefaultParser implements IVRParamsParser<String, String> {
    @Override
    public Map<String, String> parseVRReportParams(@ParamType int paramType) {
        return null;
    }
}
