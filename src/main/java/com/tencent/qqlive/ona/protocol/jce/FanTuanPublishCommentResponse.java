/*
 * Holds the result of publishing a comment, encoded under JCE tags 0 to 4: error code, new comment
 * id, parent and feed ids, and publish time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanPublishCommentResponse extends JceStruct {
    public String commentId = "";
    public int errCode = 0;
    public String feedId = "";
    public String parentId = "";
    public long pubTime = 0;

    public FanTuanPublishCommentResponse() {
    }

    public FanTuanPublishCommentResponse(int errCode, String commentId, String parentId, String feedId, long pubTime) {
        this.errCode = errCode;
        this.commentId = commentId;
        this.parentId = parentId;
        this.feedId = feedId;
        this.pubTime = pubTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode, commentId and pubTime are written unconditionally; only parentId and feedId are
        // skipped when null.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.commentId, 1);
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 2);
        }
        if (this.feedId != null) {
            jceOutputStream.write(this.feedId, 3);
        }
        jceOutputStream.write(this.pubTime, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so a stream without an error code or comment id fails to
        // decode, while a missing pubTime keeps the field's current value.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.commentId = jceInputStream.readString(1, true);
        this.parentId = jceInputStream.readString(2, false);
        this.feedId = jceInputStream.readString(3, false);
        this.pubTime = jceInputStream.read(this.pubTime, 4, false);
    }
}
