/*
 * Holds extra reporting settings for an ad: soid and adid strings, three flags for retry,
 * operation and wisdom reporting, and an operation report map of strings. writeTo emits tags 0 to
 * 5, skipping null strings and a null map, and readFrom reads the same tags as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdInSideExtraReportItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInSideExtraReportItem extends JceStruct {
    /**
     * Static sample map with one String-to-String entry, used only to type tag 5 on read.
     */
    static Map<String, String> cache_operationReportMap;
    public String soid = "";
    public String adid = "";
    public boolean needRetryReport = false;
    public boolean needOperationReport = false;
    public boolean needWisdomReport = false;
    public Map<String, String> operationReportMap = null;

    public AdInSideExtraReportItem() {
    }

    static {
        HashMap<String, String> t_operationReportMap_m = new HashMap<>();
        t_operationReportMap_m.put("", "");
        cache_operationReportMap = t_operationReportMap_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.soid != null) {
            _os.write(this.soid, 0);
        }
        if (this.adid != null) {
            _os.write(this.adid, 1);
        }
        // The three flags are written unconditionally, so false is sent explicitly rather than
        // dropped.
        _os.write(this.needRetryReport, 2);
        _os.write(this.needOperationReport, 3);
        _os.write(this.needWisdomReport, 4);
        if (this.operationReportMap != null) {
            _os.write(this.operationReportMap, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.soid = _is.readString(0, false);
        this.adid = _is.readString(1, false);
        // Each flag passes its current value as the fallback for a missing tag.
        this.needRetryReport = _is.read(this.needRetryReport, 2, false);
        this.needOperationReport = _is.read(this.needOperationReport, 3, false);
        this.needWisdomReport = _is.read(this.needWisdomReport, 4, false);
        this.operationReportMap = (Map) _is.read((Object) cache_operationReportMap, 5, false);
    }
}
