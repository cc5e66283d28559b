/*
 * Carries a request made of a type, a message id and a local show count, written by writeTo under
 * tags 0, 1 and 2 and read back from the same tags by readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipCommonMsgRequest extends JceStruct
{
    public int type = 0;
    public String id = "";
    public int localShowedTimes = 0;

    public VipCommonMsgRequest() {}

    public VipCommonMsgRequest(int type, String id, int localShowedTimes)
    {
        this.type = type;
        this.id = id;
        this.localShowedTimes = localShowedTimes;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.type, 0);
        if (this.id != null)
            out.write(this.id, 1);
        out.write(this.localShowedTimes, 2);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        // Only tag 0 is required; for the int fields, the value already held is returned when the
        // tag is absent.
        this.type = in.read(this.type, 0, true);
        this.id = in.readString(1, false);
        this.localShowedTimes = in.read(this.localShowedTimes, 2, false);
    }
}
