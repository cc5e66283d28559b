/*
 * Request for the operations available on one feed, identified by a data key and a sender id, with
 * a boolean isPrimaryFeed at tag 2. Tags 0 and 1 are required strings written without null checks,
 * so both must be set before calling writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedOperationListRequest extends JceStruct
{

    public FeedOperationListRequest()
    {
        dataKey = "";
        senderId = "";
        // isPrimaryFeed defaults to true, and readFrom passes the current value as the default, so
        // a missing tag 2 decodes as true.
        isPrimaryFeed = true;
    }

    public FeedOperationListRequest(String dataKey, String senderId, boolean isPrimaryFeed)
    {
        this.dataKey = "";
        this.senderId = "";
        this.isPrimaryFeed = true;
        this.dataKey = dataKey;
        this.senderId = senderId;
        this.isPrimaryFeed = isPrimaryFeed;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(dataKey, 0);
        stream.write(senderId, 1);
        stream.write(isPrimaryFeed, 2);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        dataKey = stream.readString(0, true);
        senderId = stream.readString(1, true);
        isPrimaryFeed = stream.read(isPrimaryFeed, 2, false);
    }

    public String dataKey;
    public String senderId;
    public boolean isPrimaryFeed;
}
