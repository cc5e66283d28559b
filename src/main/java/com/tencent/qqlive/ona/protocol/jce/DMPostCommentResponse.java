/*
 * Decodes the reply to a posted comment: a required error code at tag 0 and a required DMComment
 * at tag 1. This is the same layout as DMLikeResponse.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMPostCommentResponse extends JceStruct {
    /**
     * Shared template telling the reader that tag 1 holds a DMComment; it is not tied to any one
     * response.
     */
    static DMComment cache_stComment = new DMComment();
    public int errCode = 0;
    public DMComment stComment = null;

    public DMPostCommentResponse() {
    }

    public DMPostCommentResponse(int errCode, DMComment stComment) {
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
