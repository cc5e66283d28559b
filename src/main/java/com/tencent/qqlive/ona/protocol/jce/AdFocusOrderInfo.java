/*
 * Wraps a single map from integer keys to AdVRReportItem values, stored under JCE tag 0, omitted
 * on write when null and read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdFocusOrderInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdFocusOrderInfo extends JceStruct {
    static Map<Integer, AdVRReportItem> cache_vrReportMap;
    public Map<Integer, AdVRReportItem> vrReportMap = null;

    public AdFocusOrderInfo() {
    }

    static {
        // The one-entry sample map gives the reader the key type Integer and the value type
        // AdVRReportItem; its entry serves only as a type sample for decoding tag 0.
        HashMap<Integer, AdVRReportItem> t_vrReportMap_m = new HashMap<>();
        t_vrReportMap_m.put(0, new AdVRReportItem());
        cache_vrReportMap = t_vrReportMap_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.vrReportMap != null) {
            _os.write(this.vrReportMap, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vrReportMap = (Map) _is.read((Object) cache_vrReportMap, 0, false);
    }
}
