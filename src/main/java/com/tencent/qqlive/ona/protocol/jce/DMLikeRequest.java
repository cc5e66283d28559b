/*
 * Carries a content key at tag 0 and a long comment id at tag 1 in JCE form. readFrom requires
 * both tags, and writeTo writes both unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMLikeRequest extends JceStruct {
    public String DMContentKey = "";
    public long ddwCommentId = 0;

    public DMLikeRequest() {
    }

    public DMLikeRequest(String contentKey, long ddwCommentId) {
        this.DMContentKey = contentKey;
        this.ddwCommentId = ddwCommentId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.DMContentKey, 0);
        // ddwCommentId is a long, so the long overload is used and the full 64-bit id is kept.
        jceOutputStream.write(this.ddwCommentId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.DMContentKey = jceInputStream.readString(0, true);
        this.ddwCommentId = jceInputStream.read(this.ddwCommentId, 1, true);
    }
}
