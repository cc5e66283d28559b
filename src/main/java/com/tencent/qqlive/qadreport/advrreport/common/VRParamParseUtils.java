/*
 * Static facade over the parser package: each method builds a fresh parser for the given order
 * object through VRParamParserFactory and asks it for one parameter group by type code. The result
 * is a copied string map, or null when the object type is unsupported or the group is absent. No
 * parser is cached, so every call reads the object's current report dictionary.
 */
package com.tencent.qqlive.qadreport.advrreport.common;

import com.tencent.qqlive.qadreport.advrreport.common.parser.IVRParamsParser;
import com.tencent.qqlive.qadreport.advrreport.common.parser.VRParamParserFactory;

import java.util.Map;

public class VRParamParseUtils {
    public static Map<String, String> getCommonExposureClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_COMMON_EXPOSURE_CLICK);
    }

    public static Map<String, String> getHeaderClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_HEADER_CLICK);
    }

    public static Map<String, String> getActionButtonClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_ACTION_BTN_CLICK);
    }

    public static Map<String, String> getPosterClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_POSTER_CLICK);
    }

    /**
     * Play parameters use type 5, a group separate from the exposure/click group of type 1.
     */
    public static Map<String, String> getPlayReportParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_COMMON_PLAY);
    }

    /**
     * This method, getSkipClickParams and getCloseClickParams all request type 7, which is shared
     * by icon, skip and close clicks. All three therefore return equal maps for the same object.
     */
    public static Map<String, String> getAdIconClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_SKIP_CLICK);
    }

    public static Map<String, String> getSkipClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_SKIP_CLICK);
    }

    public static Map<String, String> getCloseClickParams(Object data) {
        return VRParamParserFactory.createParser(data).parseVRReportParams(IVRParamsParser.PARAM_TYPE_SKIP_CLICK);
    }
}
