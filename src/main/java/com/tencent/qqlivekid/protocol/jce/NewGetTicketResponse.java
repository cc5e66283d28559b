/*
 * Holds a ticket reply on Jce tags 0 to 3: an error code, an error message, the ticket string and
 * its expiry as a long. Only errCode is required when decoding; tags 1 to 3 may be absent. On
 * encoding, errCode and ticketExpireTime are always written, while the two strings are skipped
 * when null. display and displaySimple print the four fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewGetTicketResponse extends JceStruct implements Cloneable {
    public int errCode;
    public String strErrMsg;
    public String ticket;
    public long ticketExpireTime;

    public NewGetTicketResponse() {
        this.errCode = 0;
        this.strErrMsg = "";
        this.ticket = "";
        this.ticketExpireTime = 0L;
    }

    /**
     * Defaults are assigned and then overwritten, so null strings passed here stay null and
     * writeTo omits their tags.
     */
    public NewGetTicketResponse(int errCode, String strErrMsg, String ticket, long ticketExpireTime) {
        this.errCode = 0;
        this.strErrMsg = "";
        this.ticket = "";
        this.ticketExpireTime = 0L;
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
        this.ticket = ticket;
        this.ticketExpireTime = ticketExpireTime;
    }

    /**
     * All fields are primitives or immutable Strings, so this shallow copy is independent of the
     * original.
     */
    public Object clone() {
        try {
            return (NewGetTicketResponse)super.clone();
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.NewGetTicketResponse";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.strErrMsg, "strErrMsg");
        displayer.display(this.ticket, "ticket");
        displayer.display(this.ticketExpireTime, "ticketExpireTime");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // The true flag adds a separator after each of the first three values; ticketExpireTime,
        // the last, gets none.
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.strErrMsg, true);
        displayer.displaySimple(this.ticket, true);
        displayer.displaySimple(this.ticketExpireTime, false);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }
        NewGetTicketResponse other = (NewGetTicketResponse)object;
        // All four fields must match, compared in tag order through JceUtil.
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.strErrMsg, other.strErrMsg) && JceUtil.equals(this.ticket, other.ticket) && JceUtil.equals(this.ticketExpireTime, other.ticketExpireTime);
    }

    public String fullClassName() {
        return "QQliveKid.jce.NewGetTicketResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getStrErrMsg() {
        return this.strErrMsg;
    }

    public String getTicket() {
        return this.ticket;
    }

    public long getTicketExpireTime() {
        return this.ticketExpireTime;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // errCode is required, so a missing tag 0 throws; the current value is passed only as a
        // default.
        this.errCode = inputStream.read(this.errCode, 0, true);
        // readString has no default, so an absent tag 1 or 2 does not keep the empty string the
        // constructor set.
        this.strErrMsg = inputStream.readString(1, false);
        this.ticket = inputStream.readString(2, false);
        // The current value is the default, so an absent tag 3 keeps what the field held: 0 on a
        // new instance.
        this.ticketExpireTime = inputStream.read(this.ticketExpireTime, 3, false);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTicketExpireTime(long ticketExpireTime) {
        this.ticketExpireTime = ticketExpireTime;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // errCode goes first on tag 0, which the reader requires.
        outputStream.write(this.errCode, 0);
        String strErrMsg = this.strErrMsg;
        if(strErrMsg != null) {
            outputStream.write(strErrMsg, 1);
        }
        String ticket = this.ticket;
        if(ticket != null) {
            outputStream.write(ticket, 2);
        }
        // ticketExpireTime is a primitive, so it is written even when 0, and output from this
        // method always carries tag 3.
        outputStream.write(this.ticketExpireTime, 3);
    }
}
