/*
 * Request holding one app id string as required JCE tag 0. writeTo sends it without a null check
 * and readFrom fails if it is absent, so wxAppID has to hold a string, the empty default included.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetTicketRequest extends JceStruct {
    public String wxAppID;

    public NewGetTicketRequest() {
        this.wxAppID = "";
    }

    public NewGetTicketRequest(final String wxAppID) {
        this.wxAppID = "";
        this.wxAppID = wxAppID;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.wxAppID, 0);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.wxAppID = jceInputStream.readString(0, true);
    }
}
