/*
 * Wraps a list of FeedDetailOperator entries at tag 0 as one JCE struct. A null list writes
 * nothing, and readFrom reads tag 0 as optional, using a static one-element list as the
 * element-type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedOperationGroup extends JceStruct
{

    public FeedOperationGroup()
    {
        operationList = null;
    }

    public FeedOperationGroup(ArrayList<FeedDetailOperator> operationList)
    {
        this.operationList = null;
        this.operationList = operationList;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if(operationList != null)
            stream.write(operationList, 0);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        operationList = (ArrayList)stream.read(cache_operationList, 0, false);
    }

    public ArrayList<FeedDetailOperator> operationList;
    static ArrayList<FeedDetailOperator> cache_operationList;

    /**
     * Built once at class load; the single default FeedDetailOperator only tells the decoder what
     * each list element is.
     */
    static 
    {
        cache_operationList = new ArrayList<>();
        FeedDetailOperator operator = new FeedDetailOperator();
        cache_operationList.add(operator);
    }
}
