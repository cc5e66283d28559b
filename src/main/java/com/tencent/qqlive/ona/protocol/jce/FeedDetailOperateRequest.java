/*
 * Request that applies one FeedDetailOperator action to the item named by dataKey, with an
 * optional seq string at tag 2. dataKey and the operation are both written unconditionally and
 * decoded as required, so callers must set both before calling writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailOperateRequest extends JceStruct
{

    public FeedDetailOperateRequest()
    {
        dataKey = "";
        operation = null;
        seq = "";
    }

    public FeedDetailOperateRequest(String dataKey, FeedDetailOperator operation, String seq)
    {
        this.dataKey = "";
        this.operation = null;
        this.seq = "";
        this.dataKey = dataKey;
        this.operation = operation;
        this.seq = seq;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(dataKey, 0);
        // The nested struct at tag 1 is written without a null check, so operation must not be
        // null here.
        stream.write(operation, 1);
        if(seq != null)
            stream.write(seq, 2);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        dataKey = stream.readString(0, true);
        // cache_operation tells the decoder to build a FeedDetailOperator for tag 1.
        operation = (FeedDetailOperator)stream.read(cache_operation, 1, true);
        seq = stream.readString(2, false);
    }

    public String dataKey;
    public FeedDetailOperator operation;
    public String seq;
    static FeedDetailOperator cache_operation = new FeedDetailOperator();

}
