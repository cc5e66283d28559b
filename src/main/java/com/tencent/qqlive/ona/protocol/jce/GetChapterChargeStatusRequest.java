/*
 * Identifies a target and a chapter by two strings under JCE tags 0 and 1. Both are always written
 * and both are required on read, so decoding fails if either is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChapterChargeStatusRequest extends JceStruct {
    public String targetId = "";
    public String chapterId = "";
    public GetChapterChargeStatusRequest() {
    }
    public GetChapterChargeStatusRequest(String targetId, String chapterId) {
        this.targetId = targetId;
        this.chapterId = chapterId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.targetId, 0);
        jceOutputStream.write(this.chapterId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, true);
        this.chapterId = jceInputStream.readString(1, true);
    }
}
