/*
 * Holds a ticket trade request of three id strings (lid, cid, vid) and an int type, and converts
 * it to and from JCE under tags 0 to 3. Every tag is read as optional. writeTo skips any id string
 * that is null but always writes type, because an int cannot be null. display, displaySimple and
 * equals all cover the same four fields in the same order. Tag numbers must match between writeTo
 * and readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TicketTradeRequest extends JceStruct implements Cloneable {
    /**
     * All three ids default to empty strings, so a request built with the no-argument constructor
     * writes tags 0, 1 and 2.
     */
    public String lid = "";
    public String cid = "";
    public String vid = "";
    /**
     * type defaults to 0, and readFrom keeps that value when tag 3 is missing.
     */
    public int type = 0;

    public TicketTradeRequest() {
    }

    public String className() {
        return "jce.TicketTradeRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.TicketTradeRequest";
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
        displayer.display(this.lid, "lid");
        displayer.display(this.cid, "cid");
        displayer.display(this.vid, "vid");
        displayer.display(this.type, "type");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
        // Only type, the last field, passes false, which marks that no field follows it.
        displayer.displaySimple(this.lid, true);
        displayer.displaySimple(this.cid, true);
        displayer.displaySimple(this.vid, true);
        displayer.displaySimple(this.type, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TicketTradeRequest ticketTradeRequest = (TicketTradeRequest) o;
        // Requests are equal only when all three ids and type match.
        if (!JceUtil.equals(this.lid, ticketTradeRequest.lid) || !JceUtil.equals(this.cid, ticketTradeRequest.cid) || !JceUtil.equals(this.vid, ticketTradeRequest.vid) || !JceUtil.equals(this.type, ticketTradeRequest.type)) {
            return false;
        }
        return true;
    }

    public String getCid() {
        return this.cid;
    }

    public String getLid() {
        return this.lid;
    }

    public int getType() {
        return this.type;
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
        // Every field is read with the false flag, so the read still succeeds even if a tag is
        // absent.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        // The current type is passed in as the default. For example, a fresh request whose stream
        // has no tag 3 keeps type 0.
        this.type = jceInputStream.read(this.type, 3, false);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each id is written only when it is non-null. For example, with cid null the stream
        // carries tags 0, 2 and 3.
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 0);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
        // type is always written, so tag 3 is present in every encoded request.
        jceOutputStream.write(this.type, 3);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The arguments are stored as given. Any null id leaves its tag out when the request is
     * written.
     */
    public TicketTradeRequest(String lid, String cid, String vid, int type) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
    }
}
