/*
 * Holds the reply to a purchase: an error code, a message and, on success, the transaction serial
 * number, mapped to JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyPayResponse extends JceStruct {

    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * errCode!=0时错误提示
     */
    public String msg = "";
    /**
     * 支付成功时返回的流水号
     */
    public String billno = "";

    public PropertyPayResponse() {

    }

    public PropertyPayResponse(int errCode, String msg, String billno) {
        this.errCode = errCode;
        this.msg = msg;
        this.billno = billno;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.msg, 1);
        if (this.billno != null) {
            jceOutputStream.write(this.billno, 2);
        }
    }

    /**
     * Tags 0 and 1 are both required, matching writeTo, which writes errCode and msg with no null
     * check. Only billno may be missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.msg = jceInputStream.readString(1, true);
        this.billno = jceInputStream.readString(2, false);
    }
}
