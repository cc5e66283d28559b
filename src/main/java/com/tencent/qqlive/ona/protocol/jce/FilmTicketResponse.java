/*
 * Reports whether a ticket is available and optionally carries an ActionBarInfo, as JCE tags 0 and
 * 1. The boolean is always written and required on read, while tag 1 is written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilmTicketResponse extends JceStruct {
    /**
     * Shared template that tells the reader to decode tag 1 as an ActionBarInfo.
     */
    static ActionBarInfo cache_buyTicketItem = new ActionBarInfo();
    public ActionBarInfo buyTicketItem = null;
    /**
     * Defaults to true, so a default-constructed response writes true for tag 0.
     */
    public boolean isHaveTicket = true;

    public FilmTicketResponse() {
    }

    public FilmTicketResponse(boolean isHaveTicket, ActionBarInfo buyTicketItem) {
        this.isHaveTicket = isHaveTicket;
        this.buyTicketItem = buyTicketItem;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isHaveTicket, 0);
        if (this.buyTicketItem != null) {
            jceOutputStream.write(this.buyTicketItem, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.isHaveTicket = jceInputStream.read(this.isHaveTicket, 0, true);
        this.buyTicketItem = (ActionBarInfo) jceInputStream.read(cache_buyTicketItem, 1, false);
    }
}
