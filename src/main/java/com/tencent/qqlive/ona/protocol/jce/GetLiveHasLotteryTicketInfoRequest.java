/*
 * Request holding a single pid string, which writeTo writes as JCE tag 0 and readFrom reads back
 * as a required tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLiveHasLotteryTicketInfoRequest extends JceStruct {

    public String pid = "";

    public GetLiveHasLotteryTicketInfoRequest() {
    }

    public GetLiveHasLotteryTicketInfoRequest(String pid) {
        this.pid = pid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, which matches the required read.
        jceOutputStream.write(this.pid, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pid = jceInputStream.readString(0, true);
    }
}
