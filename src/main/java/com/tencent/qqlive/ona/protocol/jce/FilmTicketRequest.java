/*
 * Asks for film ticket information for one cid, sent as the only JCE tag 0, which writeTo always
 * writes and readFrom requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilmTicketRequest extends JceStruct {
    public String cid = "";

    public FilmTicketRequest() {
    }

    public FilmTicketRequest(String cid) {
        this.cid = cid;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cid, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, true);
    }
}
