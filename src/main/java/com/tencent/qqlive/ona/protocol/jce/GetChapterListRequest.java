/*
 * Holds a request naming a target and an optional chapter, encoded with JCE tags 0 and 1. writeTo
 * and readFrom must keep the same tag numbers for the fields to round-trip.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChapterListRequest extends JceStruct {

    public String targetId = "";
    public String chapterId = "";

    public GetChapterListRequest() {
    }

    public GetChapterListRequest(String targetId, String chapterId) {
        this.targetId = targetId;
        this.chapterId = chapterId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.targetId, 0);
        // chapterId is optional: a null value leaves tag 1 out of the output instead of writing
        // it, which matches the non-required read of tag 1 below.
        if (this.chapterId != null) {
            jceOutputStream.write(this.chapterId, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, true);
        this.chapterId = jceInputStream.readString(1, false);
    }
}
