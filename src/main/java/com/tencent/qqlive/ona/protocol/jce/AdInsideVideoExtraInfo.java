package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdInsideVideoExtraInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoExtraInfo extends JceStruct {
    public String adReportReason = "";

    public AdInsideVideoExtraInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.adReportReason != null) {
            _os.write(this.adReportReason, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.adReportReason = _is.readString(0, false);
    }
}
