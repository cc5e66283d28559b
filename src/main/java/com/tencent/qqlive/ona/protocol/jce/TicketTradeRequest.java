/*
 * Builds a ticket trade request from three string ids (lid, cid, vid) and two ints, type and
 * userType, at JCE tags 0 to 4. Every field is optional on read. writeTo leaves out null strings,
 * while the two ints are written every time; on read, an absent int tag keeps the field's current
 * value, 0 for a fresh object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketTradeRequest extends JceStruct {
    public String cid = "";
    public String lid = "";
    public int type = 0;
    public String vid = "";
    public int userType = 0;

    public TicketTradeRequest() {
    }

    public TicketTradeRequest(String lid, String cid, String vid, int type, int userType) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.userType = userType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        jceOutputStream.write(this.type, 3);
        jceOutputStream.write(this.userType, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.type = jceInputStream.read(this.type, 3, false);
        this.userType = jceInputStream.read(this.userType, 4, false);
    }
}
