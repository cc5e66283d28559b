/*
 * Carries a single string, wxAppID, as the required Jce tag 0 of a ticket request. writeTo writes
 * it unconditionally and readFrom throws if tag 0 is absent, so the field should be set before
 * encoding. The field starts empty, not null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewGetTicketRequest extends JceStruct implements Cloneable {
    public String wxAppID;

    public NewGetTicketRequest() {
        this.wxAppID = "";
    }

    /**
     * A null argument overwrites the empty default and stays null.
     */
    public NewGetTicketRequest(String wxAppID) {
        this.wxAppID = "";
        this.wxAppID = wxAppID;
    }

    /**
     * The only field is an immutable String, so the shallow copy behaves as an independent one.
     */
    public Object clone() {
        try {
            return (NewGetTicketRequest)super.clone();
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.NewGetTicketRequest";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).display(this.wxAppID, "wxAppID");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        new JceDisplayer(stringBuilder, level).displaySimple(this.wxAppID, false);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }
        return JceUtil.equals(this.wxAppID, ((NewGetTicketRequest)object).wxAppID);
    }

    public String fullClassName() {
        return "QQliveKid.jce.NewGetTicketRequest";
    }

    public String getWxAppID() {
        return this.wxAppID;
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
        // The true flag makes tag 0 mandatory: a stream without it throws instead of leaving the
        // field empty.
        this.wxAppID = inputStream.readString(0, true);
    }

    public void setWxAppID(String wxAppID) {
        this.wxAppID = wxAppID;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Written with no null check, matching the reader's requirement for tag 0.
        outputStream.write(this.wxAppID, 0);
    }
}
