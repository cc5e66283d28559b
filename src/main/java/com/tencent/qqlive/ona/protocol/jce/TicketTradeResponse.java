/*
 * Carries a ticket trade result as a required integer error code at JCE tag 0, followed by an
 * error message and the cid and vid ids at tags 1 to 3. Those three strings are written only when
 * non-null and read as optional, so a reply may carry the error code alone.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketTradeResponse extends JceStruct {
    public String cid = "";
    public String errMsg = "";
    public int errCode = 0;
    public String vid = "";

    public TicketTradeResponse() {
    }

    public TicketTradeResponse(int errCode, String errMsg, String cid, String vid) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.cid = cid;
        this.vid = vid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
    }
}
