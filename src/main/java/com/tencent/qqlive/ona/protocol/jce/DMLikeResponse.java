/*
 * Decodes a like reply: a required error code at tag 0 and a required nested DMComment at tag 1,
 * read through the shared cache_stComment template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMLikeResponse extends JceStruct {
    /**
     * Shared template that tells the reader which struct type tag 1 holds; every instance uses the
     * same object.
     */
    static DMComment cache_stComment = new DMComment();
    public int errCode = 0;
    public DMComment stComment = null;

    public DMLikeResponse() {
    }

    public DMLikeResponse(int errCode, DMComment stComment) {
        this.errCode = errCode;
        this.stComment = stComment;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.stComment, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.stComment = (DMComment) jceInputStream.read(cache_stComment, 1, true);
    }
}
