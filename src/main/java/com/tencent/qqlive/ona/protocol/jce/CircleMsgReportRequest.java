/*
 * Models a report about a circle feed entry as a JCE struct that is sent over the wire. writeTo
 * emits each field under a fixed numeric tag, and readFrom reads those same tags back, so the two
 * methods must use matching tag numbers. Only feedId is read as required. description, seq,
 * dataKey and ftExtInfo are skipped on write when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgReportRequest extends JceStruct {
    /**
     * Type template passed to the decoder for tag 7. It is shared by every instance and is not
     * itself serialized.
     */
    static FtExtInfo cache_ftExtInfo = new FtExtInfo();
    public int cfrom = 0;
    public String dataKey = "";
    public String description = "";
    public String feedId = "";
    public FtExtInfo ftExtInfo = null;
    public int reportType = 0;
    public String seq = "";

    public CircleMsgReportRequest() {
    }

    public CircleMsgReportRequest(String sfeedId, int ireportType, String sdescription, String sseq, String sdataKey, int icfrom, FtExtInfo ftExtInfo) {
        this.feedId = sfeedId;
        this.reportType = ireportType;
        this.description = sdescription;
        this.seq = sseq;
        this.dataKey = sdataKey;
        this.cfrom = icfrom;
        this.ftExtInfo = ftExtInfo;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.feedId, 0);
        _os.write(this.reportType, 1);
        if (this.description != null) {
            _os.write(this.description, 2);
        }
        if (this.seq != null) {
            _os.write(this.seq, 3);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 4);
        }
        _os.write(this.cfrom, 5);
        if (this.ftExtInfo != null) {
            // Tag 6 is not used by this struct. ftExtInfo goes under tag 7 on both the write and
            // read sides.
            _os.write(this.ftExtInfo, 7);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.feedId = _is.readString(0, true);
        // The current value is passed as the default, so if tag 1 is absent, reportType keeps what
        // it held, for example 0 on a freshly built object.
        this.reportType = _is.read(this.reportType, 1, false);
        this.description = _is.readString(2, false);
        this.seq = _is.readString(3, false);
        this.dataKey = _is.readString(4, false);
        this.cfrom = _is.read(this.cfrom, 5, false);
        this.ftExtInfo = (FtExtInfo) _is.read(cache_ftExtInfo, 7, false);
    }
}
