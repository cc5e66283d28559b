/*
 * Base lookup for JCE order objects: the int param type is converted to EAdVRReportType, that
 * type's value keys the subclass's report map, and the matching item's vrReportMap is returned as
 * a copy. A missing map, type, item or inner map gives null.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.ona.protocol.jce.EAdVRReportType;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseJCEVRParamsParser implements IVRParamsParser<String, String> {
    private Map<String, String> getParams(Map<Integer, AdVRReportItem> vrReportItemMap, EAdVRReportType reportType) {
        if (vrReportItemMap == null || reportType == null) {
            return null;
        }

        AdVRReportItem item = vrReportItemMap.get(reportType.value());
        if (item != null && item.vrReportMap != null) {
            // Copying lets callers add to the result without altering the dictionary held by the
            // order object.
            return new HashMap<>(item.vrReportMap);
        }

        return null;
    }

    private EAdVRReportType toEAdVRReportType(@ParamType int type) {
        EAdVRReportType adVRReportType = null;
        try {
            adVRReportType = EAdVRReportType.convert(type);
        } catch (Throwable e) {
            // In debug builds an unconvertible type fails fast with IllegalArgumentException.
            // Otherwise the error is swallowed, the type stays null and the lookup returns null.
            if (QADUtilsConfig.isDebug()) {
                throw new IllegalArgumentException("toEAdVRReportType error, check paramType first!");
            }
        }
        return adVRReportType;
    }

    @Override
    public Map<String, String> parseVRReportParams(@ParamType int paramType) {
        return getParams(getVRReportMap(), toEAdVRReportType(paramType));
    }

    protected abstract Map<Integer, AdVRReportItem> getVRReportMap();
}
