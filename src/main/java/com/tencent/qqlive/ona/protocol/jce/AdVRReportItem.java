/*
 * Wraps a single string-to-string map at tag 0 and converts it to and from JCE tagged binary.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdVRReportItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdVRReportItem extends JceStruct {
    /**
     * Read template with one String pair so the reader knows the key and value types; it is shared
     * by all instances.
     */
    static Map<String, String> cache_vrReportMap;
    public Map<String, String> vrReportMap = null;

    public AdVRReportItem() {
    }

    static {
        HashMap<String, String> t_vrReportMap_m = new HashMap<>();
        t_vrReportMap_m.put("", "");
        cache_vrReportMap = t_vrReportMap_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // When the map is null nothing is written, and because this is the only field, the
        // encoding is empty.
        if (this.vrReportMap != null) {
            _os.write(this.vrReportMap, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vrReportMap = (Map) _is.read((Object) cache_vrReportMap, 0, false);
    }
}
