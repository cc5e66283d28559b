/*
 * Carries a certify flag with two tip strings as a JCE struct: the int flag under tag 0 is
 * required on read, and the strings under tags 1 and 2 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STCertifyInfo extends JceStruct {
    public String certifyTips = "";
    public int certifyFlag = 0;
    public String hasCertifyTips = "";

    public STCertifyInfo() {
    }

    /**
     * The constructor takes the flag first, matching tag order, while the field declarations list
     * certifyTips first; declaration order has no effect on the wire.
     */
    public STCertifyInfo(int certifyFlag, String certifyTips, String hasCertifyTips) {
        this.certifyFlag = certifyFlag;
        this.certifyTips = certifyTips;
        this.hasCertifyTips = hasCertifyTips;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.certifyFlag, 0);
        if (this.certifyTips != null) {
            jceOutputStream.write(this.certifyTips, 1);
        }
        if (this.hasCertifyTips != null) {
            jceOutputStream.write(this.hasCertifyTips, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.certifyFlag = jceInputStream.read(this.certifyFlag, 0, true);
        this.certifyTips = jceInputStream.readString(1, false);
        this.hasCertifyTips = jceInputStream.readString(2, false);
    }
}
