/*
 * Carries an error code and an optional list of FeedDetailOperator entries in the JCE wire format.
 * writeTo emits tag 0 and then tag 1, and readFrom reads them back in that same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedOperationListResponse extends JceStruct {
    /**
     * Single-element list shared by every instance. readFrom passes it to the stream as a
     * template, so the reader builds FeedDetailOperator elements for tag 1.
     */
    static ArrayList<FeedDetailOperator> cache_operationList;
    public int errCode = 0;
    public ArrayList<FeedDetailOperator> operationList = null;

    static {
        cache_operationList = new ArrayList<>();
        cache_operationList.add(new FeedDetailOperator());
    }

    public FeedOperationListResponse() {
    }

    public FeedOperationListResponse(int errCode, ArrayList<FeedDetailOperator> operationList) {
        this.errCode = errCode;
        this.operationList = operationList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.operationList != null) {
            jceOutputStream.write(this.operationList, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The required flag is true, so decoding expects tag 0 to be present in the stream.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.operationList = (ArrayList) jceInputStream.read(cache_operationList, 1, false);
    }
}
