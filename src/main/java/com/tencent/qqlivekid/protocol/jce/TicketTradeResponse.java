/*
 * Holds the response to a ticket trade: an int error code, an error message and the cid and vid
 * strings, encoded in JCE under tags 0 to 3. Only errCode is required when reading and always
 * written. The three strings are optional on read and skipped on write when null. display and
 * displaySimple print the fields in tag order, and equals compares all four. Tag numbers in
 * writeTo must stay in step with readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TicketTradeResponse extends JceStruct implements Cloneable {
    /**
     * errCode sits at tag 0 and is the only field readFrom requires.
     */
    public int errCode = 0;
    /**
     * errMsg, cid and vid default to empty strings, so a response built with the no-argument
     * constructor writes all four tags.
     */
    public String errMsg = "";
    public String cid = "";
    public String vid = "";

    public TicketTradeResponse() {
    }

    public String className() {
        return "jce.TicketTradeResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.TicketTradeResponse";
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.errMsg, "errMsg");
        displayer.display(this.cid, "cid");
        displayer.display(this.vid, "vid");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
        // The flag is true for every field except vid, the last one, marking that another field
        // follows.
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.errMsg, true);
        displayer.displaySimple(this.cid, true);
        displayer.displaySimple(this.vid, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TicketTradeResponse ticketTradeResponse = (TicketTradeResponse) o;
        // Responses are equal only when errCode, errMsg, cid and vid all match.
        if (!JceUtil.equals(this.errCode, ticketTradeResponse.errCode) || !JceUtil.equals(this.errMsg, ticketTradeResponse.errMsg) || !JceUtil.equals(this.cid, ticketTradeResponse.cid) || !JceUtil.equals(this.vid, ticketTradeResponse.vid)) {
            return false;
        }
        return true;
    }

    public String getCid() {
        return this.cid;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getVid() {
        return this.vid;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed in as the default, and true makes tag 0 required, so a
        // stream without tag 0 cannot be decoded.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tags 1 to 3 are optional, so a response that carries only an error code still decodes.
        this.errMsg = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is always written because readFrom requires tag 0.
        jceOutputStream.write(this.errCode, 0);
        // The strings are written only when non-null. For example, with errMsg null the output
        // holds tags 0, 2 and 3.
        String errMsg = this.errMsg;
        if (errMsg != null) {
            jceOutputStream.write(errMsg, 1);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 2);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 3);
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The constructor stores its arguments directly. Null strings leave their tags out when
     * written.
     */
    public TicketTradeResponse(int errCode, String errMsg, String cid, String vid) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.cid = cid;
        this.vid = vid;
    }
}
