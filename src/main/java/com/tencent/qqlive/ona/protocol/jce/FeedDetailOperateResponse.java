/*
 * Result of a feed detail operation: a required error code at tag 0 and optional tip text at tag
 * 1, encoded and decoded with the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailOperateResponse extends JceStruct
{

    public FeedDetailOperateResponse()
    {
        errCode = 0;
        opTips = "";
    }

    public FeedDetailOperateResponse(int errCode, String opTips)
    {
        this.errCode = 0;
        this.opTips = "";
        this.errCode = errCode;
        this.opTips = opTips;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        // A null opTips skips tag 1, which readFrom permits because it reads that tag as optional.
        if(opTips != null)
            stream.write(opTips, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        opTips = stream.readString(1, false);
    }

    public int errCode;
    public String opTips;
}
