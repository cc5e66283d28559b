/*
 * Ticket reply with a required error code at tag 0, optional message and ticket strings at tags 1
 * and 2, and an optional long expiry at tag 3. writeTo always emits the two numbers and skips a
 * null string. readFrom accepts a stream containing only tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetTicketResponse extends JceStruct {
    public long ticketExpireTime;
    public int errCode;
    public String strErrMsg;
    public String ticket;

    public NewGetTicketResponse() {
        this.errCode = 0;
        this.strErrMsg = "";
        this.ticket = "";
        this.ticketExpireTime = 0L;
    }

    public NewGetTicketResponse(final int errCode, final String strErrMsg, final String ticket, final long ticketExpireTime) {
        this.errCode = 0;
        this.strErrMsg = "";
        this.ticket = "";
        this.ticketExpireTime = 0L;
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.ticket = ticket;
        this.ticketExpireTime = ticketExpireTime;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.strErrMsg != null) {
            jceOutputStream.write(this.strErrMsg, 1);
        }
        if (this.ticket != null) {
            jceOutputStream.write(this.ticket, 2);
        }
        jceOutputStream.write(this.ticketExpireTime, 3);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strErrMsg = jceInputStream.readString(1, false);
        this.ticket = jceInputStream.readString(2, false);
        // The expiry is read with the current field value as its fallback, so a reused instance
        // keeps the previous expiry when the tag is absent.
        this.ticketExpireTime = jceInputStream.read(this.ticketExpireTime, 3, false);
    }
}
