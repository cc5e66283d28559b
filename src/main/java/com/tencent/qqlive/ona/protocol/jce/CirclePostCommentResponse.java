/*
 * Reply to a comment post as a JCE struct. It carries a required error code under tag 0, the
 * created comment under tag 1 and the seq under tag 2. comment and seq are written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePostCommentResponse extends JceStruct {
    /**
     * Type template handed to the decoder for tag 1. It is shared by all instances.
     */
    static CircleCommentFeed cache_comment = new CircleCommentFeed();
    public CircleCommentFeed comment = null;
    public int errCode = 0;
    public String seq = "";

    public CirclePostCommentResponse() {
    }

    public CirclePostCommentResponse(int ierrCode, CircleCommentFeed comment, String sseq) {
        this.errCode = ierrCode;
        this.comment = comment;
        this.seq = sseq;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.comment != null) {
            _os.write(this.comment, 1);
        }
        if (this.seq != null) {
            _os.write(this.seq, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // comment is optional, so a reply without tag 1 still decodes, with errCode alone.
        this.comment = (CircleCommentFeed) _is.read(cache_comment, 1, false);
        this.seq = _is.readString(2, false);
    }
}
