/*
 * Describes an account binding check as four strings and one int, and every tag from 0 to 4 is
 * optional on read. Each string tag is written only when non-null, while iIsVip at tag 3 is always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindInfo extends JceStruct {
    public String strAccountId = "";
    public String strAction = "";
    public String strBindType = "";
    /**
     * Stays 0 after readFrom when tag 3 is absent, since the current value is the read fallback.
     */
    public int iIsVip = 0;
    public String strTips = "";

    public CheckBindInfo() {
    }

    public CheckBindInfo(String strAccountId, String strAction, String strBindType, int iIsVip, String strTips) {
        this.strAccountId = strAccountId;
        this.strAction = strAction;
        this.strBindType = strBindType;
        this.iIsVip = iIsVip;
        this.strTips = strTips;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.strAccountId != null) {
            jceOutputStream.write(this.strAccountId, 0);
        }
        if (this.strAction != null) {
            jceOutputStream.write(this.strAction, 1);
        }
        if (this.strBindType != null) {
            jceOutputStream.write(this.strBindType, 2);
        }
        jceOutputStream.write(this.iIsVip, 3);
        if (this.strTips != null) {
            jceOutputStream.write(this.strTips, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each string field is reassigned unconditionally, so the empty-string initializers do not
        // survive a read. The result for a missing tag is whatever readString returns.
        this.strAccountId = jceInputStream.readString(0, false);
        this.strAction = jceInputStream.readString(1, false);
        this.strBindType = jceInputStream.readString(2, false);
        this.iIsVip = jceInputStream.read(this.iIsVip, 3, false);
        this.strTips = jceInputStream.readString(4, false);
    }
}
