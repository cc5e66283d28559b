/*
 * Describes one operation offered on a feed detail page: its name and type, optional confirmation
 * tips and a valid-time value. Tags 0 and 1 are required on read and tags 2 and 3 are optional.
 * The struct is nested in FeedDetailOperateRequest, FeedDetailResponse and FeedOperationGroup.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailOperator extends JceStruct
{

    public FeedDetailOperator()
    {
        opName = "";
        opType = 0;
        confirmTips = "";
        opValidTime = 0;
    }

    public FeedDetailOperator(String opName, int opType, String confirmTips, int opValidTime)
    {
        this.opName = "";
        this.opType = 0;
        this.confirmTips = "";
        this.opValidTime = 0;
        this.opName = opName;
        this.opType = opType;
        this.confirmTips = confirmTips;
        this.opValidTime = opValidTime;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // opName is written without a null check and read as required, so it must be non-null.
        stream.write(opName, 0);
        stream.write(opType, 1);
        if(confirmTips != null)
            stream.write(confirmTips, 2);
        stream.write(opValidTime, 3);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        opName = stream.readString(0, true);
        opType = stream.read(opType, 1, true);
        confirmTips = stream.readString(2, false);
        // A missing tag 3 leaves opValidTime at its current value, which is 0 for a freshly built
        // instance.
        opValidTime = stream.read(opValidTime, 3, false);
    }

    public String opName;
    public int opType;
    public String confirmTips;
    public int opValidTime;
}
