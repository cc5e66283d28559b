/*
 * Response to a comment message post, holding an error code required at tag 0, an optional
 * CircleCommentFeed at tag 1 and an optional error message at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostCommentMsgResponse extends JceStruct {
    /**
     * Prototype for decoding tag 1 as a CircleCommentFeed, shared by all instances.
     */
    static CircleCommentFeed cache_comment = new CircleCommentFeed();
    public int errCode = 0;
    public CircleCommentFeed comment = null;
    public String errMsg = "";

    public PostCommentMsgResponse() {
    }

    /**
     * Field initializers already set comment to null and errMsg to empty, so these assignments are
     * the only ones the arguments need.
     */
    public PostCommentMsgResponse(int errCode, CircleCommentFeed comment, String errMsg) {
        this.errCode = errCode;
        this.comment = comment;
        this.errMsg = errMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.comment != null) {
            jceOutputStream.write(this.comment, 1);
        }
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.comment = (CircleCommentFeed) jceInputStream.read(cache_comment, 1, false);
        this.errMsg = jceInputStream.readString(2, false);
    }
}
