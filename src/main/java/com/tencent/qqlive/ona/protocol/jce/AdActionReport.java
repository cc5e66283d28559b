/*
 * Carries a report key, its parameter string and two nested AdReport records, and moves them to
 * and from a JCE stream: writeTo emits each non-null field under tags 0 to 3, and readFrom reads
 * the same tags back, all as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdActionReport; its fields are those its callers use, tagged in declaration order.
 */
public final class AdActionReport extends JceStruct {
    /**
     * Static prototypes passed to the reader at tags 2 and 3 to name the struct type to decode;
     * they are created once in the static block.
     */
    static AdReport cache_clickReport;
    static AdReport cache_effectReport;
    public String adReportKey = "";
    public String adReportParams = "";
    public AdReport clickReport = null;
    public AdReport effectReport = null;

    public AdActionReport() {
    }

    static {
        cache_clickReport = new AdReport();
        cache_effectReport = new AdReport();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped, so a default-constructed instance writes only the two empty
        // strings at tags 0 and 1.
        if (this.adReportKey != null) {
            _os.write(this.adReportKey, 0);
        }
        if (this.adReportParams != null) {
            _os.write(this.adReportParams, 1);
        }
        if (this.clickReport != null) {
            _os.write(this.clickReport, 2);
        }
        if (this.effectReport != null) {
            _os.write(this.effectReport, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.adReportKey = _is.readString(0, false);
        this.adReportParams = _is.readString(1, false);
        // The false flag marks each tag as optional, so a stream lacking tag 2 or 3 is read
        // without error.
        this.clickReport = (AdReport) _is.read((JceStruct) cache_clickReport, 2, false);
        this.effectReport = (AdReport) _is.read((JceStruct) cache_effectReport, 3, false);
    }
}
