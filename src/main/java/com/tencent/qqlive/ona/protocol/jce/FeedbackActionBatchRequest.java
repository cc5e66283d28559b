/*
 * Sends a batch of FeedbackInfo records as the single optional JCE tag 0. A null list is left out
 * of the output, and readFrom accepts a stream without the tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedbackActionBatchRequest extends JceStruct {
    /**
     * One-element template list shared by all instances. readFrom gives it to the stream so each
     * decoded element is built as a FeedbackInfo.
     */
    static ArrayList<FeedbackInfo> cache_feedbackInfoList;
    public ArrayList<FeedbackInfo> feedbackInfoList = null;

    static {
        cache_feedbackInfoList = new ArrayList<>();
        cache_feedbackInfoList.add(new FeedbackInfo());
    }

    public FeedbackActionBatchRequest() {
    }

    public FeedbackActionBatchRequest(ArrayList<FeedbackInfo> feedbackInfoList) {
        this.feedbackInfoList = feedbackInfoList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.feedbackInfoList != null) {
            jceOutputStream.write(this.feedbackInfoList, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.feedbackInfoList = (ArrayList) jceInputStream.read(cache_feedbackInfoList, 0, false);
    }
}
