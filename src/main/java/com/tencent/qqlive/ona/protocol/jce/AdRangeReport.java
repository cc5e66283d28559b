/*
 * Pairs two ints at tags 0 and 1 with a nested AdReport at tag 2 and converts them to and from JCE
 * tagged binary. The AdReport is omitted when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdRangeReport; its fields are those its callers use, tagged in declaration order.
 */
public final class AdRangeReport extends JceStruct {
    /**
     * Read template for tag 2, built once in the static block.
     */
    static AdReport cache_adReport;
    public int reportBegin = 0;
    public int reportEnd = 0;
    public AdReport adReport = null;

    public AdRangeReport() {
    }

    static {
        cache_adReport = new AdReport();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both bounds are written as given; nothing in this class checks their order or range.
        _os.write(this.reportBegin, 0);
        _os.write(this.reportEnd, 1);
        if (this.adReport != null) {
            _os.write(this.adReport, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.reportBegin = _is.read(this.reportBegin, 0, false);
        this.reportEnd = _is.read(this.reportEnd, 1, false);
        this.adReport = (AdReport) _is.read((JceStruct) cache_adReport, 2, false);
    }
}
