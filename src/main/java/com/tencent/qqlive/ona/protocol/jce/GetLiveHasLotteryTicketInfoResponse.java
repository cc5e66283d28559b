/*
 * Response pairing an error code with an optional ticket-info struct as JCE tags 0 and 1. readFrom
 * requires tag 0 but accepts a message without tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLiveHasLotteryTicketInfoResponse extends JceStruct {

    public int errCode = 0;

    /**
     * Shared prototype that gives the decoder the struct type for tag 1.
     */
    static LiveTicketInfo cache_ticketInfo = new LiveTicketInfo();

    public LiveTicketInfo ticketInfo = null;

    public GetLiveHasLotteryTicketInfoResponse() {
    }

    public GetLiveHasLotteryTicketInfoResponse(int errCode, LiveTicketInfo ticketInfo) {
        this.errCode = errCode;
        this.ticketInfo = ticketInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null ticketInfo leaves tag 1 out of the encoded message entirely.
        if (this.ticketInfo != null) {
            jceOutputStream.write(this.ticketInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.ticketInfo = (LiveTicketInfo) jceInputStream.read(cache_ticketInfo, 1, false);
    }
}
